/*
 * Exercises the business features under Robolectric against the backend store of the shared base
 * test: the main screen's business tab with its hall and my-posts pages, the publish form, the
 * image picker and preview, the detail screen and the map picker. settle() and click() advance the
 * main looper so the pages' delayed loads and replies land. answer() and handBack() play out a
 * for-result round trip by building the started activity from the recorded intent and feeding its
 * result back. find(), list() and row() locate views. Tests seed, copy or reroute backend data
 * before a screen loads.
 */
package com.renvedex.downcc.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.eventbus.BusinessEvent;
import com.renvedex.downcc.ui.activity.business.BusinessDetailActivity;
import com.renvedex.downcc.ui.activity.business.BusinessFaBuActivity;
import com.renvedex.downcc.ui.activity.business.MapActivity;
import com.renvedex.downcc.ui.fragment.BusinessAllFragment;
import com.renvedex.downcc.ui.fragment.BusinessDaiShenHeFragment;
import com.renvedex.downcc.ui.fragment.BusinessFragment;
import com.renvedex.downcc.ui.fragment.BusinessYiFaBuFragment;
import com.renvedex.downcc.util.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import backend.BackendStub;
import backend.Store;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessTest extends StandInTest {

    /**
     * Base64 image bytes that pickImage writes to a temporary file, so the picker has a real file
     * on disk to return.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * pickedPaths is a static list and outlives each test, so it is emptied after every test to
     * keep one test's picks out of the next.
     */
    @After
    public void clearPicks() {
        ImageGridActivity.pickedPaths.clear();
    }

    /**
     * Puts the same token on the user whose id is 1 and in the app's preferences, so the app's
     * token matches the one stored on that user.
     */
    private void login() {
        server.store.first("users", u -> "1".equals(Store.text(u, "id"))).addProperty("token", "t1");
        SpUtil.put("SP_TOKEN", "t1");
    }

    /** Lets the lists' 800 ms delay, the requests and the main-looper replies run. */
    private static void settle() {
        // Two seconds of virtual time covers the chained delay, request and reply in one call,
        // with room to spare over the 800 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The business tab of the main screen. */
    private BusinessFragment hostTab() {
        // The returned tab is settled before use so that its pages' first loads have finished.
        BusinessFragment tab = mainTab(1);
        settle();
        return tab;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Builds with the given intent so extras such as the detail id reach the screen, then
        // settles so its startup requests are answered.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the activity the screen started for a result and hands that result back to the screen. */
    private static Activity answer(Activity screen, Class<? extends Activity> expected, int requestCode) {
        // Checks both the target class and the request code of the next for-result start, so a
        // wrong target fails here rather than when the result comes back.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The target is built from the recorded intent, so it sees exactly the extras the screen
        // passed.
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    private static void handBack(Activity screen, Activity target) {
        // Robolectric matches target.getIntent() against the recorded start to recover the request
        // code, so target must be an activity built by answer() from that intent.
        shadowOf(screen).receiveResult(target.getIntent(), shadowOf(target).getResultCode(), shadowOf(target).getResultIntent());
        settle();
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView recyclerView = page.getView().findViewById(R.id.recyclerView);
        // A RecyclerView binds holders only after layout, so it is measured and laid out at 1080
        // by 5000 pixels. That is tall enough that every row a test reads has a holder, since
        // findViewHolderForAdapterPosition returns null for unbound rows.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 5000);
        return recyclerView;
    }

    private static String row(RecyclerView recyclerView, int position) {
        return ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Clicks and lets the click's work run (ButterKnife takes one click per main-looper turn). */
    private static void click(View view) {
        // performClick returns true only when a click listener handled the click, so a view with
        // no listener fails here.
        assertTrue(view.performClick());
        settle();
    }

    private static View find(View root, Predicate<View> match) {
        // The search is depth-first and pre-order: the root is tested before its children and
        // earlier children before later ones. The first match is returned, or null if no view
        // matches.
        if (match.test(root)) {
            return root;
        }
        // The instanceof check in the loop condition means a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text in the newest dialog or in the given activity. */
    private static View find(Object where, String text) {
        // where must be an Activity or a Dialog; any other object fails the Dialog cast.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView()
                : ((Dialog) where).getWindow().getDecorView();
        // Matches the full text exactly, so a label that merely contains the text is passed over.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the first district in the province/city/district picker (the cached tree's 北京市 东城区). */
    private static void pickDistrict(Activity fabu) {
        click(fabu.findViewById(R.id.rl_address));
        // The dialog is confirmed without turning its wheels, so the default first district is the
        // one chosen. This relies on the region tree that hostTab caches.
        click(find(ShadowDialog.getLatestDialog(), "确定"));
    }

    private static void grantAll() {
        // Grants storage, camera and fine location on the application, so the picker and the
        // locating code pass their permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Picks one image through the image grid and lets the screen upload it. */
    private static void pickImage(Activity fabu) throws Exception {
        grantAll();
        File image = File.createTempFile("pick", ".png");
        // A fresh temporary file per call, so no earlier test's file is reused.
        Files.write(image.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        ImageGridActivity.pickedPaths.clear();
        // The list holds only this file, so the picker built by answer() has exactly one path to
        // return.
        ImageGridActivity.pickedPaths.add(image.getAbsolutePath());
        RecyclerView grid = fabu.findViewById(R.id.recyclerview);
        // With no image yet, position 0 is the add cell, whose click starts the image grid for
        // request code 1000.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        // Handing the picker's result back makes the form upload the image, which the success
        // toast then confirms.
        handBack(fabu, answer(fabu, ImageGridActivity.class, 1000));
        assertEquals("图片上传成功", lastToast());
    }

    @Test
    public void tab_hasHallAndMyPages_andPublishOpensForm() {
        BusinessFragment tab = hostTab();
        TabLayout tabs = tab.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("商情大厅", tabs.getTabAt(0).getText().toString());
        assertEquals("我的商情", tabs.getTabAt(1).getText().toString());

        click(tab.getView().findViewById(R.id.tv_fabu));
        // The fragment starts the form through its host activity, so the started intent is read
        // from that activity's shadow.
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(BusinessFaBuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hall_listsPublishedPostsTenAPage_andRowOpensDetail() {
        // Ten copies of post 501, each with a new title and a later time suffix, so the copy made
        // last is the newest and heads the first page of ten.
        for (int i = 0; i < 10; i++) {
            JsonObject post = server.store.first("businesses", b -> "501".equals(Store.text(b, "id"))).deepCopy();
            post.addProperty("title", "新商情" + i);
            post.addProperty("createTime", "2026-04-0" + i + " 09:00:00");
            server.store.insert("businesses", post);
        }
        BusinessFragment tab = hostTab();
        // Child fragment 0 of the tab is the hall page.
        Fragment hall = tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView rows = list(hall);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("新商情9", row(rows, 0));

        // autoLoadMore returns true when it actually starts loading. The settle afterwards lets
        // page 2 come back.
        assertTrue(((SmartRefreshLayout) hall.getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore());
        settle();
        // Laid out again because the adapter grew, and rows 10 to 12 need bound holders.
        rows = list(hall);
        // 13 published: the 10 added and the seeded 福田加气站, 天河补胎24小时, 东城汽修快修 (not the pending ones)
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("东城汽修快修", row(rows, 12));

        // The last row is the original post 501, the id every copy shares, so the detail intent
        // carries 501.
        click(rows.findViewHolderForAdapterPosition(12).itemView);
        Intent detail = shadowOf(hall.getActivity()).getNextStartedActivity();
        assertEquals(BusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("id"));
    }

    /** Logs in and opens the business tab's my-posts page. */
    private Fragment myPosts() {
        // Logs in first because the my-posts pages load the logged-in user's own posts.
        login();
        BusinessFragment tab = hostTab();
        ((TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        // Assumes the child fragments are listed in tab order, with my-posts second.
        return tab.getChildFragmentManager().getFragments().get(1);
    }

    @Test
    public void myPosts_listByAuditStatus_andPendingReloadsOnBusinessEvent() {
        Fragment my = myPosts();
        TabLayout statuses = my.getView().findViewById(R.id.tabLayout);
        assertEquals("待审核", statuses.getTabAt(1).getText().toString());
        // Four posts on the first status page; the pending page below holds one of them.
        assertEquals(4, list(my.getChildFragmentManager().getFragments().get(0)).getAdapter().getItemCount());

        statuses.getTabAt(1).select();
        settle();
        Fragment pending = null;
        // The pending page is found by its type, not by index, since the order of the status pages
        // in the fragment list is not relied on.
        for (Fragment page : my.getChildFragmentManager().getFragments()) {
            if (page instanceof BusinessDaiShenHeFragment) {
                pending = page;
            }
        }
        RecyclerView rows = list(pending);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("南山汽修", row(rows, 0));

        // A copy of the pending post 505 with a newer time, so after the event-driven reload it is
        // first of two rows.
        JsonObject post = server.store.first("businesses", b -> "505".equals(Store.text(b, "id"))).deepCopy();
        post.addProperty("title", "刚发布的商情");
        post.addProperty("createTime", "2026-05-01 09:00:00");
        server.store.insert("businesses", post);
        // Posting this event is what makes the pending page reload; nothing else refreshes it in
        // this test.
        EventBus.getDefault().post(new BusinessEvent("BUSINESSEVENT"));
        settle();
        rows = list(pending);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("刚发布的商情", row(rows, 0));
    }

    @Test
    public void myPosts_failedThenNullLoadMore_andEmptyRefresh_keepPagingAndRowsRight() {
        Fragment my = myPosts();
        ((TabLayout) my.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        // Ten copies make a full first page, which leaves the list able to load more.
        List<JsonObject> full = Collections.nCopies(10, server.store.first("businesses", b -> "505".equals(Store.text(b, "id"))));
        List<Integer> asked = new ArrayList<>();
        LinkedList<Object> replies = new LinkedList<>();
        // Replaces the endpoint: each call records the page it asks for and takes the next queued
        // reply, and a queued Refusal is thrown so the call fails with its message.
        server.route("/business/getBusiness", call -> {
            asked.add(call.json().get("page").getAsInt());
            // remove() throws if a page asks more often than the four replies allow, so an extra
            // request fails the test.
            Object next = replies.remove();
            if (next instanceof BackendStub.Refusal) {
                throw (BackendStub.Refusal) next;
            }
            return next;
        });
        // Collected throwables are checked to be empty after the null reply, so a crash on a null
        // list would show up here.
        List<Throwable> crashes = crashes();
        // one of each form of the status lists: 全部 (as 待审核) and 已发布 (as 已拒绝, 已下架)
        for (Fragment page : my.getChildFragmentManager().getFragments()) {
            if (!(page instanceof BusinessAllFragment || page instanceof BusinessYiFaBuFragment)) {
                continue;
            }
            asked.clear();
            // The four replies, in order: refresh gets page 1 full, load-more gets page 2 refused
            // (toast), load-more again gets null for page 2, and the last refresh gets an empty
            // page 1.
            replies.addAll(Arrays.asList(full, new BackendStub.Refusal(500, "网络繁忙"), null, new ArrayList<>()));
            SmartRefreshLayout refresh = page.getView().findViewById(R.id.smartRefreshLayout);
            refresh.autoRefresh();
            settle();
            assertEquals(10, list(page).getAdapter().getItemCount());
            refresh.autoLoadMore();
            settle();
            assertEquals("网络繁忙", lastToast());
            refresh.autoLoadMore();
            settle();
            // the failed page is asked again, and its null list adds nothing
            assertEquals(Arrays.asList(1, 2, 2), asked);
            assertEquals(Collections.emptyList(), crashes);
            RecyclerView rows = list(page);
            // The null reply added nothing, so the count stays at the first page's ten.
            assertEquals(10, rows.getAdapter().getItemCount());

            // A one-element array lets the anonymous observer record the callback; onChanged fires
            // on a whole-list change.
            boolean[] told = {false};
            rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
            // Uses up the fourth queued reply, the empty list.
            refresh.autoRefresh();
            settle();
            // an empty first page tells the list its rows are gone
            assertTrue(told[0]);
        }
    }

    @Test
    public void regionTree_cachedByTab_feedsPublishPicker() {
        // Opening the tab is what stores the region tree under SP_PROVINCEBEAN; entry 0 is the
        // nationwide choice and the provinces follow.
        hostTab();
        List<ProvinceBean> cached = (List<ProvinceBean>) SpUtil.getObjFromSP("SP_PROVINCEBEAN");
        assertEquals("全国", cached.get(0).getName());
        assertEquals("北京市", cached.get(1).getName());

        BusinessFaBuActivity fabu = start(BusinessFaBuActivity.class, new Intent());
        pickDistrict(fabu);
        // The publish picker reads the cached tree and shows province, city and district separated
        // by two spaces.
        assertEquals("北京市  北京市  东城区", text(fabu, R.id.tv_address));
    }

    @Test
    public void publish_sendsFormWithTypeImageAndTicket_thenShowsServerMessage() throws Exception {
        login();
        // hostTab caches the region tree that pickDistrict needs.
        hostTab();
        BusinessFaBuActivity fabu = start(BusinessFaBuActivity.class, new Intent());
        // The ticket count shown on the form is 5, the value later stored on the post.
        assertEquals("5", text(fabu, R.id.tv_total_youquan));
        type(fabu, R.id.et_content, "东城补胎");
        type(fabu, R.id.et_people, "张师傅");
        type(fabu, R.id.et_phone, "13800000001");
        pickDistrict(fabu);
        type(fabu, R.id.et_address, "东直门大街1号");
        click(fabu.findViewById(R.id.rl_type));
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 1, 1);
        assertEquals("轮胎补胎", text(fabu, R.id.tv_type));
        type(fabu, R.id.et_desc, "补胎换胎");
        pickImage(fabu);

        click(fabu.findViewById(R.id.ll_operate));
        JsonObject saved = server.store.first("businesses", b -> "东城补胎".equals(Store.text(b, "title")));
        // A new post is stored with audit status 1, along with the chosen district's code and
        // coordinates.
        assertEquals(1, saved.get("auditStatus").getAsInt());
        assertEquals("110101", Store.text(saved, "districtId"));
        assertEquals("2", Store.text(saved, "businessTypeId"));
        assertEquals(5, saved.get("ticket").getAsInt());
        assertEquals("39.917544", Store.text(saved, "latitude"));
        assertTrue(Store.text(saved, "images").startsWith("/upload/"));

        // The newest dialog is the success tip, and its positive button closes the form.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("发布成功，请等待审核", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        click(tips.findViewById(R.id.btn_positive));
        assertTrue(fabu.isFinishing());
    }

    @Test
    public void publish_withoutTitle_isRefusedAndSendsNothing() {
        login();
        // No hostTab here: the title check fails before any region is needed.
        BusinessFaBuActivity fabu = start(BusinessFaBuActivity.class, new Intent());
        type(fabu, R.id.et_people, "张师傅");
        click(fabu.findViewById(R.id.ll_operate));
        assertEquals("请输入标题内容", lastToast());
        // The table still holds its seeded count of seven, so nothing was sent.
        assertEquals(7, server.store.table("businesses").size());
        assertFalse(fabu.isFinishing());
    }

    @Test
    public void imagePreview_deleteRemovesImageFromForm() throws Exception {
        BusinessFaBuActivity fabu = start(BusinessFaBuActivity.class, new Intent());
        pickImage(fabu);
        RecyclerView grid = fabu.findViewById(R.id.recyclerview);
        // One image is picked and the grid holds one cell.
        assertEquals(1, grid.getAdapter().getItemCount());

        // With an image in place, position 0 opens the preview with delete for request code 101
        // instead of the picker.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Activity preview = answer(fabu, ImagePreviewDelActivity.class, 101);
        click(find(preview, "删除"));
        handBack(fabu, preview);
        // only the add cell is left
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void detail_showsThePostsFields() {
        // The id extra selects post 504; each field is shown with its label and the coordinates to
        // four decimals.
        BusinessDetailActivity detail = start(BusinessDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("id", "504"));
        assertEquals("福田加气站", text(detail, R.id.tv_name));
        assertEquals("加油加气", text(detail, R.id.tv_type));
        assertEquals("联系电话：13800000001", text(detail, R.id.tv_phone));
        assertEquals("地址：广东省  深圳市  福田区  深南大道2001号", text(detail, R.id.tv_address));
        assertEquals("坐标：22.5400, 114.0500", text(detail, R.id.tv_location));
        assertEquals("LNG 加气", text(detail, R.id.tv_desc));
    }

    @Test
    public void map_startsAtDistrictPoint_andReturnsTypedAddressToForm() {
        hostTab();
        // Location permission and an enabled GPS provider are set up before the form opens.
        grantAll();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BusinessFaBuActivity fabu = start(BusinessFaBuActivity.class, new Intent());
        click(fabu.findViewById(R.id.tv_dingwei));
        // Locating before a district is chosen is refused with a toast.
        assertEquals("请选择省市区", lastToast());
        pickDistrict(fabu);

        click(fabu.findViewById(R.id.tv_dingwei));
        // The map starts for request code 100 and shows the district's city and its coordinates.
        Activity map = answer(fabu, MapActivity.class, 100);
        assertEquals("北京市\n39.917544, 116.418757", text(map, R.id.tv_map));
        click(map.findViewById(R.id.tv_sure));
        // Confirming with an empty detail address is refused and the map stays open.
        assertEquals("请输入详细地址", lastToast());
        assertFalse(map.isFinishing());

        type(map, R.id.et_address, "东直门大街1号");
        click(map.findViewById(R.id.tv_sure));
        assertEquals(200, shadowOf(map).getResultCode());
        // The map returns result code 200 with a RESULT string split on '#': index 3 is the typed
        // address, 4 the latitude and 5 the longitude.
        String[] result = shadowOf(map).getResultIntent().getStringExtra("RESULT").split("#");
        assertEquals("东直门大街1号", result[3]);
        assertEquals("39.917544", result[4]);
        assertEquals("116.418757", result[5]);
        // Handing the result back fills the form's detail address.
        handBack(fabu, map);
        assertEquals("东直门大街1号", text(fabu, R.id.et_address));
    }
}
