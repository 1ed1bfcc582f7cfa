/*
 * Exercises the order screen's four tabs, each listing one kind of the signed-in user's orders
 * newest first. Helpers insert public and private-space orders into the shared store, open the
 * screen, pick a tab's fragment by class, read its visible rows as order number and state, and
 * pull to refresh. Tests check the listing per tab, paging and refresh, and that clicking a row
 * starts the right detail screen. Some also follow the flow on into payment. The row insertion
 * helpers are package-visible so the private-space detail test can build its own orders the same
 * way.
 */
package com.galnodor.xPark.function.demand.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.order.PrivateLongPayReserveActivity;
import com.galnodor.xPark.function.order.PublicPayReserveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class OrderActivityTest {
    /**
     * Ordered as the tabs appear, so index i of this array is the fragment class shown under tab
     * i.
     */
    private static final Class<?>[] TABS = {PublicOrderFragment.class, PrivateOrderFragment.class,
            FeeRecordFragment.class, MonthOrderFragment.class};
    /**
     * Fixed once when the class loads, so order times built from it keep a stable order within a
     * test.
     */
    private static final long NOW = System.currentTimeMillis();
    /**
     * Set by open; tab and clickRow read it, so open must be called first.
     */
    private OrderActivity activity;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the data loaded here; the fee bill and monthly order rows
        // asserted later come from it.
        Store.load();
        UserInfo.setUserId("1");
    }

    /**
     * Inserts an unpaid-state public park order one and two hours after the given time; the total
     * 27 is the 5 booking fee, 20 cash and 2 thanks added up. In the tests payType 0 lists as
     * unpaid and 3 as paid.
     */
    static Map<String, Object> parkOrder(String userid, int payType, long time) {
        String id = Store.nextId();
        return Store.insert("park_orders", Store.row("orderId", id, "orderNum", "XP" + id, "userid", userid,
                "parkId", "101", "parkName", "王府井地下停车场", "parkAddress", "北京市东城区王府井大街138号",
                "carNo", "京A12345", "beginTime", time + 3600000L, "endTime", time + 7200000L, "reservationFee", 5.0,
                "cash", 20.0, "thankFee", 2.0, "countMoney", 27.0, "payType", payType, "order_state", 0,
                "placeorde_time", time));
    }

    /** A private-space order as ReserveApi makes it: rentoutType 0 long-term (space 311), 1 short-term (301). */
    static Map<String, Object> carportOrder(int rentoutType, int payType, int orderState, long time) {
        // The long-term order costs 1800 and the short-term one 10; all else but ids, pay type,
        // state and time is the same for both.
        String id = Store.nextId();
        return Store.insert("carport_orders", Store.row("orderId", id, "orderNum", "XP" + id, "userid", "1",
                "carportId", rentoutType == 0 ? "311" : "301", "rentoutType", rentoutType, "housName", "东华门小区",
                "housAddress", "北京市东城区东华门大街28号", "carNo", "京A12345", "rentDate", 1798848000000L,
                "beginTime", "09:00:00", "endTime", "11:00:00", "feeType", 2, "beginmonthTime", 1798761600000L,
                "endmonthTime", 1814313600000L, "money", 300.0, "countMoney", rentoutType == 0 ? 1800.0 : 10.0,
                "payType", payType, "order_state", orderState, "placeorde_time", time));
    }

    /**
     * Opens 我的订单. The looper's clock stands still while it runs its tasks, so the pull-down
     * header's scroll animation, which reposts itself until its time is up, would never end: the
     * tabs' refresh layouts get animations of length 0, as UI tests turn animations off.
     */
    private void open() {
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Runs the tasks the setup queued so every tab fragment has its view before the loop below
        // reads it.
        shadowOf(getMainLooper()).idle();
        // Each fragment the manager holds must by now have a view containing a refresh layout, or
        // this loop fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            PtrFrameLayout ptr = (PtrFrameLayout) f.getView().findViewById(R.id.refreshlayout);
            ptr.setDurationToClose(0);
            ptr.setDurationToCloseHeader(0);
        }
    }

    /**
     * Selects the tab and returns its fragment by exact class match; null slots in the manager's
     * list are skipped.
     */
    private Fragment tab(int i) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(i).select();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == TABS[i]) {
                return f;
            }
        }
        throw new AssertionError("no tab " + i);
    }

    private static RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycleview);
    }

    /** The rows shown, as "order number state". */
    private static List<String> rows(Fragment f) {
        // Only rows holding an order number are counted, which leaves out the loading row at the
        // end of a page.
        RecyclerView rv = list(f);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.order_tv) != null) {
                rows.add(((TextView) row.findViewById(R.id.order_tv)).getText() + " "
                        + ((TextView) row.findViewById(R.id.state_tv)).getText());
            }
        }
        return rows;
    }

    private static List<String> waitRows(Fragment f, String... expected) {
        // Polls until the rows equal the expected list exactly, in order, so it checks sorting as
        // well as content.
        waitUntil(() -> rows(f).equals(Arrays.asList(expected)));
        return rows(f);
    }

    /** Pulls the list down once the last refresh has finished (the header stays at least 500 ms). */
    private static void pull(Fragment f) {
        PtrFrameLayout ptr = (PtrFrameLayout) f.getView().findViewById(R.id.refreshlayout);
        waitUntil(() -> !ptr.isRefreshing());
        ptr.autoRefresh();
    }

    private Intent clickRow(Fragment f, int position) {
        // Throws if the row at that position is not bound; the returned intent is removed from the
        // activity's queue.
        list(f).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTabListsMyOrdersOfItsKindWithStates() {
        // One minute older than the unpaid order, so it is expected second in the newest-first
        // list.
        String paid = (String) parkOrder("1", 3, NOW - 60000).get("orderNum");
        String unpaid = (String) parkOrder("1", 0, NOW).get("orderNum");
        // Belongs to user 2 and must not appear in user 1's list.
        parkOrder("2", 0, NOW);
        String lng = (String) carportOrder(0, 0, 0, NOW - 60000).get("orderNum");
        String shrt = (String) carportOrder(1, 3, 0, NOW).get("orderNum");
        open();
        // The public tab shows the NOW order first and the one a minute older second.
        waitRows(tab(0), unpaid + " 未支付", paid + " 已支付");
        Fragment privates = tab(1);
        // The paid short-term order at NOW comes before the unpaid long-term one a minute older.
        waitRows(privates, shrt + " 已支付", lng + " 未支付");
        // Only the long-term order carries the type mark.
        assertTrue(list(privates).getChildAt(0).findViewById(R.id.type_iv).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, list(privates).getChildAt(1).findViewById(R.id.type_iv).getVisibility());
        // Seeded fee bills and monthly orders of user 1.
        waitRows(tab(2), "JF20261208214000602 未支付", "JF20261120114500601 已支付");
        waitRows(tab(3), "XPM20261215181500502 未支付", "XPM20261102093000501 已支付");
    }

    @Test
    public void scrollingLoadsTheNextPageAndPullingRefreshes() {
        // Twelve paid orders one second apart, so paging has to fetch a second page of two.
        for (int i = 0; i < 12; i++) {
            parkOrder("1", 3, NOW - 1000L * i);
        }
        open();
        Fragment f = tab(0);
        RecyclerView rv = list(f);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11); // a page of 10 and the loading row
        // Showing the loading row at position 10 asks for the second page.
        rv.scrollToPosition(10);
        // Two more rows replace the loading row: twelve orders and no loading row, as no page
        // follows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        // A second newer than any other order, so after refresh it must be row 0.
        String newest = (String) parkOrder("1", 0, NOW + 1000).get("orderNum");
        pull(f);
        rv.scrollToPosition(0);
        waitUntil(() -> !rows(f).isEmpty() && rows(f).get(0).equals(newest + " 未支付"));
        // The refresh starts over from the first page: ten of the thirteen orders plus the loading
        // row make 11.
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void unpaidPublicOrderPaysAndTheListShowsItPaid() {
        Map<String, Object> order = parkOrder("1", 0, NOW);
        open();
        Fragment f = tab(0);
        waitRows(f, order.get("orderNum") + " 未支付");
        Intent detailIntent = clickRow(f, 0);
        assertEquals(PublicOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        PublicOrderDetailActivity detail = Robolectric.buildActivity(PublicOrderDetailActivity.class, detailIntent).setup().get();
        View payBtn = detail.findViewById(R.id.pay_btn);
        // The pay button shows only after the order has loaded as unpaid.
        waitUntil(() -> payBtn.getVisibility() == View.VISIBLE);
        // Shows the order's cash field of 20, not its 27 total.
        assertEquals("¥20", ((TextView) detail.findViewById(R.id.bz_fee_tv)).getText().toString());
        payBtn.performClick();
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PublicPayReserveActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(order.get("orderId"), payIntent.getStringExtra("orderId"));

        PublicPayReserveActivity pay = Robolectric.buildActivity(PublicPayReserveActivity.class, payIntent).setup().get();
        waitUntil(() -> ((TextView) pay.findViewById(R.id.total_money_tv)).length() > 0);
        // Chooses balance payment before paying.
        pay.findViewById(R.id.balance_pay_iv).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        TextView state = (TextView) detail.findViewById(R.id.pay_state_tv);
        // The detail screen is still open and must show the paid state after the payment screen
        // pays.
        waitUntil(() -> "已支付".contentEquals(state.getText()));
        assertEquals(View.GONE, payBtn.getVisibility());
        // The list does not update by itself; a pull reloads it to show the new state.
        pull(f);
        waitRows(f, order.get("orderNum") + " 已支付");
    }

    @Test
    public void privateOrderOpensTheLongOrShortDetailByItsRentoutType() {
        Map<String, Object> lng = carportOrder(0, 0, 0, NOW - 60000);
        Map<String, Object> shrt = carportOrder(1, 3, 0, NOW);
        open();
        Fragment f = tab(1);
        waitRows(f, shrt.get("orderNum") + " 已支付", lng.get("orderNum") + " 未支付");

        // Row 0 is the short-term order, which opens the short-term detail screen.
        Intent s = clickRow(f, 0);
        assertEquals(PrivateOrderDetail_S_Activity.class.getName(), s.getComponent().getClassName());
        PrivateOrderDetail_S_Activity sDetail = Robolectric.buildActivity(PrivateOrderDetail_S_Activity.class, s).setup().get();
        TextView startHm = (TextView) sDetail.findViewById(R.id.start_hm_tv);
        // The stored 09:00:00 start time is shown to the minute.
        waitUntil(() -> "09:00".contentEquals(startHm.getText()));
        assertEquals("11:00", ((TextView) sDetail.findViewById(R.id.end_hm_tv)).getText().toString());
        assertEquals("13900139000", ((TextView) sDetail.findViewById(R.id.phone_tv)).getText().toString());
        // A paid order offers no pay button.
        assertEquals(View.GONE, sDetail.findViewById(R.id.pay_btn).getVisibility());

        Intent l = clickRow(f, 1);
        assertEquals(PrivateOrderDetail_L_Activity.class.getName(), l.getComponent().getClassName());
        PrivateOrderDetail_L_Activity lDetail = Robolectric.buildActivity(PrivateOrderDetail_L_Activity.class, l).setup().get();
        TextView fee = (TextView) lDetail.findViewById(R.id.park_fee_tv);
        // The long-term detail shows the order's 1800 total.
        waitUntil(() -> "¥1800".contentEquals(fee.getText()));
        assertEquals("未支付", ((TextView) lDetail.findViewById(R.id.pay_state_tv)).getText().toString());
        lDetail.findViewById(R.id.pay_btn).performClick();
        Intent pay = shadowOf(lDetail).getNextStartedActivity();
        assertEquals(PrivateLongPayReserveActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(lng.get("orderId"), pay.getStringExtra("orderId"));
    }

    @Test
    public void feeRecordOpensItsDetail() {
        open();
        Fragment f = tab(2);
        waitRows(f, "JF20261208214000602 未支付", "JF20261120114500601 已支付");
        // Row 1 is bill 601, passed to the detail screen as the charge extra.
        Intent intent = clickRow(f, 1);
        assertEquals("601", intent.getStringExtra("charge"));
        FeeOrderDetailActivity detail = Robolectric.buildActivity(FeeOrderDetailActivity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.name_tv);
        waitUntil(() -> "王府井地下停车场".contentEquals(name.getText()));
        assertEquals("JF20261120114500601", ((TextView) detail.findViewById(R.id.order_tv)).getText().toString());
        // The 28 shown comes from the seeded bill, not from any row inserted here.
        assertEquals("¥ 28", ((TextView) detail.findViewById(R.id.reserve_fee_tv)).getText().toString());
        assertEquals("已支付", ((TextView) detail.findViewById(R.id.pay_state_tv)).getText().toString());
    }

    @Test
    public void monthlyOrderOpensItsDetailWithTheServersData() {
        open();
        Fragment f = tab(3);
        waitRows(f, "XPM20261215181500502 未支付", "XPM20261102093000501 已支付");
        // Row 0 is the unpaid monthly order 502.
        Intent intent = clickRow(f, 0);
        assertEquals(MonthOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        MonthOrderDetailActivity detail = Robolectric.buildActivity(MonthOrderDetailActivity.class, intent).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.name_tv);
        waitUntil(() -> "建国门外大街包月车库".contentEquals(name.getText()));
        assertEquals("XPM20261215181500502", ((TextView) detail.findViewById(R.id.order_tv)).getText().toString());
        assertEquals("¥1350", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("3个月", ((TextView) detail.findViewById(R.id.month_tv)).getText().toString());
        assertEquals("010-65120002", ((TextView) detail.findViewById(R.id.phone_tv)).getText().toString());
        // Order 502 is unpaid, so its detail offers the pay button.
        assertTrue(detail.findViewById(R.id.pay_btn).getVisibility() == View.VISIBLE);
    }
}
