/*
 * Shows the logged-in user's clock-in records for the day picked on a month calendar. initView
 * reads the saved login entity to show the name, creates a DaKaPresenter, and hooks the calendar
 * so that each date change shows progress and asks the presenter for that date's records. The
 * iDaKaView callback refills the list behind the adapter and updates the count, or hides progress
 * and shows a toast on failure; only the record and failure callbacks act on this screen.
 * createPresenter returns null, so the activity creates and starts its own presenter.
 */
package com.renvedex.downcc.ui.activity.me;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvedex.downcc.R;
import com.renvedex.downcc.base.BaseActivity;
import com.renvedex.downcc.base.BasePresenter;
import com.renvedex.downcc.entity.CommonResponse;
import com.renvedex.downcc.entity.response.DaKaBean;
import com.renvedex.downcc.entity.response.DaKaEntity;
import com.renvedex.downcc.entity.response.LoginEntity;
import com.renvedex.downcc.ui.activity.home.presenter.DaKaPresenter;
import com.renvedex.downcc.ui.activity.home.view.IDaKaView;
import com.renvedex.downcc.ui.adapter.DaKaAdapter;
import com.renvedex.downcc.util.MyLog;
import com.renvedex.downcc.util.SpUtil;
import com.renvedex.downcc.util.ToastUtil;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class DaKaRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.monthCalendar)
    MonthCalendar monthCalendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_number)
    TextView tv_number;
    private DaKaPresenter daKaPresenter;
    private DaKaAdapter adapter;
    private List<DaKaBean> list = new ArrayList<>();
    private LoginEntity loginEntity;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_daka_record;
    }

    @Override
    protected BasePresenter createPresenter() {return null;}

    @Override
    public boolean enableSlideClose() {return false;}

    @Override
    public void initView() {
        // Login data is read from shared preferences under a fixed key; if the entity or its data
        // is absent, the name view keeps its layout text.
        loginEntity = (LoginEntity) SpUtil.getObjFromSP("SP_LOGINENTITY");
        if (loginEntity != null && loginEntity.getData() != null) {
            tv_name.setText(loginEntity.getData().getName());
        }
        daKaPresenter = new DaKaPresenter();
        daKaPresenter.onCreate();
        tv_title.setText("打卡记录");
        monthCalendar.setSelectedMode(SelectedModel.SINGLE_SELECTED);
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Joda's LocalDate text is in ISO year-month-day form, and the same string is both
                // displayed and sent as the query.
                String time = localDate.toString();
                tv_time.setText(time);
                MyLog.i(TAG, "setOnCalendarChangedListener--" + year + "年" + month + "月" + "   当前页面选中 " + localDate);
                // Progress is shown before the request, and both the record and failure callbacks
                // hide it.
                showProgress("");
                daKaPresenter.getCardRecords(time);
                daKaPresenter.attachView(iDaKaView);
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutmanager);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter holds the same list instance that the callback refills, so the list must be
        // changed in place, never replaced.
        adapter = new DaKaAdapter(this, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * The callback is a field, so the same instance is attached on every date change; the daka,
     * down and up callbacks are empty here.
     */
    IDaKaView iDaKaView = new IDaKaView() {
        @Override
        public void onDaKaSuccess(DaKaEntity daKaEntity) {

        }

        @Override
        public void onDaKaRecordSuccess(List<DaKaBean> list) {
            hideProgress();
            // The qualified name reaches the activity's list, because the parameter shadows it;
            // clearing first means a null result leaves the screen empty.
            DaKaRecordActivity.this.list.clear();
            if (list != null) {
                DaKaRecordActivity.this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The shown count is twice the number of entries, so 3 records display 今日打卡6次.
            tv_number.setText("今日打卡" + (DaKaRecordActivity.this.list.size() * 2) + "次");
        }

        @Override
        public void onDownSuccess(CommonResponse downUpEntity) {

        }

        @Override
        public void onUpSuccess(LoginEntity loginEntity) {

        }

        @Override
        public void onFails(String msg) {
            // On failure, the entries of the previously picked day stay on screen; only the
            // progress view is cleared and the message is shown.
            hideProgress();
            ToastUtil.showShort(msg);
        }
    };

}
