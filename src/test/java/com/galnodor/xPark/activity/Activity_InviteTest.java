/*
 * Tests the invite screen and the invite record list. The helper logs in as a fixed user, waits
 * for that user's invite code, types a friend's phone and a plate, sends the invite and waits for
 * a toast. Three outcomes are covered: a new friend, who then appears in the record list; a plate
 * that already exists, which is refused; and a phone that has already been invited, which is
 * refused. Random friend phones keep each run's invitation rows apart.
 */
package com.galnodor.xPark.activity;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(XparkRunner.class)
public class Activity_InviteTest {

    /**
     * Waits for the invite code "XP1" before typing, so the invite is not sent before the user's
     * data has loaded; it returns after the first toast, and the caller asserts the toast's text.
     */
    private static Activity_Invite invite(String phone, String plateNumber) {
        Activity_SuggestTest.loggedIn("13800138000");
        Activity_Invite activity = Robolectric.buildActivity(Activity_Invite.class).setup().get();
        TextView code = (TextView) activity.findViewById(R.id.leftmenu_invitecode);
        waitUntil(() -> code.getText().toString().equals("XP1"));
        ((EditText) activity.findViewById(R.id.invite_beinvitedphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.invite_carnumber)).setText(plateNumber);
        activity.findViewById(R.id.invite_send).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    /**
     * Builds "135" followed by a random zero-padded 8-digit number; for example, a random draw of
     * 0.00123456 gives 123456 and "13500123456".
     */
    private static String newPhone() {
        return "135" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    @Test
    public void inviteFriendThenRecordListsIt() {
        String friend = newPhone();
        invite(friend, "C77777");
        assertEquals("邀请成功!", ShadowToast.getTextOfLatestToast());
        // The invitation row is written asynchronously, so the test polls for it before it opens
        // the record screen.
        waitUntil(() -> Store.find("invitations", "phone", friend) != null);

        Activity_InviteRecord record = Robolectric.buildActivity(Activity_InviteRecord.class).setup().get();
        ListView list = (ListView) record.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        ListAdapter rows = list.getAdapter();
        // The list can hold other invitations, so it is scanned for the friend's phone; the test
        // passes as soon as a matching row shows the invited state.
        for (int i = 0; i < rows.getCount(); i++) {
            android.view.View row = rows.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.telephone)).getText().toString().equals(friend)) {
                assertEquals("已邀请", ((TextView) row.findViewById(R.id.state)).getText().toString());
                return;
            }
        }
        // Reached only when no row in the list carries the friend's phone.
        throw new AssertionError("the invited friend is not listed");
    }

    @Test
    public void knownPlateIsRefused() {
        String friend = newPhone();
        // This plate is already known to the server, so the send is refused and no invitation row
        // may be written for the phone.
        invite(friend, "A12345");
        assertEquals("车牌号已经存在！", ShadowToast.getTextOfLatestToast());
        assertNull(Store.find("invitations", "phone", friend));
    }

    @Test
    public void invitedPhoneIsRefused() {
        String friend = newPhone();
        // Inserts an invitation for the phone first, so the screen must refuse to invite that
        // phone again.
        Store.insert("invitations", Store.row("userid", "2", "phone", friend, "startDate", "2017-05-01"));
        invite(friend, "D88888");
        assertEquals("该手机号码已经被邀请！", ShadowToast.getTextOfLatestToast());
    }
}
