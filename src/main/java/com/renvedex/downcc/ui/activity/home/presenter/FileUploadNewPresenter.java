/*
 * Uploads one multipart part through ViewPresenter's send helper and forwards either the unwrapped
 * data or the failure message to the view.
 */
package com.renvedex.downcc.ui.activity.home.presenter;

import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;
import com.renvedex.downcc.ui.presenter.ViewPresenter;

import okhttp3.MultipartBody;

/**
 * 单个文件上传 (/file/uploadFileSingleNew → onSingleSuccess), 失败走 onFails。
 */
public class FileUploadNewPresenter extends ViewPresenter<IFileUploadNewView> {

    public void uploadSingle(MultipartBody.Part file) {
        // The caller builds the part, both name and body; this method only passes it on.
        send(mApiService.uploadFileSingleNew(file), response -> view.onSingleSuccess(response.getData()));
    }

    @Override
    protected void onFails(IFileUploadNewView view, String msg) {
        view.onFails(msg);
    }
}
