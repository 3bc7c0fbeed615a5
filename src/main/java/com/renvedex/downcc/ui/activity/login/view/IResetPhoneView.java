package com.renvedex.downcc.ui.activity.login.view;

import com.renvedex.downcc.entity.CommonResponse;

/**
 * 发送、更换手机号
 */
public interface IResetPhoneView {
    /**
     * 发送的时候进行的回调
     * @param dataSection 服务器返回的信息
     */
    void onCodeSuccess(CommonResponse dataSection);

    /**
     * 更换手机号的时候进行回调
     * @param dataSection 服务器返回的信息
     */
    void onSuccess(CommonResponse dataSection);

    /**
     * 更换手机号失败回调此方法，使用吐司显示失败原因
     * @param message 失败原因
     */
    void onFails(String message);
}
