/*
 * Application entry point that stores itself in a static field, starts push messaging only when
 * the stored privacy flag is true, and offers a version check. checkVersion fetches the Android
 * driver build on an IO thread and compares its code with this build's VERSION_CODE on the main
 * thread. It shows a download dialog on the given activity only when the server's code is higher.
 * If the flag is false at startup, push messaging stays off in this process until delayInit is
 * called.
 */
package com.renvedex.downcc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.AppVersion;
import com.renvedex.downcc.net.RetrofitHelper;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.widget.dialog.InformationTipsDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    /**
     * Set in onCreate, so getInstance returns null until the process has created the Application.
     */
    private static MyApplication instance;

    /**
     * 当前定位地址, 由首页定位回调写入
     */
    public static String addressCurrent;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored value is cast to boolean with false as the default, so a missing key means
        // the SDK is not started here.
        if ((boolean) SpUtil.get("isAcceptPrivacy", false)) {
            delayInit();
        }
    }

    /**
     * 用户同意隐私政策后才初始化的第三方 SDK
     */
    public void delayInit() {
        JPushInterface.init(this);
    }

    /**
     * 检查新版本: 服务器上的版本号大于当前版本时弹出下载提示
     */
    public void checkVersion(final Activity activity) {
        RetrofitHelper.getInstance().getRetrofitService().getAppVersion("android", "driver")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommonResponse<AppVersion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<AppVersion> response) {
                        final AppVersion version = response.getData();
                        // Example: server code 12 against build 11 shows the dialog. A code of 11
                        // or lower, missing data, or a finishing activity returns quietly; the
                        // last avoids showing a dialog on a window that is going away.
                        if (version == null || version.getVersionCode() <= BuildConfig.VERSION_CODE || activity.isFinishing()) {
                            return;
                        }
                        new InformationTipsDialog(activity, Constant.DOWNLOAD_APP, version.getTitle(), version.getContent()) {
                            @Override
                            public void onNegative(InformationTipsDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositive(InformationTipsDialog dialog, String content) {
                                dialog.dismiss();
                                // TextUtils.isEmpty treats null and empty alike, so either one
                                // falls back to the fixed download address.
                                String url = TextUtils.isEmpty(version.getUrl()) ? Constant.URL_DOWNLOAD_APP : version.getUrl();
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        }.show();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseException e) {
                        MyLog.e(TAG, "checkVersion: " + e.message);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
