/*
 * Callbacks an implementing view receives: a FileBean list, a single FileBean, or a RenZheng
 * result as a raw CommonResponse, with one failure message callback.
 */
package com.renvedex.downcc.ui.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.FileBean;

import java.util.List;

public interface IFileView extends IBaseView {
    void onSuccess(List<FileBean> list);

    void onSingleSuccess(FileBean file);

    void onFails(String msg);

    void onRenZhengSuccess(CommonResponse response);
}
