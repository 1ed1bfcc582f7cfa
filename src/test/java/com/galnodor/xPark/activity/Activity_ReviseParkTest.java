/*
 * Tests the admin screens for car parks. The action list must open the entry and revision screens.
 * The revision screen must find a park by address, flip its cooperation flag and reset its
 * password, all checked in the Store. Parks made through Activity_AdminTest.testPark carry the
 * name prefix that the @After hook uses to remove them.
 */
package com.galnodor.xPark.activity;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.After;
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
public class Activity_ReviseParkTest {

    @After
    public void dropTestParks() {
        // Removal is by name prefix, so every park whose name begins with it is dropped.
        Store.table("parks").removeIf(p -> String.valueOf(p.get("parkName")).startsWith("测试"));
    }

    @Test
    public void adminActionsOpenParkEntryAndRevision() {
        Activity_AdminAction actions = Robolectric.buildActivity(Activity_AdminAction.class).setup().get();
        ListView list = (ListView) actions.findViewById(R.id.adminaction_actions);
        // performItemClick takes view, position and id; position 0 must open park entry and
        // position 1 revision.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity_EntryPark.class.getName(), shadowOf(actions).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 1);
        assertEquals(Activity_RevisePark.class.getName(), shadowOf(actions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void revisesCooperationAndResetsThePassword() {
        Map<String, Object> park = Activity_AdminTest.testPark("测试修改停车场", "北京市东城区测试路9号");
        // The password is set to a known value first, so the reset below shows as a change.
        park.put("password", "0");
        Activity_RevisePark revise = Robolectric.buildActivity(Activity_RevisePark.class).setup().get();
        AutoCompleteTextView address = (AutoCompleteTextView) revise.findViewById(R.id.revisepark_autotext);
        address.setText("测试路9");
        // Address suggestions load asynchronously; the wait needs exactly one match for the
        // partial address.
        waitUntil(() -> address.getAdapter() != null && address.getAdapter().getCount() == 1);
        assertEquals("北京市东城区测试路9号", address.getAdapter().getItem(0));
        revise.findViewById(R.id.revisepark_search).performClick();
        // Search fills in the park's name when it completes, and the wait keys on that.
        waitUntil(() -> ((TextView) revise.findViewById(R.id.revisepark_parkname)).getText().toString().equals("测试修改停车场"));
        ToggleButton cooperation = (ToggleButton) revise.findViewById(R.id.revisepark_toggle);
        // The toggle must start checked, so that one click flips the park to the non-cooperating
        // value.
        assertTrue(cooperation.isChecked());

        // Toasts are cleared first so the wait cannot match an earlier success toast.
        ShadowToast.reset();
        cooperation.performClick();
        waitUntil(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("不合作", park.get("is_cooperate"));

        ShadowToast.reset();
        revise.findViewById(R.id.revisepark_resetpassword).performClick();
        waitUntil(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reset writes this fixed hash string into the park's password field in the Store.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", park.get("password"));
    }

    @Test
    public void anUnknownAddressFindsNoPark() {
        Activity_RevisePark revise = Robolectric.buildActivity(Activity_RevisePark.class).setup().get();
        ((AutoCompleteTextView) revise.findViewById(R.id.revisepark_autotext)).setText("火星基地");
        revise.findViewById(R.id.revisepark_search).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown address yields a lookup-failure toast that carries its error code.
        assertEquals("查询失败    错误码(4006)", ShadowToast.getTextOfLatestToast());
        revise.findViewById(R.id.revisepark_resetpassword).performClick();
        // This toast is checked without waiting, so it must appear on the click itself when no
        // park has been found.
        assertEquals("请选择要修改的停车场", ShadowToast.getTextOfLatestToast());
    }
}
