/*
 * Runs the driver's home screen. It covers the one-shot AMap location, the choice and binding of a
 * vehicle, clocking in and out, scanning a demand code to take an order (or saving it on the
 * device when there is no network), acting on the current order, the first few demands and the
 * fleet's company card. The last location fix (address, lat, lon) is shared by clock-in,
 * clock-out, offline saving and exception reports. currentOrder, set by showOrder, decides which
 * order buttons do anything. daKaBean, set by onDaKaSuccess, decides whether clocking in or out is
 * allowed. Presenter results come back through anonymous view callbacks that update these fields
 * and then the widgets.
 */
package com.renvedex.downcc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.coorchice.library.SuperTextView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.request.DemandRequest;
import com.renvedex.downcc.entity.request.OrderRequest;
import com.renvedex.downcc.entity.response.CarBean;
import com.renvedex.downcc.entity.response.CompanyBean;
import com.renvedex.downcc.entity.response.DaKaBean;
import com.renvedex.downcc.entity.response.DaKaEntity;
import com.renvedex.downcc.entity.response.DemandBean;
import com.renvedex.downcc.entity.response.ExceptionTypeBean;
import com.renvedex.downcc.entity.response.FileBean;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.ui.activity.cost.CostListActivity;
import com.renvedex.downcc.ui.activity.home.presenter.DaKaPresenter;
import com.renvedex.downcc.ui.activity.home.presenter.FileUploadNewPresenter;
import com.renvedex.downcc.ui.activity.home.view.IDaKaView;
import com.renvedex.downcc.ui.activity.home.view.IFileUploadNewView;
import com.renvedex.downcc.ui.activity.me.CheDuiListActivity;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.ui.activity.me.DemandTaker;
import com.renvedex.downcc.ui.activity.me.MyDemandActivity;
import com.renvedex.downcc.ui.activity.me.MyDemandDetailActivity;
import com.renvedex.downcc.ui.activity.order.OrderDetailActivity;
import com.renvedex.downcc.ui.adapter.MyDemandAdapter;
import com.renvedex.downcc.ui.presenter.BindCarPresenter;
import com.renvedex.downcc.ui.presenter.CarPresenter;
import com.renvedex.downcc.ui.presenter.CompanyPresenter;
import com.renvedex.downcc.ui.presenter.DemandPresenter;
import com.renvedex.downcc.ui.presenter.ExceptionTypePresenter;
import com.renvedex.downcc.ui.view.IBindCarView;
import com.renvedex.downcc.ui.view.ICarView;
import com.renvedex.downcc.ui.view.ICompanyView;
import com.renvedex.downcc.ui.view.IDemandView;
import com.renvedex.downcc.ui.view.IExceptionTypeView;
import com.renvedex.downcc.ui.view.SimpleDemandView;
import com.renvedex.downcc.util.NetWorkUtils;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.TimeUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.renvedex.downcc.util.VoicePlayUtil;
import com.renvedex.downcc.widget.HomeBannerView;
import com.renvedex.downcc.widget.TextViewPlus;
import com.renvedex.downcc.widget.dialog.InformationTipsDialog;
import com.renvedex.downcc.widget.dialog.WorkSuccessTipsDialog;
import com.renvedex.downcc.widget.dialog.WorkTipsDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页: 定位、车辆、轮播图、上下班打卡、扫码接单(在线/离线)、当前订单的操作、需求单、车队和费用入口。
 * 视图由 HomeFragment_ViewBinding 绑定。
 */
public class HomeFragment extends BaseFragment implements IDaKaView {
    public static final int REQUEST_SCAN = 291;
    /**
     * Request code for the single receipt image picked in pickReceipt; its result is read in
     * onActivityResult.
     */
    private static final int REQUEST_RECEIPT = 292;

    RelativeLayout rl_title;
    RefreshLayout refreshLayout;
    ScrollView scrollView;
    TextView tv_location;
    TextViewPlus tv_car;
    RelativeLayout rl_operate;
    TextView tv_zhuanghuodi;
    TextView tv_xiehuodi;
    TextView tv_order;
    TextView tv_time;
    TextView tv_people_phone;
    TextView tv_people_name;
    TextView tv_people_location;
    HomeBannerView homeBannerView;
    TextView tv_shangban;
    TextView tv_xiaban;
    TextView tv_kaoqin;
    TextView tv_xuqiu;
    TextView tvYiChang;
    TextView tv_more;
    TextView tvCheDuiZhang;
    TextView tvCheDuiFang;
    ImageView iv_order_pay;
    RecyclerView recyclerView;
    TextView tvSaoshangban;
    TextView tvMorning;
    TextView tv_huowu;
    View viewOrder;
    View viewCheDui;

