/*
 * Covers staff duty and car-park status. @Before gives user 1 a park made for the test and stores
 * the login state, and @After takes all of that away again. Going on duty must set dutyState to Y
 * and open the status manager, and going off duty must set it to N. While on duty, each status
 * button changes parkstate and adds a record that the record screen lists newest first; off duty,
 * a press changes nothing.
 */
package com.galnodor.xPark.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_SXxianTest {
    /**
     * The park map made for each test; its parkId links the staff user to the status rows.
     */
    private Map<String, Object> park;
    private Map<String, Object> staff;

    /** User 1, logged in to the older version, works at a car park of the tests' own. */
    @Before
    public void staff() {
        park = Activity_AdminTest.testPark("测试值班停车场", "北京市东城区测试路5号");
        staff = Store.find("users", "userid", "1");
        // Assigning the park is what ties this user's status changes to the test park.
        staff.put("parkId", park.get("parkId"));
        Activity_SuggestTest.loggedIn("13800138000");
    }

    @After
    public void restore() {
        // The user's added fields are removed first, then the park's status history and the park
        // itself, so later tests see user 1 with no park or duty state.
        staff.remove("parkId");
        staff.remove("dutyState");
        Store.table("park_states").removeIf(s -> park.get("parkId").equals(s.get("parkId")));
        Store.table("parks").remove(park);
    }

    @Test
    public void goesOnAndOffDuty() {
        Activity_SXxian duty = Robolectric.buildActivity(Activity_SXxian.class).setup().get();
        duty.findViewById(R.id.sxxian_up).performClick();
        // Going on duty starts the next screen asynchronously, so the test peeks without consuming
        // the intent, then asserts on it.
        waitUntil(() -> shadowOf(duty).peekNextStartedActivity() != null);
        assertEquals("Y", staff.get("dutyState"));
        assertEquals(Activity_StatusManager.class.getName(), shadowOf(duty).getNextStartedActivity().getComponent().getClassName());
        duty.findViewById(R.id.sxxian_down).performClick();
        // The wait itself is the check that going off duty stored N.
        waitUntil(() -> "N".equals(staff.get("dutyState")));
    }

    private static void setStatus(Activity_StatusManager manager, int button) {
        // Reset first, so the wait sees only the toast from this click.
        ShadowToast.reset();
        manager.findViewById(button).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void setsTheParkStatusAndTheRecordListsTheChanges() {
        // On-duty state is set directly in the Store instead of through the duty screen.
        staff.put("dutyState", "Y");
        Activity_StatusManager manager = Robolectric.buildActivity(Activity_StatusManager.class).setup().get();
        setStatus(manager, R.id.stat_red);
        // Red stores parkstate 1 and yellow stores 2.
        assertEquals(1L, ((Number) park.get("parkstate")).longValue());
        setStatus(manager, R.id.stat_yellow);
        assertEquals(2L, ((Number) park.get("parkstate")).longValue());
        assertEquals("状态更改成功！", ShadowToast.getTextOfLatestToast());

        manager.findViewById(R.id.statusmanager_details).performClick();
        // The record screen is built from the intent the manager started, so it gets whatever
        // extras the manager passed.
        Activity_StatusManager_Record record = Robolectric.buildActivity(Activity_StatusManager_Record.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        ListView list = (ListView) record.findViewById(R.id.listView);
        // Two presses must give two records.
        waitUntil(() -> list.getCount() == 2);
        // Row 0 is the later change (yellow) and row 1 the first (red), so the list is newest
        // first.
        android.view.View latest = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) latest.findViewById(R.id.name)).getText().toString());
        ImageView state = (ImageView) latest.findViewById(R.id.state);
        assertEquals(R.drawable.statusmanager_yellow, shadowOf(state.getDrawable()).getCreatedFromResId());
        ImageView first = (ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.state);
        assertEquals(R.drawable.statusmanager_red, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void staffOffDutyCannotSetTheStatus() {
        Activity_StatusManager manager = Robolectric.buildActivity(Activity_StatusManager.class).setup().get();
        setStatus(manager, R.id.stat_red);
        // With no dutyState set, the test expects parkstate to stay 0 and no park_states row to be
        // written.
        assertEquals(0L, ((Number) park.get("parkstate")).longValue());
        assertTrue(Store.findAll("park_states", "parkId", park.get("parkId")).isEmpty());
    }
}
