package com.renvedex.downcc.ui.presenter;

import android.os.Looper;

import com.renvedex.downcc.base.IBaseView;
import com.renvedex.downcc.base.Presenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.FileRequest;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.view.IFileView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;

/**
 * 文件上传(/file/uploadSingle → onSingleSuccess)和认证资料提交
 * (/user/authentication、/user/authInfoSubmit → onRenZhengSuccess), 失败都走 IFileView.onFails。
 * 调用方先发请求再 attachView, 所以结果总是排到主线程的消息队列里再回调, 回调时才读 view。
 */
public class FilePresenter extends Presenter {
    private IFileView iFileView;

    @Override
    public void attachView(IBaseView view) {
        iFileView = (IFileView) view;
    }

    //上传单个文件
    public void uploadSingle(MultipartBody.Part file) {
        mApiService.uploadSingle(file)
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
                        if (iFileView != null) {
                            iFileView.onSingleSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iFileView != null) {
                            iFileView.onFails(e.message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //提交认证资料
    public void authentication(FileRequest fileRequest) {
        renZheng(mApiService.authentication(fileRequest));
    }

    //提交认证信息
    public void authInfoSubmit(FileRequest fileRequest) {
        renZheng(mApiService.authInfoSubmit(fileRequest));
    }

    private void renZheng(Observable<CommonResponse> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                .subscribeWith(new BaseObserver<CommonResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定rx
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse response) {
                        if (iFileView != null) {
                            iFileView.onRenZhengSuccess(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        if (iFileView != null) {
                            iFileView.onFails(e.message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
