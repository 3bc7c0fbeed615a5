/*
 * Hosts four HandMadeOrderBaseFragment tabs in a NoScrollViewPager and gives them positions 100 to
 * 103. It tracks the selected tab as its page index plus 100 and sends that value with keyword
 * searches posted as TimeEvent. The filter button opens CustomBelowPopupView prefilled with the
 * current tab's date range. A dot on the fourth tab shows whether the local order cache is
 * non-empty, and it is rechecked on resume and on UpdateDotEvent type 1.
 */
package com.renvedex.downcc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseFragment;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.request.HandmadeOrder;
import com.renvedex.downcc.eventbus.TimeEvent;
import com.renvedex.downcc.eventbus.UpdateDotEvent;
import com.renvedex.downcc.ui.activity.order.HandMadeOrderCacheManager;
import com.renvedex.downcc.ui.adapter.MyViewPagerAdapter;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.widget.NoScrollViewPager;
import com.renvedex.downcc.widget.pop.CustomBelowPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HandMadeOrderFragment extends BaseFragment {
    protected static final String TAG = HandMadeOrderFragment.class.getSimpleName();

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvTitle1)
    CheckedTextView tvTitle1;
    @BindView(R.id.tvTitle2)
    CheckedTextView tvTitle2;
    @BindView(R.id.tvTitle3)
    CheckedTextView tvTitle3;
    @BindView(R.id.tvTitle4)
    CheckedTextView tvTitle4;
    @BindView(R.id.tvDot4)
    TextView tvDot4;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Holds the selected page index plus 100, matching the child's own position argument; it is
     * null until initData sets it to 100.
     */
    private Integer position;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The children are built when the field is initialised, but their arguments are attached only
     * in initData, before the pager adapter can attach them.
     */
    private HandMadeOrderBaseFragment handMadeOrderAllFragment = new HandMadeOrderBaseFragment();
    private HandMadeOrderBaseFragment handMadeOrderDaiShenHeFragment = new HandMadeOrderBaseFragment();
    private HandMadeOrderBaseFragment handMadeOrderYiShenHeFragment = new HandMadeOrderBaseFragment();
    private HandMadeOrderBaseFragment handMadeDaiShangChuanFragment = new HandMadeOrderBaseFragment();
    private CustomBelowPopupView popupView;
    private String keyWord;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_handmade_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        MyLog.i(TAG,"加载了:initData() ");
        position = 100;
        Bundle bundle = new Bundle();
        // Each child subtracts 100 from this value, so tab one requests audit status 0 and tab
        // four (103) reads the local cache.
        bundle.putInt("position", 100);
        handMadeOrderAllFragment.setArguments(bundle);

        Bundle bundles = new Bundle();
        bundles.putInt("position", 101);
        handMadeOrderDaiShenHeFragment.setArguments(bundles);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("position", 102);
        handMadeOrderYiShenHeFragment.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("position", 103);
        handMadeDaiShangChuanFragment.setArguments(bundle3);

        // The add order is the page order, so index equals position minus 100; the tv_shaixuan
        // lookup depends on this.
        fragmentList.add(handMadeOrderAllFragment);
        fragmentList.add(handMadeOrderDaiShenHeFragment);
        fragmentList.add(handMadeOrderYiShenHeFragment);
        fragmentList.add(handMadeDaiShangChuanFragment);

        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(),fragmentList));
        // Matches the starting position of 100, which is page 0.
        tvTitle1.setSelected(true);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the text is stored here; the search is sent when tv_search is clicked or
                // the keyboard's search action fires.
                keyWord = s.toString().trim();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // performClick sends the same ORDER_KEYWORD event as tapping the search button;
                // returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tv_search.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Restarts the current tab at page 1 through its refresh listener; any exception, such as a
     * null refreshLayout, is caught and printed instead of propagating.
     */
    public void update(){
        try {
            ((HandMadeOrderBaseFragment) fragmentList.get(viewPager.getCurrentItem())).refreshLayout.autoRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void loadData() {
        MyLog.i(TAG,"加载了:loadData() ");
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.tv_shaixuan,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shaixuan:
                // Converts the stored position back to a list index, for example 102 to 2; the
                // child's request must already exist, which requires that its initData has run.
                HandMadeOrderBaseFragment fragment = (HandMadeOrderBaseFragment) fragmentList.get(position - 100);
                popupView = (CustomBelowPopupView) new XPopup.Builder(getContext())
                        .atView(ll_root)
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback(){
                            @Override
                            public void onShow() {
                            }
                            @Override
                            public void onDismiss() {
                            }
                        })
                        .asCustom(new CustomBelowPopupView(getContext(),position,fragment.request.getBeginDate(),fragment.request.getEndDate()));
                popupView.show();
                break;
            case R.id.tv_search:
                // The event carries the current position, so only the matching child applies the
                // keyword and reloads from page 1; the two null arguments go into the event's
                // other fields.
                EventBus.getDefault().post(new TimeEvent("ORDER_KEYWORD",position,null,null,keyWord));
                break;
            case R.id.rl_1:
                onSelect(0);
                break;
            case R.id.rl_2:
                onSelect(1);
                break;
            case R.id.rl_3:
                onSelect(2);
                break;
            case R.id.rl_4:
                onSelect(3);
                break;
        }
    }

    /**
     * The parameter is a page index and hides the field; for example, a click on rl_3 calls
     * onSelect(2) and stores position 102.
     */
    private void onSelect(int position) {
        viewPager.setCurrentItem(position);
        tvTitle1.setSelected(position==0);
        tvTitle2.setSelected(position==1);
        tvTitle3.setSelected(position==2);
        tvTitle4.setSelected(position==3);
        this.position = position+100;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUnRead();
    }

    /**
     * The dot is hidden first, then shown only for a non-empty cached list; if reading the cache
     * throws, the exception is printed and the dot stays hidden.
     */
    private void checkUnRead() {
        tvDot4.setVisibility(View.GONE);
        try {
            HandMadeOrderCacheManager cacheManager = new HandMadeOrderCacheManager(getContext());
            List<HandmadeOrder> daiShangChuanList = cacheManager.getHandmadeOrderList(getContext());
            if(daiShangChuanList.size()>0){
                tvDot4.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedDot(UpdateDotEvent event){
        // Other event types are ignored here.
        if(event.getType()==1){
            checkUnRead();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than initData, so red-dot events can arrive before the
        // views are set up; onDestroy unregisters it.
        registerEventBus(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
