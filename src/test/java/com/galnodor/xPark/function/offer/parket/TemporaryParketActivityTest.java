/*
 * Drives the short-term space form from start to end, reading the outcome of each step back from
 * the Store. The test picks an estate through the search screen, submits the form, sets a workday
 * rule on the week screen, checks which days the month screen marks open over two months, and
 * switches single hours on the day screen. A second test checks that an incomplete form is refused
 * with a toast, and that an hour booked through the order API keeps its booked value when tapped.
 * A third refuses a price of ".". The helpers wait for dialogs to close and intents to appear
 * before tests read screens.
 */
package com.galnodor.xPark.function.offer.parket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.offer.cooper.CooperSearchActivity;
import com.galnodor.xPark.module.net.NetPiper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class TemporaryParketActivityTest {

    /**
     * Builds and starts the activity, then waits for settle, so callers never read a screen while
     * its dialog still shows.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Passes when no dialog was ever shown or the latest one is no longer showing; only the latest
     * dialog is checked.
     */
    private static void settle() {
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Peeks first so the wait does not use up the intent; only then is it taken off the queue.
     */
    private static Intent started(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridview);
    }

    /**
     * Asks the adapter for a fresh view with no recycled view, so positions off screen can be read
     * too; the view is not a child of the grid.
     */
    private static View cell(Activity activity, int position) {
        return grid(activity).getAdapter().getView(position, null, grid(activity));
    }

    private static void tap(Activity activity, int position) {
        grid(activity).performItemClick(cell(activity, position), position, position);
    }

    /**
     * An hour counts as switched on when its label is drawn in opaque white, 0xFFFFFFFF.
     */
    private static boolean lit(Activity day, int hour) {
        return ((TextView) cell(day, hour).findViewById(R.id.tv1)).getCurrentTextColor() == 0xFFFFFFFF;
    }

    /**
     * Takes the first carport_days row for the space and day, and reads column "hours_" + hour, so
     * "12" reads hours_12. get() throws NoSuchElementException if no such row exists.
     */
    private static Object slot(String carportId, String day, String hour) {
        return Store.findAll("carport_days", "carportId", carportId).stream()
                .filter(r -> day.equals(r.get("day"))).findFirst().get().get("hours_" + hour);
    }

    @Test
    public void publishSetWeekRuleAndSwitchHoursOfADay() {
        UserInfo.setUserId("1");
        TemporaryParketActivity form = open(TemporaryParketActivity.class, new Intent());
        form.findViewById(R.id.parket_v).performClick();
        CooperSearchActivity search = open(CooperSearchActivity.class, started(form));
        type(search, R.id.search_et, "东华门");
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycleview);
        // The first result may be laid out before its name is bound, so the wait checks for
        // name_tv too.
        waitUntil(() -> results.getChildCount() > 0 && results.getChildAt(0).findViewById(R.id.name_tv) != null);
        results.getChildAt(0).performClick();
        assertEquals("北京市东城区东华门大街28号", ((TextView) form.findViewById(R.id.entrance_et)).getText().toString());
        type(form, R.id.carno_et, "T-9");
        type(form, R.id.money_et, "6");
        type(form, R.id.thecontact_et, "张三");
        type(form, R.id.contact_et, "13800138000");
        form.findViewById(R.id.submit_btn).performClick();
        Intent weekIntent = started(form);
        String id = weekIntent.getStringExtra("id");
        // The estate picked in the search is saved on the new space as housId "201".
        assertEquals("201", Store.find("carports", "carportId", id).get("housId"));

        // Workdays 09:00~17:00; the weekend stays off.
        WeekActivity week = open(WeekActivity.class, weekIntent);
        week.findViewById(R.id.workday_tv).performClick();
        // The time picker is shown as the application's latest popup window.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wv_1)).setCurrentItem(9);
        ((WheelView) picker.findViewById(R.id.wv_2)).setCurrentItem(17);
        picker.findViewById(R.id.ok_tv).performClick();
        week.findViewById(R.id.workday_iv).performClick();
        week.findViewById(R.id.submit_btn).performClick();
        Intent monthIntent = started(week);
        Map<String, Object> rule = Store.find("weekrules", "carportId", id);
        // Friday gets 09:00 to 17:00 while Sunday's end stays 00:00:00, showing the weekend was
        // left off.
        assertEquals("09:00:00 17:00:00 00:00:00", rule.get("friday_begin") + " " + rule.get("friday_end") + " " + rule.get("sunday_end"));

        // This month and the next show open exactly the workdays from today on.
        MonthActivity month = open(MonthActivity.class, monthIntent);
        Calendar today = Calendar.getInstance();
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int first = -1;
        for (int m = 0; m < 2; m++) {
            // The grid has DAY_OF_WEEK − 1 leading blank cells, with Sunday as 1: a month starting
            // on a Wednesday (4) has 3 blanks, so day 1 sits at position 3.
            int blanks = c.get(Calendar.DAY_OF_WEEK) - 1;
            // c moves one day per cell, so after the first month it stands on the 1st of the next
            // month, which is the month shown once add_iv is clicked.
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++, c.add(Calendar.DATE, 1)) {
                int dow = c.get(Calendar.DAY_OF_WEEK);
                // c is cloned from today and keeps its time of day, so on today's date c equals
                // today, is not before it, and today counts as open.
                boolean open = dow != Calendar.SATURDAY && dow != Calendar.SUNDAY && !c.before(today);
                View v = cell(month, blanks + d - 1);
                assertEquals("" + d, ((TextView) v.findViewById(R.id.tv1)).getText().toString());
                assertEquals(c.getTime() + "", open, v.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
                // Records the grid position of the first open day of the second month only; later
                // open days leave it unchanged.
                first = m == 1 && open && first < 0 ? blanks + d - 1 : first;
            }
            if (m == 0) {
                // Moves the month view forward one month; settle waits for the load's dialog to
                // close before cells are read.
                month.findViewById(R.id.add_iv).performClick();
                settle();
            }
        }
        tap(month, first);
        Intent dayIntent = shadowOf(month).getNextStartedActivityForResult().intent;
        String day = dayIntent.getStringExtra("day");

        // The day follows the rule; 12:00 switched off, 20:00 on.
        DayActivity hours = open(DayActivity.class, dayIntent);
        for (int h = 0; h < 24; h++) {
            // With the rule 09:00 to 17:00, hours 9 to 16 are lit and 17 is not: the end hour is
            // excluded.
            assertEquals("hour " + h, h >= 9 && h < 17, lit(hours, h));
        }
        tap(hours, 12);
        tap(hours, 20);
        assertTrue(lit(hours, 20) && !lit(hours, 12));
        hours.findViewById(R.id.save_btn).performClick();
        waitUntil(hours::isFinishing);
        // In carport_days, 0 marks an hour switched off and 1 an hour switched on.
        assertEquals(0, slot(id, day, "12"));
        assertEquals(1, slot(id, day, "20"));
    }

    @Test
    public void bookedHourCannotBeSwitchedAndIncompleteFormIsRefused() throws Exception {
        UserInfo.setUserId("2");
        TemporaryParketActivity form = open(TemporaryParketActivity.class, new Intent());
        // Only the car number and contact are typed, so the form must refuse and start no screen.
        type(form, R.id.carno_et, "T-1");
        type(form, R.id.thecontact_et, "李四");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请确保输入信息完善!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // A driver books 10:00~11:00 of a Saturday next year on space 301 (open all day then).
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, 1);
        // One year ahead, then the Saturday of that week, formatted as the day string the order
        // API and the day screen both take.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        assertEquals(1, NetPiper.creatService(Api.CreatTempOrder.class)
                .create("1", "301", "京A12345", day, "10:00", "11:00").execute().body().getCode());

        // Opens the day screen directly with the id and day extras, without going through the
        // month screen.
        DayActivity hours = open(DayActivity.class, new Intent().putExtra("id", "301").putExtra("day", day));
        tap(hours, 10);
        tap(hours, 11);
        hours.findViewById(R.id.save_btn).performClick();
        waitUntil(hours::isFinishing);
        // The booking of 10:00 to 11:00 marks hour 10 as 2, and tapping it leaves it at 2; free
        // hour 11 is switched off to 0.
        assertEquals(2, slot("301", day, "10"));
        assertEquals(0, slot("301", day, "11"));
    }

    @Test
    public void priceThatIsNoNumberIsRefused() {
        UserInfo.setUserId("1");
        TemporaryParketActivity form = open(TemporaryParketActivity.class, new Intent());
        // "." is not a number, so it is refused with the same toast as an empty field.
        type(form, R.id.money_et, ".");
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("请确保输入信息完善!", ShadowToast.getTextOfLatestToast());
        // No dialog may still be showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
