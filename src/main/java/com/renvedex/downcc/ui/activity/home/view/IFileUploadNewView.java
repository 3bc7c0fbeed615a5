/*
 * Callbacks for file requests: a FileBean list, a single FileBean, or a failure message.
 */
package com.renvedex.downcc.ui.activity.home.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.response.FileBean;

import java.util.List;

public interface IFileUploadNewView  extends IBaseView {

    void onSuccess(List<FileBean> fileBeanList);
    void onSingleSuccess(FileBean fileBean);
    void onFails(String message);
}
