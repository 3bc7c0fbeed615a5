package com.renvedex.downcc.ui.activity.home.presenter;

import android.os.Looper;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 单张图片上传(/file/uploadFileSingleNew), 结果交给 IFileUploadNewView: 成功 onSingleSuccess, 失败 onFails。
 * 调用方先发请求再 attachView, 有的还在子线程里发, 所以结果总是排到主线程的消息队列里再回调,
 * 回调时才读 view。
 */
public class FileUploadNewPresenter extends Presenter {
    private IFileUploadNewView iFileUploadNewView;

    @Override
    public void attachView(IBaseView view) {
        iFileUploadNewView = (IFileUploadNewView) view;
    }

    //上传单个文件
    public void uploadSingle(MultipartBody.Part file) {
        mApiService.uploadFileSingleNew(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<CommonResponse<FileBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse<FileBean> response) {
                        if (iFileUploadNewView != null) {
                            iFileUploadNewView.onSingleSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iFileUploadNewView != null) {
                            iFileUploadNewView.onFails(e.message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
