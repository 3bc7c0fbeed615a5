/*
 * Base for fragments driven by the user-visible hint. onCreateView inflates, binds and makes the
 * presenter, and onViewCreated runs initData. visible() runs loadData once per created view and
 * onFragmentResume each time the fragment is both resumed and visible. The two paths into
 * visible() are setUserVisibleHint, which requires isResumed, and onResume, which requires the
 * hint, so a page created off screen does not load early. onDestroyView clears viewCreated and
 * detaches the presenter, and the next onViewCreated resets loaded so data loads again.
 */
package com.renvedex.downcc.base;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvedex.downcc.Constant;
import com.renvedex.downcc.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * initData 在视图建好后运行一次; loadData 在第一次可见时运行; 每次恢复且可见时回调 onFragmentResume。
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    public static String TAG = "BaseFragment";

    protected P mPresenter;
    protected int page = 1;
    protected Dialog dialog;

    private Unbinder unbinder;
    /**
     * True between onViewCreated and onDestroyView; it guards setUserVisibleHint, which can arrive
     * before the view exists.
     */
    private boolean viewCreated;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Reset here so a recreated view gets a fresh loadData on its next visible call.
        loaded = false;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: when the hint turns true while the fragment is resumed, this gives loadData
        // then onFragmentResume. Coming back to the app later goes through onResume instead, and
        // only onFragmentResume runs because loaded is already true.
        if (isVisibleToUser && viewCreated && isResumed()) {
            visible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            visible();
        }
    }

    private void visible() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
        onFragmentResume();
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public abstract void initData();

    protected abstract void loadData();

    public void onFragmentResume() {
    }

    public void showProgress(String msg) {
        showDialog(msg, false);
    }

    public void showProgressCanDis(String msg) {
        showDialog(msg, true);
    }

    private void showDialog(String msg, boolean cancelable) {
        hideProgress();
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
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

    public boolean checkStoragePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Constant.OPEN_STORAGE_PERMISSION_HINT);
    }

    public boolean checkCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA, Constant.OPEN_CAMERA_PERMISSION_HINT);
    }

    /**
     * Uses the fragment's own requestPermissions with code 1, so the answer comes to this
     * fragment's onRequestPermissionsResult; returns false at once when not yet granted.
     */
    private boolean checkPermission(String permission, String hint) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ToastUtil.showLong(hint);
        requestPermissions(new String[]{permission}, 1);
        return false;
    }

    @Override
    public void onDestroyView() {
        hideProgress();
        viewCreated = false;
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
