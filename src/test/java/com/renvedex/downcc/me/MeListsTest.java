/*
 * Robolectric tests for the paged lists on the profile screens: the wallet and coupon ledgers,
 * announcements, messages and clock-in records. Rows are inserted into the backend store, the
 * screen is built and shown, and each test reads row texts, pulls further pages through load-more
 * or refresh, or picks dates, then compares what the list holds. Several tests replace a backend
 * route with a handler that refuses, answers null or answers an empty list, then check that the
 * requested pages, the row counts and the collected crash list hold up. The page and selectTab
 * helpers find the fragment of a tab by class and switch tabs on the shared tabLayout.
 */
package com.renvedex.downcc.me;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.necer.calendar.MonthCalendar;
import com.renvedex.downcc.R;
import com.renvedex.downcc.ui.activity.me.BillActivity;
import com.renvedex.downcc.ui.activity.me.BillWalleyActivity;
import com.renvedex.downcc.ui.activity.me.CommonWebViewActivity;
import com.renvedex.downcc.ui.activity.me.DaKaRecordActivity;
import com.renvedex.downcc.ui.activity.me.GongGaoActivity;
import com.renvedex.downcc.ui.activity.me.MessageActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.BackendStub;
import backend.Store;


import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeListsTest extends MeTestSupport {

    /**
     * Inserts one bill for driver 1; lb and type are stored as numbers, the pay number is T
     * followed by the time, and every such row has the same description.
     */
    private void bill(int lb, int type, String money, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("driverId", "1");
        row.addProperty("lb", lb);
        row.addProperty("type", type);
        row.addProperty("description", "运费收入");
        row.addProperty("rechargeMoney", money);
        row.addProperty("payNum", "T" + time);
        row.addProperty("createTime", time);
        server.store.insert("bills", row);
    }

    /** The page of the shown tab that is of the given class. */
    private static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that class, so with two of one class
        // the first wins; failing with AssertionError names the missing page.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Selects the tab by index on tabLayout, then calls show again before the new page is read.
     */
    private static void selectTab(AppCompatActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).select();
        show(activity);
    }

    /** The wallet ledger, shown with twelve November income rows added to the seed. */
    private BillWalleyActivity walletLedger() {
        login();
        // Days 10 to 21 give twelve rows of 100.00 each, all with lb 2 and type 1.
        for (int day = 10; day < 22; day++) {
            bill(2, 1, "100.00", "2026-11-" + day + " 10:00:00");
        }
        BillWalleyActivity activity = Robolectric.buildActivity(BillWalleyActivity.class).setup().get();
        show(activity);
        return activity;
    }

    @Test
    public void walletLedger_pagesTypesAndDateRange() throws Exception {
        BillWalleyActivity activity = walletLedger();
        View income = page(activity, com.renvedex.downcc.ui.activity.me.BillWalleyComeFragment.class);
        RecyclerView list = income.findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        // The first page has ten rows, newest first, and one load-more brings the list to 15.
        assertEquals(10, rows.size());
        assertEquals("运费收入 交易号:W202612100003 2026-12-10 19:05:00 +915.00", rows.get(0));
        loadMore(income.findViewById(R.id.smartRefreshLayout));
        assertEquals(15, rows(list).size());

        // With only a start date of 2026-12-05 the list drops to two rows.
        click(income.findViewById(R.id.tv_time_start));
        pickDate("2026-12-05");
        assertEquals(2, rows(list).size());
        // 结束日期早于开始日期: 不用
        click(income.findViewById(R.id.tv_time_end));
        pickDate("2026-12-01");
        assertEquals("结束日期不能早于开始日期", lastToast());
        assertEquals(2, rows(list).size());
        click(income.findViewById(R.id.tv_time_end));
        pickDate("2026-12-08");
        // Both labels show the chosen dates, and the range 12-05 to 12-08 leaves one row, ending
        // +720.50.
        assertEquals("2026-12-05 ~ 2026-12-08", ((TextView) income.findViewById(R.id.tv_time_start)).getText()
                + " ~ " + ((TextView) income.findViewById(R.id.tv_time_end)).getText());
        rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).endsWith("+720.50"));

        // The withdrawal tab lists two rows, the newest a -500.00 transfer to a bank card.
        selectTab(activity, 1);
        rows = rows(page(activity, com.renvedex.downcc.ui.activity.me.BillWalleyTiXianFragment.class).findViewById(R.id.recyclerView));
        assertEquals(2, rows.size());
        assertEquals("提现到银行卡 交易号:W202612120007 2026-12-12 10:15:00 -500.00", rows.get(0));
    }

    @Test
    public void couponLedger_showsRechargesAndEmptyPage() {
        login();
        // Removes every bill with lb 1 and type 2 before the screen loads, comparing through
        // Store.text so the fields are matched as text.
        server.store.table("bills").removeIf(b -> "1".equals(Store.text(b, "lb")) && "2".equals(Store.text(b, "type")));
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        show(activity);
        View income = page(activity, com.renvedex.downcc.ui.activity.me.BillComeFragment.class);
        // This page hides the date range row.
        assertEquals(View.GONE, income.findViewById(R.id.ll_time).getVisibility());
        List<String> rows = rows(income.findViewById(R.id.recyclerView));
        assertEquals(3, rows.size());
        assertEquals("平台赠送 交易号:Q202612070003 2026-12-07 09:30:00 20", rows.get(0));
        // A failed recharge keeps its row but ends with 交易失败.
        assertEquals("优券充值 交易号:Q202612040002 2026-12-04 11:20:00 50 交易失败", rows.get(1));

        selectTab(activity, 1);
        View expense = page(activity, com.renvedex.downcc.ui.activity.me.BillGoFragment.class);
        // The expense tab has no rows, so its frame shows the 暂无数据 placeholder.
        assertTrue(texts(expense.findViewById(R.id.frameLayout)).contains("暂无数据"));
    }

    @Test
    public void walletLedger_failedNullAndEmptyRepliesKeepThePaging() throws Exception {
        BillWalleyActivity activity = walletLedger();
        View income = page(activity, com.renvedex.downcc.ui.activity.me.BillWalleyComeFragment.class);
        RecyclerView list = income.findViewById(R.id.recyclerView);
        // 手机上回调里抛出的异常会让应用崩溃
        List<Throwable> crashes = crashes();
        // 第2页没拿到, 再拉一次还是第2页; 它的回复没有列表
        List<Integer> pages = new ArrayList<>();
        // Records the page each call asks for, 0 if absent; the first call is refused with 500 and
        // every later call answers null.
        server.route("/center/billingDetails", call -> {
            pages.add(call.qInt("page", 0));
            if (pages.size() == 1) {
                throw new BackendStub.Refusal(500, "服务器忙");
            }
            return null;
        });
        loadMore(income.findViewById(R.id.smartRefreshLayout));
        assertEquals("服务器忙", lastToast());
        loadMore(income.findViewById(R.id.smartRefreshLayout));
        // Both load-mores asked for page 2, so the refused page was not counted as loaded, and the
        // ten first-page rows are kept through the null reply.
        assertEquals(Arrays.asList(2, 2), pages);
        assertEquals(10, rows(list).size());
        // 换了日期后第一页为空
        server.route("/center/billingDetails", call -> new JsonArray());
        click(income.findViewById(R.id.tv_time_start));
        pickDate("2026-12-20");
        // Both the adapter count and the laid-out rows must be zero, so the empty first page
        // replaced the old rows instead of being appended.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, rows(list).size());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void couponLedger_redrawnRowsAndAScreenClosedMidRequest() {
        login();
        ActivityController<BillActivity> screen = Robolectric.buildActivity(BillActivity.class).setup();
        show(screen.get());
        View income = page(screen.get(), com.renvedex.downcc.ui.activity.me.BillComeFragment.class);
        RecyclerView list = income.findViewById(R.id.recyclerView);
        assertEquals(3, rows(list).size());
        // 新的赠送排在最前, 充值行的视图挪给下面的赠送行
        JsonObject gift = new JsonObject();
        gift.addProperty("driverId", "1");
        gift.addProperty("lb", 1);
        gift.addProperty("type", 1);
        gift.addProperty("rechargeType", 2);
        gift.addProperty("rechargeTicket", 30);
        gift.addProperty("description", "平台赠送");
        gift.addProperty("payNum", "Q202612080009");
        gift.addProperty("createTime", "2026-12-08 08:00:00");
        server.store.insert("bills", gift);
        ((SmartRefreshLayout) income.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<String> rows = rows(list);
        assertEquals("平台赠送 交易号:Q202612080009 2026-12-08 08:00:00 30", rows.get(0));
        assertEquals("平台赠送 交易号:Q202612070003 2026-12-07 09:30:00 20", rows.get(1));
        // Checks the first two child views, both gift rows, so a view that earlier showed a
        // recharge row must have iv_type hidden again.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.iv_type).getVisibility());
        }

        // 支出页的请求还没回来, 屏幕就关了
        List<Throwable> crashes = crashes();
        ((TabLayout) screen.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 starts the expense request, and the screen is taken through pause, stop
        // and destroy before idling, so the reply arrives after the screen is gone; the crash list
        // must stay empty.
        screen.pause().stop().destroy();
        idle();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void couponWithdrawals_refusedDatesAreNotKept() {
        login();
        // Two coupon withdrawals, on 12-03 and 12-10.
        bill(1, 3, "30", "2026-12-03 10:00:00");
        bill(1, 3, "40", "2026-12-10 10:00:00");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Hosts the fragment alone in a plain AppCompatActivity, committed with commitNow so its
        // view exists before page looks it up.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.renvedex.downcc.ui.activity.me.BillTiXianFragment()).commitNow();
        show(activity);
        View withdrawals = page(activity, com.renvedex.downcc.ui.activity.me.BillTiXianFragment.class);
        RecyclerView list = withdrawals.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list).size());
        // 被拒的日期 (开始晚于结束, 结束早于开始) 不留到下一次请求
        String[][] picks = {{"end", "2026-12-08", "1"}, {"start", "2026-12-09", "1"}, {"end", "2026-12-12", "2"},
                {"start", "2026-12-01", "2"}, {"end", "2026-11-30", "2"}, {"start", "2026-11-01", "2"}};
        for (String[] pick : picks) {
            click(withdrawals.findViewById("start".equals(pick[0]) ? R.id.tv_time_start : R.id.tv_time_end));
            pickDate(pick[1]);
            // The assertion message names the label and date, so a failure shows which pick went
            // wrong.
            assertEquals(pick[0] + " " + pick[1], Integer.parseInt(pick[2]), rows(list).size());
        }
    }

    @Test
    public void announcements_byPlatformOpenTheirPage() throws Exception {
        login();
        GongGaoActivity activity = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        show(activity);
        RecyclerView list = page(activity, com.renvedex.downcc.ui.activity.me.GongGaoSystemFragment.class).findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The system tab lists two announcements, the first a platform upgrade notice.
        assertTrue(rows.get(0), rows.get(0).startsWith("系统公告 平台升级通知"));
        click(list.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Announcement links are the server URL plus /aboutUs?notice= and the row's id; system
        // pages use type 5, company pages type 6.
        assertEquals(server.url() + "/aboutUs?notice=1", web.getStringExtra("link"));
        assertEquals(5, web.getIntExtra("type", 0));

        selectTab(activity, 1);
        list = page(activity, com.renvedex.downcc.ui.activity.me.GongGaoCompanyFragment.class).findViewById(R.id.recyclerView);
        rows = rows(list);
        // 只有所在车队 (示例车队) 的公告
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("企业公告 月底对账安排"));
        click(list.getChildAt(0));
        web = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "/aboutUs?notice=3", web.getStringExtra("link"));
        assertEquals(6, web.getIntExtra("type", 0));

        View company = page(activity, com.renvedex.downcc.ui.activity.me.GongGaoCompanyFragment.class);
        // Pages 2, 2, 1: both refused load-mores ask for page 2, and the refresh starts again at
        // page 1; the system tab, shown again, behaves the same.
        assertEquals(Arrays.asList(2, 2, 1), failTwiceThenFindNothing("/home/getAnnouncement", company));
        selectTab(activity, 0);
        View system = page(activity, com.renvedex.downcc.ui.activity.me.GongGaoSystemFragment.class);
        assertEquals(Arrays.asList(2, 2, 1), failTwiceThenFindNothing("/home/getAnnouncement", system));
    }

    /**
     * Two load-mores that fail, then a refresh that finds nothing: the pages asked for. The list
     * is empty afterwards.
     */
    private List<Integer> failTwiceThenFindNothing(String path, View page) throws Exception {
        List<Integer> asked = new ArrayList<>();
        // The first two calls are refused with 500 and the third answers an empty list; a call
        // with no page parameter is recorded as 1.
        server.route(path, call -> {
            asked.add(call.qInt("page", 1));
            if (asked.size() < 3) {
                throw new BackendStub.Refusal(500, "网络错误");
            }
            return new ArrayList<>();
        });
        SmartRefreshLayout layout = page.findViewById(R.id.smartRefreshLayout);
        loadMore(layout);
        loadMore(layout);
        // The refresh comes last, so an empty list afterwards shows it replaced the rows instead
        // of keeping them.
        refresh(layout);
        assertEquals(0, rows(page.findViewById(R.id.recyclerView)).size());
        return asked;
    }

    @Test
    public void messages_newestFirstPagedByTen() throws Exception {
        login();
        // Eleven messages dated 11-10 to 11-20, all older than the seeded ones.
        for (int day = 10; day < 21; day++) {
            JsonObject row = new JsonObject();
            row.addProperty("driverId", "1");
            row.addProperty("title", "通知" + day);
            row.addProperty("content", "内容");
            row.addProperty("createTime", "2026-11-" + day + " 08:00:00");
            server.store.insert("messages", row);
        }
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        show(activity);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> rows = rows(list);
        assertEquals(10, rows.size());
        // The newest seeded message comes first.
        assertEquals("运单结算 您的运单 YD20261210001 已结算，运费已入账。 2026-12-10 19:05:00", rows.get(0));
        loadMore(activity.findViewById(R.id.smartRefreshLayout));
        rows = rows(list);
        assertEquals(13, rows.size());
        // With thirteen rows in all, the second page ends with the oldest, 通知10.
        assertEquals("通知10 内容 2026-11-10 08:00:00", rows.get(12));
        // Pages 3, 3, 1: after two loaded pages, each refused load-more asks for page 3. The
        // messages screen has no fragment, so the content view is passed as the page.
        assertEquals(Arrays.asList(3, 3, 1), failTwiceThenFindNothing("/home/getMessage", activity.findViewById(android.R.id.content)));
    }

    @Test
    public void clockInRecords_ofTheChosenDay() {
        login();
        // Clears the seeded records so the counts below come only from the three inserted here.
        server.store.table("cardRecords").clear();
        // Both days are in the current month, the 1st and the 15th, so the calendar shown on
        // opening has cells for them.
        LocalDate first = new LocalDate().withDayOfMonth(1);
        LocalDate other = first.plusDays(14);
        for (String[] record : new String[][]{{first + " 08:01:00", first + " 18:00:00"},
                {other + " 07:50:00", other + " 12:00:00"}, {other + " 13:30:00", other + " 17:45:00"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("driverId", "1");
            row.addProperty("upTime", record[0]);
            row.addProperty("upLocation", "南山区科技园");
            row.addProperty("downTime", record[1]);
            row.addProperty("downLocation", "宝安区西乡");
            server.store.insert("cardRecords", row);
        }
        DaKaRecordActivity activity = Robolectric.buildActivity(DaKaRecordActivity.class).setup().get();
        show(activity);
        assertEquals("张师傅", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        MonthCalendar calendar = activity.findViewById(R.id.monthCalendar);
        tapDay(calendar, other);
        assertEquals(other.toString(), ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // Each record counts as two punches, up and down, so the two records on the 15th give 4
        // and the one on the 1st gives 2.
        assertEquals("今日打卡4次", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        List<String> rows = rows(activity.findViewById(R.id.recyclerView));
        // Each row pairs the up and down punch with their locations, times cut to hours and
        // minutes.
        assertEquals("打卡时间 07:50 (上班时间 07:50) 南山区科技园 打卡时间 12:00 (下班时间 12:00) 宝安区西乡", rows.get(0));
        assertEquals(2, rows.size());

        tapDay(calendar, first);
        assertEquals("今日打卡2次", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(1, rows(activity.findViewById(R.id.recyclerView)).size());

        // A null reply for a day shows 0 punches and empties the list.
        server.route("/center/getCardRecords", call -> null);
        tapDay(calendar, other);
        assertEquals("今日打卡0次", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(0, rows(activity.findViewById(R.id.recyclerView)).size());
    }

    /**
     * Clicks the first cell among all(calendar) whose tag equals the date and idles; fails if no
     * cell carries that tag.
     */
    private static void tapDay(MonthCalendar calendar, LocalDate day) {
        for (View cell : all(calendar)) {
            if (day.equals(cell.getTag())) {
                click(cell);
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + day);
    }
}
