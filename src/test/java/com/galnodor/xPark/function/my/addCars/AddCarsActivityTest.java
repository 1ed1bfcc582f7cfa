/*
 * Tests adding a car: the plate is typed on CarPlateActivity's keyboard popup, the model is picked
 * from CarTypeActivity's series list then its variant list, the colour from a dialog fragment, and
 * add saves a cars row and opens the plate record list. Each picker screen is built from the
 * intent the add screen started, and its choice shows up on the add screen. A second test checks
 * that confirming a half-typed plate gives a toast and leaves the plate screen open.
 */
package com.galnodor.xPark.function.my.addCars;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Bean.CarTypeBean;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class AddCarsActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the decor view so views anywhere in the window are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the keys at these positions of the plate keyboard, one per slot. */
    private static void typePlate(int... keys) {
        // Uses the latest popup, so the keyboard must have just been opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridview);
        for (int key : keys) {
            // Clicks by grid position with no view; position and id are the same number.
            grid.performItemClick(null, key, key);
        }
    }

    /** The row of the list showing text in textId, clicked once it is laid out. */
    public static View row(RecyclerView list, int textId, String text) {
        // The one-slot array lets the lambda hand the matching child out; polling waits until the
        // list has laid out that row.
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View tv = child.findViewById(textId);
                if (tv instanceof TextView && ((TextView) tv).getText().toString().equals(text)) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void addCarWithPlateTypeAndColour() {
        UserInfo.setUserId("1");
        AddCarsActivity add = Robolectric.buildActivity(AddCarsActivity.class).setup().get();

        add.findViewById(R.id.carplate_v).performClick();
        Intent toPlate = shadowOf(add).getNextStartedActivity();
        CarPlateActivity plate = Robolectric.buildActivity(CarPlateActivity.class, toPlate).setup().get();
        plate.findViewById(R.id.add_iv).performClick();
        typePlate(0, 1, 6, 7, 8, 9, 5); // 京 B 6 7 8 9 5
        // The first two keys fill the head, the rest the body.
        assertEquals("京B", text(plate, R.id.carplate_head_tv));
        assertEquals("67895", text(plate, R.id.carplate_body_tv));
        plate.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("京B67895", text(add, R.id.carplate_tv));

        add.findViewById(R.id.carstyle_v).performClick();
        CarTypeActivity type = Robolectric.buildActivity(CarTypeActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        StickyListHeadersListView sticklist = (StickyListHeadersListView) type.findViewById(R.id.sticklist);
        waitUntil(() -> sticklist.getAdapter() != null && sticklist.getAdapter().getCount() > 0);
        // Linear scan for the series' position in the adapter.
        int series = 0;
        while (!"大众朗逸".equals(((CarTypeBean.SpsBean.SpdsBean) sticklist.getAdapter().getItem(series)).getSpeciename())) {
            series++;
        }
        // The click goes to the wrapped list at that position, with id equal to position.
        sticklist.getWrappedList().performItemClick(null, series, series);
        row((RecyclerView) type.findViewById(R.id.recycleview), R.id.item_tv, "1.4T 自动豪华版").performClick();
        // The type text is the series name, two spaces, then the variant.
        assertEquals("大众朗逸  1.4T 自动豪华版", text(add, R.id.cartype_tv));

        add.findViewById(R.id.carcolor_v).performClick();
        waitUntil(() -> add.getSupportFragmentManager().findFragmentByTag("CarColorFragment") != null);
        DialogFragment colour = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("CarColorFragment");
        row((RecyclerView) colour.getView().findViewById(R.id.recycleview), R.id.textview, "红色").performClick();
        assertEquals("红色", text(add, R.id.carcolor_tv));
        // Picking a colour leaves the plate already chosen untouched.
        assertEquals("京B67895", text(add, R.id.carplate_tv));

        add.findViewById(R.id.add_btn).performClick();
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent toRecord = shadowOf(add).getNextStartedActivity();
        assertEquals(CarplateRecordActivity.class.getName(), toRecord.getComponent().getClassName());
        // The saved row is found by its plate number and must belong to user 1.
        Map<String, Object> car = Store.find("cars", "carNo", "京B67895");
        assertEquals("1", car.get("userid"));
        assertEquals("大众朗逸  1.4T 自动豪华版", car.get("carType"));
        assertEquals("红色", car.get("carColor"));

        CarplateRecordActivity record = Robolectric.buildActivity(CarplateRecordActivity.class, toRecord).setup().get();
        View shown = row((RecyclerView) record.findViewById(R.id.recycleview), R.id.carplate_body_tv, "67895");
        assertEquals("大众朗逸  1.4T 自动豪华版", text(shown, R.id.cartype_tv));
        // The added row is removed so other tests see the cars table as seeded.
        Store.table("cars").remove(car);
    }

    @Test
    public void confirmWithoutPlateIsRefused() {
        // Opened with no intent and no user id; only the plate check is exercised.
        CarPlateActivity plate = Robolectric.buildActivity(CarPlateActivity.class).setup().get();
        plate.findViewById(R.id.add_iv).performClick();
        typePlate(0, 1, 6); // closed before the plate is whole
        // Only head and one body key are typed before the keyboard is closed, so the plate is not
        // whole.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        plate.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请选择车牌!", ShadowToast.getTextOfLatestToast());
        assertFalse(plate.isFinishing());
    }
}
