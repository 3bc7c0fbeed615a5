/*
 * Lets a driver view, fill in and submit a vehicle authentication record, made of plate and
 * licence fields plus three photos. initView builds the presenters and asks the server for the
 * saved record, and updateView fills the form from it and chooses read-only or edit mode. In edit
 * mode, tapping a photo opens the camera, and onActivityResult shows the new photo. For the front
 * and back licence photos it also sends the image to OCR, whose iocrView callback fills any
 * empty-safe fields. upload checks every input and asks for confirmation, then request copies the
 * form into vehicleAuth and submits it through vehicleAuthPresenter.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.byc.keyboard.LicensePlateView;
import com.byc.keyboard.PlateInputKeyBoardDialogUtils;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.VehicleAuth;
import com.renvedex.downcc.eventbus.HomeImageEvent;
import com.renvedex.downcc.ui.presenter.OCRPresenter;
import com.renvedex.downcc.ui.presenter.VehicleAuthPresenter;
import com.renvedex.downcc.ui.view.IOCRView;
import com.renvedex.downcc.ui.view.VehicleAuthView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.JSONUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.VehicleAuthUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.wildma.idcardcamera.camera.CameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleAuthActivity extends BaseActivity {


    @BindView(R.id.plate)
    LicensePlateView plate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_sfz_f)
    ImageView iv_sfz_f;
    @BindView(R.id.iv_sfz_z)
    ImageView iv_sfz_z;
    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;
    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;
    @BindView(R.id.tv_sfz_z)
    TextView tv_sfz_z;
    @BindView(R.id.tv_sfz_f)
    TextView tv_sfz_f;
    @BindView(R.id.iv_rtc)
    ImageView ivRtc;
    @BindView(R.id.tv_rtc)
    TextView tvRtc;
    @BindView(R.id.etCheLiangSuoYouRen)
    EditText etCheLiangSuoYouRen;
    @BindView(R.id.etCheLiangLeiXing)
    TextView etCheLiangLeiXing;
    @BindView(R.id.etChePaiYanSe)
    TextView etChePaiYanSe;
    @BindView(R.id.etCheLiangNengYuan)
    TextView etCheLiangNengYuan;
    @BindView(R.id.etZhiLiang)
    EditText etZhiLiang;
    @BindView(R.id.etDunWei)
    EditText etDunWei;
    @BindView(R.id.etCheChang)
    EditText etCheChang;
    @BindView(R.id.etDaiHao)
    EditText etDaiHao;
    @BindView(R.id.etXingZhi)
    EditText etXingZhi;
    @BindView(R.id.etJiGuan)
    EditText etJiGuan;
    @BindView(R.id.etZhuCeShiJian)
    TextView etZhuCeShiJian;
    @BindView(R.id.etFaZhengShiJian)
    TextView etFaZhengShiJian;
    @BindView(R.id.etJianYanYouXiaoQi)
    TextView etJianYanYouXiaoQi;
    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;
    @BindView(R.id.etRtcNomber)
    EditText etRtcNomber;
    @BindView(R.id.etRtcTime)
    TextView etRtcTime;
    @BindView(R.id.etState)
    TextView etState;
    @BindView(R.id.llStatus)
    View llStatus;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;


    /**
     * Hold the most recent picked or captured photo for each slot; setImageCar reads element 0,
     * and the delete buttons clear them.
     */
    private List<ImageItem> imagesSFZZ = new ArrayList<>();
    private List<ImageItem> imagesSFZF = new ArrayList<>();
    private List<ImageItem> imagesRTC = new ArrayList<>();
    /**
     * Each image field holds one of four values: null before loading, a full http URL for an image
     * already on the server, a local file path for a newly taken photo, or "" after deletion.
     * request relies on the "http" prefix to tell a kept server image from a new local file.
     */
    private String urlSFZZ;
    private String urlSFZF;
    private String urlRTC;
    /**
     * The record shown and later submitted. Between updateView and request its type, colour and
     * energy fields hold display text rather than codes.
     */
    private VehicleAuth vehicleAuth;
    /**
     * When true, inputs are enabled and photo taps open the camera. When false, the form is
     * read-only and photo taps open a preview.
     */
    private boolean isEdit;//是否为修改模式

    @Override
    public void initView() {
        // Both presenters must be created here, before showCarAuthentication, which uses
        // vehicleAuthPresenter straight away. createPresenter returns null, so the base class
        // supplies none.
        ocrPresenter = new OCRPresenter();
        ocrPresenter.onCreate();

        vehicleAuthPresenter = new VehicleAuthPresenter();
        vehicleAuthPresenter.onCreate();

        // The plate view has its own key dialog; the finish callback only logs the text, and the
        // value is read later from plate.getText().
        keyBoardDialogUtils = new PlateInputKeyBoardDialogUtils(this);
        keyBoardDialogUtils.setOnKeyboardFinishListener(new PlateInputKeyBoardDialogUtils.OnKeyboardFinishListener() {
            @Override
            public void onFinish(String text) {
                Log.e("input",text);
            }
        });
        plate.setTextSize(14);
        plate.setTextColor(getResources().getColor(R.color.colorStyle));

        plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBoardDialogUtils.show(plate);
            }
        });

        // Loads the saved record; the form stays unfilled until onShowCarAuthentication calls
        // updateView.
        showCarAuthentication();
    }


    /**
     * 获取车辆信息
     */
    private void showCarAuthentication() {
        showProgressCanDis("");
        // The view is attached right before each request so the result reaches vehicleAuthView;
        // request() attaches it again for the submit call.
        vehicleAuthPresenter.attachView(vehicleAuthView);
        vehicleAuthPresenter.showCarAuthentication();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_vehicle_auth;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


    /**
     * Main-thread handler used only to delay finish() after a successful submit.
     */
    private Handler handler = new Handler();
    private PlateInputKeyBoardDialogUtils keyBoardDialogUtils;

    /**
     * Receives both the load result and the submit result from vehicleAuthPresenter; each callback
     * hides the progress dialog first.
     */
    private VehicleAuthView vehicleAuthView = new VehicleAuthView() {
        @Override
        public void onFails(String errorMessage) {
            hideProgress();
            ToastUtil.showShort(errorMessage);
        }

        @Override
        public void onCarAuthenticationSuccess() {
            hideProgress();
            ToastUtil.showShort("您的认证信息已提交");
            // Closes the screen one second after the success toast, leaving it on screen briefly.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

        @Override
        public void onShowCarAuthentication(VehicleAuth vehicleAuthReturn) {
            hideProgress();
            // A null record here means nothing was saved yet, which updateView treats as a first
            // upload.
            vehicleAuth = vehicleAuthReturn;
            updateView();
        }
    };

    /**
     * 根据获取的信息刷新界面
     */
    private void updateView() {
        // An existing record opens read-only with an edit button. A null one is replaced by an
        // empty VehicleAuth and opens straight in edit mode, so code below can dereference
        // vehicleAuth.
        if (vehicleAuth != null) {//非初次上传
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
            tv_right.setTextColor(getResources().getColor(R.color.color_2977FC));
            tv_title.setText("我的车辆信息");
            isEdit = false;
        } else {//首次上传
            vehicleAuth = new VehicleAuth();
            tv_right.setVisibility(View.GONE);
            tv_title.setText("添加车辆信息");
            isEdit = true;
        }

        etState.setText("");
        // Status 0 to 4 each get their own text, and 3 also shows the refusal reason in red. Null
        // or any other value leaves the label blank.
        if (etState != null && vehicleAuth.getAuditStatus()!= null) {
            switch (vehicleAuth.getAuditStatus()) {
                case 0://待上传
                    etState.setText("待上传");
                    break;
                case 1://待审核
                    etState.setText("待审核");
                    break;
                case 2://审核通过
                    etState.setText("审核通过");
                    break;
                case 3://审核拒绝
                    etState.setText("不通过，拒绝原因：\n" + vehicleAuth.getRefuseReason());
                    etState.setTextColor(Color.RED);
                    break;
                case 4://过期
                    etState.setText("已过期");
                    break;
                default:
                    break;
            }
        }
        setCanClick();
        setImageVisiable();

        plate.setText(vehicleAuth.getLicensePlateNumber());
        etCheLiangSuoYouRen.setText(vehicleAuth.getUserName());
        // Each coded field is converted to its display text and written back into vehicleAuth.
        // request converts the chosen text back to a code with the matching get...CodeBy... helper
        // before submitting.
        vehicleAuth.setVehicleType(VehicleAuthUtil.getVehicleTypeByCode(vehicleAuth.getVehicleType()));
        etCheLiangLeiXing.setText(vehicleAuth.getVehicleType());
        vehicleAuth.setVehicleColor(VehicleAuthUtil.getVehicleColorByCode(vehicleAuth.getVehicleColor()));
        etChePaiYanSe.setText(vehicleAuth.getVehicleColor());
        vehicleAuth.setEnergyType(VehicleAuthUtil.getVehicleEnergyByCode(vehicleAuth.getEnergyType()));
        etCheLiangNengYuan.setText(vehicleAuth.getEnergyType());
        etZhiLiang.setText(vehicleAuth.getPermittedWeight());
        etDunWei.setText(vehicleAuth.getTonnage());
        etCheChang.setText(vehicleAuth.getLength());
        etDaiHao.setText(vehicleAuth.getVin());
        etXingZhi.setText(vehicleAuth.getUseNature());
        etJiGuan.setText(vehicleAuth.getIssuingAuthority());
        etZhuCeShiJian.setText(vehicleAuth.getRegisterDate());
        etFaZhengShiJian.setText(vehicleAuth.getIssueDate());
        etJianYanYouXiaoQi.setText(vehicleAuth.getCheckTime());


        // A stored value without an "http" prefix is a relative path, so the fixed image host is
        // prepended before Glide loads it. The prefixed value goes only into urlSFZZ, and
        // vehicleAuth keeps the original.
        urlSFZZ = vehicleAuth.getVehicleLicFrontImg();
        if (!TextUtils.isEmpty(urlSFZZ)) {
            if (!urlSFZZ.startsWith("http")) {
                urlSFZZ = "https://images.example/" + urlSFZZ;
            }
            Glide.with(VehicleAuthActivity.this).load(urlSFZZ).into(iv_sfz_z);
            tv_sfz_z.setVisibility(View.GONE);
        }

        urlSFZF = vehicleAuth.getVehicleLicBackImg();
        if (!TextUtils.isEmpty(urlSFZF)) {
            if (!urlSFZF.startsWith("http")) {
                urlSFZF = "https://images.example/" + urlSFZF;
            }
            Glide.with(VehicleAuthActivity.this).load(urlSFZF).into(iv_sfz_f);
            tv_sfz_f.setVisibility(View.GONE);
        }

        // The third photo follows the same prefix rule as the two licence images above.
        etRtcNomber.setText(vehicleAuth.getRtcNomber());
        etRtcTime.setText(vehicleAuth.getRtcTime());
        urlRTC = vehicleAuth.getRtcImage();
        if (!TextUtils.isEmpty(urlRTC)) {
            if (!urlRTC.startsWith("http")) {
                urlRTC = "https://images.example/" + urlRTC;
            }
            Glide.with(VehicleAuthActivity.this).load(urlRTC).into(ivRtc);
            tvRtc.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_left, R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_rtc, R.id.stv_operate,
            R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.tv_right,
            R.id.llCheLiangLeiXing, R.id.llChePaiYanSe, R.id.llCheLiangNengYuan, R.id.llZhuCeShiJian,
            R.id.llFaZhengShiJian, R.id.llJianYanYouXiaoQi, R.id.llRtcTime})
    public void onViewClicked(View view) {

        // All three photo slots need storage and camera permission before either the camera or the
        // preview opens. A failed check stops the click.
        if (view.getId() == R.id.iv_sfz_z || view.getId() == R.id.iv_sfz_f || view.getId() == R.id.iv_rtc) {
            if(!checkStoragePermission()){
                return;
            }
            if(!checkCameraPermission()){
                return;
            }
        }

        switch (view.getId()) {
            //第一步
            case R.id.iv_sfz_z:
                // Request code 257 marks the front licence photo in onActivityResult. In read-only
                // mode the tap previews urlSFZZ instead, and does nothing when it is empty.
                if (isEdit) {
                    Intent intent = new Intent(VehicleAuthActivity.this, CameraActivity.class);
                    startActivityForResult(intent, 257);
                } else {
                    if (!TextUtils.isEmpty(urlSFZZ)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = urlSFZZ;
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(imageItem);
                        // The preview screen gets a one-item list built from the current URL or
                        // path.
                        Intent intent = new Intent(VehicleAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_sfz_f:
                if (isEdit) {
                    Intent intent = new Intent(VehicleAuthActivity.this, CameraActivity.class);
                    // Request code 258 marks the back licence photo in onActivityResult.
                    startActivityForResult(intent, 258);
                } else {
                    if (!TextUtils.isEmpty(urlSFZF)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = urlSFZF;
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(imageItem);
                        Intent intent = new Intent(VehicleAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivity(intent);
                    }
                }
                break;


            case R.id.iv_rtc:
                if (isEdit) {
                    Intent intent = new Intent(VehicleAuthActivity.this, CameraActivity.class);
                    // Request code 259 marks the third photo, which onActivityResult shows but
                    // does not send to OCR.
                    startActivityForResult(intent, 259);
                } else {
                    if (!TextUtils.isEmpty(urlRTC)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = urlRTC;
                        ArrayList<ImageItem> items = new ArrayList<>();
                        items.add(imageItem);
                        Intent intent = new Intent(VehicleAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_delete_1:
                // Passing a null item makes setImageCar reset the URL to "", so upload rejects the
                // form until a new photo is taken.
                imagesSFZZ.clear();
                setImageCar(new HomeImageEvent("urlSFZZ", null));
                break;
            case R.id.iv_delete_2:
                imagesSFZF.clear();
                setImageCar(new HomeImageEvent("urlSFZF", null));
                break;

            case R.id.iv_delete_3:
                imagesRTC.clear();
                setImageCar(new HomeImageEvent("urlRTC", null));
                break;

            case R.id.iv_left:
                finish();
                break;

            // The three coded fields use pick lists from VehicleAuthUtil, so their text always
            // matches an entry the code converters know.
            case R.id.llCheLiangLeiXing:
                chooseLeiXing(etCheLiangLeiXing, VehicleAuthUtil.arrVehicleType);
                break;

            case R.id.llCheLiangNengYuan:
                chooseLeiXing(etCheLiangNengYuan, VehicleAuthUtil.arrVehicleEnergy);
                break;

            case R.id.llChePaiYanSe:
                chooseLeiXing(etChePaiYanSe, VehicleAuthUtil.arrVehicleColor);
                break;

            case R.id.llZhuCeShiJian:
            case R.id.llRtcTime:
            case R.id.llFaZhengShiJian:
            case R.id.llJianYanYouXiaoQi:
                // The clicked row id is stored before opening the picker because the picker's
                // callback reads chooseDateResId to decide which field receives the date.
                chooseDateResId = view.getId();
                chooseDate();
                break;

            // Submitting runs validation and a confirmation dialog; nothing is sent unless both
            // pass.
            case R.id.stv_operate://提交
                upload();
                break;

            case R.id.tv_right://编辑按钮
                // Entering edit mode only unlocks the form. The loaded values stay, so the user
                // edits rather than retypes them.
                isEdit = true;
                tv_right.setVisibility(View.GONE);
                tv_title.setText("提交车辆信息");
                setCanClick();
                setImageVisiable();
                break;
            default:
                break;
        }

    }


    /**
     * Sets up the shared ImagePicker for 16:10 cropping. For example, a focus width of 800 gives a
     * focus height of 800 * 10 / 16 = 500, matching the 1600 x 1000 output.
     */
    private void setCropProperty() {
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setCropCacheFolder(new File(Constant.PHOTOPATH_DIR));//设置缓存路径
        ImagePicker.getInstance().setSaveRectangle(true);//保存裁剪的图片
        ImagePicker.getInstance().setFocusHeight((ImagePicker.getInstance().getFocusWidth() * 10)/16);
        ImagePicker.getInstance().setSaveRectangle(true);
        ImagePicker.getInstance().setOutPutX(1600);
        ImagePicker.getInstance().setOutPutY(1000);

    }
    private void resetCropProperty(){
        ImagePicker.getInstance().setCrop(false);
    }

    @Override
    protected void onStart() {
        // ImagePicker is a process-wide singleton, so single-select mode is set each time this
        // screen starts. onDestroy restores multi mode and turns cropping off for other screens.
        super.onStart();
        ImagePicker.getInstance().setMultiMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetCropProperty();
        ImagePicker.getInstance().setMultiMode(true);
    }
    /**
     * 选择类型
     *
     * @param et  显示内容的控件
     * @param arr 内容
     */
    private void chooseLeiXing(final TextView et, final String[] arr) {
        // The soft keyboard is hidden first so the bottom list is not covered. The list title
        // comes from the field's hint, so every field passed here needs a hint.
        KeyboardUtils.hideSoftInput(this.getWindow().getDecorView());
        new XPopup.Builder(getContext())
                .maxHeight(Constant.XPOP_HEIGHT)
                .asBottomList(et.getHint().toString(), arr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Stores the display text from arr, not a code; request converts it when
                        // submitting.
                        et.setText(arr[position]);
                    }
                })
                .show();

    }
    /**
     * Layout id of the date row last tapped; onViewClicked writes it and the picker callback reads
     * it.
     */
    private int chooseDateResId;
    /**
     * 选择日期
     */
    private void chooseDate() {
        // Unlike the camera and list pickers, chosen dates are written as yyyy-MM-dd text straight
        // into the target field. Ids not listed in the switch are ignored.
        KeyboardUtils.hideSoftInput(this.getWindow().getDecorView());

        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                switch (chooseDateResId) {
                    case R.id.llZhuCeShiJian:
                        etZhuCeShiJian.setText(time);
                        break;
                    case R.id.llRtcTime:
                        etRtcTime.setText(time);
                        break;
                    case R.id.llFaZhengShiJian:
                        etFaZhengShiJian.setText(time);
                        break;
                    case R.id.llJianYanYouXiaoQi:
                        etJianYanYouXiaoQi.setText(time);
                        break;
                    default:
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("请选择日期")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.setDate(Calendar.getInstance());//弹出时选中当前日期
        pvTime.show();

    }

    /**
     * Fields checked for emptiness by upload, rebuilt on each call; the array order decides which
     * missing field is reported first.
     */
    private TextView[] ets;

    /**
     * 设置删除按钮是否可见
     */
    private void setImageVisiable() {
        // Toggles the delete icons of the two licence photos with edit mode. The third photo's
        // delete icon is shown or hidden only by setImageCar.
        iv_delete_1.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        iv_delete_2.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置文本框是否可编辑
     */
    private void setCanClick() {
        // Text inputs are disabled, and picker rows have clickable turned off so taps on them do
        // nothing. ll_operate is shown only in edit mode.
        boolean canEdit = isEdit;
        ll_operate.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        plate.setEnabled(canEdit);
        etCheLiangSuoYouRen.setEnabled(canEdit);
        findViewById(R.id.llCheLiangLeiXing).setClickable(canEdit);
        findViewById(R.id.llChePaiYanSe).setClickable(canEdit);
        findViewById(R.id.llCheLiangNengYuan).setClickable(canEdit);
        etZhiLiang.setEnabled(canEdit);
        etDunWei.setEnabled(canEdit);
        etCheChang.setEnabled(canEdit);
        etDaiHao.setEnabled(canEdit);
        etXingZhi.setEnabled(canEdit);
        etJiGuan.setEnabled(canEdit);
        findViewById(R.id.llZhuCeShiJian).setClickable(canEdit);
        findViewById(R.id.llFaZhengShiJian).setClickable(canEdit);
        findViewById(R.id.llJianYanYouXiaoQi).setClickable(canEdit);
        etRtcNomber.setEnabled(canEdit);
        findViewById(R.id.llRtcTime).setClickable(canEdit);
    }

    /**
     * 提交车辆信息
     */
    private void upload() {
        //需要判断为空的输入框
        ets = new TextView[]{etCheLiangSuoYouRen, etCheLiangLeiXing, etChePaiYanSe, etCheLiangNengYuan,
                etZhiLiang, etDunWei, etCheChang, etDaiHao,
                etXingZhi, etJiGuan, etZhuCeShiJian, etFaZhengShiJian, etJianYanYouXiaoQi,
                etRtcNomber, etRtcTime};
        //判断车牌号
        if (TextUtils.isEmpty(plate.getText().trim())) {
            ToastUtil.showLong("请输入车牌号");
            return;
        }
        //判断非空
        for (TextView tv : ets) {
            // The field's own hint is the error message, so each of these views needs a hint set
            // in the layout.
            if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                ToastUtil.showLong(tv.getHint().toString());
                return;
            }
        }

        if (TextUtils.isEmpty(urlSFZZ)) {
            ToastUtil.showLong("请拍摄上传行驶证正本");
            return;
        }
        if (TextUtils.isEmpty(urlSFZF)) {
            ToastUtil.showLong("请拍摄上传行驶证副本");
            return;
        }
        if (TextUtils.isEmpty(urlRTC)) {
            ToastUtil.showLong("请拍摄上传道路运输许可证");
            return;
        }

        // request runs only when the confirm button is pressed; cancelling leaves the form as it
        // is.
        new XPopup.Builder(getContext())
                .asConfirm("提示", "确认信息无误并提交吗？", "取消", "确认提交", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        request();
                    }
                }, null, false)
                .show();

    }

    private void request(){
        // Never null after updateView has run; this covers a submit before the load result
        // arrives.
        if(vehicleAuth==null){
            vehicleAuth = new VehicleAuth();
        }
        vehicleAuth.setLicensePlateNumber(plate.getText().trim());
        vehicleAuth.setUserName(etCheLiangSuoYouRen.getText().toString().trim());
        vehicleAuth.setVehicleType(VehicleAuthUtil.getVehicleTypeCodeByType(etCheLiangLeiXing.getText().toString().trim()));
        vehicleAuth.setVehicleColor(VehicleAuthUtil.getVehicleColorCodeByColor(etChePaiYanSe.getText().toString().trim()));
        vehicleAuth.setEnergyType(VehicleAuthUtil.getVehicleEnergyCodeByEnergy(etCheLiangNengYuan.getText().toString().trim()));
        vehicleAuth.setPermittedWeight(etZhiLiang.getText().toString().trim());
        vehicleAuth.setTonnage(etDunWei.getText().toString().trim());
        vehicleAuth.setLength(etCheChang.getText().toString().trim());
        vehicleAuth.setVin(etDaiHao.getText().toString().trim());
        vehicleAuth.setUseNature(etXingZhi.getText().toString().trim());
        vehicleAuth.setIssuingAuthority(etJiGuan.getText().toString().trim());
        vehicleAuth.setRegisterDate(etZhuCeShiJian.getText().toString().trim());
        vehicleAuth.setIssueDate(etFaZhengShiJian.getText().toString().trim());
        vehicleAuth.setCheckTime(etJianYanYouXiaoQi.getText().toString().trim());

        vehicleAuth.setRtcNomber(etRtcNomber.getText().toString().trim());
        vehicleAuth.setRtcTime(etRtcTime.getText().toString().trim());

        // Only local paths, which lack the "http" prefix, are read from disk and sent as a base64
        // data URI. For a server URL the image field in vehicleAuth keeps the value it had when
        // loaded.
        if (!urlSFZZ.startsWith("http")) {
            vehicleAuth.setVehicleLicFrontImg("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlSFZZ));
        }
        if (!urlSFZF.startsWith("http")) {
            vehicleAuth.setVehicleLicBackImg("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlSFZF));
        }

        if (!urlRTC.startsWith("http")) {
            vehicleAuth.setRtcImage("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlRTC));
        }

        // Success shows a toast and closes the screen, and failure shows the error, both through
        // vehicleAuthView.
        showProgressCanDis("资料提交中...");
        vehicleAuthPresenter.attachView(vehicleAuthView);
        vehicleAuthPresenter.carAuthentication(vehicleAuth);
    }

    /**
     * 来自拍照功能的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 17 with an "image_path" extra is the camera screen's success result. Any
        // other result code skips this block, for example when the user backs out.
        if (resultCode == 17) {
            String path = intent.getStringExtra("image_path");
            Log.e("info","path:"+path);
            ImageItem imageItem = new ImageItem();
            // Both path fields get the same file path; setImageCar and the base64 helper read
            // path.
            imageItem.filePath = path;
            imageItem.path = path;
            List<ImageItem> taken = new ArrayList<>();
            taken.add(imageItem);
            // 257 and 258 update the preview and send the photo to OCR with type 3 or 4.
            // onPicSuccess uses that type to choose which fields to fill.
            if (requestCode == 257) {
                imagesSFZZ = taken;
                setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));

                ocrPresenter.attachView(iocrView);
                String base64Image = BitmapUtil.bitmapToStringWithOutScale(imagesSFZZ.get(0).path);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + base64Image, 3);
            } else if (requestCode == 258) {
                imagesSFZF = taken;
                setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));

                ocrPresenter.attachView(iocrView);
                String base64Image = BitmapUtil.bitmapToStringWithOutScale(imagesSFZF.get(0).path);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + base64Image, 4);
            }else if (requestCode == 259) {
                imagesRTC = taken;
                setImageCar(new HomeImageEvent("urlRTC", imagesRTC.get(0)));
            }

        }

        // Handles results from the image picker for request codes 100, 200 and 300, mirroring the
        // camera codes 257, 258 and 259.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (intent != null) {
                if (requestCode == 100) {
                    // An empty result list would make get(0) throw; the code assumes the picker
                    // returns at least one item.
                    imagesSFZZ = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));

                    ocrPresenter.attachView(iocrView);
                    String base64Image = BitmapUtil.bitmapToStringWithOutScale(imagesSFZZ.get(0).path);
                    showProgressCanDis("");
                    ocrPresenter.getPicResult("data:image/jpg;base64," + base64Image, 3);
                } else if (requestCode == 200) {
                    imagesSFZF = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));

                    ocrPresenter.attachView(iocrView);
                    String base64Image = BitmapUtil.bitmapToStringWithOutScale(imagesSFZF.get(0).path);
                    showProgressCanDis("");
                    ocrPresenter.getPicResult("data:image/jpg;base64," + base64Image, 4);
                }else if (requestCode == 300) {
                    imagesRTC = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    setImageCar(new HomeImageEvent("urlRTC", imagesRTC.get(0)));
                }

            }
        }

    }

    /**
     * Central update for a photo slot, keyed by the type string. A null item clears the slot,
     * showing the placeholder and hiding its delete icon. Otherwise the item's path is stored and
     * loaded with Glide. An unknown type changes nothing.
     */
    protected void setImageCar(HomeImageEvent event) {
        ImageItem item = event.getImageItem();
        switch (event.getType()) {
            case "urlSFZZ":
                if (item == null) {
                    urlSFZZ = "";
                    iv_delete_1.setVisibility(View.GONE);
                    tv_sfz_z.setVisibility(View.VISIBLE);
                    iv_sfz_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlSFZZ = item.path;
                    iv_delete_1.setVisibility(View.VISIBLE);
                    tv_sfz_z.setVisibility(View.GONE);
                    Glide.with(VehicleAuthActivity.this).load(urlSFZZ).into(iv_sfz_z);
                }

                MyLog.i(TAG, "获取照片1--" + item);
                break;
            case "urlSFZF":
                if (item == null) {
                    urlSFZF = "";
                    iv_delete_2.setVisibility(View.GONE);
                    tv_sfz_f.setVisibility(View.VISIBLE);
                    iv_sfz_f.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlSFZF = item.path;
                    iv_delete_2.setVisibility(View.VISIBLE);
                    tv_sfz_f.setVisibility(View.GONE);
                    Glide.with(VehicleAuthActivity.this).load(urlSFZF).into(iv_sfz_f);
                }


                MyLog.i(TAG, "获取照片2--" + item);
                break;

            case "urlRTC":
                if (item == null) {
                    urlRTC = "";
                    iv_delete_3.setVisibility(View.GONE);
                    tvRtc.setVisibility(View.VISIBLE);
                    ivRtc.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlRTC = item.path;
                    iv_delete_3.setVisibility(View.VISIBLE);
                    tvRtc.setVisibility(View.GONE);
                    Glide.with(VehicleAuthActivity.this).load(urlRTC).into(ivRtc);
                }
                break;

            default:
                break;


        }

    }


    /**
     * Fills form fields from OCR JSON. Type 3 is the front licence and type 4 the back, matching
     * the values sent in onActivityResult.
     */
    protected IOCRView iocrView = new IOCRView() {
        @Override
        public void onPicSuccess(int type, String data) {
            // Progress is hidden before parsing, so a JSON error leaves no dialog open and the
            // form unchanged.
            hideProgress();
            switch (type) {
                case 3:
                    try {
                        JSONObject json = new JSONObject(data);
                        TextView[] fields = new TextView[]{etCheLiangSuoYouRen, etDaiHao, etXingZhi, etJiGuan,
                                etZhuCeShiJian, etFaZhengShiJian};
                        // keys[i] is the JSON key for fields[i]; the two arrays must stay the same
                        // length and in the same order.
                        String[] keys = new String[]{"userName", "vin", "useNature", "issuingAuthority", "registerDate", "issueDate"};

                        for (int i = 0; i < fields.length; i++) {
                            String text = JSONUtils.getJsonString(json, keys[i]);
                            // Empty OCR values never overwrite what the user already typed.
                            if (!TextUtils.isEmpty(text)) {
                                fields[i].setText(text);
                            }
                        }

                        String proType = JSONUtils.getJsonString(json, "vehicleType");
                        // The recognised type is shown only if it converts to a non-empty code.
                        // Text the converter does not know is dropped, so request always has a
                        // known value.
                        if (VehicleAuthUtil.getVehicleTypeCodeByType(proType).length() > 0) {
                            etCheLiangLeiXing.setText(proType);
                        }
                        String plateStr = JSONUtils.getJsonString(json, "licensePlateNumber");
                        if (!TextUtils.isEmpty(plateStr)) {
                            plate.setText(plateStr);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        JSONObject json = new JSONObject(data);


                        String energyStr = JSONUtils.getJsonString(json, "energyType");
                        // Energy text follows the same rule, and is kept only if it converts to a
                        // non-empty code.
                        if (VehicleAuthUtil.getVehicleEnergyCodeByEnergy(energyStr).length() > 0) {
                            etCheLiangNengYuan.setText(energyStr);
                        }

                        String lengthStr = JSONUtils.getJsonString(json, "length");
                        if (!TextUtils.isEmpty(lengthStr)) {
                            etCheChang.setText(lengthStr);
                        }

                        String tonnage = JSONUtils.getJsonString(json, "tonnage");
                        if (!TextUtils.isEmpty(tonnage)) {
                            etDunWei.setText(tonnage);
                        }

                        String weight = JSONUtils.getJsonString(json, "permittedWeight");
                        if (!TextUtils.isEmpty(weight)) {
                            etZhiLiang.setText(weight);
                        }

                        String checkTime = JSONUtils.getJsonString(json, "checkTime");
                        if (!TextUtils.isEmpty(checkTime)) {
                            // "-01" is appended as the day part. The date pickers write
                            // yyyy-MM-dd, so the value takes the same shape.
                            etJianYanYouXiaoQi.setText(checkTime + "-01");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;


                default:
                    break;
            }
        }

        @Override
        public void onFails(String errorMessage) {
            // Shows the OCR error and keeps the photo, which can still be submitted without
            // recognised fields.
            ToastUtil.showShort(errorMessage);
            hideProgress();
        }
    };

    /**
     * Created in initView; the view is attached before each OCR call so results reach iocrView.
     */
    protected OCRPresenter ocrPresenter;
    private VehicleAuthPresenter vehicleAuthPresenter;
}
