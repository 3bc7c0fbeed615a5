/*
 * Lets a user fill in and publish a business listing: title, contact, phone,
 * province/city/district, detailed address, category, description, one picture and a location. At
 * start, the stored province tree is read and parseData reshapes it into three index-aligned
 * lists, which the options picker reads by the chosen positions. The category list, the ticket
 * cost and the picture upload each come from a presenter whose result lands in one of the view
 * callbacks at the bottom. Those callbacks write into the fields and widgets that commit later
 * reads. Map, picker and preview screens report back through onActivityResult, matched on result
 * code and request code. commit validates inputs in order, builds the request and hands it to a
 * fresh presenter, whose success posts an event and finishes the screen once the user confirms.
 */
package com.renvedex.downcc.ui.activity.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.BusinessFaBuRequest;
import com.renvedex.downcc.entity.response.AreaBean;
import com.renvedex.downcc.entity.response.BusinessTypeBean;
import com.renvedex.downcc.entity.response.CityBean;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.entity.response.RuleBean;
import com.renvedex.downcc.entity.response.ShengBean;
import com.renvedex.downcc.eventbus.BusinessEvent;
import com.renvedex.downcc.net.exception.BaseObserver;
import com.renvedex.downcc.net.exception.ExceptionHandle;
import com.renvedex.downcc.ui.activity.business.presenter.BusinessFaBuPresenter;
import com.renvedex.downcc.ui.activity.business.view.IBusinessFaBuView;
import com.renvedex.downcc.ui.adapter.ImagePickerAdapter;
import com.renvedex.downcc.ui.presenter.FilePresenter;
import com.renvedex.downcc.ui.presenter.RulePresenter;
import com.renvedex.downcc.ui.presenter.TypePresenter;
import com.renvedex.downcc.ui.view.IFileView;
import com.renvedex.downcc.ui.view.IRuleView;
import com.renvedex.downcc.ui.view.ITypeView;
import com.renvedex.downcc.util.CommonUtils;
import com.renvedex.downcc.util.FileUtils;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.UIUtils;
import com.renvedex.downcc.widget.dialog.DemandTipsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the picture grid adapter's click listener, so taps on the add tile, a thumbnail or its
 * delete button all arrive in onItemClick.
 */
