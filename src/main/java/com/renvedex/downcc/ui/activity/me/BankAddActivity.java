/*
 * Lets the user add or edit a bank card: card number, bank, branch number, cardholder name, ID
 * number and phone, a six-digit withdrawal password, an SMS code, and four photos (ID card front
 * and back, bank card front and back). On start it asks BankPresenter for the saved card. If one
 * comes back, initBankData fills the form, and a card marked passed stays locked until the
 * title-bar button unlocks it. Photos arrive from the image picker in onActivityResult and pass
 * through setImageCar into the four url fields. upload checks those fields and the inputs, then
 * builds the request on a worker thread and hands it back to the main thread through mHandler for
 * saveBankInfo. The SMS code is requested through a captcha popup and CodePresenter, which reports
 * to this activity's onSuccess and onFails, and TimeCount then blocks resending for sixty seconds.
 */
package com.renvedex.downcc.ui.activity.me;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.BankRequest;
import com.renvedex.downcc.entity.response.BankEntity;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.RenZhengInfoBean;
import com.renvedex.downcc.eventbus.HomeImageEvent;
import com.renvedex.downcc.ui.presenter.BankPresenter;
import com.renvedex.downcc.ui.presenter.CodePresenter;
import com.renvedex.downcc.ui.view.IBankView;
import com.renvedex.downcc.ui.view.ICodeView;
import com.renvedex.downcc.util.BitmapUtil;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.RotateTransformation;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.widget.pop.PhotoCaptchaPopupView;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Acts as the ICodeView for its own CodePresenter; the bank presenter reports through the separate
 * bankView field instead.
 */
