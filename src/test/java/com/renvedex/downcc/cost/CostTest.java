/*
 * Covers the cost screens under Robolectric against the backend store of the shared base test,
 * logged in as the seeded driver. It tests the status-tabbed list with its type, date and keyword
 * filters and paging, the declare and edit form with its car and type dialogs, amount checks and
 * photo upload, and the read-only detail view. Time is advanced with wait() or idle() rather than
 * real sleeps, except while the photo upload runs, and click() idles after every tap so each tap
 * is handled before the next. Views in tabs and dialogs are found by walking the view tree.
 */
package com.renvedex.downcc.cost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.ui.activity.cost.CostDetailActivity;
import com.renvedex.downcc.ui.activity.cost.CostFaBuActivity;
import com.renvedex.downcc.ui.activity.cost.CostListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CostTest extends StandInTest {

    /** Acts as the seeded driver 1 (张师傅), logged in with token "t1". */
    @Before
    public void login() {
        logInSeedDriver();
    }

    @Test
    public void costList_tabsFiltersRowsAndEntries() {
        CostListActivity activity = Robolectric.buildActivity(CostListActivity.class).setup().get();
        // One second lets the first tab's initial page load before anything is read.
        wait(1000);
        assertEquals("费用列表", text(activity, R.id.tv_title));
        // 全部: driver 1 has 11 costs, the first page holds 10, newest first
        assertEquals(10, rows(activity).getAdapter().getItemCount());
        assertEquals("FY202405280011", rowText(activity, 0, R.id.tv1));

        // 待修改 tab: the one cost in status 3, with its edit button
        tab(activity, 3);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("待修改", rowText(activity, 0, R.id.tvState));
        // The row's edit button starts the form for request code 256 with the cost's id, the same
        // code the declare button uses.
        row(activity, 0).findViewById(R.id.tvEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CostFaBuActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("3", edit.intent.getStringExtra("id"));
        assertEquals(256, edit.requestCode);
        // the edit screen saved it back to 待审核: on RESULT_OK the tab reloads without it
        server.store.first("costs", c -> "3".equals(Store.text(c, "id"))).addProperty("auditStatus", 1);
        // RESULT_OK is what triggers the reload, and two seconds let it finish.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, null);
        wait(2000);
        assertEquals(0, rows(activity).getAdapter().getItemCount());

        // back on 全部: type 加油费, then a date range, then a keyword
        tab(activity, 0);
        click(activity.findViewById(R.id.tvFeiYong));
        // List position 1 is the fuel type, which four of the driver's costs carry.
        choose(1);
        wait(2000);
        assertEquals("加油费", text(activity, R.id.tvFeiYong));
        assertEquals(4, rows(activity).getAdapter().getItemCount());
        click(activity.findViewById(R.id.tvTime));
        Dialog dates = ShadowDialog.getLatestDialog();
        click(dates.findViewById(R.id.ll_start));
        // Months go into the wheel as 1-based values, so 5 shows as -05- in the chosen range.
        pickDate(2024, 5, 10);
        click(dates.findViewById(R.id.ll_end));
        pickDate(2024, 5, 20);
        // The chosen range appears as start and end on two lines and narrows the rows to two.
        click(dates.findViewById(R.id.tv_confirm));
        wait(1000);
        assertEquals("2024-05-10\n2024-05-20", text(activity, R.id.tvTime));
        assertEquals(2, rows(activity).getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.et_search)).setText("FY20240518");
        // The keyword leaves one cost, whose id is 7.
        click(activity.findViewById(R.id.tv_search));
        wait(1000);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("粤B12345", rowText(activity, 0, R.id.tv2));

        // a row opens its detail; 费用申报 opens the declare screen for a result
        row(activity, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        // The title's right button opens the same form with no id, which is what puts it in
        // declare mode.
        click(activity.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult declare = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CostFaBuActivity.class.getName(), declare.intent.getComponent().getClassName());
        assertFalse(declare.intent.hasExtra("id"));
        assertEquals(256, declare.requestCode);

        // a failed load-more: the next one asks for the same page
        server.route("/cost/getCost", call -> {
            throw new BackendStub.Refusal(500, "网络错误");
        });
        loadMore(activity);
        List<String> asked = new ArrayList<>();
        server.route("/cost/getCost", call -> {
            // The second route records each requested page and replies with null.
            asked.add(Store.string(call.json(), "page"));
            return null;
        });
        loadMore(activity);
        assertEquals(Collections.singletonList("2"), asked);
        // a reply without rows is no error
        assertEquals("网络错误", lastToast());
        assertEquals(1, rows(activity).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void declareCost_withCarTypeAmountsAndPhoto() throws Exception {
        // Counted first so the new cost is found by index afterwards.
        int before = server.store.table("costs").size();
        CostFaBuActivity activity = Robolectric.buildActivity(CostFaBuActivity.class).setup().get();
        idle();
        assertEquals("费用申报", text(activity, R.id.tv_title));
        // The driver field is filled from the logged-in user.
        assertEquals("张师傅", text(activity, R.id.tv_SiJi));

        click(activity.findViewById(R.id.tv_ChePaiHao));
        Dialog cars = ShadowDialog.getLatestDialog();
        ListView carList = cars.findViewById(R.id.lv_car);
        assertEquals(2, carList.getAdapter().getCount());
        // The car dialog lists two cars, and position 1 is the second plate.
        carList.performItemClick(carList, 1, 1);
        click(cars.findViewById(R.id.tv_confirm));
        assertEquals("粤B67890", text(activity, R.id.tv_ChePaiHao));
        click(activity.findViewById(R.id.tvFeiYongLeiXing));
        // Type list position 2 is the repair fee.
        choose(2);
        assertEquals("维修费", text(activity, R.id.tvFeiYongLeiXing));
        type(activity, R.id.et_FeiYongDanJia, "100");
        type(activity, R.id.et_shuLiang, "2");
        // Three decimals go in; the form rounds to two, so 200.456 becomes 200.46 both on screen
        // and in the stored row.
        type(activity, R.id.et_ZongJinE, "200.456");
        type(activity, R.id.et_WuZiBianHao, "WZ100");
        type(activity, R.id.et_BeiZhu, "换轮胎");

        // one photo from the picker, re-encoded as JPEG and uploaded in the background
        File photo = File.createTempFile("tyre", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 bitmap written as PNG, so the upload must re-encode it.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageGridActivity.pickedPaths.clear();
        ImageGridActivity.pickedPaths.add(photo.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Laid out so holder 0, the add cell, exists to be clicked.
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // Handing back the picker's result starts the background upload.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Save is tapped while that upload's reply is still on its way: the photo goes up once
        for (int i = 0; i < 200 && "".equals(ReflectionHelpers.getField(activity, "imagePathUploading")); i++) {
            // A real sleep, since the upload is not driven by the main looper. It polls up to 200
            // times at 50 ms until imagePathUploading no longer equals the empty string.
            Thread.sleep(50);
        }
        click(activity.findViewById(R.id.tvSave));
        assertEquals("申报成功", lastToast());
        // A single stored file shows the save reused the upload already in flight instead of
        // sending the photo again.
        assertEquals(1, server.store.table("files").size());
        String sent = Store.text(server.store.table("files").get(0), "path").replace("/upload/", "");
        // The upload is read back from the folder under the system temp directory, and its first
        // two bytes are checked against the JPEG start marker.
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(System.getProperty("java.io.tmpdir"), "downcc-uploads/" + sent).toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertEquals("200.46", text(activity, R.id.et_ZongJinE));
        // 1600 ms lets the delayed finish run, and RESULT_OK is what makes the list reload.
        wait(1600);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        assertEquals(before + 1, server.store.table("costs").size());
        // The new cost is appended, so it sits at the old size's index.
        JsonObject cost = server.store.table("costs").get(before);
        assertTrue(Store.text(cost, "costNo").startsWith("FY"));
        assertEquals("1", Store.text(cost, "auditStatus"));
        assertEquals("1", Store.text(cost, "refCreateDriverUserId"));
        assertEquals("张师傅", Store.text(cost, "driverName"));
        assertEquals("粤B67890", Store.text(cost, "licensePlateNumber"));
        assertEquals("维修费", Store.text(cost, "costName"));
        assertEquals("100", Store.text(cost, "unitPrice"));
        assertEquals("2", Store.text(cost, "number"));
        assertEquals("200.46", Store.text(cost, "totalPrice"));
        assertEquals("WZ100", Store.text(cost, "goodsNo"));
        // photos stores the uploaded file's showPath with its host prefix cut off.
        assertEquals(Store.text(server.store.table("files").get(0), "showPath").replace("http://images.example/", ""), Store.text(cost, "photos"));
        // The note becomes the first entry of the remarks array.
        assertEquals("换轮胎", Store.text(cost.getAsJsonArray("remarks").get(0).getAsJsonObject(), "remarkContent"));
    }

    @Test
    public void editCost_fillsFormAndUpdates() {
        // Cost 3 is the one awaiting change, so it opens for editing with its number, car, type
        // and amounts filled.
        CostFaBuActivity activity = Robolectric.buildActivity(CostFaBuActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        idle();
        assertEquals("申报编辑", text(activity, R.id.tv_title));
        assertEquals("申报单号：FY202405060003", text(activity, R.id.tv_ShenBaoDanHao));
        assertEquals("粤B67890", text(activity, R.id.tv_ChePaiHao));
        assertEquals("维修费", text(activity, R.id.tvFeiYongLeiXing));
        assertEquals("860.00", text(activity, R.id.et_ZongJinE));
        assertEquals("WZ017", text(activity, R.id.et_WuZiBianHao));

        // A large total that already has two decimals is kept exactly as typed.
        type(activity, R.id.et_ZongJinE, "12345678.91");
        type(activity, R.id.et_BeiZhu, "已重新拍照");
        click(activity.findViewById(R.id.tvSave));
        assertEquals("修改成功", lastToast());
        JsonObject cost = server.store.first("costs", c -> "3".equals(Store.text(c, "id")));
        assertEquals("12345678.91", Store.text(cost, "totalPrice"));
        // Saving puts the cost back to status 1 and appends the new note as remark index 2, with
        // type 2.
        assertEquals("1", Store.text(cost, "auditStatus"));
        assertEquals("维修费", Store.text(cost, "costName"));
        JsonObject remark = cost.getAsJsonArray("remarks").get(2).getAsJsonObject();
        assertEquals("2", Store.text(remark, "remarkType"));
        assertEquals("已重新拍照", Store.text(remark, "remarkContent"));
    }

    @Test
    public void costDetail_showsEveryFieldPhotosAndRemarks() {
        // Keeps Glide off the network, so the two photo views still get added.
        noImageHost();
        CostDetailActivity activity = Robolectric.buildActivity(CostDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        idle();
        assertEquals("FY202405010001", text(activity, R.id.tv_costNo));
        assertEquals("审核通过", text(activity, R.id.tv_auditStatus));
        assertEquals("张师傅", text(activity, R.id.tv_driverName));
        assertEquals("粤B12345", text(activity, R.id.tv_licensePlateNumber));
        assertEquals("加油费", text(activity, R.id.tv_costName));
        // Amounts show as stored, e.g. unit price 8.00 and quantity 62.5, without reformatting.
        assertEquals("8.00", text(activity, R.id.tv_unitPrice));
        assertEquals("62.5", text(activity, R.id.tv_number));
        assertEquals("500.00", text(activity, R.id.tv_totalPrice));
        assertEquals("WZ001", text(activity, R.id.tv_goodsNo));
        assertEquals("加满一箱", text(activity, R.id.tv_remark));
        assertEquals("2024-05-01 08:30:00", text(activity, R.id.tv_createTime));
        assertEquals("李会计", text(activity, R.id.tv_auditName));
        assertEquals("2024-05-01 17:00:00", text(activity, R.id.tv_auditTime));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_photos)).getChildCount());
        LinearLayout remarks = activity.findViewById(R.id.ll_remarks);
        assertEquals(2, remarks.getChildCount());
        // Each remark reads its action and content on one line, then author and time on the next.
        assertEquals("创建费用申报备注：加满一箱\n张师傅  2024-05-01 08:30:00", ((TextView) remarks.getChildAt(0)).getText().toString());
        assertEquals("后台审核费用申报：审核通过\n李会计  2024-05-01 17:00:00", ((TextView) remarks.getChildAt(1)).getText().toString());
    }

    @Test
    public void refused_missingOrBadInputAndApprovedCost() {
        int before = server.store.table("costs").size();
        CostFaBuActivity activity = Robolectric.buildActivity(CostFaBuActivity.class).setup().get();
        idle();
        // Checks run in order: plate first, then whether a total is present, then its format.
        click(activity.findViewById(R.id.tvSave));
        assertEquals("请选择车牌号", lastToast());
        click(activity.findViewById(R.id.tv_ChePaiHao));
        // Confirming the car dialog without choosing a car is enough to pass the plate check.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        click(activity.findViewById(R.id.tvFeiYongLeiXing));
        choose(0);
        click(activity.findViewById(R.id.tvSave));
        assertEquals("请输入总金额", lastToast());
        // A string with two points fails the amount format check.
        type(activity, R.id.et_ZongJinE, "1.2.3");
        click(activity.findViewById(R.id.tvSave));
        assertEquals("输入的总金额不符合规则", lastToast());
        // None of the refused saves added a row.
        assertEquals(before, server.store.table("costs").size());

        // an approved cost can no longer be edited
        CostFaBuActivity approved = Robolectric.buildActivity(CostFaBuActivity.class,
                new Intent().putExtra("id", "4")).setup().get();
        idle();
        type(approved, R.id.et_ZongJinE, "1");
        click(approved.findViewById(R.id.tvSave));
        assertEquals("该费用申报已审批，不能编辑", lastToast());
        // The refusal leaves the stored total unchanged and the save button enabled again.
        assertEquals("405.00", Store.text(server.store.first("costs", c -> "4".equals(Store.text(c, "id"))), "totalPrice"));
        assertTrue(approved.findViewById(R.id.tvSave).isEnabled());
    }

    /** Photos are shown from the app's image host, which a test does not reach: they stay placeholders. */
    private static void noImageHost() {
        // Replaces Glide's loader for URL-to-stream loads. It claims every URL but returns null
        // LoadData, so Glide has nothing to fetch and the image views keep their placeholders.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    // The factory holds no resources, so there is nothing to release.
                    @Override
                    public void teardown() {
                    }
                });
    }

    private static void wait(int millis) {
        // Advances the main looper by virtual time, running every task due within that span.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Taps a view and lets the screen settle (ButterKnife takes the next tap only after that). */
    private static void click(View view) {
        // Unlike an asserting click, a view with no listener passes silently here.
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void tab(CostListActivity activity, int index) {
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Two seconds let the newly selected tab load its first page.
        wait(2000);
    }

    /** The list of the tab on screen. */
    private static RecyclerView rows(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The user-visible hint marks the current page. A page without a view yet is skipped,
            // and if no page qualifies an AssertionError is thrown.
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // Laid out before returning, because unbound rows have no holder.
                layout(list);
                return list;
            }
        }
        throw new AssertionError("no tab on screen");
    }

    private static View row(FragmentActivity activity, int position) {
        return rows(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(FragmentActivity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /** Pulls the list on screen up for more: the gesture ends in the layout's listener. */
    private static void loadMore(CostListActivity activity) {
        // The second of wait lets the page request and its reply run before anything is checked.
        loadMore(rows(activity));
        wait(1000);
    }

    private static void layout(View view) {
        // 8000 pixels tall, so all ten rows of a page are bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }

    /** Taps row position of the bottom list on screen. */
    private static void choose(int position) {
        // The first ListView in the newest dialog; the list is also passed as the clicked view.
        ListView list = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        list.performItemClick(list, position, position);
    }

    /** Sets the date picker on screen and submits it. */
    private static void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first three NumberPickers in tree order are taken as year, month and day.
        List<NumberPicker> wheels = findAll(root, NumberPicker.class);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        for (TextView textView : findAll(root, TextView.class)) {
            // Every TextView reading the confirm label is clicked, not just the first one found.
            if ("确定".contentEquals(textView.getText())) {
                textView.performClick();
            }
        }
    }

    /**
     * Walks the tree pre-order and returns the matches in tree order, which callers rely on when
     * they pick by index.
     */
    private static <T extends View> List<T> findAll(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // A NumberPicker's own children are not searched, so its inner views are never returned.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
