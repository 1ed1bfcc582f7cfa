/*
 * Walks a driver through reserving hours on short-term space 301. The test takes the first day the
 * month screen marks, chooses 09:00 to 12:00 on the day screen, and picks a plate from a popup.
 * The reservation must then create an order with the right times and total and open the short-term
 * pay screen, after which the same hours are refused. Two more tests check month paging and the
 * run rule of the day screen. In that rule, booked hours and gaps are refused, and an hour inside
 * the chosen run cannot be let go. Helpers wait for grids to load and for intents to be started.
 */
package com.galnodor.xPark.function.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class PrivateReserveActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Peeks so the wait does not use up the intent, then takes it and checks it targets the
     * expected screen.
     */
    private static Intent started(Activity activity, Class<?> cls) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The grid counts as loaded once it has an adapter with at least one cell; this is the wait
     * openDay leaves to its callers.
     */
    private static GridView loadedGrid(Activity activity) {
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static PrivateDayActivity openDay(String carportId, String day) {
        Intent intent = new Intent().putExtra("id", carportId).putExtra("day", day);
        return Robolectric.buildActivity(PrivateDayActivity.class, intent).setup().get();
    }

    @Test
    public void reserveHoursOfAShortTermSpace() {
        UserInfo.setUserId("1");
        PrivateReserveActivity form = Robolectric.buildActivity(PrivateReserveActivity.class,
                new Intent().putExtra("id", "301")).setup().get();

        // The month view marks the days with free hours; take the first one.
        form.findViewById(R.id.choosetime_ymd_v).performClick();
        PrivateMonthActivity month = Robolectric.buildActivity(PrivateMonthActivity.class,
                started(form, PrivateMonthActivity.class)).setup().get();
        GridView days = loadedGrid(month);
        int cell = -1;
        // Stops at the first cell whose marker is visible; if none is, cell stays −1 and the
        // assertion fails.
        for (int i = 0; i < days.getAdapter().getCount() && cell < 0; i++) {
            View v = days.getAdapter().getView(i, null, days);
            if (v.findViewById(R.id.iv1).getVisibility() == View.VISIBLE) {
                cell = i;
            }
        }
        assertTrue(cell >= 0);
        tap(days, cell);
        Intent dayIntent = started(month, PrivateDayActivity.class);
        String day = dayIntent.getStringExtra("day");

        // Space 301 is open from 08:00 every day: choose 09:00 to 12:00.
        PrivateDayActivity hours = Robolectric.buildActivity(PrivateDayActivity.class, dayIntent).setup().get();
        GridView slots = loadedGrid(hours);
        // Tapping cells 9, 10 and 11 gives 09:00~12:00: the range ends one hour after the last
        // cell tapped.
        tap(slots, 9);
        tap(slots, 10);
        tap(slots, 11);
        hours.findViewById(R.id.save_btn).performClick();
        // Saving on the day screen also closes the month screen that opened it.
        assertTrue(month.isFinishing());
        assertEquals(day, text(form, R.id.ymd_tv));
        assertEquals("09:00~12:00", text(form, R.id.ms_tv));

        form.findViewById(R.id.chooseCarplate_v).performClick();
        waitUntil(() -> PublicReserveActivityTest.shownPopup() != null);
        PublicReserveActivityTest.shownPopup().getContentView().findViewById(R.id.select_tv).performClick();
        assertEquals("京A12345", text(form, R.id.carplate_tv));

        form.findViewById(R.id.reserve_btn).performClick();
        Intent pay = started(form, PrivateShortPayReserveActivity.class);
        Map<String, Object> order = Store.find("carport_orders", "orderId", pay.getStringExtra("orderId"));
        assertEquals("09:00:00", order.get("beginTime"));
        assertEquals("12:00:00", order.get("endTime"));
        // Three hours at 5 yuan an hour give 15.
        assertEquals(15.0, ((Number) order.get("countMoney")).doubleValue(), 0.001);

        // Those hours are now taken.
        PrivateDayActivity again = openDay("301", day);
        GridView taken = loadedGrid(again);
        // Hour 10 lies inside the hours just reserved, so it must be refused.
        tap(taken, 10);
        assertEquals("该时间段无法预约!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayOfTheNextMonthCanBeChosen() {
        PrivateMonthActivity month = Robolectric.buildActivity(PrivateMonthActivity.class,
                new Intent().putExtra("id", "301")).setup().get();
        GridView days = loadedGrid(month);
        Calendar next = Calendar.getInstance();
        // Adding one month from a late day, such as the 31st, falls back to the end of the next
        // month, so the month is still right.
        next.add(Calendar.MONTH, 1);
        month.findViewById(R.id.add_iv).performClick();
        XparkRunner.settle();
        // Calendar.MONTH counts from 0, hence the + 1 in the title of year, 年, month, 月.
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", text(month, R.id.ym_tv));
        next.set(Calendar.DAY_OF_MONTH, 1);
        // Day 1 sits after DAY_OF_WEEK − 1 blank cells: a month starting on a Tuesday (3) puts it
        // at position 2.
        int first = next.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("1", ((TextView) days.getAdapter().getView(first, null, days).findViewById(R.id.tv1)).getText().toString());
        tap(days, first);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()),
                started(month, PrivateDayActivity.class).getStringExtra("day"));
    }

    @Test
    public void onlyOneRunOfFreeHoursCanBeChosen() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> slots = Store.row("carportId", "303", "day", day);
        for (int h = 0; h < 24; h++) {
            // Hour 0 is stored under hours_24 and the others as hours_01 to hours_23. Hours before
            // 8 get 0, hour 14 gets 2 and the rest get 1; the test expects 2 to be refused as
            // booked.
            slots.put(String.format("hours_%02d", h == 0 ? 24 : h), h < 8 ? 0 : h == 14 ? 2 : 1);
        }
        // Drops any row for this space and day first, so the day screen reads only the row
        // inserted next.
        Store.table("carport_days").removeIf(r -> "303".equals(r.get("carportId")) && day.equals(r.get("day")));
        Store.insert("carport_days", slots);

        PrivateDayActivity hours = openDay("303", day);
        GridView grid = loadedGrid(hours);
        tap(grid, 14);
        assertEquals("该时间段无法预约!", ShadowToast.getTextOfLatestToast());
        // 9 is chosen, then 11 would leave a gap at 10, so 11 is refused.
        tap(grid, 9);
        tap(grid, 11);
        assertEquals("无法分时段进行预约!", ShadowToast.getTextOfLatestToast());
        // 10 joins the run at 9, and 11 then extends it to 9..11.
        tap(grid, 10);
        tap(grid, 11);
        // 10 is now inside the run and cannot be let go.
        ShadowToast.reset();
        tap(grid, 10);
        assertEquals("无法分时段进行预约!", ShadowToast.getTextOfLatestToast());
        // Hour 11 is still drawn as chosen, so the refused tap left the run unchanged.
        assertEquals(hours.getResources().getColor(R.color.txt_FFFFFF),
                ((TextView) grid.getAdapter().getView(11, null, grid).findViewById(R.id.tv1)).getCurrentTextColor());
    }
}
