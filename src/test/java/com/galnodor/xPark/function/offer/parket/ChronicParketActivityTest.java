/*
 * Tests publishing and then editing a long-term parking space. pickNewLot goes through the lot
 * search: it adds a lot not yet found on CooperAddActivity, searches again and picks it, which
 * fills the form's lot name and its entrance with the lot's address. pickDate moves the year wheel
 * of the shared date picker relative to wherever it was left. next builds each screen from the
 * intent its parent just started, after checking its class. The stored carports row is found
 * through the house named in the test, and editing reopens the form with a carId extra and saves
 * into that same row.
 */
package com.galnodor.xPark.function.offer.parket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.offer.cooper.CooperAddActivity;
import com.galnodor.xPark.function.offer.cooper.CooperSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.function.my.addCars.AddCarsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class ChronicParketActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the month field's date picker (one for both fields, left where it was), turns it years on and confirms. */
    private static void pickDate(Activity activity, int id, int years) {
        activity.findViewById(id).performClick();
        View decor = activity.getWindow().getDecorView();
        WheelView year = (WheelView) decor.findViewWithTag("year");
        // The move is relative to the current item, and the picker is shared, so the end field
        // starts from the begin field's year. Picking +1 for both gives begin next year and end
        // the year after, as the first test asserts.
        year.setCurrentItem(year.getCurrentItem() + years);
        decor.findViewWithTag("btnSubmit").performClick();
    }

    private static String year(Object millis) {
        // This formats in the default time zone, the same one Calendar uses for the expected year.
        return new SimpleDateFormat("yyyy").format(new Date(((Number) millis).longValue()));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the lot through the search: a lot not found yet is added first, then found and picked. */
    private static void pickNewLot(ChronicParketActivity form, String name) {
        form.findViewById(R.id.parket_v).performClick();
        CooperSearchActivity search = next(form, CooperSearchActivity.class);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycleview);
        type(search, R.id.search_et, name);
        // With no match, the list holds a single plain TextView instead of lot rows, and clicking
        // it opens CooperAddActivity.
        waitUntil(() -> list.getChildCount() == 1 && list.getChildAt(0) instanceof TextView);
        list.getChildAt(0).performClick();
        CooperAddActivity add = next(search, CooperAddActivity.class);
        type(add, R.id.name_et, name);
        type(add, R.id.address_et, "北京市东城区王府井大街255号");
        add.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(add::isFinishing);
        // Typing the name again runs a new search, which now finds the added lot.
        type(search, R.id.search_et, name);
        row(list, R.id.name_tv, name).performClick();
        assertTrue(search.isFinishing());
        assertEquals(name, text(form, R.id.name_tv));
        assertEquals("北京市东城区王府井大街255号", text(form, R.id.entrance_et));
    }

    @Test
    public void publishALongTermSpaceOnANewLotThenEditIt() {
        UserInfo.setUserId("1");
        ChronicParketActivity form = Robolectric.buildActivity(ChronicParketActivity.class).setup().get();
        pickNewLot(form, "东四北小区");
        pickDate(form, R.id.beginmonth_tv, 1);
        pickDate(form, R.id.endmonth_tv, 1);
        type(form, R.id.carno_et, "B1-088");
        type(form, R.id.money_et, "600");
        type(form, R.id.thecontact_et, "张三");
        type(form, R.id.contact_et, "13800138000");
        form.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(form::isFinishing);

        Map<String, Object> house = Store.find("houses", "housName", "东四北小区");
        Map<String, Object> space = Store.find("carports", "housId", house.get("housId"));
        assertEquals("1", space.get("userid"));
        assertEquals("B1-088", space.get("serialnumber"));
        assertEquals(600.0, ((Number) space.get("money")).doubleValue(), 0);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year + 1), year(space.get("beginmonthTime")));
        assertEquals(String.valueOf(year + 2), year(space.get("endmonthTime")));

        // Edit: the stored listing is loaded, changed to daily hours and a new rent, and saved.
        Intent edit = new Intent().putExtra("carId", String.valueOf(space.get("carportId")));
        ChronicParketActivity editor = Robolectric.buildActivity(ChronicParketActivity.class, edit).setup().get();
        waitUntil(() -> text(editor, R.id.carno_et).equals("B1-088"));
        assertEquals("东四北小区", text(editor, R.id.name_tv));
        // The rent reads 600.0 because the stored number is shown as a double.
        assertEquals("600.0", text(editor, R.id.money_et));
        assertEquals(View.GONE, editor.findViewById(R.id.pic_v).getVisibility());
        type(editor, R.id.money_et, "550");
        // timetype_1 selects daily hours. The times are written straight into the text views,
        // bypassing the picker, and are stored with seconds appended.
        editor.findViewById(R.id.timetype_1_iv).performClick();
        ((TextView) editor.findViewById(R.id.begintime_tv)).setText("08:00");
        ((TextView) editor.findViewById(R.id.endtime_tv)).setText("18:30");
        editor.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(editor::isFinishing);
        // Asserting on space works because the save updates the same store map that was fetched
        // before editing.
        assertEquals(550.0, ((Number) space.get("money")).doubleValue(), 0);
        assertEquals(1, ((Number) space.get("timetype")).intValue());
        assertEquals("08:00:00", space.get("beginDayTime"));
        assertEquals("18:30:00", space.get("endDayTime"));
    }

    @Test
    public void anIncompleteFormOrAnEndBeforeTheStartIsRefused() {
        UserInfo.setUserId("1");
        ChronicParketActivity form = Robolectric.buildActivity(ChronicParketActivity.class).setup().get();
        pickNewLot(form, "东四南小区");
        // The begin year moves +2 while the end stays untouched, and the rent is left blank, which
        // triggers the incomplete-form toast.
        pickDate(form, R.id.beginmonth_tv, 2);
        type(form, R.id.carno_et, "C-1");
        type(form, R.id.thecontact_et, "张三");
        type(form, R.id.contact_et, "13800138000");
        form.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请完善输入信息!", ShadowToast.getTextOfLatestToast());

        // The shared picker still shows the begin year of now+2, so −1 puts the end at now+1, a
        // year before the start.
        pickDate(form, R.id.endmonth_tv, -1);
        form.findViewById(R.id.toolbar_tv_right).performClick();
        waitUntil(() -> "结束日期须晚于开始日期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
        // The house exists because pickNewLot added it, but no carport was stored for it.
        assertNull(Store.find("carports", "housId", Store.find("houses", "housName", "东四南小区").get("housId")));
    }
}