    /**
     * These four views are looked up by hand in initData, not by the view binding.
     */
    private View tvCancel;
    private View tvDumpDone;
    private SuperTextView stvOperateLeft;
    private SuperTextView stvOperateRight;

    /**
     * The login loaded from SpUtil in initData. It can be null, so reads go through driver(). It
     * is saved back whenever the bound vehicle changes.
     */
    private LoginEntity loginEntity;
    private AMapLocationClient locationClient;
    private String address;
    private String lat;
    private String lon;
    /**
     * Today's clock record from the last getCardRecord. A record with no down time means the
     * driver is clocked in.
     */
    private DaKaBean daKaBean;
    private OrderBean currentOrder;
    private CompanyBean company;
    private List<DemandBean> demandList = new ArrayList<>();
    private MyDemandAdapter demandAdapter;

    private DemandTaker orders;
    private DaKaPresenter daKaPresenter;
    private DemandPresenter demandPresenter;
    private FileUploadNewPresenter fileUploadNewPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // getView() needs the fragment's view to exist already. These ids are looked up on the
        // root view.
        View root = getView();
        tvCancel = root.findViewById(R.id.tvCancel);
        tvDumpDone = root.findViewById(R.id.tvDumpDone);
        stvOperateLeft = root.findViewById(R.id.stv_operate_left);
        stvOperateRight = root.findViewById(R.id.stv_operate_right);

        loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The greeting depends on the hour of day: before 12 is morning, 12 to 17 is afternoon, 18
        // and later is evening. At 14:00, for example, the afternoon greeting is followed by the
        // driver's name.
        tvMorning.setText((hour < 12 ? "早上好，" : hour < 18 ? "下午好，" : "晚上好，") + driver().getName());
        tv_car.setText(driver().getLicensePlateNumber());

