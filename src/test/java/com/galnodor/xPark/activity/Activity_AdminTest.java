/*
 * Drives the admin screens against the shared store: picking a park by search, entering a new
 * park, viewing and editing a park's settings, and linking staff by invite code. Each test seeds
 * or edits store rows directly, acts through the views, waits with waitUntil for answers to reach
 * the screen, and then checks both views and rows. The @Before makes user 1 a park admin and logs
 * in. The @After undoes the user edits and deletes every park whose name carries the test prefix.
 */
package com.galnodor.xPark.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.fragment.Fragment_Admin_Search;
import com.galnodor.xPark.fragment.Fragment_Admin_Set;
import com.galnodor.xPark.fragment.Fragment_Admin_StaffManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_AdminTest {

    /** A car park of the tests' own (removed after each test), at 故宫东华门. */
    static Map<String, Object> testPark(String name, String address) {
        // The coordinates are fixed, so every such park sits on the same map point; the name must
        // start with the prefix that restore() removes, or the row outlives the test.
        return Store.insert("parks", Store.row("parkId", Store.nextId(), "parkName", name, "parkType", "地下停车场",
                "shouldstop", "00:00-24:00", "parkAddress", address, "entryAddress", "东侧入口", "feeModel", "每小时10元",
                "chargeType", 1, "parkprice", 10.0, "parkstate", 0, "reservationfee", 0.0, "cash", 0.0,
                "lng", 116.4008, "lat", 39.9143, "category", "商业", "capacity", 200L, "carnum", 50L, "is_cooperate", "合作"));
    }

    /** User 1 logged in to the older version as a park admin. */
    @Before
    public void admin() {
        // The found row is changed in place, as the later park.get checks also rely on; restore()
        // removes the key again, so other test classes see user 1 unchanged.
        Store.find("users", "userid", "1").put("is_admin", "3");
        Activity_SuggestTest.loggedIn("13800138000");
    }

    @After
    public void restore() {
        Store.find("users", "userid", "1").remove("is_admin");
        // Two tests set user 2's parkId; removing it leaves the user without a park for the next
        // test.
        Store.find("users", "userid", "2").remove("parkId");
        Store.table("parks").removeIf(p -> String.valueOf(p.get("parkName")).startsWith("测试"));
    }

    private static View shown(Activity_Admin admin, Class<? extends Fragment> tab) {
        for (Fragment f : admin.getSupportFragmentManager().getFragments()) {
            // Tabs are fragments in one manager; only a visible one with a created view counts, so
            // a hidden tab's old values are never read.
            if (f != null && f.getClass() == tab && !f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        // A missing view gives an empty string instead of throwing, so waitUntil conditions can
        // poll before the tab exists.
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity_Admin admin(String parkName) {
        return Robolectric.buildActivity(Activity_Admin.class, new Intent().putExtra("name", parkName)).setup().get();
    }

    @Test
    public void searchesParksAndOpensOne() {
        Activity_SelectPark select = Robolectric.buildActivity(Activity_SelectPark.class).setup().get();
        ((EditText) select.findViewById(R.id.selectpark_et)).setText("西单");
        select.findViewById(R.id.selectpark_search).performClick();
        ListView list = (ListView) select.findViewById(R.id.selectpark_lv);
        // The count is checked only after the list shows, and this search must match exactly one
        // park.
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getCount());
        // Clicking the first row must start the admin screen with that park's name as its extra.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(select).getNextStartedActivity();
        assertEquals(Activity_Admin.class.getName(), open.getComponent().getClassName());
        assertEquals("西单大悦城停车场", open.getStringExtra("name"));

        ((EditText) select.findViewById(R.id.selectpark_et)).setText("不存在的停车场");
        select.findViewById(R.id.selectpark_search).performClick();
        waitUntil(() -> "查询无果,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, select.findViewById(R.id.selectpark_tv).getVisibility());
    }

    private static Activity_EntryPark entry(String name, String address) {
        Activity_SelectPark select = Robolectric.buildActivity(Activity_SelectPark.class).setup().get();
        select.findViewById(R.id.selectpark_entrypark).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        // The entry screen is built from the intent the select screen started, as it is opened in
        // the app.
        Activity_EntryPark entry = Robolectric.buildActivity(Activity_EntryPark.class, next).setup().get();
        ((EditText) entry.findViewById(R.id.entrypark_name)).setText(name);
        ((EditText) entry.findViewById(R.id.entrypark_address)).setText(address);
        ((EditText) entry.findViewById(R.id.entrypark_rukouaddress)).setText("东华门大街北侧");
        ((EditText) entry.findViewById(R.id.entrypark_parks)).setText("80");
        ((EditText) entry.findViewById(R.id.entrypark_chanquanparks)).setText("20");
        ((Spinner) entry.findViewById(R.id.entrypark_sp_parkclass)).setSelection(2);
        ((Spinner) entry.findViewById(R.id.entrypark_sp_parketclass)).setSelection(1);
        ((EditText) entry.findViewById(R.id.entrypark_parkprice)).setText("8");
        ((Spinner) entry.findViewById(R.id.entrypark_priceclass)).setSelection(0);
        // Clearing earlier toasts makes the wait below end on this submission's answer rather than
        // on a leftover one.
        ShadowToast.reset();
        entry.findViewById(R.id.entrypark_entry).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return entry;
    }

    @Test
    public void entersANewPark() {
        entry("测试东华门停车场", "北京市东城区东华门大街5号");
        assertEquals("录入成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> park = Store.find("parks", "parkName", "测试东华门停车场");
        // Spinner positions 2, 1 and 0 chosen in entry() must be stored as these type, category
        // and charge-type values, and the price text 8 as the Double 8.0.
        assertEquals("立体车库", park.get("parkType"));
        assertEquals("居住", park.get("category"));
        assertEquals(0, park.get("chargeType"));
        assertEquals(8.0, (Double) park.get("parkprice"), 0);
        assertEquals(116.4008, (Double) park.get("lng"), 1e-9);
    }

    @Test
    public void aParkTheMapCannotPlaceIsNotEntered() {
        // An address that cannot be placed on the map must give the failure toast and leave no row
        // behind.
        entry("测试无名停车场", "火星基地1号");
        assertEquals("录入失败!", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("parks", "parkName", "测试无名停车场"));
    }

    @Test
    public void showsAParkAndEditsItsSettings() {
        Map<String, Object> park = testPark("测试设置停车场", "北京市东城区测试路1号");
        Activity_Admin admin = admin("测试设置停车场");
        // The info tab fills asynchronously; the stored price 10.0 is expected to show as 10 with
        // its per-hour unit.
        waitUntil(() -> text(shown(admin, Fragment_Admin_Search.class), R.id.admin_search_parkprice).equals("10 元/小时"));
        View info = shown(admin, Fragment_Admin_Search.class);
        // The park type must appear shortened, and the category and capacity as testPark stored
        // them.
        assertEquals("地下", text(info, R.id.admin_search_parkclass));
        assertEquals("商业", text(info, R.id.admin_search_parketclass));
        assertEquals("200", text(info, R.id.admin_search_counts));

        admin.findViewById(R.id.admin_set).performClick();
        // The settings tab also fills from the server; once the capacity 200 shows, its fields are
        // loaded and can be overwritten.
        waitUntil(() -> text(shown(admin, Fragment_Admin_Set.class), R.id.admin_set_counts).equals("200"));
        View set = shown(admin, Fragment_Admin_Set.class);
        ((EditText) set.findViewById(R.id.admin_set_price)).setText("12.5");
        ((EditText) set.findViewById(R.id.admin_set_counts)).setText("220");
        ((Spinner) set.findViewById(R.id.setpark_whethercooper)).setSelection(1);
        // The park map returned by testPark is the stored row, so the saved values can be read
        // from it directly: 12.5 as a Double, 220 as a Long, and spinner position 1 as the
        // non-partner value.
        admin.findViewById(R.id.admit).performClick();
        waitUntil(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12.5, (Double) park.get("parkprice"), 0);
        assertEquals(220L, park.get("capacity"));
        assertEquals("不合作", park.get("is_cooperate"));
    }

    @Test
    public void linksAndUnlinksStaffByInviteCode() {
        Map<String, Object> park = testPark("测试人员停车场", "北京市东城区测试路2号");
        Activity_Admin admin = admin("测试人员停车场");
        admin.findViewById(R.id.admin_staffmanager).performClick();
        waitUntil(() -> shown(admin, Fragment_Admin_StaffManager.class) != null);
        View staff = shown(admin, Fragment_Admin_StaffManager.class);
        ((EditText) staff.findViewById(R.id.searchedittext)).setText("XP2");
        staff.findViewById(R.id.searchbtn).performClick();
        // Searching an invite code shows that user's name; waiting for it means the link button
        // acts on a user that was found.
        waitUntil(() -> text(staff, R.id.searchview_name).equals("李四"));

        staff.findViewById(R.id.searchview_guanlian).performClick();
        ListView list = (ListView) staff.findViewById(R.id.list);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("关联成功！", ShadowToast.getTextOfLatestToast());
        // Linking must store this park's id on user 2 and add exactly one row to the staff list.
        assertEquals(park.get("parkId"), Store.find("users", "userid", "2").get("parkId"));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("XP2", text(row, R.id.invitecode));
        // Each row has its own unlink button; pressing it must empty the list and set parkId to an
        // empty string, with the key kept.
        row.findViewById(R.id.beornobe).performClick();
        waitUntil(() -> list.getCount() == 0);
        assertEquals("解除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", Store.find("users", "userid", "2").get("parkId"));
    }

    @Test
    public void staffOfAnotherParkAreNotLinked() {
        testPark("测试甲停车场", "北京市东城区测试路3号");
        // User 2 already belongs to park 101, so linking must fail and leave that id in place.
        Store.find("users", "userid", "2").put("parkId", "101");
        Activity_Admin admin = admin("测试甲停车场");
        admin.findViewById(R.id.admin_staffmanager).performClick();
        waitUntil(() -> shown(admin, Fragment_Admin_StaffManager.class) != null);
        View staff = shown(admin, Fragment_Admin_StaffManager.class);
        ((EditText) staff.findViewById(R.id.searchedittext)).setText("XP2");
        staff.findViewById(R.id.searchbtn).performClick();
        waitUntil(() -> text(staff, R.id.searchview_name).equals("李四"));
        staff.findViewById(R.id.searchview_guanlian).performClick();
        waitUntil(() -> "关联失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("101", Store.find("users", "userid", "2").get("parkId"));
    }

    @Test
    public void aRecreatedScreenHoldsEachTabOnce() {
        testPark("测试重建停车场", "北京市东城区测试路9号");
        ActivityController<Activity_Admin> controller = Robolectric.buildActivity(Activity_Admin.class, new Intent().putExtra("name", "测试重建停车场")).setup();
        // Switching tabs before recreate means both the search and the settings fragments exist;
        // after recreation each must be present exactly once.
        controller.get().findViewById(R.id.admin_set).performClick();
        List<Fragment> tabs = controller.recreate().get().getSupportFragmentManager().getFragments();
        assertEquals(1, tabs.stream().filter(f -> f instanceof Fragment_Admin_Search).count());
        assertEquals(1, tabs.stream().filter(f -> f instanceof Fragment_Admin_Set).count());
    }
}
