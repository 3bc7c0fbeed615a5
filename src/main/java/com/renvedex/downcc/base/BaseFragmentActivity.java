/*
 * Adds nothing to BaseActivity; subclasses get exactly its lifecycle and helpers.
 */
package com.renvedex.downcc.base;

public abstract class BaseFragmentActivity<P extends BasePresenter> extends BaseActivity<P> {
}
