package com.renvedex.downcc.ui.activity.login.view;

import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.LoginEntity;

/**
 * 登录界面
 */
public interface ILoginView {
    /**
     * 发送验证码的时候进行的回调
     * @param dataSection 服务器返回的信息
     */
    void onCodeSuccess(CommonResponse dataSection);

    /**
     * 登录的时候进行回调
     * @param dataSection 服务器返回的信息
     */
    void onSuccess(LoginEntity dataSection);

    /**
     * 登陆失败回调此方法，使用吐司显示失败原因
     * @param message 失败原因
     */
    void onFails(String message);
}
