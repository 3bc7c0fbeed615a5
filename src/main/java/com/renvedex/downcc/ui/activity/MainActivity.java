/*
 * Main screen: a swipe-disabled pager of five fragments driven by a bottom bar, plus a scan
 * button. initData registers the network listener, builds mFragments, reads login data, starts
 * three dictionary requests and checks the version and the identity-auth flag. initListener uses
 * mFragments, so initData must have run first. The unread dot on tab 3 reflects a stored offline
 * order or a local hand-made order list; it is refreshed in onResume and whenever an
 * UpdateDotEvent of type 1 arrives. When the network returns and an offline order is stored,
 * onNetChange hands it to OffOrderService. getTime turns stored timestamps into a "minute#second"
 * string.
 */
package com.renvedex.downcc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chaychan.library.BottomBarLayout;
import com.chaychan.uikit.NoScrollViewPager;
import com.renvedex.downcc.Constant;
import com.renvedex.downcc.MyApplication;
import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.entity.response.OrderBean;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.ui.activity.me.IdAuthFirstActivity;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderCacheManager;
import com.renvedex.downcc.ui.activity.order.presenter.HandMakeOrderFaBuPresenter;
import com.renvedex.downcc.ui.adapter.MainTabAdapter;
import com.renvedex.downcc.ui.fragment.BusinessFragment;
import com.renvedex.downcc.ui.fragment.EmptyFragment;
import com.renvedex.downcc.ui.fragment.HomeFragment;
import com.renvedex.downcc.ui.fragment.MineFragment;
import com.renvedex.downcc.ui.fragment.OrderNewFragment;
import com.renvedex.downcc.service.OffOrderService;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.NetWorkUtils;
import com.renvedex.downcc.util.SharedPrefrenceUtil;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.TimeUtil;
import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.bottom_bar)
    BottomBarLayout mBottomBarLayout;
    private List<BaseFragment> mFragments;
    private MainTabAdapter mTabAdapter;
    /**
     * minute and second are public and updated only by getTime's second branch.
     */
    public int minute = 0;
    public int second = 0;
    /**
     * Holds the last value getTime returned, so a TIME_START other than 0, 1 or 2 returns the
     * previous result; before any call it is "0#0".
     */
    private String result = "0#0";

    public String getTime() {
        // TIME_START is stored as an int, as OffOrderService's reset to 0 shows; the default 0
        // covers a missing key.
        int timeOrder = (int) SpUtil.get("TIME_START", 0);
        Log.e("info", "getTime:" + timeOrder);
        switch (timeOrder) {
            case 0:
                result = "0#0";
                // Case 0 records the current time as the starting point for later calls that take
                // cases 1 or 2.
                SpUtil.put("TIME_BEFORE", System.currentTimeMillis());
                break;
            case 1:
            case 2:
                // TIME_BEFORE is stored as a long by case 0; the 0L default keeps the cast valid
                // when it has never been written.
                long timeStart = (long) SpUtil.get("TIME_BEFORE", 0L);
                //当前时间
                long timeEnd = System.currentTimeMillis();
                long timeResult = timeStart - timeEnd;
                if (timeResult > 0) {
                    String time = TimeUtil.timeStap2Minute(timeResult);
                    // Splitting and re-joining through Integer.valueOf saves TIME as plain
                    // minute#second integers; a non-numeric part throws NumberFormatException.
                    SpUtil.put("TIME", Integer.valueOf(time.split("#")[0]) + "#" + Integer.valueOf(time.split("#")[1]));
                } else {
                    SpUtil.put("TIME", "0#0");
                }

                // Both branches are read back from TIME, so minute and second are always parsed
                // the same way; below-zero parts become 0.
                String timeText = (String) SpUtil.get("TIME", "0#0");
                minute = Integer.valueOf(timeText.split("#")[0]);
                if (minute <= 0) {
                    minute = 0;
                }

                second = Integer.valueOf(timeText.split("#")[1]);
                if (second <= 0) {
                    second = 0;
                }
                MyLog.i(TAG, "startTime--" + timeStart + "--endTime--" + timeEnd + "--time--" + timeText + "--resultTime--" + "##" + timeResult);
                result = minute + "#" + second;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }

    /**
     * Starts OffOrderService only when some network is available and an offline order is stored; a
     * start while it is running just queues another intent.
     */
    @Override
    public void onNetChange(int netMobile) {
        MyLog.i(TAG, "检测到网络变化netMobile**" + netMobile);
        MyLog.i(TAG, "initData初始化获取订单离线数据--ORDER_OFF--" + String.valueOf(SpUtil.getObjFromSP("ORDER_OFF")));
        // 网络恢复且有离线订单时, 在后台上传
        if (netMobile != NetWorkUtils.NETWORK_NONE && SpUtil.getObjFromSP("ORDER_OFF") != null) {
            startService(new Intent(this, OffOrderService.class));
        }

    }


    @Override
    public void initData() {
        //注册网络监听
        registerNetBroadcastReceiver();

        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new EmptyFragment());
        mFragments.add(new OrderNewFragment());
        mFragments.add(new MineFragment());

        // Multiplying before dividing keeps integer precision: a 1920 px tall screen gives 1920 *
        // 2 / 3 = 1280, where 2 / 3 alone would be 0.
        Constant.XPOP_HEIGHT = getResources().getDisplayMetrics().heightPixels * 2 / 3;

        // Errors reading the stored login data are only printed, so startup goes on.
        try {
            loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
            MyLog.e(TAG, "登录信息：" + new Gson().toJson(loginEntity));
            String token = (String) SpUtil.get("SP_TOKEN", "");
            // Only whether a token exists is logged, not its value.
            MyLog.e(TAG, "token present:" + !TextUtils.isEmpty(token));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The presenter gets a null argument and is not kept; only the three requests it starts
        // matter here.
        HandMakeOrderFaBuPresenter presenter = new HandMakeOrderFaBuPresenter(null);
        presenter.getProjectParty();
        presenter.getCargoType();
        presenter.getUninstallPlace();

        MyApplication.getInstance().checkVersion(MainActivity.this);

        checkShouldRenZheng();
    }

    /**
     * The flag "1" opens IdAuthFirstActivity once and is then reset to "0", so the next start
     * won't open it; any other value, including the default "0", does nothing.
     */
    private void checkShouldRenZheng() {
        try {
            String result = (String) SharedPrefrenceUtil.get("CACHE_KEY_SHOULD_RENZHENG", "0");
            MyLog.e("info", "checkShouldRenZheng result:" + result);
            if ("1".equals(result)) {
                startActivity(new Intent(MainActivity.this, IdAuthFirstActivity.class));
                SharedPrefrenceUtil.put("CACHE_KEY_SHOULD_RENZHENG", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        mVpContent.setAdapter(mTabAdapter);
        // A limit equal to the fragment count (5) keeps every tab's fragment alive, so switching
        // tabs doesn't rebuild them.
        mVpContent.setOffscreenPageLimit(mFragments.size());

        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener((bottomBarItem, position) -> {
            Log.e("info", "OnItemSelectedListener position:" + position);
            setStatusBarColor(position     );
        });
        findViewById(R.id.ibQr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               goScan();
            }
        });
    }

    private void setStatusBarColor(int position) {
    }

    /**
     * Stops without scanning unless both the storage and the camera permission checks pass; the
     * QR-only scan result returns to onActivityResult under HomeFragment.REQUEST_SCAN.
     */
    private void goScan() {
        if (!checkStoragePermission()) {
            return;
        }
        if (!checkCameraPermission()) {
            return;
        }
        //调用扫码接口
        ScanUtil.startScan(this,
                HomeFragment.REQUEST_SCAN,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }


    @Override
    public void onBackPressed() {
        // If the video player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume updates the dot after returning from screens that may change
        // the stored orders.
        checkUnRead();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so updateRedDot receives events
        // only during the activity's lifetime.
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    /**
     * Each source sits in its own try, so an error in one still lets the other show the dot; index
     * 3 is OrderNewFragment, the fourth tab.
     */
    private void checkUnRead() {
        boolean showUnRead = false;
        try {
            OrderBean orderBeanOff = (OrderBean) SpUtil.getObjFromSP("ORDER_OFF");
            if (orderBeanOff != null) {
                showUnRead = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HandMadeOrderCacheManager handMadeOrderCacheManager = new HandMadeOrderCacheManager(getContext());
            List<?> localOrderList = handMadeOrderCacheManager.getHandmadeOrderList(getContext());
            // A null list throws here and is caught, so it counts the same as an empty one.
            if (localOrderList.size() > 0) {
                showUnRead = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showUnRead) {
            mBottomBarLayout.showNotify(3);
        } else {
            mBottomBarLayout.hideNotify(3);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread posts, which checkUnRead needs
     * because it changes views; events of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedDot(UpdateDotEvent event) {
        if (event.getType() == 1) {
            checkUnRead();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only while tab 0 is selected, so a scan from goScan reaches
        // HomeFragment only when it is the current tab.
        if (mBottomBarLayout.getCurrentItem() == 0) {
            mFragments.get(0).onActivityResult(requestCode, resultCode, data);

        }
    }

}
