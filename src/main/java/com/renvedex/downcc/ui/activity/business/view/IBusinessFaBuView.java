/*
 * Result callbacks for publishing, added to IBaseView; CommonResponse is used raw, with no data
 * type.
 */
package com.renvedex.downcc.ui.activity.business.view;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.entity.CommonResponse;

/**
 * 商情发布的结果: 成功带服务器的整个回复 (对话框显示它的 msg), 失败带提示文字。
 */
public interface IBusinessFaBuView extends IBaseView {
    void onSuccess(CommonResponse bean);

    void onFails(String msg);
}
