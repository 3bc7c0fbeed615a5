/*
 * Empty marker type that Presenter.attachView accepts, so any class implementing it can be
 * attached.
 */
package com.renvedex.downcc.base;

public interface IBaseView {


}
