/*
 * Drives the public parking lot detail screen under Robolectric against the in-process store,
 * checking the shown fields, favourite toggling, reservation, the navigation start point and the
 * taken or unknown park cases. Each test sets the user id through UserInfo before opening the
 * screen, because the favourite click depends on it. The activity field is reassigned by open, so
 * text, favourite checks and navigate act on the screen opened last. Loads finish asynchronously,
 * so each step waits with waitUntil on visible text, a toast or a started intent.
 */
package com.galnodor.xPark.function.map;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.function.order.PublicReserveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class PublicDetailActivityTest {
    private PublicDetailActivity activity;

    /**
     * Builds the detail screen through its whole lifecycle with the parkId extra. The center extra
     * is added only when non-null, so passing null exercises the path where the route must start
     * at the device's own location.
     */
    private void open(String parkId, String center) {
        Intent intent = new Intent().putExtra("parkId", parkId);
        if (center != null) {
            intent.putExtra("center", center);
        }
        activity = Robolectric.buildActivity(PublicDetailActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scans the user's rows in the favourites table and returns the first one whose identifying
     * field equals this park and whose carType is 1, or null. Rows of another carType for the same
     * park are not counted.
     */
    private Object favourite(String userid, String parkId) {
        for (java.util.Map<String, Object> f : Store.findAll("favourites", "userid", userid)) {
            if (parkId.equals(f.get("identifying")) && ((Number) f.get("carType")).intValue() == 1) {
                return f;
            }
        }
        return null;
    }

    /**
     * Taps the guide icon and then confirms the newest dialog's positive button. This relies on
     * the click having raised an AlertDialog at once, since getLatestDialog is read straight
     * afterwards.
     */
    private void navigate() {
        activity.findViewById(R.id.guide_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheParkTogglesTheFavouriteAndReserves() {
        UserInfo.setUserId("1");
        open("101", "116.4085,39.914");
        waitUntil(() -> text(R.id.name_tv).length() > 0);
        assertEquals("王府井地下停车场", text(R.id.name_tv));
        assertEquals("10元/小时", text(R.id.money_tv));
        assertEquals("地下停车场", text(R.id.type_tv));
        assertEquals("00:00-24:00", text(R.id.freetime_tv));
        assertEquals("北京市东城区王府井大街138号", text(R.id.address_tv));
        assertEquals("王府井大街东侧入口", text(R.id.entrance_tv));
        assertEquals("首小时10元,之后每小时6元", text(R.id.feemode_tv));

        // The same icon toggles: the first click adds the favourite and the second removes it. The
        // toast is awaited each time before the store is checked, so the check never runs ahead of
        // the write.
        activity.findViewById(R.id.collect_iv).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(favourite("1", "101"));
        activity.findViewById(R.id.collect_iv).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(favourite("1", "101"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.reserve_btn).getVisibility());
        activity.findViewById(R.id.reserve_btn).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call would return the
        // next one, not this one.
        Intent reserve = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicReserveActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("101", reserve.getStringExtra("parkId"));
    }

    @Test
    public void navigatesFromTheCentreToTheEntrance() {
        UserInfo.setUserId("1");
        open("101", "116.4085,39.914");
        waitUntil(() -> text(R.id.entrance_tv).length() > 0);
        navigate();
        // peek leaves the intent queued, so the get on the next line still finds it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals("116.4085,39.914", navi.getStringExtra("start"));
        // The start is the center extra passed through unchanged; the end is the entrance's point,
        // not the one the screen was opened with.
        assertEquals("116.4106,39.9142", navi.getStringExtra("end"));

        // Opening the route screen from the very intent the detail screen started checks that both
        // sides agree on the extras' format.
        GPSNaviActivity route = Robolectric.buildActivity(GPSNaviActivity.class, navi).setup().get();
        TextView length = (TextView) route.findViewById(R.id.length_tv);
        waitUntil(() -> length.getText().length() > 0);
        assertEquals("全程0.18公里", length.getText().toString());
    }

    @Test
    public void withoutACentreTheRouteStartsAtTheDevice() {
        UserInfo.setUserId("1");
        // The property sets the device fix the screen reads; it is cleared in finally so later
        // tests do not inherit this location.
        System.setProperty("xpark.location", "116.4181,39.9117");
        try {
            open("101", null);
            waitUntil(() -> text(R.id.entrance_tv).length() > 0);
            // The first fix (with its address) must be in before navigation starts from it.
            waitUntil(() -> ReflectionHelpers.getField(activity, "startLtn") != null);
            navigate();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals("116.4181,39.9117", shadowOf(activity).getNextStartedActivity().getStringExtra("start"));
        } finally {
            System.clearProperty("xpark.location");
        }
    }

    @Test
    public void aTakenParkCannotBeReservedNorAnUnknownOneShown() {
        UserInfo.setUserId("1");
        // Park 105 is seeded as taken, so the screen shows its data but hides the reserve button.
        open("105", null);
        waitUntil(() -> text(R.id.name_tv).length() > 0);
        assertEquals("南池子立体停车库", text(R.id.name_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.reserve_btn).getVisibility());

        // Reopening with an id the store lacks replaces activity; the name field stays empty and a
        // toast reports the missing park.
        open("999", null);
        waitUntil(() -> "停车场不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.name_tv));
    }

    @Test
    public void aFavouriteNeedsAnAccount() {
        // With an empty user id the click gives the log-in toast, and favourite("", ...) proves no
        // row was written under that id.
        UserInfo.setUserId("");
        open("101", null);
        waitUntil(() -> text(R.id.name_tv).length() > 0);
        activity.findViewById(R.id.collect_iv).performClick();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(favourite("", "101"));
    }
}
