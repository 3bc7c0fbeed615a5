/*
 * Collects a single combined photo of documents and submits it as one certification request whose
 * form depends on the type argument. newInstance stores type in the arguments and onAttach reads
 * it back. loadData uses type to fill in the instructions, and type 1 also shows the licence-plate
 * row, which must be filled before submitting. Picking and deleting go through setImageCar for the
 * one slot. upload validates, shows progress and encodes on a worker thread, and mHandler then
 * calls authentication for type 1 or authInfoSubmit for type 2 before attaching iFileView.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.byc.keyboard.LicensePlateView;
import com.byc.keyboard.PlateInputKeyBoardDialogUtils;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.FileRequest;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.eventbus.HomeImageEvent;
import com.renvedex.downcc.ui.presenter.FilePresenter;
import com.renvedex.downcc.ui.view.IFileView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.FileUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.RotateTransformation;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 认证和
 */
public class RenZhengHeFragment extends BaseFragment {

    protected static final String TAG = "RenZhengHeFragment";
    @BindView(R.id.iv_heji)
    ImageView iv_heji;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.tv_set1)
    TextView tv_set1;
    @BindView(R.id.tv_set2)
    TextView tv_set2;
    @BindView(R.id.tv_set3)
    TextView tv_set3;
    @BindView(R.id.tv_set4)
    TextView tv_set4;

    @BindView(R.id.plate)
    LicensePlateView plate;
    @BindView(R.id.ll_car_number)
    LinearLayout ll_car_number;

    /**
     * Path of the chosen combined photo: null before a pick and "" after delete, and upload
     * rejects both.
     */
    private String urlHeJi;

    private List<ImageItem> imagesHeJi = new ArrayList<>();

    private PlateInputKeyBoardDialogUtils keyBoardDialogUtils;

    private FilePresenter filePresenter;
    private FileRequest fileRequest;
    private MultipartBody.Part body;

    /**
     * A value of 1 or 2 selects the instructions, required fields, presenter call and success
     * handling; any other value makes no request.
     */
    private int type;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_renzheng_he;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Relies on arguments set by newInstance; without them getArguments() returns null and
        // this call throws.
        type = getArguments().getInt("type");
    }

    public static RenZhengHeFragment newInstance(int type) {
        RenZhengHeFragment renZhengHeFragment = new RenZhengHeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        renZhengHeFragment.setArguments(bundle);
        return renZhengHeFragment;
    }

    /**
     * 开始做事情
     */
    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");

        filePresenter = new FilePresenter();
        filePresenter.onCreate();

        fileRequest = new FileRequest();

        keyBoardDialogUtils = new PlateInputKeyBoardDialogUtils(getActivity());
        // The finish listener only logs the plate; upload reads the entered text straight from the
        // plate view instead.
        keyBoardDialogUtils
                .setOnKeyboardFinishListener(new PlateInputKeyBoardDialogUtils.OnKeyboardFinishListener() {
                    @Override
                    public void onFinish(String plateNumber) {
                        Log.e("input", plateNumber);
                    }
                });
        plate.setTextSize(14);
        plate.setTextColor(getResources().getColor(R.color.colorStyle));
        // Tapping the plate view opens the plate keyboard bound to that view.
        plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出车牌键盘
                keyBoardDialogUtils.show(plate);
            }
        });
    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");
        // Type 1 asks for driving licence and vehicle papers and reveals the plate row; type 2
        // asks for ID and qualification papers. Text lines not set here keep their layout text.
        switch (type) {
            case 1:
                tv_set1.setText("1.驾驶证正、副本;");
                tv_set2.setText("2.常用车辆行驶证;");
                ll_car_number.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_set1.setText("1.身份证正、反面;");
                tv_set2.setText("2.货运驾驶员从业资格证;");
                tv_set3.setText("3.深圳市自卸车驾驶员备案合格证正、反面;");
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the view is gone finds no view and is dropped.
        filePresenter.attachView(null);
        super.onDestroyView();
    }


    @OnClick({R.id.iv_heji, R.id.iv_delete, R.id.tv_operate})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_heji://证件合集
                // The picker opens only when both permission checks return true, storage first,
                // then camera.
                if (!checkStoragePermission()) return;
                if (!checkCameraPermission()) return;
                intent = new Intent(getActivity(), ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_delete:
                imagesHeJi.clear();
                setImageCar(new HomeImageEvent("urlHeJi", null));
                break;
            case R.id.tv_operate:
                upload();
                break;
        }
    }


    private void upload() {
        // The plate is required only for type 1, and whitespace-only input counts as empty.
        if (type == 1 && TextUtils.isEmpty(plate.getText().trim())) {
            ToastUtil.showLong("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(urlHeJi)) {
            ToastUtil.showLong("请拍摄证件合集照片");
            return;
        }
        showProgress("正在上传中...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
    }

    /**
     * 发送认证请求
     */
    private void request() {
        // Runs on the worker thread started by upload and sets upload type 1.
        fileRequest.setUploadType(1);
        // Encodes the first picked item as a data URI; it is the same item whose path setImageCar
        // stored in urlHeJi. The vehicle number is added only for type 1.
        fileRequest.setDocumentsCollection("data:image/jpg;base64," + BitmapUtil.bitmapToString(imagesHeJi.get(0).path));
        if (type == 1) {
            fileRequest.setVehicleNo(plate.getText().trim());
        }
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    private void request2() {
        try {
            String path = FileUtils.saveToFile(imagesHeJi.get(0).path, false, FileUtils.pathToBitmap(Uri.fromFile(new File(imagesHeJi.get(0).path))));
            File file = new File(path);
            String size = FileUtils.convertLength(imagesHeJi.get(0).size);
            MyLog.e(TAG, "--url--" + imagesHeJi.get(0).path + "--size--" + size);

            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
            body = MultipartBody.Part.createFormData("file", imagesHeJi.get(0).path, requestFile);

            Message message = mHandler.obtainMessage();
            message.what = 1;
            mHandler.sendMessage(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it reads type when the
     * message arrives.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: a fragment made with newInstance(1) calls authentication, and one
                    // made with newInstance(2) calls authInfoSubmit; either way iFileView is then
                    // attached so its callbacks can handle the outcome.
                    switch (type) {
                        case 1:
                            filePresenter.authentication(fileRequest);
                            break;
                        case 2:
                            filePresenter.authInfoSubmit(fileRequest);
                            break;
                    }

                    filePresenter.attachView(iFileView);
                    break;
            }
        }
    };

    IFileView iFileView = new IFileView() {

        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }

        @Override
        public void onSingleSuccess(FileBean fileBean) {

        }

        @Override
        public void onRenZhengSuccess(CommonResponse commonResponse) {
            hideProgress();
            // Type 1 stores null under SP_LOGINENTITY and an empty SP_TOKEN, opens
            // RenZhengResultActivity and closes the host. Type 2 shows the server message and
            // closes the host.
            switch (type) {
                case 1:
                    SpUtil.saveObj2SP(null, "SP_LOGINENTITY");
                    SpUtil.put("SP_TOKEN", "");
                    startActivity(new Intent(getActivity(), RenZhengResultActivity.class));
                    getActivity().finish();
                    break;
                case 2:
                    ToastUtil.showShort(commonResponse.getMsg());
                    getActivity().finish();
                    break;
            }
        }


        // Failure hides the progress and shows the error, leaving the photo and plate in place for
        // another try.
        @Override
        public void onFails(String error) {
            hideProgress();
            ToastUtil.showShort(error);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with request code 100 is handled, and its first item becomes the
        // combined photo.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                imagesHeJi = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlHeJi", imagesHeJi.get(0)));
            }
        }
    }

    /**
     * Handles only the "urlHeJi" type. A null item clears the path, hides the delete icon and
     * restores the placeholder; otherwise the path is stored and the photo is loaded with Glide
     * through RotateTransformation(90).
     */
    protected void setImageCar(HomeImageEvent imageEvent) {
        ImageItem imageItem = imageEvent.getImageItem();
        switch (imageEvent.getType()) {
            case "urlHeJi":
                if (imageItem == null) {
                    urlHeJi = "";
                    iv_delete.setVisibility(View.GONE);
                    iv_heji.setImageResource(R.mipmap.ic_zhengjian_heji);
                } else {
                    urlHeJi = imageItem.path;
                    iv_delete.setVisibility(View.VISIBLE);
                    Glide.with(getActivity())
                            .load(urlHeJi)
                            .apply(RequestOptions.bitmapTransform(new RotateTransformation(90)))
                            .into(iv_heji);
                }
                MyLog.i(TAG, "获取照片--" + imageItem);
                break;
        }
    }

}
