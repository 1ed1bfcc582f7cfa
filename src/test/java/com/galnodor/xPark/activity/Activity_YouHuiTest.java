/*
 * Checks that each of the hub screen's two entries starts its own screen. Tapping the invite view
 * starts the invite screen, and tapping the verification view starts the driver screen.
 */
package com.galnodor.xPark.activity;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_YouHuiTest {

    @Test
    public void hubOpensInviteAndVerification() {
        Activity_YouHui activity = Robolectric.buildActivity(Activity_YouHui.class).setup().get();
        activity.findViewById(R.id.youhui_invite).performClick();
        assertEquals(Activity_Invite.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off the queue, so this check sees only the start
        // caused by the second tap.
        activity.findViewById(R.id.youhui_attest).performClick();
        assertEquals(Activity_DriverOK.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