public class BankAddActivity extends BaseActivity implements ICodeView {
    @BindView(R.id.et_bank_number)
    EditText et_bank_number;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_hanghao)
    EditText et_bank_hanghao;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_again)
    EditText et_password_again;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.iv_sfz_z)
    ImageView iv_sfz_z;
    @BindView(R.id.iv_sfz_f)
    ImageView iv_sfz_f;
    @BindView(R.id.iv_bank_z)
    ImageView iv_bank_z;
    @BindView(R.id.iv_bank_f)
    ImageView iv_bank_f;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_sfz_z)
    TextView tv_sfz_z;
    @BindView(R.id.tv_sfz_f)
    TextView tv_sfz_f;
    @BindView(R.id.tv_bank_z)
    TextView tv_bank_z;
    @BindView(R.id.tv_bank_f)
    TextView tv_bank_f;
    @BindView(R.id.iv_eye_again)
    ImageView iv_eye_again;
    @BindView(R.id.iv_eye_new)
    ImageView iv_eye_new;
    @BindView(R.id.iv_delete_1)
    ImageView iv_delete_1;
    @BindView(R.id.iv_delete_2)
    ImageView iv_delete_2;
    @BindView(R.id.iv_delete_3)
    ImageView iv_delete_3;
    @BindView(R.id.iv_delete_4)
    ImageView iv_delete_4;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;

    /**
     * Each url field holds either a local file path from the picker or a remote address loaded
     * from the saved card. An empty string means the photo was removed, and upload will not submit
     * while any of the four is null or empty.
     */
    private String phone,urlSFZZ,urlSFZF,urlYHKZ,urlYHKF;
    /**
     * One request object, created in initView and filled by request() just before each save.
     */
    private  BankRequest bankRequest;
    /**
     * False until the title-bar button is tapped; its value decides whether the inputs and delete
     * icons are enabled.
     */
    private boolean editing;
    private int type;
    private MultipartBody.Part[] array;
    /**
     * Read from SharedPreferences at start; only its phone number is used, as the target of the
     * SMS code.
     */
    private LoginEntity loginEntity;
    /**
     * First entry of the queried card list, or null when the user has no saved card, in which case
     * the request is sent without an id.
     */
    private BankEntity.BankBean bankBean;
    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Returns no base presenter; the two presenters this screen uses are created and started in
     * initView instead.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private CodePresenter codePresenter;
    private BankPresenter bankPresenter;
    private TimeCount time;
    @Override
    public void initView() {
        bankPresenter = new BankPresenter();
        bankPresenter.onCreate();
        bankRequest = new BankRequest();
        // The progress dialog opened here is closed by whichever bankView callback answers the
        // query.
        showProgress("");
        bankPresenter.queryMyBankInfo();
        bankPresenter.attachView(bankView);
        codePresenter = new CodePresenter(this);
        // 60000 ms in total with a tick every 1000 ms, so the resend label counts down from about
        // 59 seconds to 0.
        time = new TimeCount(60000, 1000);
        // The SMS code goes to the phone saved at login, not to the number typed into et_phone.
        loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        if (loginEntity!=null && loginEntity.getData() != null){
            phone = loginEntity.getData().getPhone();
        }
        tv_title.setText("添加银行卡");
    }

    /**
     * Called only from bankView.onSuccess after a non-empty list has set bankBean, which the
     * unconditional lines below rely on. Each url field is set to the server address, so a loaded
     * card passes upload's photo checks without new pictures, and request() then skips re-encoding
     * them.
     */
    private void initBankData() {
        if (bankBean  != null ){
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("编辑");
            tv_right.setTextColor(getResources().getColor(R.color.color_2977FC));
            tv_title.setText("我的银行卡");
            // A card whose isPassed is 1 is shown read-only. Any other value leaves the form
            // editable, with the edit button still showing.
            if (bankBean.getIsPassed() == 1){
                setIsClick(false);
            }
        }
        et_bank_number.setText(bankBean.getCreditCardNum());
        et_bank_name.setText(bankBean.getOpeningBank());
        et_bank_hanghao.setText(bankBean.getOpeningBankNo());
        et_name.setText(bankBean.getCardholderName());
        et_idcard.setText(bankBean.getCardholderIdentity());
        et_phone.setText(bankBean.getCardholderPhone());
        urlSFZZ = bankBean.getIdentityFront();
        // Server photos are loaded with RotateTransformation(90) and a placeholder until the image
        // arrives; the hint label over each slot is hidden.
        Glide.with(this).load(bankBean.getIdentityFront()).apply(RequestOptions.bitmapTransform(new RotateTransformation(90)).
                placeholder(R.mipmap.ic_moren)).into(iv_sfz_z);
        tv_sfz_z.setVisibility(View.GONE);

        urlSFZF = bankBean.getIdentityReverse();
        Glide.with(this).load(bankBean.getIdentityReverse()).
                apply(RequestOptions.bitmapTransform(new RotateTransformation(90)).
                        placeholder(R.mipmap.ic_moren)).into(iv_sfz_f);
        tv_sfz_f.setVisibility(View.GONE);

        urlYHKZ = bankBean.getBankCardFront();
        Glide.with(this).load(bankBean.getBankCardFront()).
                apply(RequestOptions.bitmapTransform(new RotateTransformation(90)).
                        placeholder(R.mipmap.ic_moren)).into(iv_bank_z);
        tv_bank_z.setVisibility(View.GONE);

        urlYHKF = bankBean.getBankCardReverse();
        Glide.with(this).load(bankBean.getBankCardReverse()).
                apply(RequestOptions.bitmapTransform(new RotateTransformation(90)).
                        placeholder(R.mipmap.ic_moren)).into(iv_bank_f);
        tv_bank_f.setVisibility(View.GONE);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bankadd;
    }

    @OnClick({R.id.iv_sfz_z,R.id.iv_sfz_f,R.id.iv_bank_z,R.id.iv_bank_f,
            R.id.iv_eye_new,R.id.iv_eye_again,R.id.stv_operate,
            R.id.iv_delete_1,R.id.iv_delete_2,R.id.iv_delete_3,R.id.iv_delete_4,
            R.id.tv_right,
            R.id.tv_code,R.id.iv_left})
    public void onViewClicked(View view) {
        // The four photo slots need both permission checks to pass. When either check returns
        // false, the click does nothing more, so the picker is never opened.
        if (view.getId() == R.id.iv_sfz_z
                ||view.getId() == R.id.iv_sfz_f
                ||view.getId() == R.id.iv_bank_z
                ||view.getId() == R.id.iv_bank_f){
            if (!checkStoragePermission()){
                return;
            }
            if (!checkCameraPermission()){
                return;
            }
        }
        switch (view.getId()) {
            case R.id.iv_eye_new:
                toggleNewPasswordVisibility();
                break;
            case R.id.iv_eye_again:
               toggleAgainPasswordVisibility();
                break;
            case R.id.iv_sfz_z: {
                // Each slot opens the picker with "TAKE" set to true under its own request code.
                // Codes 100, 200, 300 and 400 map to ID front, ID back, card front and card back
                // in onActivityResult.
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, 100);
                break;
            }
            case R.id.iv_sfz_f: {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent,200);
                break;
            }
            case R.id.iv_bank_z: {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent,300);
                break;
            }
            case R.id.iv_bank_f: {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE",true);
                startActivityForResult(intent,400);
                break;
            }
            case R.id.tv_code:
                getCode();
                break;
            case R.id.stv_operate:
                upload();
                break;
            // Deleting clears the slot's picker list and sends a null item to setImageCar, which
            // empties the url field and restores the placeholder image.
            case R.id.iv_delete_1:
                imagesSFZZ.clear();
                setImageCar(new HomeImageEvent("urlSFZZ",null));
                break;
            case R.id.iv_delete_2:
                imagesSFZF.clear();
                setImageCar(new HomeImageEvent("urlSFZF",null));
                break;
            case R.id.iv_delete_3:
                imagesYHKZ.clear();
                setImageCar(new HomeImageEvent("urlYHKZ",null));
                break;
            case R.id.iv_delete_4:
                imagesYHKF.clear();
                setImageCar(new HomeImageEvent("urlYHKF",null));
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // editing starts false, so the first tap sets it to true and unlocks the form.
                // tv_right is hidden straight away, so this toggle can only happen once per
                // screen.
                editing = !editing;
                tv_right.setVisibility(View.GONE);
                tv_title.setText("编辑银行卡");
                setIsClick(editing);
                setImageVisiable(editing);
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the four photo delete icons together; called only when the edit button is
     * tapped.
     */
    private void setImageVisiable(boolean  visible) {
        iv_delete_1.setVisibility(visible ? View.VISIBLE:View.GONE);
        iv_delete_2.setVisibility(visible ? View.VISIBLE:View.GONE);
        iv_delete_3.setVisibility(visible ? View.VISIBLE:View.GONE);
        iv_delete_4.setVisibility(visible ? View.VISIBLE:View.GONE);
    }

    /**
     * Locks or unlocks the form. When locked, the code row and the submit area are hidden and the
     * card fields, code button and photo slots stop taking input.
     */
    private void setIsClick(boolean enabled) {
        ll_operate.setVisibility( enabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.llCode).setVisibility(enabled ? View.VISIBLE : View.GONE);
        et_bank_number.setEnabled(enabled);
        et_bank_name.setEnabled(enabled);
        et_bank_hanghao.setEnabled(enabled);
        et_name.setEnabled(enabled);
        et_idcard.setEnabled(enabled);
        et_phone.setEnabled(enabled);
        tv_code.setEnabled(enabled);
        iv_sfz_z.setEnabled(enabled);
        iv_sfz_f.setEnabled(enabled);
        iv_bank_z.setEnabled(enabled);
        iv_bank_f.setEnabled(enabled);
    }

    /**
     * Built as a field, so it is tied to the main thread's looper. It lets the request prepared on
     * upload's worker thread start the save call from the main thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, posted at the end of request(), triggers a save; bankView is
            // attached again so its callbacks receive the result.
            if (msg.what == 1){
                bankPresenter.saveBankInfo(bankRequest);
                bankPresenter.attachView(bankView);
            }
        }
    };
    /**
     * Callbacks for BankPresenter. Each one hides the progress dialog, whether it came from the
     * initial query or from a save.
     */
    IBankView bankView = new IBankView() {
        @Override
        public void onSuccess(BankEntity bankEntity) {
            hideProgress();
            // An empty or missing list leaves the form blank as a new card; otherwise only the
            // first card is used.
            if (!CommonUtils.isEmpty(bankEntity.getQueryList())){
                bankBean = (BankEntity.BankBean) bankEntity.getQueryList().get(0);
                initBankData();
            }
        }

        @Override
        public void onSuccessRenZheng(RenZhengInfoBean bean) {
            hideProgress();

        }

        @Override
        public void onSuccessSave(CommonResponse response) {
            // A successful save shows the server's message and closes the screen.
            hideProgress();
            ToastUtil.showShort(response.getMsg());
           finish();
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };
    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns, so the user
     * sees one message at a time. The six-digit password rule uses the trimmed length: "12345"
     * fails and "123456" passes, after which the two password fields must match.
     */
    private void upload() {
        if (TextUtils.isEmpty(et_bank_number.getText().toString().trim())){
            ToastUtil.showLong("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(et_bank_name.getText().toString().trim())){
            ToastUtil.showLong("请输入开户行");
            return;
        }
        if (TextUtils.isEmpty(et_bank_hanghao.getText().toString().trim())){
            ToastUtil.showLong("请输入开户行行号");
            return;
        }
        if (TextUtils.isEmpty(et_name.getText().toString().trim())){
            ToastUtil.showLong("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(et_idcard.getText().toString().trim())){
            ToastUtil.showLong("请输入持卡人身份证号");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
            ToastUtil.showLong("请输入银行预留手机号");
            return;
        }
        // The phone format check runs on the untrimmed text, while the emptiness check above used
        // the trimmed text.
        if (!CommonUtils.isChinaPhoneLegal(et_phone.getText().toString())) {
            ToastUtil.showShort("手机号码无效");
            return;
        }
        if (et_password.getText().toString().trim().length() != 6){
            ToastUtil.showLong("请设置六位提现密码");
            return;
        }
        if (!et_password.getText().toString().trim().equals(et_password_again.getText().toString().trim())){
            ToastUtil.showShort("两个密码不匹配");
            return;
        }
        if (TextUtils.isEmpty(et_code.getText().toString().trim())){
            ToastUtil.showLong("请填写短信验证码");
            return;
        }
        // Photo checks come last; a slot counts as filled by a local path or by an address loaded
        // from the saved card.
        if (TextUtils.isEmpty(urlSFZZ)){
            ToastUtil.showLong("请拍摄身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(urlSFZF)){
            ToastUtil.showLong("请拍摄身份证反面照片");
            return;
        }
        if (TextUtils.isEmpty(urlYHKZ)){
            ToastUtil.showLong("请拍摄银行卡正面照片");
            return;
        }
        if (TextUtils.isEmpty(urlYHKF)){
            ToastUtil.showLong("请拍摄银行卡反面照片");
            return;
        }
        // The progress dialog stays up through the worker thread and the save call, until a
        // bankView callback hides it.
        showProgress("正在上传中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
    }

    /**
     * Copies the trimmed fields into the shared bankRequest, adds the saved card's id when one was
     * loaded, and encodes local photos. It then posts message 1 so mHandler calls saveBankInfo on
     * the main thread.
     */
    private void request() {
        bankRequest.setCreditCardNum(et_bank_number.getText().toString().trim());
        bankRequest.setOpeningBank(et_bank_name.getText().toString().trim());
        bankRequest.setCardholderName(et_name.getText().toString().trim());
        bankRequest.setCardholderIdentity(et_idcard.getText().toString().trim());
        bankRequest.setCardholderPhone(et_phone.getText().toString().trim());
        bankRequest.setWithdrawPass(et_password.getText().toString().trim());
        bankRequest.setSmsCode(et_code.getText().toString().trim());
        bankRequest.setOpeningBankNo(et_bank_hanghao.getText().toString().trim());
        if (bankBean!=null){
            bankRequest.setId(bankBean.getId());
        }
        // Local photos are sent inline as base64; already uploaded ones keep their URL
        if (!urlSFZZ.contains("http://")){
            bankRequest.setIdentityFront("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlSFZZ));
        }
        if (!urlSFZF.contains("http://")) {
            bankRequest.setIdentityReverse("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlSFZF));
        }
        if (!urlYHKZ.contains("http://")) {
            bankRequest.setBankCardFront("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlYHKZ));
        }
        if (!urlYHKF.contains("http://")){
            bankRequest.setBankCardReverse("data:image/jpg;base64," + BitmapUtil.bitmapToString(urlYHKF));
        }
        // obtainMessage takes a pooled Message bound to mHandler rather than allocating a new one.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * Checks the phone saved at login, then opens a picture-captcha popup. Only when the user
     * confirms is the SMS request sent, with that phone, the captcha text and 5 as the third
     * argument.
     */
    private void getCode() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        if (!CommonUtils.isChinaPhoneLegal(phone)) {
            ToastUtil.showShort("手机号码无效");
            return;
        }
        new XPopup.Builder(this).asCustom(new PhotoCaptchaPopupView(this,phone,"","") {
            @Override
            public void onPositive(PhotoCaptchaPopupView view,String captcha) {
                Log.e(BaseActivity.TAG, "输入的验证码:" + captcha);
                // This progress dialog is closed by the ICodeView callbacks onSuccess or onFails
                // below.
                showProgressCanDis("");
                codePresenter.getCode(BankAddActivity.this.phone, captcha,5);
            }

            @Override
            public void onNegative(PhotoCaptchaPopupView view) {
            }
        }).show();

    }


    /**
     * Track whether each password field currently shows plain text. Both start false, so the first
     * tap on an eye icon reveals the text.
     */
    private boolean isOpenNew=false,isOpenAgain=false;
    /**
     * Flips between masked input and HideReturnsTransformationMethod, which shows the text, and
     * swaps the eye icon to match.
     */
    private void toggleNewPasswordVisibility(){
        if (isOpenNew){
            isOpenNew=false;
            iv_eye_new.setImageResource(R.mipmap.ic_eye_close);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            isOpenNew=true;
            iv_eye_new.setImageResource(R.mipmap.ic_eye_open);
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    /**
     * Same toggle as toggleNewPasswordVisibility(), but for the repeat password field with its own
     * state.
     */
    private void toggleAgainPasswordVisibility(){
        if (isOpenAgain){
            isOpenAgain=false;
            iv_eye_again.setImageResource(R.mipmap.ic_eye_close);
            et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else{
            isOpenAgain=true;
            iv_eye_again.setImageResource(R.mipmap.ic_eye_open);
            et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
    /**
     * Picker results for each photo slot. Only element 0 is used, and a delete tap clears the
     * list.
     */
    private List<ImageItem> imagesSFZZ = new ArrayList<>();
    private List<ImageItem> imagesSFZF = new ArrayList<>();
    private List<ImageItem> imagesYHKZ = new ArrayList<>();
    private List<ImageItem> imagesYHKF = new ArrayList<>();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result carrying data is handled; a cancelled picker leaves the slot as it
        // was. Each branch replaces the slot's list and takes the first image, so an empty result
        // list would throw at get(0).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == 100) {
                imagesSFZZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZZ",imagesSFZZ.get(0)));

            }else if (requestCode == 200) {
                imagesSFZF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlSFZF",imagesSFZF.get(0)));

            }else if (requestCode == 300) {
                imagesYHKZ = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlYHKZ",imagesYHKZ.get(0)));

            }else if (requestCode == 400) {
                imagesYHKF = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                setImageCar(new HomeImageEvent("urlYHKF",imagesYHKF.get(0)));
            }
        }
    }
    /**
     * The event's type string picks one of four slots. A null item resets the url field to "",
     * hides the delete icon, shows the hint label and the blank card image. Any other item stores
     * its path, shows the delete icon and loads the photo rotated by RotateTransformation(90). A
     * type matching no case changes nothing.
     */
    protected void setImageCar(HomeImageEvent homeImageEvent) {
        ImageItem imageItem = homeImageEvent.getImageItem();
        switch (homeImageEvent.getType()){
            case "urlSFZZ":
                if (imageItem == null){
                    urlSFZZ = "";
                    iv_delete_1.setVisibility(View.GONE);
                    tv_sfz_z.setVisibility(View.VISIBLE);
                    iv_sfz_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                }else {
                    urlSFZZ = imageItem.path;
                    iv_delete_1.setVisibility(View.VISIBLE);
                    tv_sfz_z.setVisibility(View.GONE);
                    Glide.with(this).load(urlSFZZ).
                            apply(RequestOptions.bitmapTransform(new RotateTransformation(90))).into(iv_sfz_z);
                }
                // Logs the picked item, or null after a delete, for the first slot.
                MyLog.i(TAG,"获取照片1--"+imageItem);
                break;
            case "urlSFZF":
                if (imageItem == null){
                    urlSFZF = "";
                    iv_delete_2.setVisibility(View.GONE);
                    tv_sfz_f.setVisibility(View.VISIBLE);
                    iv_sfz_f.setImageResource(R.mipmap.ic_bg_zhengjian);
                }else {
                    urlSFZF = imageItem.path;
                    iv_delete_2.setVisibility(View.VISIBLE);
                    tv_sfz_f.setVisibility(View.GONE);
                    Glide.with(this).load(urlSFZF).
                            apply(RequestOptions.bitmapTransform(new RotateTransformation(90))).into(iv_sfz_f);
                }
                MyLog.i(TAG,"获取照片2--"+imageItem);
                break;
            case "urlYHKZ":
                if (imageItem == null){
                    urlYHKZ = "";
                    iv_delete_3.setVisibility(View.GONE);
                    tv_bank_z.setVisibility(View.VISIBLE);
                    iv_bank_z.setImageResource(R.mipmap.ic_bg_zhengjian);
                }else {
                    urlYHKZ = imageItem.path;
                    tv_bank_z.setVisibility(View.GONE);
                    iv_delete_3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(urlYHKZ).
                            apply(RequestOptions.bitmapTransform(new RotateTransformation(90))).into(iv_bank_z);
                }
                MyLog.i(TAG,"获取照片3--"+imageItem);
                break;
            case "urlYHKF":
                if (imageItem == null){
                    urlYHKF = "";
                    iv_delete_4.setVisibility(View.GONE);
                    tv_bank_f.setVisibility(View.VISIBLE);
                    iv_bank_f.setImageResource(R.mipmap.ic_bg_zhengjian);
                }else {
                    urlYHKF = imageItem.path;
                    iv_delete_4.setVisibility(View.VISIBLE);
                    tv_bank_f.setVisibility(View.GONE);
                    Glide.with(this).load(urlYHKF).
                            apply(RequestOptions.bitmapTransform(new RotateTransformation(90))).into(iv_bank_f);
                }
                MyLog.i(TAG,"获取照片4--"+imageItem);
                break;
        }

    }

    @Override
    public void onSuccess(CommonResponse response) {
        hideProgress();
        ToastUtil.showShort(response.getMsg());
        time.start();
    }

    @Override
    public void onFails(String msg) {
        hideProgress();
        ToastUtil.showShort(msg);

    }

    /**
     * Inner, non-static class, so it can update tv_code directly; one instance is created in
     * initView and reused for every countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_code.setText("获取验证码");
            tv_code.setTextColor(getResources().getColor(R.color.color_1B6BED));
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_code.setClickable(false);
            tv_code.setTextColor(getResources().getColor(R.color.color_C6C6C6));
            tv_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
