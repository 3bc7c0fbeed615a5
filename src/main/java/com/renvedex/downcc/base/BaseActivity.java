/*
 * Base for activities whose onCreate sets the layout, binds views, makes the presenter and reads
 * the stored login object. It then calls initView, initData and initListener in that order, so all
 * three hooks can rely on views and the presenter already existing. It keeps one progress dialog
 * at a time and wraps EventBus registration so repeated calls do nothing. It also offers a
 * network-change receiver and runtime permission checks, and onDestroy releases the dialog,
 * receiver, presenter and view bindings.
 */
package com.renvedex.downcc.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.util.NetWorkUtils;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    public static String TAG = "BaseActivity";

    /**
     * May be null when a subclass's createPresenter returns null; onDestroy checks for that before
     * detaching.
     */
    protected P mPresenter;
    protected LoginEntity loginEntity;
    protected int page = 1;
    protected Dialog dialog;

    private Unbinder unbinder;
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        // Read once at creation; the base class does not refresh this field afterwards.
        loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public boolean enableSlideClose() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public Context getContext() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public void showProgress(String msg) {
        showDialog(msg, false);
    }

    public void showProgressCanDis(String msg) {
        showDialog(msg, true);
    }

    /**
     * Dismisses any current dialog first, so the field only ever refers to the one on screen. With
     * cancelable true the back key can close it, while touches outside never do.
     */
    private void showDialog(String msg, boolean cancelable) {
        hideProgress();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        dialog = progressDialog;
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 网络变化时回调 onNetChange
     */
    protected void registerNetBroadcastReceiver() {
        // The null check means repeated calls register only one receiver, which onDestroy
        // unregisters.
        if (netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetChange(NetWorkUtils.getNetWorkState(context));
                }
            };
            registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void onNetChange(int netMobile) {
    }

    public boolean checkStoragePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Constant.OPEN_STORAGE_PERMISSION_HINT);
    }

    public boolean checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA, Constant.OPEN_CAMERA_PERMISSION_HINT);
    }

    public boolean checkLocationPermission() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // When neither the GPS nor the network provider is on, the user is told to switch location
        // on and false is returned. The permission is not requested in that case.
        if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            ToastUtil.showLong(Constant.OPEN_LOCATION_SERVICE_HINT);
            return false;
        }
        return checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Constant.OPEN_LOCATION_PERMISSION_HINT);
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the hint,
     * starts the system request with code 1 and returns false at once, so the caller must try
     * again after the user answers.
     */
    private boolean checkPermission(String permission, String hint) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ToastUtil.showLong(hint);
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super so it does not outlive the window. Detaching the
        // presenter disposes its pending requests, so none of them call back into this destroyed
        // activity.
        hideProgress();
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
