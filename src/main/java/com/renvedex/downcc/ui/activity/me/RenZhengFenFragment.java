/*
 * Collects a vehicle-authentication submission: a plate number typed through a custom plate
 * keyboard and up to six document photos chosen through an image picker. Each photo slot has its
 * own request code, item list, stored path and delete icon. Picker results and delete taps both go
 * through setImageCar, which keeps the path fields and the thumbnails in step. On upload the plate
 * and three required paths are checked, the three photos are encoded into fileRequest on a worker
 * thread, and a Handler message hands the request back for FilePresenter.authentication. The
 * iFileView callbacks end the flow by hiding the progress popup and either toasting the error or
 * clearing the saved login and opening the result screen.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.renvedex.downcc.ui.presenter.RenZhengPresenter;
import com.renvedex.downcc.ui.view.IFileView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.RotateTransformation;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 分车辆认证
 */
public class RenZhengFenFragment extends BaseFragment {

    protected static final String TAG = "RenZhengFenFragment";

    /**
     * Delete icons are numbered 1 to 5 and 8, matching the request codes 100 to 500 and 800 of the
     * slots they clear; setImageCar shows each while its slot holds a photo and hides it when the
     * slot is cleared.
     */
    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;

    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;

    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;

    @BindView(R.id.iv_delete_4)
    ImageView iv_delete_4;

    @BindView(R.id.iv_delete_5)
    ImageView iv_delete_5;

    @BindView(R.id.iv_delete_8)
    ImageView iv_delete_8;

    /**
     * Custom plate input whose text upload() checks and request() copies into the request; the
     * keyboard's finish callback only logs its output.
     */
    @BindView(R.id.plate)
    LicensePlateView plate;

    //身份证正面
    @BindView(R.id.iv_sfz_z)
    ImageView iv_sfz_z;
    //身份证反面
    @BindView(R.id.iv_sfz_f)
    ImageView iv_sfz_f;

    //驾驶证正面
    @BindView(R.id.iv_jsz_z)
    ImageView iv_jsz_z;
    //驾驶证反面
    @BindView(R.id.iv_jsz_f)
    ImageView iv_jsz_f;

    //从业资格证
    @BindView(R.id.iv_cozgz)
    ImageView iv_cozgz;
    //车辆行驶证照
    @BindView(R.id.iv_car_xukezheng)
    ImageView iv_car_xukezheng;
    //车辆行驶证未选择时的提示文字
    @BindView(R.id.tv_car_xukezheng)
    TextView tv_car_xukezheng;

    private PlateInputKeyBoardDialogUtils keyBoardDialogUtils;
    //图片
    private List<ImageItem> imagesSFZZ = new ArrayList<>();
    /**
     * Each list is replaced by the picker's result list and cleared on delete; only element 0 of a
     * list is ever displayed or uploaded, through its path.
     */
    private List<ImageItem> imagesSFZF = new ArrayList<>();
    private List<ImageItem> imagesJSZZ = new ArrayList<>();
    private List<ImageItem> imagesJSZF = new ArrayList<>();
    private List<ImageItem> imagesCYZGZ = new ArrayList<>();
    private List<ImageItem> imagesCARXKZ = new ArrayList<>();

    //图片的返回路径
    private String urlSFZZ;
    /**
     * Paths start null and become "" when cleared; upload() tests them with TextUtils.isEmpty,
     * which treats both as missing.
     */
    private String urlSFZF;
    private String urlJSZZ;
    private String urlJSZF;
    private String urlCYZGZ;
    private String urlCARXKZ;

    private LoadingPopupView loadingPopup;

    private MultipartBody.Part[] array;
    private FilePresenter filePresenter;
    private RenZhengPresenter renZhengPresenter;
    /**
     * One request object is reused for every upload attempt; request() overwrites its fields each
     * time before it is sent.
     */
    private FileRequest fileRequest;


