/*
 * Checks the private parking space detail screen for the seeded spaces 301 and 311, opened as user
 * "1" with a fixed centre. It covers the shown fields, adding and removing a favourite in the
 * favourites table, and where the reserve and navigation actions lead. The value of the "type"
 * extra (1 or 0) decides which reservation screen opens.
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
import com.galnodor.xPark.function.demand.moth.MonthPrivateReserveActivity;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.function.order.PrivateReserveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class PrivateDetailActivityTest {
    private PrivateDetailActivity activity;

    /**
     * The "center" extra is the start point later handed to navigation. The wait covers the
     * asynchronous load of the space.
     */
    private void open(String carId, int type) {
        UserInfo.setUserId("1");
        Intent intent = new Intent().putExtra("carId", carId).putExtra("type", type).putExtra("center", "116.4085,39.914");
        activity = Robolectric.buildActivity(PrivateDetailActivity.class, intent).setup().get();
        waitUntil(() -> text(R.id.name_tv).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Map<String, Object> favourite(String carportId) {
        for (Map<String, Object> f : Store.findAll("favourites", "userid", "1")) {
            // A favourite matches on user "1", identifying equal to the carport id, and carType 2.
            if (carportId.equals(f.get("identifying")) && ((Number) f.get("carType")).intValue() == 2) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the next started intent, which is null when the click starts nothing.
     */
    private Intent reserve() {
        activity.findViewById(R.id.reserve_btn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSpaceTogglesTheFavouriteReservesAndNavigates() {
        open("301", 1);
        assertEquals("东华门小区", text(R.id.name_tv));
        assertEquals("5元/小时", text(R.id.money_tv));
        assertEquals("地下车位", text(R.id.type_tv));
        assertEquals("北京市东城区东华门大街28号", text(R.id.address_tv));
        assertEquals("东华门大街北侧地库入口", text(R.id.entrance_tv));
        assertEquals("限高2.1米", text(R.id.tag_tv));

        // The first tap adds the favourite and the second removes it, and each is checked by its
        // toast and then in the store.
        activity.findViewById(R.id.collect_iv).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(favourite("301"));
        activity.findViewById(R.id.collect_iv).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(favourite("301"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.reserve_btn).getVisibility());
        Intent reserve = reserve();
        assertEquals(PrivateReserveActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("301", reserve.getStringExtra("id"));

        // The navigation icon opens a dialog. Its positive button starts GPSNaviActivity, starting
        // from the centre extra and ending at the space's coordinates.
        activity.findViewById(R.id.guide_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent navi = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals("116.4085,39.914", navi.getStringExtra("start"));
        assertEquals("116.4032,39.9139", navi.getStringExtra("end"));
    }

    @Test
    public void aLongTermSpaceIsReservedByTheMonth() {
        // Type 0 shows the price as "300" and reserves through MonthPrivateReserveActivity instead
        // of PrivateReserveActivity.
        open("311", 0);
        assertEquals("300", text(R.id.money_tv));
        Intent reserve = reserve();
        assertEquals(MonthPrivateReserveActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("311", reserve.getStringExtra("id"));
    }
}