        daKaPresenter = new DaKaPresenter();
        daKaPresenter.onCreate();
        daKaPresenter.attachView(this);
        fileUploadNewPresenter = new FileUploadNewPresenter();
        fileUploadNewPresenter.onCreate();
        fileUploadNewPresenter.attachView(iFileUploadNewView);
        demandPresenter = new DemandPresenter(iDemandView);
        // DemandTaker runs every order action. After an order is taken or cancelled, both the
        // current order and the demand list are fetched again, because the demand list can change
        // too.
        orders = new DemandTaker(getActivity()) {
            @Override
            protected void onTaken(CommonResponse response) {
                presenter.getCurrentOrder();
                loadData();
            }

            @Override
            public void onGetCurrentOrderSuccess(OrderBean order) {
                showOrder(order);
            }

            @Override
            public void onConfirmOrderSuccess(CommonResponse<Object> data) {
                orderMoved(data);
            }

            @Override
            public void onDeleteOrderSuccess(CommonResponse response) {
                orderMoved(response);
                loadData();
            }

            @Override
            public void onDdumpDoneSuccess(CommonResponse response) {
                orderMoved(response);
            }

            @Override
            public void onExceptionApplySuccess(CommonResponse response) {
                VoicePlayUtil.voicePlay(getActivity(), Constant.YICHANGTIJIAO);
                orderMoved(response);
            }

            @Override
            public void onFails(String tag) {
                hideProgress();
                // The progress dialog from a receipt upload or scan is closed before the base
                // class handles the failure.
                super.onFails(tag);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        demandAdapter = new MyDemandAdapter(getActivity(), demandList);
        demandAdapter.handler = new Handler();
        demandAdapter.setOnItemDeleteClickListener(new MyDemandAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(String type, int position) {
                DemandBean bean = demandList.get(position);
                // The "jiedan" type takes the demand with false as the second argument, while the
                // scan path passes true. Any other type opens the demand's detail screen.
                if ("jiedan".equals(type)) {
                    orders.take(bean.getId(), false);
                } else {
                    startActivity(new Intent(getActivity(), MyDemandDetailActivity.class).putExtra("id", bean.getId()));
                }
            }
        });
        recyclerView.setAdapter(demandAdapter);

        // Load-more is off because the list shows only the first page of Constant.COUNT_5 demands.
        // Pull-to-refresh reloads both the page data and the clock record and current order.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refresh -> {
            loadData();
            onFragmentResume();
        });

        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        // Once-location makes each startLocation call give a single fix with an address. This is
        // why the retry paths call startLocation again.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true));
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Fixes that arrive when the view field is null are dropped, so address, lat and
                // lon are not stored for them.
                if (tv_location == null) {
                    return;
                }
                // A non-zero AMap error code means the fix failed. The old address is kept, and
                // the label asks the user to tap to try again.
                if (location.getErrorCode() != 0) {
                    tv_location.setText("定位失败，点击重试");
                    return;
                }
                address = location.getAddress();
                lat = String.valueOf(location.getLatitude());
                lon = String.valueOf(location.getLongitude());
                MyApplication.addressCurrent = address;
                tv_location.setText(address);
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void loadData() {
        homeBannerView.loadData();
        DemandRequest request = new DemandRequest();
        request.setPage(1);
        // Always asks for page 1, sized by Constant.COUNT_5. iDemandView replaces the whole list
        // with the result.
        request.setPageSize(Constant.COUNT_5);
        demandPresenter.getRequire(request);
        // A new CompanyPresenter is created and attached on every load. The result comes back in
        // iCompanyView.
        CompanyPresenter companyPresenter = new CompanyPresenter();
        companyPresenter.onCreate();
        companyPresenter.attachView(iCompanyView);
        companyPresenter.companyInfo();
    }

    @Override
    public void onFragmentResume() {
        // Re-fetches the clock record and the current order each time the fragment resumes, so the
        // clock buttons and the order panel reflect changes made on other screens.
        daKaPresenter.getCardRecord();
        orders.presenter.getCurrentOrder();
    }

    private LoginEntity.DataBean driver() {
        // Returns an empty DataBean when no login is stored, so callers get null names and plates
        // instead of a NullPointerException.
        return loginEntity != null && loginEntity.getData() != null ? loginEntity.getData() : new LoginEntity.DataBean();
    }

    private static String now() {
        return TimeUtil.getDateToString(System.currentTimeMillis(), Constant.YYYYMMDDHHMMSS);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                tv_location.setText("正在定位...");
                locationClient.startLocation();
                break;
            case R.id.tv_car:
                // Lists the vehicles. iCarView shows them in a popup, and picking one binds it
                // through bindCar.
                new CarPresenter(iCarView).getVehicle("");
                break;
            case R.id.tv_order:
                if (currentOrder != null) {
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", currentOrder.getId()));
                }
                break;
            case R.id.tv_people_phone:
            case R.id.tv_people_name:
                if (currentOrder != null) {
                    dial(currentOrder.getPhone());
                }
                break;
            case R.id.tv_shangban:
            case R.id.llSaoshangban:
                clockIn();
                break;
            case R.id.tv_xiaban:
                clockOut();
                break;
            case R.id.tv_xuqiu:
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), MyDemandActivity.class));
                break;
            case R.id.tvYiChang:
                if (currentOrder != null) {
                    new ExceptionTypePresenter(iExceptionTypeView).getExceptionType();
                }
                break;
            case R.id.tvCheDuiZhang:
                if (company != null) {
                    dial(company.getPhone());
                }
                break;
            case R.id.stv_operate_left:
                if (currentOrder == null) {
                    break;
                }
                if (currentOrder.getOrderStatus() == 1) {
                    // Confirming departure sends the order's requireId, not its id. It is allowed
                    // only while the status is 1; any other status just shows the "already left"
                    // toast.
                    orders.presenter.orderConfirm(currentOrder.getRequireId());
                } else {
                    ToastUtil.showShort("订单已离场");
                }
                break;
            case R.id.stv_operate_right:
                if (currentOrder == null) {
                    break;
                }
                // The unloading receipt can be taken only after departure is confirmed (status 2).
                if (currentOrder.getOrderStatus() == 2) {
                    pickReceipt();
                } else {
                    ToastUtil.showShort("请先确认离场");
                }
                break;
            case R.id.tvCancel:
                if (currentOrder != null) {
                    new InformationTipsDialog(getActivity(), "是否取消当前订单?", "") {
                        @Override
                        public void onNegative(InformationTipsDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onPositive(InformationTipsDialog dialog, String content) {
                            dialog.dismiss();
                            // currentOrder is read when the user confirms, not when the dialog
                            // opened, so a refresh in between cancels whatever order is current
                            // then.
                            orders.presenter.deleteOrder(currentOrder.getId());
                        }
                    }.show();
                }
                break;
            case R.id.tvDumpDone:
                if (currentOrder != null) {
                    // This path has no status check. showOrder makes tvDumpDone visible only when
                    // the status is 2.
                    pickReceipt();
                }
                break;
            case R.id.llFeiYong:
                startActivity(new Intent(getActivity(), CostListActivity.class));
                break;
            case R.id.tvChangeCheDui:
            case R.id.llCheDui:
                startActivity(new Intent(getActivity(), CheDuiListActivity.class));
                break;
            case R.id.tvIamShouKuanRen:
                startActivity(new Intent(getActivity(), CommonWebViewActivity.class).putExtra("link", Constant.agreementDaiShou));
                break;
        }
    }

    private void dial(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. An empty or null number does nothing.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    //    ------------------------打卡--------------------------------------

    private boolean located() {
        // With no address yet, this starts a new fix and returns false. The user has to tap again
        // once the location label has updated.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort("正在定位中...");
            locationClient.startLocation();
            return false;
        }
        return true;
    }

    private void clockIn() {
        // Clocking in is blocked only while a record has no down time. The driver can clock in
        // when there is no record at all or after clocking out.
        if (daKaBean != null && daKaBean.getDownTime() == null) {
            ToastUtil.showShort("您已上班打卡，请先下班打卡");
            return;
        }
        if (located()) {
            // Clocking in first fetches the fleet's vehicles. iMotorcadeView makes the driver pick
            // one before loadDaKaUp is sent.
            new CarPresenter(iMotorcadeView).getAccessMotorcade();
        }
    }

    private void clockOut() {
        // Clocking out needs an open record: one that exists and has no down time. Its id is sent
        // with the current address.
        if (daKaBean == null || daKaBean.getDownTime() != null) {
            ToastUtil.showShort("您还未上班打卡");
            return;
        }
        if (located()) {
            daKaPresenter.loadDaKaDown(daKaBean.getId(), address);
        }
    }

    private ICarView iMotorcadeView = new ICarView() {
        @Override
        public void onSuccess(List<CarBean> list) {
            if (list == null || list.isEmpty()) {
                ToastUtil.showShort("车队中暂无车辆");
                return;
            }
            // The dialog gets its text as one '#'-joined string: a title, the driver's name, the
            // address and the current time.
            new WorkTipsDialog(getActivity(), "上班打卡#" + driver().getName() + "#" + address + "#" + now(), list) {
                @Override
                public void onNegative(WorkTipsDialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(WorkTipsDialog dialog, int mPosition) {
                    dialog.dismiss();
                    // mPosition indexes the same list that was passed to the dialog, so the chosen
                    // car's id and plate are sent together.
                    daKaPresenter.loadDaKaUp(address, list.get(mPosition).getId(), list.get(mPosition).getLicensePlateNumber());
                }
            }.show();
        }

        @Override
        public void onFails(String msg) {
            ToastUtil.showShort(msg);
        }
    };

    @Override
    public void onDaKaSuccess(DaKaEntity entity) {
        // The record is stored before the view check, so clockIn and clockOut work correctly even
        // when the labels are gone.
        daKaBean = entity.getData();
        if (tv_kaoqin == null) {
            return;
        }
        String up = daKaBean == null ? null : TimeUtil.getTimeFormat(daKaBean.getUpTime(), Constant.HHMM);
        String down = daKaBean == null || daKaBean.getDownTime() == null ? null : TimeUtil.getTimeFormat(daKaBean.getDownTime(), Constant.HHMM);
        // For a record with up 08:30 and no down time, the labels read "clocked in (08:30)", the
        // clock-in button shows "上班 08:30", the clock-out button shows its default text, and
        // tvSaoshangban shows "已上班". Once a down time exists, the clock-in button goes back to its
        // default text.
        tv_kaoqin.setText(up == null ? "今日考勤：未打卡" : down == null ? "今日考勤：已上班（" + up + "）" : "今日考勤：已下班（" + down + "）");
        tv_shangban.setText(up == null || down != null ? "上班打卡" : "上班 " + up);
        tv_xiaban.setText(down == null ? "下班打卡" : "下班 " + down);
        tvSaoshangban.setText(up != null && down == null ? "已上班" : "上班打卡");
    }

    @Override
    public void onUpSuccess(LoginEntity entity) {
        // The stored login's data is replaced with the returned data, so the plate on clock-in is
        // whatever the server now reports.
        if (loginEntity != null && entity.getData() != null) {
            loginEntity.setData(entity.getData());
            SpUtil.saveObj2SP(loginEntity, "SP_LOGINENTITY");
        }
        tv_car.setText(driver().getLicensePlateNumber());
        workSuccess("上班打卡成功");
    }

    @Override
    public void onDownSuccess(CommonResponse commonResponse) {
        workSuccess("下班打卡成功");
    }

    private void workSuccess(String type) {
        VoicePlayUtil.voicePlay(getActivity(), Constant.DAKASUCCESS);
        new WorkSuccessTipsDialog(getActivity(), type + "#" + now()) {
            @Override
            public void onNegative(WorkSuccessTipsDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositive(WorkSuccessTipsDialog dialog) {
                dialog.dismiss();
            }
        }.show();
        // The record is fetched again so onDaKaSuccess can update the labels and the clock-in and
        // clock-out rules.
        daKaPresenter.getCardRecord();
    }

    @Override
    public void onDaKaRecordSuccess(List<DaKaBean> beans) {
    }

    @Override
    public void onFails(String message) {
        ToastUtil.showShort(message);
    }

    //    ------------------------扫码接单--------------------------------------

    /**
     * MainActivity 把扫码(291)的结果转给首页; 卸货小票的图片选择结果也回到这里。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            HmsScan scan = data.getParcelableExtra(ScanUtil.RESULT);
            if (scan != null && !TextUtils.isEmpty(scan.getOriginalValue())) {
                // The trimmed text of the scanned code is used directly as the demand's requireId.
                scan(scan.getOriginalValue().trim());
            }
        } else if (requestCode == REQUEST_RECEIPT && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null && !items.isEmpty()) {
                File file = new File(items.get(0).path);
                showProgress("正在上传小票...");
                fileUploadNewPresenter.uploadSingle(MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
    }

    private void scan(final String requireId) {
        // With no network the scan is saved on the device and no server call is made.
        if (!NetWorkUtils.isNetworkAvailable(getActivity())) {
            saveOffline(requireId);
            return;
        }
        new DemandPresenter(new SimpleDemandView() {
            @Override
            public void onDetailSuccess(DemandBean demand) {
                new InformationTipsDialog(getActivity(), "SCAN", "扫码接单",
                        demand.getUserName() + "#" + demand.getPrincipalPhone() + "#" + demand.getWorkPlaceName() + "#" + requireId) {
                    @Override
                    public void onNegative(InformationTipsDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(InformationTipsDialog dialog, String content) {
                        dialog.dismiss();
                        orders.take(requireId, true);
                    }
                }.show();
            }

            @Override
            public void onFails(String msg) {
                ToastUtil.showShort(msg);
                VoicePlayUtil.voicePlay(getActivity(), Constant.SAOMAFAIL);
            }
        }).homeScan(requireId, driver().getLicensePlateNumber());
    }

    /**
     * 没有网络: 扫到的订单存在手机上(ORDER_OFF), 联网后在订单页上传。
     */
    private void saveOffline(String requireId) {
        // Only one offline order can be stored at a time; a second scan is refused until the
        // stored one is uploaded.
        if (SpUtil.getObjFromSP(Constant.ORDER_OFF) != null) {
            ToastUtil.showShort("已有离线订单未上传，请联网后先上传");
            VoicePlayUtil.voicePlay(getActivity(), Constant.SAOMAFAIL);
            return;
        }
        OrderBean bean = new OrderBean();
        bean.setRequireId(requireId);
        bean.setLicensePlateNumber(driver().getLicensePlateNumber());
        bean.setReceiveDriverName(driver().getName());
        bean.setDriverCompany(driver().getCompany());
        // Address, lat and lon come from the last successful fix; they are null if there has been
        // none yet. Both the create time and the off time are set to the time of the scan.
        bean.setReceiveOrderLocation(address);
        bean.setOffLocation(address);
        bean.setOffTime(now());
        bean.setCreateTime(now());
        bean.setLat(lat);
        bean.setLon(lon);
        // These status numbers are the values the offline order is saved with; status 1 is the
        // same value that lets "confirm departure" run online.
        bean.setOrderStatus(1);
        bean.setCompleteStatus(0);
        bean.setAuditStatus(0);
        bean.setUploadStatus(2);
        SpUtil.saveObj2SP(bean, Constant.ORDER_OFF);
        VoicePlayUtil.voicePlay(getActivity(), Constant.SAOMALIXIAN);
        ToastUtil.showLong("网络不可用，订单已保存在本地，请联网后在订单页上传");
        // Posts an UpdateDotEvent to EventBus subscribers.
        EventBus.getDefault().post(new UpdateDotEvent(1, 1));
    }

    //    ------------------------当前订单--------------------------------------

    private void showOrder(OrderBean order) {
        // currentOrder is set before the view check, so click handlers see the latest order even
        // when the widgets are gone. A null order clears it.
        currentOrder = order;
        if (rl_operate == null) {
            return;
        }
        // With no current order the operation panel is hidden and viewOrder is shown instead.
        rl_operate.setVisibility(order == null ? View.GONE : View.VISIBLE);
        viewOrder.setVisibility(order == null ? View.VISIBLE : View.GONE);
        if (order == null) {
            return;
        }
        tv_order.setText("订单号：" + order.getOrderNum());
        tv_time.setText(order.getCreateTime());
        // Only the two addresses are passed through Objects.toString, so a missing address adds
        // nothing after the place name.
        tv_zhuanghuodi.setText("装货地：" + order.getLoadPlaceName() + " " + Objects.toString(order.getLoadPlaceAddress(), ""));
        tv_xiehuodi.setText("卸货地：" + order.getUnloadPlaceName() + " " + Objects.toString(order.getUnloadPlaceAddress(), ""));
        tv_huowu.setText("货物：" + order.getCargoName());
        tv_people_name.setText("联系人：" + order.getUserName());
        tv_people_phone.setText(order.getPhone());
        tv_people_location.setText(order.getWorkPlaceName());
        // isMoneyNow of 2 shows the ic_jizhang icon; null or any other value shows ic_xianjie.
        iv_order_pay.setImageResource(order.getIsMoneyNow() != null && order.getIsMoneyNow() == 2 ? R.mipmap.ic_jizhang : R.mipmap.ic_xianjie);
        // Status 2 means departure is confirmed. Cancel gives way to the unloading button, the
        // left button turns grey, and the right (receipt) button turns blue; before departure the
        // colours are the other way round.
        boolean left = order.getOrderStatus() == 2;
        tvCancel.setVisibility(left ? View.GONE : View.VISIBLE);
        tvDumpDone.setVisibility(left ? View.VISIBLE : View.GONE);
        stvOperateLeft.setText(left ? "已离场" : "确认离场");
        stvOperateLeft.setSolid(getResources().getColor(left ? R.color.color_C6C6C6 : R.color.color_2977FC));
        stvOperateRight.setSolid(getResources().getColor(left ? R.color.color_2977FC : R.color.color_C6C6C6));
    }

    /**
     * 当前订单被确认离场、取消、卸货或异常上报后, 提示并重新取当前订单。
     */
    private void orderMoved(CommonResponse response) {
        ToastUtil.showShort(response.getMsg());
        orders.presenter.getCurrentOrder();
    }

    private void pickReceipt() {
        // ImagePicker is a shared singleton, so single mode is set again before every launch.
        ImagePicker.getInstance().setMultiMode(false);
        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_RECEIPT);
    }

    private IFileUploadNewView iFileUploadNewView = new IFileUploadNewView() {
        @Override
        public void onSingleSuccess(FileBean fileBean) {
            hideProgress();
            if (currentOrder != null) {
                // The uploaded file's path and the current order's id complete the unloading. If
                // the order was cleared during the upload, nothing is sent.
                orders.presenter.dumpDone(fileBean.getPath(), currentOrder.getId());
            }
        }

        @Override
        public void onSuccess(List<FileBean> fileBeanList) {
        }

        @Override
        public void onFails(String message) {
            hideProgress();
            ToastUtil.showShort(message);
        }
    };

    private IExceptionTypeView iExceptionTypeView = new IExceptionTypeView() {
        @Override
        public void onSuccess(final List<ExceptionTypeBean> list) {
            // names is built in the same order as list, so the popup's position picks the matching
            // type id.
            String[] names = new String[list.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = list.get(i).getName();
            }
            new XPopup.Builder(getActivity()).asBottomList("选择异常类型", names, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // The order is checked again when the user picks a type, because it may have
                    // been cleared while the popup was open.
                    if (currentOrder == null) {
                        return;
                    }
                    OrderRequest request = new OrderRequest();
                    request.setId(currentOrder.getId());
                    request.setExceptionTypeId(list.get(position).getId());
                    request.setExceptionTypeName(text);
                    request.setAddress(address);
                    request.setRemark("");
                    orders.presenter.exceptionApply(request);
                }
            }).show();
        }

        @Override
        public void onFails(String msg) {
            ToastUtil.showShort(msg);
        }
    };

    //    ------------------------车辆、需求单、车队--------------------------------------

    private ICarView iCarView = new ICarView() {
        @Override
        public void onSuccess(final List<CarBean> list) {
            String[] plates = new String[list.size()];
            for (int i = 0; i < plates.length; i++) {
                // The vehicle in use is marked by adding "（使用中）" when isUse is 1. The plates array
                // matches list by index, so the popup position selects the right car.
                plates[i] = list.get(i).getLicensePlateNumber() + (list.get(i).getIsUse() == 1 ? "（使用中）" : "");
            }
            new XPopup.Builder(getActivity()).asBottomList("选择车辆", plates, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    bindCar(list.get(position));
                }
            }).show();
        }

        @Override
        public void onFails(String msg) {
            ToastUtil.showShort(msg);
        }
    };

    private void bindCar(final CarBean car) {
        new BindCarPresenter(new IBindCarView() {
            @Override
            public void onSuccess(CommonResponse response) {
                // After a successful bind, the stored login's plate and vehicle id are updated and
                // saved. The plate label changes even when no login is stored.
                if (loginEntity != null && loginEntity.getData() != null) {
                    loginEntity.getData().setLicensePlateNumber(car.getLicensePlateNumber());
                    loginEntity.getData().setVehicleId(car.getId());
                    SpUtil.saveObj2SP(loginEntity, "SP_LOGINENTITY");
                }
                tv_car.setText(car.getLicensePlateNumber());
                ToastUtil.showShort(response.getMsg());
            }

            @Override
            public void onFails(String msg) {
                ToastUtil.showShort(msg);
            }
        }).bingVehicle(car.getLicensePlateNumber());
    }

    private IDemandView iDemandView = new SimpleDemandView() {
        @Override
        public void onListSuccess(List<DemandBean> list) {
            refreshLayout.finishRefresh();
            // Each result replaces the whole list, and a null result leaves it empty.
            demandList.clear();
            if (list != null) {
                demandList.addAll(list);
            }
            demandAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFails(String msg) {
            refreshLayout.finishRefresh();
            ToastUtil.showShort(msg);
        }
    };

    private ICompanyView iCompanyView = new ICompanyView() {
        @Override
        public void onCompanyInfoSuccess(CompanyBean companyBean) {
            // The company is stored before the view check; tvCheDuiZhang's dial action reads it. A
            // null company shows "未加入车队" and blanks the payee line.
            company = companyBean;
            if (tvCheDuiFang == null) {
                return;
            }
            tvCheDuiFang.setText(companyBean == null ? "未加入车队" : companyBean.getCompanyName());
            tvCheDuiZhang.setText(companyBean == null ? "" : "收款人：" + companyBean.getName() + "  " + companyBean.getPhone());
        }

        @Override
        public void onListSuccess(List<CompanyBean> list) {
        }

        @Override
        public void onJoinCompanySuccess(Object object) {
        }

        @Override
        public void onQuitCompanySuccess(Object object) {
        }

        @Override
        public void onFails(String msg) {
        }
    };

    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            // The location client is destroyed and the banner paused before super, while these
            // references are still set.
            locationClient.onDestroy();
        }
        homeBannerView.pause();
        super.onDestroyView();
    }
}
