/*
 * Runs the landlord's order list and detail screens as user 2, against orders that user 1 creates
 * through the app's own network services. Store.load runs before each test. longOrder publishes a
 * long-term space and orders it, and the first test also books and pays a short order on space
 * 301. open builds the tabbed list; row selects a tab, optionally pulls to refresh, and waits
 * until the first row reads plate, phone and state; detail opens a detail screen by id and waits
 * for its state. Each accept or refusal is checked on the detail screen, then in the list, then in
 * the store's hour slots and balance.
 */
package com.galnodor.xPark.function.offer.order;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import xparkserver.Store;

import static android.os.Looper.getMainLooper;
import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 出租方的订单: drivers' orders on user 2's spaces, made by user 1 with the app's own calls. */
@RunWith(XparkRunner.class)
public class OrderActivityTest {
    /**
     * The date is a week ahead, so the bookings lie in the future whatever day the tests run.
     */
    private static final String DAY = LocalDate.now().plusDays(7).toString();

    @Before
    public void setUp() throws Exception {
        Store.load();
    }

    /** Publishes a long-term space of user 2 from DAY for two months; user 1 orders it. */
    private static String longOrder() throws Exception {
        NetPiper.creatService(Api.ReleaseLongParket.class).release(0, DAY, LocalDate.parse(DAY).plusMonths(2).toString(),
                300, "入口", "地下车位", "B1-9", "", "2", "201", "", "", "李四", "13900139000", "", "").execute();
        // The last carport in the table is taken as the one just published.
        List<Map<String, Object>> spaces = Store.table("carports");
        return NetPiper.creatService(Api.CreatChronicOrder.class).create("1",
                (String) spaces.get(spaces.size() - 1).get("carportId"), "京A11111").execute().body().getData().getOrderId();
    }

    private static <T extends Activity> T detail(Class<T> c, String id) {
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id)).setup().get();
        // The detail loads asynchronously, and non-empty state text shows that the order has
        // arrived.
        waitUntil(() -> state(a).length() > 0);
        return a;
    }

    private static String state(Activity a) {
        return ((TextView) a.findViewById(R.id.state_tv)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the list; its refresh headers close at once, as the looper's clock stands still in setup. */
    private static OrderActivity open() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Idling first runs the posted work, so every fragment has a view whose refresh layout can
        // be reached.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            PtrFrameLayout ptr = (PtrFrameLayout) f.getView().findViewById(R.id.refreshlayout);
            ptr.setDurationToClose(0);
            ptr.setDurationToCloseHeader(0);
        }
        return a;
    }

    /** The first row of a tab once it reads plate, phone and state; pulls the list down first if asked. */
    private static View row(OrderActivity a, int tab, boolean pull, String expected) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        View page = a.getSupportFragmentManager().getFragments().get(tab).getView();
        if (pull) {
            PtrFrameLayout ptr = (PtrFrameLayout) page.findViewById(R.id.refreshlayout);
            // autoRefresh is started only once any earlier refresh has ended.
            waitUntil(() -> !ptr.isRefreshing());
            ptr.autoRefresh();
        }
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recycleview);
        waitUntil(() -> {
            View r = rv.getChildAt(0);
            // A child without a state view is not yet an order row, so the wait continues until
            // the plate, phone and state text appears.
            return r != null && r.findViewById(R.id.state_tv) != null && expected.equals(((TextView) r.findViewById(R.id.carplate_tv)).getText()
                    + " " + ((TextView) r.findViewById(R.id.phone_tv)).getText() + " " + ((TextView) r.findViewById(R.id.state_tv)).getText());
        });
        return rv.getChildAt(0);
    }

    @Test
    public void ownerSeesBothKindsAcceptsOneAndRefusesAnother() throws Exception {
        String lng = longOrder();
        String shrt = NetPiper.creatService(Api.CreatTempOrder.class).create("1", "301", "京B22222", DAY, "09:00", "11:00")
                .execute().body().getData().getOrderId();
        // The balance reads 490 after paying and 500 again after the refusal, so the two-hour
        // booking from 09:00 to 11:00 cost 10.
        NetPiper.creatService(Api.PayByBalance.class).pay("1", (String) Store.find("carport_orders", "orderId", shrt).get("orderNum")).execute();
        assertEquals(490.0, Store.find("users", "userid", "1").get("balance"));
        UserInfo.setUserId("2");
        OrderActivity list = open();

        // The row shows 13800138000, not the space contact's 13900139000.
        row(list, 0, false, "京A11111 13800138000 未处理").performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(ChronicDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(lng, i.getStringExtra("id"));
        ChronicDetailActivity c = detail(ChronicDetailActivity.class, lng);
        assertEquals(DAY, text(c, R.id.starttime_tv));
        c.findViewById(R.id.ok_btn).performClick();
        waitUntil(() -> "已接受".equals(state(c)));
        assertEquals(View.GONE, c.findViewById(R.id.no_btn).getVisibility());
        // Pulling the list down makes it reload, after which the row must show the accepted state.
        row(list, 0, true, "京A11111 13800138000 已接受");

        row(list, 1, false, "京B22222 13800138000 未处理").performClick();
        assertEquals(TemproryDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        TemproryDetailActivity t = detail(TemproryDetailActivity.class, shrt);
        // The end time joins DAY with the booked 11:00.
        assertEquals(DAY + " 11:00", text(t, R.id.endtime_tv));
        t.findViewById(R.id.no_btn).performClick();
        waitUntil(() -> "已拒绝".equals(state(t)));
        assertEquals(View.GONE, t.findViewById(R.id.ok_btn).getVisibility());
        row(list, 1, true, "京B22222 13800138000 已拒绝");
        // The hours open again and the balance payment comes back.
        Map<String, Object> slots = Store.findAll("carport_days", "carportId", "301").stream().filter(d -> DAY.equals(d.get("day"))).findFirst().get();
        assertEquals("1 1", slots.get("hours_09") + " " + slots.get("hours_10"));
        assertEquals(500.0, Store.find("users", "userid", "1").get("balance"));
    }

    @Test
    public void refusedLongSpaceIsFreeAgainAndAHandledOrderCannotBeAnsweredAgain() throws Exception {
        String id = longOrder();
        ChronicDetailActivity a = detail(ChronicDetailActivity.class, id);
        // A second screen on the same order keeps the unhandled state it loaded. Pressing accept
        // on it after the refusal therefore reaches the already-handled reply.
        ChronicDetailActivity stale = detail(ChronicDetailActivity.class, id);
        a.findViewById(R.id.no_btn).performClick();
        waitUntil(() -> "已拒绝".equals(state(a)));
        Map<String, Object> order = Store.find("carport_orders", "orderId", id);
        // The space can be ordered again.
        assertEquals(1, NetPiper.creatService(Api.CreatChronicOrder.class).create("1", (String) order.get("carportId"), "京C3")
                .execute().body().getCode());
        stale.findViewById(R.id.ok_btn).performClick();
        waitUntil(() -> "该订单已处理".equals(ShadowToast.getTextOfLatestToast()));
        // order_state is still the 2 left by the refusal, so the late accept changed nothing.
        assertEquals(2, order.get("order_state"));
    }
}
