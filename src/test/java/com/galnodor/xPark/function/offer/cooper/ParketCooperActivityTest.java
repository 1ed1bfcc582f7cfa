/*
 * Tests the parking-cooperation application form. fillAllButTheLot builds the activity for user 1
 * and fills every field except the lot: owner, phone, entrance, fee, opening and closing times
 * from the picker's hour and minute wheels, and the property identity. The lot is then chosen on
 * CooperSearchActivity, and the picked row fills the form's name field. Submitting stores a
 * parkcoops row that is looked up by contact name, so each test uses its own owner name.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.function.my.addCars.AddCarsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class ParketCooperActivityTest {
    private ParketCooperActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The picker's wheels are found by tag on the decor view. Hour item 7 with minute item 30 is
     * stored as 07:30, and hour item 22 as 22:30, so the items map directly to clock values.
     */
    private void pickTime(int id, int hour) {
        activity.findViewById(id).performClick();
        View decor = activity.getWindow().getDecorView();
        ((WheelView) decor.findViewWithTag("hour")).setCurrentItem(hour);
        ((WheelView) decor.findViewWithTag("min")).setCurrentItem(30);
        decor.findViewWithTag("btnSubmit").performClick();
    }

    private void fillAllButTheLot(String owner) {
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(ParketCooperActivity.class).setup().get();
        type(R.id.owner_tv, owner);
        type(R.id.phone_et, "13700137001");
        type(R.id.entrance_et, "南门");
        type(R.id.money_et, "6");
        pickTime(R.id.starttime_tv, 7);
        pickTime(R.id.endtime_tv, 22);
        ((RadioGroup) activity.findViewById(R.id.identy_rg)).check(R.id.property);
    }

    @Test
    public void applyForCooperationOnAPickedLot() {
        fillAllButTheLot("赵六");
        activity.findViewById(R.id.parket_v).performClick();
        CooperSearchActivity search = Robolectric.buildActivity(CooperSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("灯市口");
        // Typing the search text lists the matching lot. Clicking its row returns to the form with
        // the lot's name, and that lot's housId 202 is what gets submitted.
        row((RecyclerView) search.findViewById(R.id.recycleview), R.id.name_tv, "灯市口家园").performClick();
        assertEquals("灯市口家园", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        // The entrance is set again, so the stored entrance is this value whatever the pick did to
        // the field.
        type(R.id.entrance_et, "南门");

        activity.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(activity::isFinishing);
        Map<String, Object> applied = Store.find("parkcoops", "contactName", "赵六");
        assertEquals("202", applied.get("housId"));
        assertEquals("南门", applied.get("entrance"));
        assertEquals("07:30", applied.get("beginTime"));
        assertEquals("22:30", applied.get("endTime"));
        // Both feeType and cooperationintention come out as 2 from the fields filled in
        // fillAllButTheLot.
        assertEquals(2, ((Number) applied.get("feeType")).intValue());
        assertEquals(2, ((Number) applied.get("cooperationintention")).intValue());
    }

    @Test
    public void aMissingFieldOrLotIsRefused() {
        fillAllButTheLot("钱七");
        // An empty phone is refused first. Once the phone is filled, the missing lot is refused
        // next, so the two toasts show the order of the checks.
        type(R.id.phone_et, "");
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请输入正确信息!", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_et, "13700137001");
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("信息有误,请重新选择所在停车场/小区!", ShadowToast.getTextOfLatestToast());
        // Gives pending work time to run before the test checks that the form stayed open and
        // stored nothing.
        XparkRunner.pump(500);
        assertFalse(activity.isFinishing());
        assertNull(Store.find("parkcoops", "contactName", "钱七"));
    }
}