    @Override
    public void initData() {
        MyLog.i(TAG, "加载了: initData()");

        // Both presenters are created and started here, so initData must run before any click,
        // picker result or onDestroyView reaches filePresenter.
        renZhengPresenter = new RenZhengPresenter();
        renZhengPresenter.onCreate();

        filePresenter = new FilePresenter();
        filePresenter.onCreate();

        fileRequest = new FileRequest();

        //车牌输入布局
        keyBoardDialogUtils = new PlateInputKeyBoardDialogUtils(getActivity());
        // The finish callback only logs; the text later read by upload() comes from
        // plate.getText().
        keyBoardDialogUtils.setOnKeyboardFinishListener(new PlateInputKeyBoardDialogUtils.OnKeyboardFinishListener() {
            @Override
            public void onFinish(String output) {
                Log.e("input", output);
            }
        });

        plate.setTextSize(14);
        plate.setTextColor(getResources().getColor(R.color.colorStyle));
        // Tapping the plate opens the keyboard dialog, passing the plate view to show().
        plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardDialogUtils.show(plate);
            }
        });

    }

    @Override
    protected void loadData() {
        MyLog.i(TAG, "加载了: loadData()");

    }


    /**
     * One handler serves the six photo slots, their six delete icons and the upload button.
     */
    @OnClick({R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_jsz_z, R.id.iv_jsz_f, R.id.iv_cozgz,
            R.id.iv_car_xukezheng, R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3,
            R.id.iv_delete_4, R.id.iv_delete_5, R.id.iv_delete_8, R.id.tv_operate})
    public void onViewClicked(View view) {
        //检查存储和相机权限
        if (!checkStoragePermission()) {
            return;
        }

        // As with the storage check above, a false result drops the click, so even deleting a
        // photo or uploading needs both permissions granted.
        if (!checkCameraPermission()) {
            return;
        }

        switch (view.getId()) {

            // Each photo slot opens ImageGridActivity under its own request code, which
            // onActivityResult maps back: 100 and 200 for the identity card sides, 300 and 400 for
            // the driving licence sides, 500 for the qualification certificate, 800 for the
            // vehicle licence.
            case R.id.iv_sfz_z:
                //身份证正面
                Intent intentSFZZ = new Intent(getActivity(), ImageGridActivity.class);
                intentSFZZ.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentSFZZ, 100);
                break;
            case R.id.iv_sfz_f:
                //身份证反面
                Intent intentSFZF = new Intent(getActivity(), ImageGridActivity.class);
                intentSFZF.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentSFZF, 200);
                break;
            case R.id.iv_jsz_z:
                //驾驶证正面
                Intent intentJSZZ = new Intent(getActivity(), ImageGridActivity.class);
                intentJSZZ.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentJSZZ, 300);
                break;
            case R.id.iv_jsz_f:
                //驾驶证反面
                Intent intentJSZF = new Intent(getActivity(), ImageGridActivity.class);
                intentJSZF.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentJSZF, 400);
                break;
            case R.id.iv_cozgz:
                //从业资格证
                Intent intentCYZGZ = new Intent(getActivity(), ImageGridActivity.class);
                intentCYZGZ.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentCYZGZ, 500);
                break;
            case R.id.iv_car_xukezheng:
                //车辆行驶证
                Intent intentCARXKZ = new Intent(getActivity(), ImageGridActivity.class);
                intentCARXKZ.putExtra("TAKE", true); // 是否是直接打开相机
                startActivityForResult(intentCARXKZ, 800);
                break;
            // Delete taps clear the slot's list and send a null item, which makes setImageCar
            // reset the path to "" and restore the placeholder.
            case R.id.iv_delete_1:
                //删除身份证正面
                imagesSFZZ.clear();
                setImageCar(new HomeImageEvent("urlSFZZ", null));
                break;
            case R.id.iv_delete_2:
                //删除身份证反面
                imagesSFZF.clear();
                setImageCar(new HomeImageEvent("urlSFZF", null));
                break;
            case R.id.iv_delete_3:
                //删除驾驶证正面
                imagesJSZZ.clear();
                setImageCar(new HomeImageEvent("urlJSZZ", null));
                break;
            case R.id.iv_delete_4:
                //删除驾驶证反面
                imagesJSZF.clear();
                setImageCar(new HomeImageEvent("urlJSZF", null));
                break;
            case R.id.iv_delete_5:
                //删除从业资格证
                imagesCYZGZ.clear();
                setImageCar(new HomeImageEvent("urlCYZGZ", null));
                break;
            case R.id.iv_delete_8:
                //删除车辆行驶证
                imagesCARXKZ.clear();
                setImageCar(new HomeImageEvent("urlCARXKZ", null));
                break;
            case R.id.tv_operate:
                //上传
                upload();
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast: plate present, plate at
     * least seven characters, then the driving licence front, back and vehicle licence paths.
     * Example: a six-character plate fails the length check and no photo is checked. Only these
     * three photos are required here; the identity card and qualification slots are not checked.
     */
    private void upload() {
        if (TextUtils.isEmpty(plate.getText())) {
            ToastUtil.showLong("请输入车牌号");
            return;
        }
        if (plate.getText().length() < 7) {
            ToastUtil.showShort("请输入正确的车牌");
            return;
        }

        if (TextUtils.isEmpty(urlJSZZ)) {
            ToastUtil.showLong("请拍摄驾驶证正本");
            return;
        }
        if (TextUtils.isEmpty(urlJSZF)) {
            ToastUtil.showLong("请拍摄驾驶证反本");
            return;
        }

        if (TextUtils.isEmpty(urlCARXKZ)) {
            ToastUtil.showLong("常用车辆行驶证");
            return;
        }


        //显示加载弹框
        showProgress("正在上传中...");

        // Encoding runs on a new thread so the image work stays off the calling thread; the
        // progress popup shown above stays up until an iFileView callback hides it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
    }


    /**
     * 数据请求及参数
     */
    private void request() {

        // Sets the type code, encodes the three required photos from their stored paths, each
        // prefixed with a JPEG data-URI header, then copies the plate text.
        fileRequest.setUploadType(2);
        //驾驶证正面
        fileRequest.setDriveLicensePros("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlJSZZ));
        //驾驶证反面
        fileRequest.setDriveLicenseCons("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlJSZF));
        //车辆行驶证
        fileRequest.setVehicleCertificate("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlCARXKZ));

        fileRequest.setVehicleNo(plate.getText());

        // This runs on the worker thread, so it does not call the presenter directly; message 1
        // hands the filled request to mHandler's thread.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
    }


    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that constructs
     * the fragment; only what == 1 is handled and any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //请求
                    filePresenter.authentication(fileRequest);
                    filePresenter.attachView(iFileView);
                    break;
            }
        }
    };


    /**
     * Receives the presenter's results; only the failure and authentication callbacks act in this
     * screen.
     */
    IFileView iFileView = new IFileView() {
        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }

        @Override
        public void onSingleSuccess(FileBean fileBean) {

        }

        @Override
        public void onFails(String msg) {
            // Hides the popup shown by upload() before showing the message, leaving the form as it
            // was so the user can submit again.
            hideProgress();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onRenZhengSuccess(CommonResponse commonResponse) {
            hideProgress();
            //提交成功

            SpUtil.saveObj2SP(null, "SP_LOGINENTITY");
            SpUtil.put("SP_TOKEN", "");

            // After the saved login entity and token are cleared above, the result screen opens
            // and the host activity finishes, so back navigation does not return to this form.
            startActivity(new Intent(getActivity(), RenZhengResultActivity.class));
            getActivity().finish();

        }
    };


    /**
     * 图片及参数
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the picker returns items with data; a cancelled pick leaves the slot, its
        // list and its path unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // Each branch replaces the slot's list with the returned one and shows its first item;
            // the code assumes the list holds at least one item, since get(0) on an empty list
            // throws.
            if (requestCode == 100) {
                //身份证正面
                imagesSFZZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));

            } else if (requestCode == 200) {
                //身份证反面
                imagesSFZF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));


            } else if (requestCode == 300) {
                //驾驶证正面
                imagesJSZZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlJSZZ", imagesJSZZ.get(0)));


            } else if (requestCode == 400) {
                //驾驶证反面
                imagesJSZF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlJSZF", imagesJSZF.get(0)));


            } else if (requestCode == 500) {
                //从业资格证
                imagesCYZGZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlCYZGZ", imagesCYZGZ.get(0)));


            } else if (requestCode == 800) {
                //车辆行驶证
                imagesCARXKZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlCARXKZ", imagesCARXKZ.get(0)));


            }
        }

    }

    //根据类型显示或清除对应证件图片
    protected void setImageCar(HomeImageEvent homeImageEvent) {
        // The event type names the slot and the item decides the action: null clears the slot,
        // non-null stores its path and shows the picture. A type matching no case changes nothing.
        ImageItem imageItem = homeImageEvent.getImageItem();
        switch (homeImageEvent.getType()) {
            case "urlSFZZ":
                // Clearing sets the path to "" so upload() sees the slot as missing, hides the
                // delete icon and restores the placeholder image.
                if (imageItem == null) {
                    urlSFZZ = "";
                    iv_delete_1.setVisibility(View.GONE);
                    iv_sfz_z.setImageResource(R.mipmap.ic_sfz_z);
                } else {
                    urlSFZZ = imageItem.path;
                    iv_delete_1.setVisibility(View.VISIBLE);


                    // Glide loads the photo from its file path with RotateTransformation(90)
                    // applied to the thumbnail only; the stored path still points at the picked
                    // file, which is what request() encodes.
                    Glide.with(getActivity())
                            .load(urlSFZZ)
                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))
                            .into(iv_sfz_z);

                }

                // Logs the item, which prints null after a clear.
                MyLog.i(TAG, "获取照片1--" + imageItem);

                break;

            case "urlSFZF":
                if (imageItem == null) {
                    urlSFZF = "";
                    iv_delete_2.setVisibility(View.GONE);
                    iv_sfz_f.setImageResource(R.mipmap.ic_sfz_f);
                } else {
                    urlSFZF = imageItem.path;
                    iv_delete_2.setVisibility(View.VISIBLE);

                    Glide.with(getActivity())
                            .load(urlSFZF)
                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))
                            .into(iv_sfz_f);
                }

                MyLog.i(TAG, "获取照片2--" + imageItem);

                break;

            case "urlJSZZ":
                if (imageItem == null) {
                    urlJSZZ = "";
                    iv_delete_3.setVisibility(View.GONE);
                    iv_jsz_z.setImageResource(R.mipmap.ic_jsz_z);
                } else {
                    urlJSZZ = imageItem.path;
                    iv_delete_3.setVisibility(View.VISIBLE);


                    Glide.with(getActivity())

                            .load(urlJSZZ)

                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))

                            .into(iv_jsz_z);

                }

                MyLog.i(TAG, "获取照片3--" + imageItem);

                break;

            case "urlJSZF":
                if (imageItem == null) {
                    urlJSZF = "";
                    iv_delete_4.setVisibility(View.GONE);
                    iv_jsz_f.setImageResource(R.mipmap.ic_jsz_f);
                } else {
                    urlJSZF = imageItem.path;
                    iv_delete_4.setVisibility(View.VISIBLE);


                    Glide.with(getActivity())

                            .load(urlJSZF)

                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))

                            .into(iv_jsz_f);

                }

                MyLog.i(TAG, "获取照片4--" + imageItem);

                break;

            case "urlCYZGZ":
                if (imageItem == null) {
                    urlCYZGZ = "";
                    iv_delete_5.setVisibility(View.GONE);
                    iv_cozgz.setImageResource(R.mipmap.ic_cozgz);
                } else {
                    urlCYZGZ = imageItem.path;
                    iv_delete_5.setVisibility(View.VISIBLE);


                    Glide.with(getActivity())

                            .load(urlCYZGZ)

                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))

                            .into(iv_cozgz);
                }

                MyLog.i(TAG, "获取照片5--" + imageItem);

                break;

            case "urlCARXKZ":
                if (imageItem == null) {
                    urlCARXKZ = "";
                    iv_delete_8.setVisibility(View.GONE);
                    // The vehicle licence slot also has a hint text, shown while the slot is empty
                    // and hidden once a photo is chosen.
                    tv_car_xukezheng.setVisibility(View.VISIBLE);
                    iv_car_xukezheng.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlCARXKZ = imageItem.path;
                    iv_delete_8.setVisibility(View.VISIBLE);
                    tv_car_xukezheng.setVisibility(View.GONE);

                    Glide.with(getActivity())

                            .load(urlCARXKZ)

                            .apply(RequestOptions
                                    .bitmapTransform(new RotateTransformation(90)))

                            .into(iv_car_xukezheng);


                }

                MyLog.i(TAG, "获取照片8--" + imageItem);

                break;
        }


    }


    //绑定布局
    @Override
    protected int provideContentViewId() {
        // Layout holding the views that the BindView fields and OnClick ids refer to.
        return R.layout.fragment_renzheng_fen;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter; this fragment creates and manages its own presenters in initData.
        return null;
    }

    @Override
    public void onDestroyView() {
        // A reply that arrives after the view is gone finds no view and is dropped.
        filePresenter.attachView(null);
        // Detaches before the base teardown and relies on initData having created filePresenter.
        super.onDestroyView();
    }

}
