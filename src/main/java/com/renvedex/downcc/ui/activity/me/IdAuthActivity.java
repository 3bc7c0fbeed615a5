/*
 * Shows and edits a driver's identity verification record, made up of text fields, two date ranges
 * and five document photos. initView loads any existing record through IdAuthPresenter into
 * read-only fields, and the right-hand title button switches to edit mode unless review is
 * pending. Each photo arrives in onActivityResult, from the camera screen or from the image
 * picker, and passes through setImageCar into one of the url fields. Three of the photos are also
 * sent to OCRPresenter, whose results fill in text fields. upload checks that every field and
 * photo is present, asks for confirmation, and then request copies the form into driverUser, turns
 * local photos into base64 and submits through updateIdAuthentication.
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

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.DriverUser;
import com.renvedex.downcc.entity.request.IdAuthParam;
import com.renvedex.downcc.eventbus.HomeImageEvent;
import com.renvedex.downcc.ui.presenter.IdAuthPresenter;
import com.renvedex.downcc.ui.presenter.OCRPresenter;
import com.renvedex.downcc.ui.view.IIdAuthView;
import com.renvedex.downcc.ui.view.IOCRView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.JSONUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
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

public class IdAuthActivity extends BaseActivity {


    @BindView(R.id.etName)
    EditText etName;//姓名
    @BindView(R.id.etShenFenZheng)
    EditText etShenFenZheng;//身份证号
    @BindView(R.id.etDangAn)
    EditText etDangAn;//档案编号
    @BindView(R.id.etZhunJiaCheXing)
    EditText etZhunJiaCheXing;//准驾车型
    @BindView(R.id.etJiGuan)
    EditText etJiGuan;//发证机关
    /**
     * Start of the driving licence validity range; request joins it with tvYouXiaoQi2 as
     * "start~end" and parseDriveLicenceValidity splits that string back apart.
     */
    @BindView(R.id.tvYouXiaoQi1)
    TextView tvYouXiaoQi1;//有效期
    @BindView(R.id.tvYouXiaoQi2)
    TextView tvYouXiaoQi2;//有效期
    @BindView(R.id.etCongYeZiGeHao)
    EditText etCongYeZiGeHao;//从业资格证号
    @BindView(R.id.tvCongYeZiGeYouXiaoQi)
    TextView tvCongYeZiGeYouXiaoQi;//从业资格证有效期
    @BindView(R.id.iv_sfz_z)
    ImageView iv_sfz_z;
    @BindView(R.id.tv_sfz_z)
    TextView tv_sfz_z;
    @BindView(R.id.iv_sfz_f)
    ImageView iv_sfz_f;
    @BindView(R.id.tv_sfz_f)
    TextView tv_sfz_f;
    @BindView(R.id.iv_jsz_z)
    ImageView iv_jsz_z;
    @BindView(R.id.tv_jsz_z)
    TextView tv_jsz_z;
    @BindView(R.id.iv_jsz_f)
    ImageView iv_jsz_f;
    @BindView(R.id.tv_jsz_f)
    TextView tv_jsz_f;
    @BindView(R.id.iv_cyzgz_z)
    ImageView iv_cyzgz_z;
    @BindView(R.id.tv_cyzgz_z)
    TextView tv_cyzgz_z;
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
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * One-item lists holding the latest picked or photographed image for each of the five document
     * slots; the delete buttons clear them, but upload checks only the matching url fields.
     */
    protected List<ImageItem> imagesSFZZ = new ArrayList<>();
    protected List<ImageItem> imagesSFZF = new ArrayList<>();
    protected List<ImageItem> imagesJSZZ = new ArrayList<>();
    protected List<ImageItem> imagesJSZF = new ArrayList<>();
    protected List<ImageItem> imagesCYZGZ = new ArrayList<>();
    /**
     * Current source of each document photo, in the order ID front, ID back, licence main page,
     * licence second page, qualification certificate. Each is either an http address from the
     * server or a local file path, and an empty or null value means no photo, which upload
     * rejects.
     */
    protected String urlSFZZ, urlSFZF, urlJSZZ, urlJSZF, urlCYZGZ;
    /**
     * False means the form is read-only and tapping a photo previews it; true unlocks the inputs
     * and makes photo taps open the camera.
     */
    protected boolean isEdit = false;
    /**
     * Record being shown and edited. updateView replaces null with an empty DriverUser, and
     * request writes the form back into it before it is submitted.
     */
    private DriverUser driverUser;
    private TextView etState;
    private LinearLayout llStatus;
    private TextView[] ets;
    private LinearLayout ll_operate;
    protected IdAuthPresenter idAuthPresenter;
    protected OCRPresenter ocrPresenter;
    protected Handler handler = new Handler();
    /**
     * When false, initView loads the existing record and setCanClick toggles the submit bar; when
     * true, the right-hand title button is hidden instead.
     */
    protected boolean first = false;//是否是第一次进入
    /*提交参数对象*/
    protected IdAuthParam idAuthParam;


    /**
     * 是否允许滑动关闭
     */
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_id_auth;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no base presenter; this screen builds its two presenters by hand in initView.
        return null;
    }

    @Override
    public void initView() {


        tv_title.setText("身份认证");
        // Both presenters are created here, but their views are attached only just before each
        // request, so callbacks reach idAuthView or iOCRView.
        ocrPresenter = new OCRPresenter();
        ocrPresenter.onCreate();

        idAuthPresenter = new IdAuthPresenter();
        idAuthPresenter.onCreate();
        // Loads the saved record unless this is a first entry. updateView runs from the success
        // callback and fills the form.
        if (!first) {
            showIdAuthentication();
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // The status row and the submit bar are looked up by id and kept only when the layout
        // contains them; updateView checks etState for null for the same reason.
        if (findViewById(R.id.llStatus) != null) {
            llStatus = findViewById(R.id.llStatus);
            etState = findViewById(R.id.etState);
        }

        if (findViewById(R.id.ll_operate) != null) {
            ll_operate = findViewById(R.id.ll_operate);
            // The submit button sends the form through validation in upload rather than straight
            // to the server.
            findViewById(R.id.stv_operate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upload();
                }
            });
        }

    }

    /**
     * Presenter callbacks for load, submit and failure; each one hides the progress dialog before
     * doing anything else.
     */
    protected IIdAuthView idAuthView = new IIdAuthView() {
        @Override
        public void onIdAuthenticationSuccess() {
            hideProgress();
            firstStepSuccess();
        }

        @Override
        public void onIdAuthentication2Success() {
            hideProgress();
            secondStepSuccess();
        }

        @Override
        public void onShowIdAuthenticationSuccess(DriverUser driverUser) {
            hideProgress();
            // Stores the loaded record first, because updateView reads driverUser and fills in
            // every field and photo from it.
            IdAuthActivity.this.driverUser = driverUser;
            updateView();
        }

        @Override
        public void onUpdateIdAuthenticationSuccess(DriverUser driverUser) {
            hideProgress();
            // After a successful submit, the confirm button of this dialog closes the screen and
            // the cancel button leaves it open.
            new XPopup.Builder(getContext()).asConfirm("提示", "您修改的认证信息已提交", "取消", "确认提交", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }, null, true).show();
        }

        @Override
        public void onHowMuchSuccess(Object data) {

        }

        @Override
        public void onFails(String error) {
            hideProgress();
            // Shows the server error in a dialog whose confirm does nothing, so the user stays on
            // the form and can retry.
            new XPopup
                    .Builder(getContext())
                    .asConfirm("提示", error, "取消", "确定", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, null, true).show();
        }
    };

    /**
     * Empty hooks left protected so a subclass can react to the two step callbacks; this class
     * does nothing on them.
     */
    protected void firstStepSuccess() {

    }

    protected void secondStepSuccess() {

    }


    protected void showIdAuthentication() {
        // Attaches the view before the call so that onShowIdAuthenticationSuccess or onFails
        // reaches this screen.
        idAuthPresenter.attachView(idAuthView);
        idAuthPresenter.showIdAuthentication();
    }

    /**
     * Splits a "start~end" string into the two validity labels, e.g. "2020-01-01~2026-01-01" sets
     * tvYouXiaoQi1 to 2020-01-01 and tvYouXiaoQi2 to 2026-01-01. A string with no "~" fills only
     * the first label, and a null string throws inside the try and leaves both labels unchanged.
     */
    private void parseDriveLicenceValidity(String validity) {
        try {
            String[] arr = validity.split("~");
            if (arr != null) {
                if (arr.length > 0) {
                    tvYouXiaoQi1.setText(arr[0]);
                }
                if (arr.length > 1) {
                    tvYouXiaoQi2.setText(arr[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the whole form from driverUser. When there is a loaded record, it turns the right-hand
     * button into an edit button and retitles the screen; when there is none, it falls back to an
     * empty DriverUser so the getter calls below still have an object to read.
     */
    private void updateView() {
        if (driverUser != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
            tv_right.setTextColor(getResources().getColor(R.color.color_2977FC));
            tv_title.setText("我的认证信息");
        } else {
            driverUser = new DriverUser();
        }
        tv_right.setVisibility(View.VISIBLE);

        //状态 1-待审核 2-已认证 3-失败 4-已过期
        if (etState != null) {
            // Status codes follow the comment above. A verified record (2) hides the edit button
            // again, a rejected one (3) shows the reason in red, and any other value leaves the
            // status text unchanged.
            switch (driverUser.getAuthStatus()) {
                case 1:
                    etState.setText("待审核");
                    break;
                case 2:
                    etState.setText("审核通过");
                    tv_right.setVisibility(View.GONE);
                    break;
                case 3:
                    etState.setText("审核不通过，拒绝原因：\n" + driverUser.getAuthRefuseReason());
                    etState.setTextColor(Color.RED);
                    break;
                case 4:
                    etState.setText("已过期");
                    break;
            }
        }

        // Applies the current isEdit state, which is false on first load, so the fields start
        // disabled and the delete icons start hidden.
        setCanClick();
        setImageVisiable();
        etName.setText(driverUser.getName());
        etShenFenZheng.setText(driverUser.getIdNo());
        etDangAn.setText(driverUser.getRecordNo());
        etZhunJiaCheXing.setText(driverUser.getDriveType());
        etJiGuan.setText(driverUser.getIssuer());
        parseDriveLicenceValidity(driverUser.getDriveLicenceValidity());
        etCongYeZiGeHao.setText(driverUser.getDriveJopLicenseNo());
        tvCongYeZiGeYouXiaoQi.setText(driverUser.getDriveJopLicenseValidity());
        // Each photo slot is filled the same way: a stored value that does not start with "http"
        // is treated as a relative name and gets a fixed base address prepended, then it is loaded
        // into the slot and its placeholder hint is hidden. An empty value leaves the slot as it
        // is.
        urlSFZZ = driverUser.getJuridicalIdcardFront();
        if (!TextUtils.isEmpty(urlSFZZ)) {
            if (!urlSFZZ.startsWith("http")) {
                urlSFZZ = "https://images.example/" + urlSFZZ;
            }
            Glide.with(this).load(urlSFZZ).into(iv_sfz_z);
            tv_sfz_z.setVisibility(View.GONE);
        }

        urlSFZF = driverUser.getJuridicalIdcardBack();
        if (!TextUtils.isEmpty(urlSFZF)) {
            if (!urlSFZF.startsWith("http")) {
                urlSFZF = "https://images.example/" + urlSFZF;
            }
            Glide.with(this).load(urlSFZF).into(iv_sfz_f);
            tv_sfz_f.setVisibility(View.GONE);
        }

        urlJSZZ = driverUser.getDriveLicensePros();
        if (!TextUtils.isEmpty(urlJSZZ)) {
            if (!urlJSZZ.startsWith("http")) {
                urlJSZZ = "https://images.example/" + urlJSZZ;
            }
            Glide.with(this).load(urlJSZZ).into(iv_jsz_z);
            tv_jsz_z.setVisibility(View.GONE);
        }

        urlJSZF = driverUser.getDriveLicenseCons();
        if (!TextUtils.isEmpty(urlJSZF)) {
            if (!urlJSZF.startsWith("http")) {
                urlJSZF = "https://images.example/" + urlJSZF;
            }
            Glide.with(this).load(urlJSZF).into(iv_jsz_f);
            tv_jsz_f.setVisibility(View.GONE);
        }

        urlCYZGZ = driverUser.getDriveJopLicense();
        if (!TextUtils.isEmpty(urlCYZGZ)) {
            if (!urlCYZGZ.startsWith("http")) {
                urlCYZGZ = "https://images.example/" + urlCYZGZ;
            }
            Glide.with(this).load(urlCYZGZ).into(iv_cyzgz_z);
            tv_cyzgz_z.setVisibility(View.GONE);
        }
    }

    /**
     * Reused for the camera launches; the preview branches declare their own local Intent instead.
     */
    Intent intent = null;

    @OnClick({R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_jsz_z, R.id.iv_jsz_f, R.id.iv_cyzgz_z, R.id.iv_left, R.id.tv_right, R.id.llYouXiaoQi1, R.id.llYouXiaoQi2, R.id.llCongYeZiGeYouXiaoQi, R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3, R.id.iv_delete_4, R.id.iv_delete_5})
    public void onViewClicked(View view) {
        // Storage and camera permissions are checked only for the two ID card images, and a failed
        // check ends the click there. The other three photo slots open the camera without this
        // check.
        if (view.getId() == R.id.iv_sfz_z || view.getId() == R.id.iv_sfz_f) {//点击拍照时请求权限
            if (!checkStoragePermission()) {
                return;
            }
            if (!checkCameraPermission()) {
                return;
            }
        }

        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_sfz_z:
                if (isEdit) {
                    // In edit mode the camera screen opens with take_type 1 or 2 for the two ID
                    // card sides. Request codes 257 to 261 name the five slots, and
                    // onActivityResult uses them to route the photo back.
                    intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("take_type", 1);
                    startActivityForResult(intent, 257);
                }else {
                    // In read-only mode an existing photo opens full-screen as a one-item preview
                    // list; an empty slot does nothing.
                    if (!TextUtils.isEmpty(urlSFZZ)) {
                        ArrayList<ImageItem> itemList = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = urlSFZZ;
                        itemList.add(item);
                        Intent intent = new Intent(IdAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, itemList);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);//不显示底部  可删除 自己的list数据
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_sfz_f:
                if (isEdit) {
                    intent = new Intent(this, CameraActivity.class);
                    intent.putExtra("take_type", 2);
                    startActivityForResult(intent, 258);
                }else {
                    if (!TextUtils.isEmpty(urlSFZF)) {
                        ArrayList<ImageItem> itemList = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = urlSFZF;
                        itemList.add(item);
                        Intent intent = new Intent(IdAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, itemList);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);//不显示底部  可删除 自己的list数据
                        startActivity(intent);
                    }
                }
                break;
            // The licence and qualification slots launch the camera without a take_type extra,
            // using request codes 259, 260 and 261.
            case R.id.iv_jsz_z:
                if (isEdit) {
                    intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, 259);
                }else {
                    if (!TextUtils.isEmpty(urlJSZZ)) {
                        ArrayList<ImageItem> itemList = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = urlJSZZ;
                        itemList.add(item);
                        Intent intent = new Intent(IdAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, itemList);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);//不显示底部  可删除 自己的list数据
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_jsz_f:
                if (isEdit) {
                    intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, 260);
                }else {
                    if (!TextUtils.isEmpty(urlJSZF)) {
                        ArrayList<ImageItem> itemList = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = urlJSZF;
                        itemList.add(item);
                        Intent intent = new Intent(IdAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, itemList);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);//不显示底部  可删除 自己的list数据
                        startActivity(intent);
                    }
                }

                break;
            case R.id.iv_cyzgz_z:
                if (isEdit) {
                    intent = new Intent(this, CameraActivity.class);
                    startActivityForResult(intent, 261);
                }else {
                    if (!TextUtils.isEmpty(urlCYZGZ)) {
                        ArrayList<ImageItem> itemList = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = urlCYZGZ;
                        itemList.add(item);
                        Intent intent = new Intent(IdAuthActivity.this, ImagePreviewDelActivity.class);
                        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, itemList);
                        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);//不显示底部  可删除 自己的list数据
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_right:
                // A record still pending review (status 1) cannot be edited, so this shows a
                // notice and returns without touching isEdit.
                if (driverUser.getAuthStatus() == 1) {
                    new XPopup.Builder(getContext()).asConfirm("提示", "审核不通过才能编辑", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).show();
                    return;
                }
                // Entering edit mode hides the edit button, enables the inputs, the date rows and
                // the submit bar, and shows the delete icons. There is no path back to read-only
                // here other than leaving the screen.
                isEdit = true;
                tv_right.setVisibility(View.GONE);
                tv_title.setText(isEdit ? "身份认证" : "身份信息");
                setCanClick();
                setImageVisiable();
                break;
            case R.id.llYouXiaoQi1:
            case R.id.llYouXiaoQi2:
            case R.id.llCongYeZiGeYouXiaoQi:
                // All three date rows share a single picker, so the tapped row's id is stored for
                // chooseDate's callback to know which label to fill.
                chooseDateResId = view.getId();
                chooseDate();
                break;
            case R.id.iv_delete_1:
                // Clearing a slot empties its list and passes a null item to setImageCar, which
                // blanks the url, so upload will ask for that photo again.
                imagesSFZZ.clear();
                setImageCar(new HomeImageEvent("urlSFZZ", null));
                break;
            case R.id.iv_delete_2:
                imagesSFZF.clear();
                setImageCar(new HomeImageEvent("urlSFZF", null));
                break;
            case R.id.iv_delete_3:
                imagesJSZZ.clear();
                setImageCar(new HomeImageEvent("urlJSZZ", null));
                break;
            case R.id.iv_delete_4:
                imagesJSZF.clear();
                setImageCar(new HomeImageEvent("urlJSZF", null));
                break;
            case R.id.iv_delete_5:
                imagesCYZGZ.clear();
                setImageCar(new HomeImageEvent("urlCYZGZ", null));
                break;
        }
    }

    /**
     * Configures the shared picker to crop to a 16:10 frame. For example, a focus width of 800
     * gives a height of 800 * 10 / 16 = 500, which matches the 1600 x 1000 output size.
     */
    private void setCropProperty() {
        ImagePicker.getInstance().setCrop(true);// 裁剪
        ImagePicker.getInstance().setCropCacheFolder(new File(Constant.PHOTOPATH_DIR));// 路径
        ImagePicker.getInstance().setSaveRectangle(true); //设置截图背景
        ImagePicker.getInstance().setFocusHeight(ImagePicker.getInstance().getFocusWidth() * 10 / 16);
        ImagePicker.getInstance().setSaveRectangle(true); //是否按矩形区域保存
        ImagePicker.getInstance().setOutPutX(1600);
        ImagePicker.getInstance().setOutPutY(1000);
    }

    private void resetCropProperty() {
        ImagePicker.getInstance().setCrop(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // ImagePicker settings live on its shared instance, so this screen switches to single
        // selection while it is shown.
        ImagePicker.getInstance().setMultiMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns cropping off and multi-select back on when the screen goes away, so other users of
        // the shared picker do not keep this screen's settings.
        resetCropProperty();
        ImagePicker.getInstance().setMultiMode(true);
    }

    /**
     * 当前选择日期的控件id
     */
    private int chooseDateResId;

    /**
     * Opens a year-month-day picker starting at today's date and writes the chosen date as
     * yyyy-MM-dd into the label matching chooseDateResId.
     */
    private void chooseDate() {
        // The soft keyboard is hidden first so it does not stay open over the picker while a text
        // field still has focus.
        KeyboardUtils.hideSoftInput(getWindow().getDecorView());
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtil.getTimeFormat(date, "yyyy-MM-dd");
                // An id that matches none of the three rows leaves every label unchanged.
                switch (chooseDateResId) {
                    case R.id.llYouXiaoQi1:
                        tvYouXiaoQi1.setText(time);
                        break;
                    case R.id.llYouXiaoQi2:
                        tvYouXiaoQi2.setText(time);
                        break;
                    case R.id.llCongYeZiGeYouXiaoQi:
                        tvCongYeZiGeYouXiaoQi.setText(time);
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .isDialog(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * 设置图片显示
     */
    private void setImageVisiable() {
        // The delete icons follow edit mode only; setImageCar later shows or hides each one again
        // according to whether its slot holds a photo.
        iv_delete_1.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        iv_delete_2.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        iv_delete_3.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        iv_delete_4.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        iv_delete_5.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否能点击
     */
    private void setCanClick() {
        // Enables or disables the text inputs and makes the three date rows clickable or not. The
        // submit bar is toggled only when first is false.
        boolean clickAble = isEdit;
        if (!first) {
            ll_operate.setVisibility(clickAble ? View.VISIBLE : View.GONE);
        }
        etName.setEnabled(clickAble);
        etShenFenZheng.setEnabled(clickAble);
        etDangAn.setEnabled(clickAble);
        etZhunJiaCheXing.setEnabled(clickAble);
        etJiGuan.setEnabled(clickAble);
        etCongYeZiGeHao.setEnabled(clickAble);
        findViewById(R.id.llYouXiaoQi1).setClickable(clickAble);
        findViewById(R.id.llYouXiaoQi2).setClickable(clickAble);
        findViewById(R.id.llCongYeZiGeYouXiaoQi).setClickable(clickAble);
    }

    /**
     * Validates the form in a fixed order: the nine text fields, then the five photos. The first
     * gap found shows a toast and stops, and only a fully filled form reaches the confirm dialog,
     * which then starts request.
     */
    private void upload() {
        ets = new TextView[]{
                etName, etShenFenZheng, etDangAn, etZhunJiaCheXing,
                etJiGuan, tvYouXiaoQi1, tvYouXiaoQi2, etCongYeZiGeHao,
                tvCongYeZiGeYouXiaoQi
        };
        // Blank or whitespace-only text fails, and the toast shows that field's own hint. For
        // example, a filled name and an empty ID number produce the ID field's hint and stop
        // there.
        for (int i = 0; i < ets.length; i++) {
            if (TextUtils.isEmpty(ets[i].getText().toString().trim())) {
                ToastUtil.showLong(ets[i].getHint().toString());
                return;
            }
        }
        if (TextUtils.isEmpty(urlSFZZ)) {
            ToastUtil.showLong("请拍摄身份证正面");
            return;
        }

        if (TextUtils.isEmpty(urlSFZF)) {
            ToastUtil.showLong("请拍摄身份证反面");
            return;
        }

        if (TextUtils.isEmpty(urlJSZZ)) {
            ToastUtil.showLong("请拍摄上传行驶证正本");
            return;
        }

        if (TextUtils.isEmpty(urlJSZF)) {
            ToastUtil.showLong("请拍摄上传行驶证副本");
            return;
        }

        if (TextUtils.isEmpty(urlCYZGZ)) {
            ToastUtil.showLong("请拍摄上传从业资格证");
            return;
        }

        // Passing false for the last argument makes this dialog behave differently from the two
        // others in this class, which pass true.
        new XPopup.Builder(getContext()).asConfirm("提示", "确认信息无误并提交吗？", "取消", "确认提交", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                showProgress("资料提交中...");
                request();
            }
        }, null, false).show();
    }

    /**
     * Copies the trimmed form values into driverUser and joins the two licence dates as
     * "start~end", the format parseDriveLicenceValidity reads.
     */
    private void request() {
        driverUser.setName(etName.getText().toString().trim());
        driverUser.setIdNo(etShenFenZheng.getText().toString().trim());
        driverUser.setRecordNo(etDangAn.getText().toString().trim());
        driverUser.setDriveType(etZhunJiaCheXing.getText().toString().trim());
        driverUser.setIssuer(etJiGuan.getText().toString().trim());
        driverUser.setDriveLicenceValidity(tvYouXiaoQi1.getText().toString().trim() + "~" + tvYouXiaoQi2.getText().toString().trim());
        driverUser.setDriveJopLicenseNo(etCongYeZiGeHao.getText().toString().trim());
        driverUser.setDriveJopLicenseValidity(tvCongYeZiGeYouXiaoQi.getText().toString().trim());
        //不是网络地址的本地图片转为base64上传
        if (!urlSFZZ.startsWith("http")) {
            // Only local paths are read from disk and sent as base64 data URIs. A slot whose url
            // starts with "http" keeps the value already held in driverUser, which is the stored
            // value without the display prefix that updateView added.
            driverUser.setJuridicalIdcardFront("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlSFZZ));
        }
        if (!urlSFZF.startsWith("http")) {
            driverUser.setJuridicalIdcardBack("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlSFZF));
        }
        if (!urlJSZZ.startsWith("http")) {
            driverUser.setDriveLicensePros("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlJSZZ));
        }
        if (!urlJSZF.startsWith("http")) {
            driverUser.setDriveLicenseCons("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlJSZF));
        }
        if (!urlCYZGZ.startsWith("http")) {
            driverUser.setDriveJopLicense("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(urlCYZGZ));
        }
        // The result comes back through onUpdateIdAuthenticationSuccess or onFails, and either one
        // closes the progress dialog opened in upload.
        idAuthPresenter.attachView(idAuthView);
        idAuthPresenter.updateIdAuthentication(driverUser);
    }

    /**
     * 识别结果回调
     */
    protected IOCRView iOCRView = new IOCRView() {
        // Parses the recognition result as JSON by document type. Type 1 fills the name and ID
        // number, type 2 fills the vehicle class, validity range and issuer, and type 5 fills the
        // record number. Only non-empty values overwrite a field, so anything the user already
        // typed survives a partial result.
        @Override
        public void onPicSuccess(int type, String data) {
            hideProgress();
            switch (type) {
                case 1://身份证
                    try {
                        // Malformed JSON is printed and ignored, leaving the form unchanged.
                        JSONObject jo = new JSONObject(data);
                        String name = JSONUtils.getJsonString(jo, "name");
                        if (!TextUtils.isEmpty(name)) {
                            etName.setText(name);
                        }
                        String idNo = JSONUtils.getJsonString(jo, "idNo");
                        if (!TextUtils.isEmpty(idNo)) {
                            etShenFenZheng.setText(idNo);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 2://驾驶证正本
                    try {
                        JSONObject jo = new JSONObject(data);
                        String driveType = JSONUtils.getJsonString(jo, "driveType");
                        if (!TextUtils.isEmpty(driveType)) {
                            etZhunJiaCheXing.setText(driveType);
                        }
                        String driveLicenceValidity = JSONUtils.getJsonString(jo, "driveLicenceValidity");
                        if (!TextUtils.isEmpty(driveLicenceValidity)) {
                            // Recognised validity text goes through the same "~" split used for
                            // saved records.
                            parseDriveLicenceValidity(driveLicenceValidity);
                        }
                        String issuer = JSONUtils.getJsonString(jo, "issuer");
                        if (!TextUtils.isEmpty(issuer)) {
                            etJiGuan.setText(issuer);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 5://档案号
                    try {
                        JSONObject jo = new JSONObject(data);
                        String recordNo = JSONUtils.getJsonString(jo, "recordNo");
                        if (!TextUtils.isEmpty(recordNo)) {
                            etDangAn.setText(recordNo);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }

        @Override
        public void onFails(String err) {
            hideProgress();
            ToastUtil.showShort(err);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two result sources are handled. Result code 17 carries a camera photo path in the
        // image_path extra; ImagePicker's own result code carries a list of items and is checked
        // only when data is non-null.
        super.onActivityResult(requestCode, resultCode, data);

        //拍照返回
        if (resultCode == 17) {
            String imagePath = data.getStringExtra("image_path");
            Log.e("info", "path:" + imagePath);
            // The camera path is used as both filePath and path. setImageCar reads path for
            // display and request reads the url field it sets.
            ImageItem imageItem = new ImageItem();
            imageItem.filePath = imagePath;
            imageItem.path = imagePath;
            List<ImageItem> imageItemList = new ArrayList<>();
            imageItemList.add(imageItem);

            // The ID front photo (257) is sent for type 1 recognition, the licence main page (259)
            // for type 2, and the licence second page (260) for type 5; the ID back (258) and
            // qualification certificate (261) are only displayed.
            if (requestCode == 257) {
                imagesSFZZ = imageItemList;
                setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));
                ocrPresenter.attachView(iOCRView);
                // A dismissable progress dialog covers the recognition call, and onPicSuccess or
                // onFails hides it.
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesSFZZ.get(0).path), 1);
            }
            if (requestCode == 258) {
                imagesSFZF = imageItemList;
                setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));
            }
            if (requestCode == 259) {
                imagesJSZZ = imageItemList;
                setImageCar(new HomeImageEvent("urlJSZZ", imagesJSZZ.get(0)));
                ocrPresenter.attachView(iOCRView);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesJSZZ.get(0).path), 2);
            }
            if (requestCode == 260) {
                imagesJSZF = imageItemList;
                setImageCar(new HomeImageEvent("urlJSZF", imagesJSZF.get(0)));
                ocrPresenter.attachView(iOCRView);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesJSZF.get(0).path), 5);
            }
            if (requestCode == 261) {
                imagesCYZGZ = imageItemList;
                setImageCar(new HomeImageEvent("urlCYZGZ", imagesCYZGZ.get(0)));
            }

        }

        if (data == null) {
            return;
        }

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加结果图片
            if (requestCode == 100) {
                // Picker request codes 100 to 500 map to the same five slots, and the same three
                // slots are sent for recognition as in the camera branch. Only the first returned
                // item is used.
                imagesSFZZ = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImageCar(new HomeImageEvent("urlSFZZ", imagesSFZZ.get(0)));
                ocrPresenter.attachView(iOCRView);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesSFZZ.get(0).path), 1);
            }
            if (requestCode == 200) {
                imagesSFZF = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImageCar(new HomeImageEvent("urlSFZF", imagesSFZF.get(0)));
                MyLog.i("info", "urlSFZF：" + JSON.toJSONString(imagesSFZF.get(0)));
            }
            if (requestCode == 300) {
                imagesJSZZ = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImageCar(new HomeImageEvent("urlJSZZ", imagesJSZZ.get(0)));
                ocrPresenter.attachView(iOCRView);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesJSZZ.get(0).path), 2);
            }
            if (requestCode == 400) {
                imagesJSZF = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImageCar(new HomeImageEvent("urlJSZF", imagesJSZF.get(0)));
                ocrPresenter.attachView(iOCRView);
                showProgressCanDis("");
                ocrPresenter.getPicResult("data:image/jpg;base64," + BitmapUtil.bitmapToStringWithOutScale(imagesJSZF.get(0).path), 5);
            }
            if (requestCode == 500) {
                imagesCYZGZ = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                setImageCar(new HomeImageEvent("urlCYZGZ", imagesCYZGZ.get(0)));
            }
        }
    }

    /**
     * Single place where a slot's url and its view change. The event type names the slot. A null
     * item blanks the url, hides the delete icon and restores the placeholder image and hint. Any
     * other item stores its path as the url, shows the delete icon and loads the image with Glide.
     */
    protected void setImageCar(HomeImageEvent event) {
        ImageItem imageItem = event.getImageItem();
        switch (event.getType()) {
            case "urlSFZZ":
                if (imageItem == null) {
                    urlSFZZ = "";
                    iv_delete_1.setVisibility(View.GONE);
                    tv_sfz_z.setVisibility(View.VISIBLE);
                    iv_sfz_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlSFZZ = imageItem.path;
                    iv_delete_1.setVisibility(View.VISIBLE);
                    tv_sfz_z.setVisibility(View.GONE);
                    Glide.with(this).load(urlSFZZ).into(iv_sfz_z);
                }

                // Logs the item, which is null when the slot has just been cleared.
                MyLog.i(TAG, "获取照片1--" + imageItem);
                break;
            case "urlSFZF":
                if (imageItem == null) {
                    urlSFZF = "";
                    iv_delete_2.setVisibility(View.GONE);
                    tv_sfz_f.setVisibility(View.VISIBLE);
                    iv_sfz_f.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlSFZF = imageItem.path;
                    iv_delete_2.setVisibility(View.VISIBLE);
                    tv_sfz_f.setVisibility(View.GONE);
                    Glide.with(this).load(urlSFZF).into(iv_sfz_f);
                }
                MyLog.i(TAG, "获取照片2--" + imageItem);
                break;
            case "urlJSZZ":
                if (imageItem == null) {
                    urlJSZZ = "";
                    iv_delete_3.setVisibility(View.GONE);
                    tv_jsz_z.setVisibility(View.VISIBLE);
                    iv_jsz_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlJSZZ = imageItem.path;
                    iv_delete_3.setVisibility(View.VISIBLE);
                    tv_jsz_z.setVisibility(View.GONE);
                    Glide.with(this).load(urlJSZZ).into(iv_jsz_z);
                }
                MyLog.i(TAG, "获取照片1--" + imageItem);
                break;
            case "urlJSZF":
                if (imageItem == null) {
                    urlJSZF = "";
                    iv_delete_4.setVisibility(View.GONE);
                    tv_jsz_f.setVisibility(View.VISIBLE);
                    iv_jsz_f.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlJSZF = imageItem.path;
                    iv_delete_4.setVisibility(View.VISIBLE);
                    tv_jsz_f.setVisibility(View.GONE);
                    Glide.with(this).load(urlJSZF).into(iv_jsz_f);
                }
                MyLog.i(TAG, "获取照片2--" + imageItem);
                break;
            case "urlCYZGZ":
                if (imageItem == null) {
                    urlCYZGZ = "";
                    iv_delete_5.setVisibility(View.GONE);
                    tv_cyzgz_z.setVisibility(View.VISIBLE);
                    iv_cyzgz_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                } else {
                    urlCYZGZ = imageItem.path;
                    iv_delete_5.setVisibility(View.VISIBLE);
                    tv_cyzgz_z.setVisibility(View.GONE);
                    Glide.with(this).load(urlCYZGZ).into(iv_cyzgz_z);
                }
                MyLog.i(TAG, "获取照片1--" + imageItem);
                break;
        }
    }
}
