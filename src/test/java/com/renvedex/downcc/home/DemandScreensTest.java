/*
 * Drives the demand list and demand detail screens against the test backend as the logged-in
 * driver. The list test saves a region tree and then narrows the list through three filter dialogs
 * and a search result. After each step it reads the row sites through sites and choose, which both
 * lay out a RecyclerView by hand before reading it. The detail test pins and takes one demand. It
 * then opens a demand with no trips left and checks that taking it is refused.
 */
package com.renvedex.downcc.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvedex.downcc.R;
import com.renvedex.downcc.StandInTest;
import com.renvedex.downcc.entity.response.AreaBean;
import com.renvedex.downcc.entity.response.CityBean;
import com.renvedex.downcc.entity.response.ProvinceBean;
import com.renvedex.downcc.ui.activity.me.MyDemandActivity;
import com.renvedex.downcc.ui.activity.me.MyDemandDetailActivity;
import com.renvedex.downcc.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The demand list (filters, search) and a demand's detail (pin, take), opened from the home tab.
 */
public class DemandScreensTest extends StandInTest {

    /**
     * Runs before each test so that both screens load for the logged-in driver.
     */
    @Before
    public void logIn() {
        logInSeedDriver();
    }

    /**
     * Reads the tv_gongdi text of each row in screen order. Measuring and laying out at 1000 by
     * 5000 makes the RecyclerView create and bind its row views, and only rows that are attached
     * are read. The tall height leaves room for every row of these short lists.
     */
    private static List<String> sites(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> sites = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            sites.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_gongdi)).getText().toString());
        }
        return sites;
    }

    /** Taps the filter cell at position in the open filter dialog. */
    private static void choose(int position) {
        // The most recently shown dialog, which is the filter dialog opened by the caller's click
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView cells = dialog.findViewById(R.id.recyclerView);
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 2000);
        // Position counts from 0 over the laid-out cells. The idle runs the work the click posts,
        // so the list has reloaded before the caller reads it.
        cells.getChildAt(position).performClick();
        idle();
    }

    /**
     * Copies into an ArrayList first because the list from Arrays.asList is fixed-size and its add
     * throws. Example: withPlaceholder(p, a, b) gives [p, a, b], so the first real item sits at
     * position 1.
     */
    private static <T> List<T> withPlaceholder(T placeholder, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.add(0, placeholder);
        return list;
    }

    private static AreaBean area(int id, String name) {
        AreaBean area = new AreaBean();
        area.setId(id);
        area.setName(name);
        return area;
    }

    @Test
    public void list_filtersBySettlementCategoryAreaAndSearch() {
        CityBean city = new CityBean();
        // Every level of the saved region tree starts with a placeholder. Position 1 in the
        // location dialog is therefore the first real district, area 440304.
        city.setRegions(withPlaceholder(area(0, "所在地区"), area(440304, "福田区"), area(440305, "南山区")));
        ProvinceBean province = new ProvinceBean();
        province.setRegions(withPlaceholder(new CityBean(), city));
        // Saved before the activity starts, so the screen finds the tree under the SP_PROVINCEBEAN
        // key when it builds the location filter.
        SpUtil.saveObj2SP(new ArrayList<>(withPlaceholder(new ProvinceBean(), province)), "SP_PROVINCEBEAN");

        Activity activity = Robolectric.setupActivity(MyDemandActivity.class);
        // Unfiltered, the list shows four demands in this order. Each position-1 choice below
        // narrows it, from four to two to one to none.
        assertEquals(Arrays.asList("科技园三期", "滨江花园工地", "地铁6号线站点", "前海综合体"), sites(activity));
        activity.findViewById(R.id.ll_jiesuan).performClick();
        choose(1);
        assertEquals(Arrays.asList("滨江花园工地", "地铁6号线站点"), sites(activity));
        activity.findViewById(R.id.ll_location).performClick();
        choose(1);
        assertEquals("福田区", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(Arrays.asList("地铁6号线站点"), sites(activity));
        activity.findViewById(R.id.ll_leibie).performClick();
        choose(1);
        assertEquals("渣土", ((TextView) activity.findViewById(R.id.tv_leibie)).getText().toString());
        assertEquals(0, sites(activity).size());

        // Puts the location and ll_jiesuan filters back to position 0, while the ll_leibie choice
        // stays as set above.
        activity.findViewById(R.id.ll_location).performClick();
        choose(0);
        activity.findViewById(R.id.ll_jiesuan).performClick();
        choose(0);
        activity.findViewById(R.id.iv_right).performClick();
        // The search screen is started for a result. Sending back result code 200 with a
        // workPlaceName extra gives the list its search term, and only the matching site remains.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.renvedex.downcc.ui.activity.me.MyDemandSearchActivity", search.getComponent().getClassName());
        shadowOf(activity).receiveResult(search, 200, new Intent().putExtra("workPlaceName", "滨江"));
        idle();
        assertEquals(Arrays.asList("滨江花园工地"), sites(activity));
    }

    @Test
    public void detail_pinsAndTakesTheDemand_refusesAFullOne() {
        // The id extra selects which demand the detail screen loads.
        Activity activity = Robolectric.buildActivity(MyDemandDetailActivity.class, new Intent().putExtra("id", "R1")).setup().get();
        assertEquals("现结(不开票)", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        // tv_checi_kejie starts at 6 and must drop to 5 after the take below.
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_checi_kejie)).getText().toString());
        activity.findViewById(R.id.ll_zd).performClick();
        assertEquals("置顶成功", lastToast());
        assertEquals("取消置顶", ((TextView) activity.findViewById(R.id.tv_zhiding)).getText().toString());
        activity.findViewById(R.id.tv_operate).performClick();
        assertEquals("接单成功", lastToast());
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_checi_kejie)).getText().toString());

        // Clears the last-take time, so the refusal checked below comes from the full demand and
        // not from the spacing between takes.
        HomeTest.later();
        Activity full = Robolectric.buildActivity(MyDemandDetailActivity.class, new Intent().putExtra("id", "R3")).setup().get();
        assertEquals("不可接单", ((TextView) full.findViewById(R.id.tv_operate)).getText().toString());
        full.findViewById(R.id.tv_operate).performClick();
        assertEquals("该需求单车次已满", lastToast());
    }
}
