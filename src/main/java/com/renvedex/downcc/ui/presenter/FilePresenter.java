package com.renvedex.downcc.ui.presenter;

import com.renvedex.downcc.entity.request.FileRequest;
import com.renvedex.downcc.ui.view.IFileView;

import okhttp3.MultipartBody;

/**
 * 文件上传(/file/uploadSingle → onSingleSuccess)和认证资料提交
 * (/user/authentication、/user/authInfoSubmit → onRenZhengSuccess), 失败都走 IFileView.onFails。
 */
public class FilePresenter extends ViewPresenter<IFileView> {

    //上传单个文件
    public void uploadSingle(MultipartBody.Part file) {
        send(mApiService.uploadSingle(file), response -> view.onSingleSuccess(response.getData()));
    }

    //新增认证 (车辆证件)
    public void authentication(FileRequest fileRequest) {
        send(mApiService.authentication(fileRequest), response -> view.onRenZhengSuccess(response));
    }

    //提交认证信息 (个人证件)
    public void authInfoSubmit(FileRequest fileRequest) {
        send(mApiService.authInfoSubmit(fileRequest), response -> view.onRenZhengSuccess(response));
    }

    @Override
    protected void onFails(IFileView view, String msg) {
        view.onFails(msg);
    }
}