public class BusinessFaBuActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;//图片展示
    @BindView(R.id.et_content)
    EditText et_content;//标题
    @BindView(R.id.et_people)
    EditText et_people;//联系人
    @BindView(R.id.et_phone)
    EditText et_phone;//电话
    @BindView(R.id.et_address)
    EditText et_address;//详细地址
    @BindView(R.id.et_desc)
    EditText et_desc;//描述
    @BindView(R.id.tv_type)
    TextView tv_type;//商情分类
    @BindView(R.id.tv_address)
    TextView tv_address;//省市区
    @BindView(R.id.tv_total_youquan)
    TextView tv_total_youquan;//所需游券
    @BindView(R.id.tv_dingwei)
    TextView tv_dingwei;//定位
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Last list returned by the picker or the preview screen; it stays null until one of them has
     * returned.
     */
    private ArrayList<ImageItem> images = null;
    private List<ShengBean> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();
    private List<ProvinceBean> provinceBeanList = new ArrayList<>();
    /**
     * Second picker level: for each province position, its cities as AreaBean, in the same order
     * as provinceBeanList. Filled by parseData, which only appends.
     */
    private List<List<AreaBean>> cityBeanList = new ArrayList<>();
    /**
     * Third picker level: entry [i][j][k] is the district at regions index k+1 of the city at
     * regions index j+1 of province i, because parseData skips the first entry at both levels.
     */
    private List<List<List<AreaBean>>> areaBeanList = new ArrayList<>();
    /**
     * Names and ids of the chosen province, city and district, set by the picker callback and
     * copied into the request by commit; ids become strings by appending an empty string.
     */
    private String shengshiqu,province,city,area,provinceId,cityId,areaId;
    //用于更新地理位置
    private String[] addressName;
    /**
     * Coordinates sent with the request. The picker sets them from the chosen district and a map
     * result overwrites them, so whichever came last is sent.
     */
    private String longitude;
    private String latitude;

    private FilePresenter filePresenter;
    private TypePresenter typePresenter;
    private BusinessFaBuPresenter businessFaBuPresenter;
    private RulePresenter rulePresenter;
    /**
     * Id of the chosen category, read from typeList at the position picked in the bottom list.
     */
    private String businessTypeId;
    private List<BusinessTypeBean> typeList;

    @Override
    public void initView() {
        tv_title.setText("商情发布");
        // Loads the stored province tree under this key; the address picker has data only after
        // getArea's onComplete has run parseData.
        getArea("SP_PROVINCEBEAN");
        init();
    }

    private void getArea(String key) {
        // Emits the key once. subscribeOn moves the subscribe step to the io scheduler, but
        // observeOn delivers onNext and onComplete on the main thread, so the preferences read in
        // onNext runs there.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(key);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseObserver<String>(this) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String spKey) {
                // The stored object is cast to a province list without a type check and replaces
                // the empty list the field started with.
                provinceBeanList = (List<ProvinceBean>) SpUtil.getObjFromSP(spKey);
            }

            @Override
            public void onError(ExceptionHandle.ResponseException e) {

            }

            @Override
            public void onComplete() {
                // The first province entry is dropped before parsing, the same way parseData drops
                // the first entry of each region list; an empty list is not parsed and the picker
                // stays empty.
                if (!CommonUtils.isEmpty(provinceBeanList)){
                    provinceBeanList.remove(0);
                    parseData();
                }

            }
        });
    }

    private void init() {
        // The file presenter gets its view only in getImages, right after each upload call.
        filePresenter = new FilePresenter();
        filePresenter.onCreate();

        rulePresenter = new RulePresenter();
        rulePresenter.onCreate();
        // Requests the rule set; iRuleView, attached next, receives it and writes the ticket cost
        // that commit reads.
        rulePresenter.getRuleSet();
        rulePresenter.attachView(iRuleView);

        // The adapter works on selImageList, so each change to that list is followed by setImages
        // to redraw the grid.
        adapter = new ImagePickerAdapter(this, selImageList, 1);
        adapter.setOnItemClickListener(this);
        // Pictures are laid out three per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.iv_left, R.id.rl_type, R.id.rl_address, R.id.ll_operate, R.id.tv_dingwei})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回
            finish();
        } else if (id == R.id.rl_type) {//商情类型
            // Each tap builds a new TypePresenter and asks for the category list; the progress
            // shown here is hidden in iTypeView on success or failure.
            showProgress("");
            typePresenter = new TypePresenter();
            typePresenter.onCreate();
            typePresenter.getBusinessType();
            typePresenter.attachView(iTypeView);
        } else if (id == R.id.rl_address) {//省市区
            // Hides the soft keyboard so it does not cover the picker.
            UIUtils.hideInput(getWindow().getDecorView());
            showPickerView();
        } else if (id == R.id.ll_operate) {//商情发布
            commit();
        } else if (id == R.id.tv_dingwei) {//定位
            // Locating needs a chosen province/city/district first, because jumpMap passes the
            // chosen city and its coordinates to the map.
            if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
                ToastUtil.showShort("请选择省市区");
                return;
            }
            // Opens the map right away only when checkLocationPermission returns true; otherwise
            // onRequestPermissionsResult opens it once request code 1 comes back granted.
            if (checkLocationPermission()) {
                jumpMap();
            }
        }
    }

    private void commit() {
        // Checks run in screen order and stop at the first failure with a toast, so each tap shows
        // at most one message.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtil.showShort("请输入标题内容");
            return;
        }

        if (TextUtils.isEmpty(et_people.getText().toString().trim())) {
            ToastUtil.showShort("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.showShort("手机号不能为空");
            return;
        }
        // Beyond being non-empty, the number must pass CommonUtils.isChinaPhoneLegal, which has
        // its own message.
        if (!CommonUtils.isChinaPhoneLegal(et_phone.getText().toString())) {
            ToastUtil.showShort("手机号码无效");
            return;
        }

        // This text is only set by the picker callback, so a non-empty value means province, city,
        // area and their ids were all filled.
        if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
            ToastUtil.showShort("请选择省市区");
            return;
        }

        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtil.showShort("请输入详细地址");
            return;
        }

        // The category text is set together with businessTypeId in the bottom list, so the id sent
        // below belongs to the shown name.
        if (TextUtils.isEmpty(tv_type.getText().toString().trim())) {
            ToastUtil.showShort("请选择商情分类");
            return;
        }
        // Hidden again in iBusinessFaBuView on success or failure.
        showProgress("");
        BusinessFaBuRequest businessFaBuRequest = new BusinessFaBuRequest();
        businessFaBuRequest.setTitle(et_content.getText().toString().trim());
        businessFaBuRequest.setLinkman(et_people.getText().toString().trim());
        businessFaBuRequest.setPhone(et_phone.getText().toString().trim());
        // Region fields come from the picker callback, while latitude and longitude may have been
        // replaced by a map result since then.
        businessFaBuRequest.setProvince(province);
        businessFaBuRequest.setProvinceId(provinceId);
        businessFaBuRequest.setCity(city);
        businessFaBuRequest.setCityId(cityId);
        businessFaBuRequest.setDistrict(area);
        businessFaBuRequest.setDistrictId(areaId);
        businessFaBuRequest.setDetailAddress(et_address.getText().toString().trim());
        businessFaBuRequest.setBusinessTypeId(businessTypeId);
        businessFaBuRequest.setBusinessTypeName(tv_type.getText().toString());
        businessFaBuRequest.setDescription(et_desc.getText().toString());
        businessFaBuRequest.setLatitude(latitude);
        businessFaBuRequest.setLongitude(longitude);
        // The ticket text must be numeric by now. It is filled from the rule set in iRuleView, and
        // Integer.valueOf throws on anything else.
        businessFaBuRequest.setTicket(Integer.valueOf(tv_total_youquan.getText().toString().trim()));
        // Only one picture is sent: the first grid item's showPath, which for uploaded items holds
        // the server path set in onSingleSuccess. With no picture the images field is left unset.
        if (selImageList.size() > 0) {
            businessFaBuRequest.setImages(selImageList.get(0).showPath);
        }
        // A new presenter is built on each validated submit, and its result is handled by
        // iBusinessFaBuView.
        businessFaBuPresenter = new BusinessFaBuPresenter();
        businessFaBuPresenter.onCreate();
        businessFaBuPresenter.createBusiness(businessFaBuRequest);
        businessFaBuPresenter.attachView(iBusinessFaBuView);
    }

    private void getImages() {
        // Does nothing until the picker has returned a list; only its first item is uploaded,
        // matching the picker limit of one.
        if (images != null) {
            showProgress("");
            try {
                Uri uri = Uri.fromFile(new File(images.get(0).path));
                // The picked file is decoded and written again through FileUtils.saveToFile, and
                // that saved copy is the file that gets sent.
                Bitmap bitmap = FileUtils.pathToBitmap(uri);
                String url = FileUtils.saveToFile(images.get(0).path, false, bitmap);
                File file = new File(url);
                String fileSize = FileUtils.convertLength(images.get(0).size);
                MyLog.e(TAG, "--url--" + images.get(0).path + "--size--" + fileSize);
                RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
                // Sends the saved copy as form field "file", named with the original path.
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", images.get(0).path, requestFile);
                filePresenter.uploadSingle(filePart);
                // The upload result goes to iFileView, which hides the progress and adds the
                // picture to the grid.
                filePresenter.attachView(iFileView);
            } catch (IOException e) {
                // On IOException only the stack trace is printed and nothing is uploaded.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // No base presenter; this screen creates its own presenters at the points where they are
        // needed.
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_business_fabu;
    }

    @Override
    public void onItemClick(View view, ImagePickerAdapter.ViewName viewName, int viewType, int position) {
        // A position equal to the list size is the tile after the last picture, which adds one.
        if (position == selImageList.size()) {
            // Both storage and camera permission checks must return true before the picker opens;
            // a false result just stops here.
            if (!checkStoragePermission()) {
                return;
            }
            if (checkCameraPermission()) {
                // Limits the picker to one picture; its result returns with request code 1000.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1000);
            }
        } else {
            // The delete button only removes the picture once images is non-null; otherwise the
            // tap is ignored.
            if (view.getId() == R.id.iv_delete) {
                if (images != null) {
                    selImageList.remove(position);
                    adapter.setImages(selImageList);
                    MyLog.i(TAG, selImageList.toString());
                }
            } else {
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the current grid list, and the list as edited there comes back
                // with request code 101.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 101);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code first and request code second: picker items with
        // 1000, preview back with 101, and a map result of 200 with 100.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片
            if (data != null && requestCode == 1000) {
                // Keeps the picker's result. getImages uploads only its first item, and a non-null
                // value is what allows deletion in onItemClick.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                getImages();
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//预览图片，删除图片
            if (data != null && requestCode == 101) {
                // The preview's list replaces the grid contents wholesale, which is how deletions
                // made there take effect.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == 200) {//选择地址
            if (data != null && requestCode == 100) {
                // An empty RESULT clears the detailed address and keeps the previous coordinates.
                if (TextUtils.isEmpty(data.getStringExtra("RESULT"))) {
                    et_address.setText(null);
                    return;
                }
                // RESULT is a '#'-separated string read by position: part 3 is the detailed
                // address, part 4 latitude, part 5 longitude. For example "a#b#c#Road
                // 5#30.1#120.2" sets the address to "Road 5", latitude to "30.1" and longitude to
                // "120.2".
                addressName = data.getStringExtra("RESULT").split("#");
                // The reads below need at least six parts.
                if (addressName.length == 0)
                    return;
                et_address.setText(addressName[3]);
                latitude = addressName[4];
                longitude = addressName[5];
            }
        }
    }

    /**
     * Builds the second and third picker levels from provinceBeanList, one entry per province, so
     * all three lists share their first index.
     */
    private void parseData() {
        //三级联动效果
        for (int i = 0; i < provinceBeanList.size(); i++) {//遍历省份
           List<AreaBean> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<AreaBean>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Starts at 1, so each province's first region is left out; city j in the output is
            // region j+1 in the input.
            for (int c = 1; c < provinceBeanList.get(i).getRegions().size(); c++) {//第一条数据是所在地区  忽略掉
                // Each region entry is cast to CityBean, and only its id, name, lat and lng are
                // copied into a new AreaBean for the second level.
                CityBean cityBean = (CityBean) provinceBeanList.get(i).getRegions().get(c);
               AreaBean cityArea = new AreaBean();
                cityArea.setId(cityBean.getId());
                cityArea.setName(cityBean.getName());
                cityArea.setLat(cityBean.getLat());
                cityArea.setLng(cityBean.getLng());
                cityList.add(cityArea);//添加城市
                List<AreaBean> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //该城市对应地区所有数据
                for (int d = 1; d < ((CityBean) provinceBeanList.get(i).getRegions().get(c)).getRegions().size(); d++) {//第一条数据是所在地区  忽略掉
                    AreaBean areaBean = (AreaBean) ((CityBean) provinceBeanList.get(i).getRegions().get(c)).getRegions().get(d);
                    city_AreaList.add(areaBean);
                }

                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            // Both lists gain one entry per province in the same order, which keeps the picker's
            // first index valid across all three lists.
            areaBeanList.add(province_AreaList);//区域


            cityBeanList.add(cityList);
        }
    }

    private void showPickerView() {// 弹出选择器
        // Example: positions (2, 0, 1) read provinceBeanList[2], cityBeanList[2][0] and
        // areaBeanList[2][0][1], and the shown text joins their three names with two spaces.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                       shengshiqu = provinceBeanList.get(options1).getName()
                                + "  " + cityBeanList.get(options1).get(options2).getName()
                                + "  " + areaBeanList.get(options1).get(options2).get(options3).getName();

                        province = provinceBeanList.get(options1).getName();
                        // Appending an empty string turns each numeric id into the string form the
                        // request takes.
                        provinceId = provinceBeanList.get(options1).getId()+"";
                        city = cityBeanList.get(options1).get(options2).getName();
                        cityId = cityBeanList.get(options1).get(options2).getId()+"";
                        area = areaBeanList.get(options1).get(options2).get(options3).getName();
                        areaId = areaBeanList.get(options1).get(options2).get(options3).getId()+"";

                        // Coordinates come from the district, so picking a new district replaces
                        // any position set earlier from the map.
                        latitude = areaBeanList.get(options1).get(options2).get(options3).getLat()+"";
                        longitude = areaBeanList.get(options1).get(options2).get(options3).getLng()+"";
                        tv_address.setText(shengshiqu);
                    }
                })

                .setTitleText("请选择省市区")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setContentTextSize(18)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_2977FC))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_999999))//取消按钮文字颜色
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The three lists must be index-aligned as parseData builds them; with an empty province
        // list the picker shows nothing.
        pvOptions.setPicker(provinceBeanList, cityBeanList, areaBeanList);//三级选择器
        pvOptions.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Request code 1 leads to the map when granted and to the settings dialog otherwise.
        switch (requestCode) {
            case 1: {
                // 如果请求被取消，结果数组是空的。
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意权限
                    jumpMap();
                } else {
                    //用户拒绝权限
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                    // Both branches show the same dialog, whether or not the system would still
                    // show its own request.
                    if (!showRequestPermission) {
                        //不再提示权限时的展示对话框
                        showDeniedDialog();
                    }else{
                        //用户拒绝权限提示对话框
                        showDeniedDialog();
                    }
                }
                return;
            }
        }
    }

    /**
     * 跳转地图页面
     */
    private void jumpMap() {
        // Passes the chosen city and current coordinates; the map's reply comes back as result
        // code 200 with request code 100 and is parsed in onActivityResult.
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivityForResult(intent, 100);
    }

    private void showDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle("请允许获取位置权限")
                .setMessage("无法获取位置权限，不能正常工作")
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens this app's details page in system settings, where the permission
                        // can be granted by hand.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        intent.putExtra("cmp", "com.android.settings/.applications.InstalledAppDetails");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).show();
    }

    IBusinessFaBuView iBusinessFaBuView = new IBusinessFaBuView() {

        @Override
        public void onSuccess(CommonResponse bean) {
            hideProgress();
            // Posts a BusinessEvent on the default EventBus before the result dialog appears.
            EventBus.getDefault().post(new BusinessEvent("BUSINESSEVENT"));
            // Shows the server message in a dialog that back presses and outside touches cannot
            // close; only the positive action finishes the screen, the negative one just closes
            // the dialog.
            DemandTipsDialog dialog = new DemandTipsDialog(BusinessFaBuActivity.this, "", bean.getMsg(),false) {
                @Override
                public void onPositive(DemandTipsDialog dialog, String value) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onNegative(DemandTipsDialog dialog) {
                    dialog.dismiss();
                }

            };
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };
    ITypeView iTypeView = new ITypeView() {
        @Override
        public void onCargoSuccess(List<BusinessTypeBean> data) {

        }

        @Override
        public void onMotorcycleSuccess(List<BusinessTypeBean> data) {

        }

        @Override
        public void onBusinessSuccess(List<BusinessTypeBean> data) {
            hideProgress();
            // typeList is rebuilt on each reply and items is filled in the same order, so a picked
            // position maps straight to the category id.
            typeList = new ArrayList<>();
            typeList.addAll(data);
            String[] items = new String[typeList.size()];
            for (int i = 0; i < typeList.size(); i++) {
                items[i] = typeList.get(i).getName();
            }
            new XPopup.Builder(BusinessFaBuActivity.this)
                    .maxHeight(800)
                    .asBottomList("请选择商情分类", items,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    tv_type.setText(text);
                                    businessTypeId = typeList.get(position).getId();
                                }
                            })
                    .show();
        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };

    IFileView iFileView = new IFileView() {
        @Override
        public void onSuccess(List<FileBean> data) {

        }

        @Override
        public void onSingleSuccess(FileBean bean) {
            hideProgress();
            ToastUtil.showShort("图片上传成功");
            // The server's path goes into showPath, which commit sends, and its show path into
            // path.
            ImageItem imageItem = new ImageItem();
            imageItem.path = bean.getShowPath();
            imageItem.showPath = bean.getPath();
            // Appends rather than replaces, so each successful upload adds one picture to the
            // grid.
            selImageList.add(imageItem);
            adapter.setImages(selImageList);
        }

        @Override
        public void onRenZhengSuccess(CommonResponse bean) {

        }

        @Override
        public void onFails(String msg) {
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };

    IRuleView iRuleView = new IRuleView() {
        @Override
        public void onSuccess(RuleBean data) {
            // The only place in this class that sets the ticket field; it writes the rule's
            // getSqfb value as text.
            tv_total_youquan.setText(data.getSqfb()+"");
        }

        @Override
        public void onFails(String msg) {
            // Hides any progress and shows the message, leaving the ticket field as it was.
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };
}
