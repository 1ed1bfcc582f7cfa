/*
 * Drives the driver identity screen end to end against the in-process Store. The test first
 * deletes any identity row for user id "2" and logs in. It then edits the email, sets a plate
 * through the car-number dialog, picks four photos and submits. Finally it opens a second screen
 * to check that the saved email and photos are shown again. The dialog round trip is wired by
 * hand: the intent the screen started is built as its own activity, and that activity's result
 * code and intent are fed back with receiveResult.
 */
package com.galnodor.xPark.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_DriverOKTest {
    /**
     * The four photo views: each is clicked and answered before submit, then checked for a loaded
     * bitmap after reopening, so both loops cover the same set.
     */
    private static final int[] PHOTOS = {R.id.driverok_jiashi_up, R.id.driverok_jiashi_down,
            R.id.driverok_xingshi_up, R.id.driverok_xingshi_down};

    @Test
    public void verifyThenSavedDataShows() throws IOException {
        // Deletes any identity row left for this user, so the later find by userid "2" can only
        // see the row this submit writes.
        Store.table("identities").removeIf(r -> "2".equals(r.get("userid")));
        Activity_SuggestTest.loggedIn("13900139000");
        Activity_DriverOK activity = Robolectric.buildActivity(Activity_DriverOK.class).setup().get();
        View change = activity.findViewById(R.id.driverok_change);
        // The change button is polled until it is visible before it is clicked, because it only
        // appears once the screen's load has finished.
        waitUntil(() -> change.getVisibility() == View.VISIBLE);
        change.performClick();
        ((EditText) activity.findViewById(R.id.driverok_email)).setText("lisi@example.com");

        activity.findViewById(R.id.driverok_carnumber).performClick();
        android.content.Intent ask = shadowOf(activity).getNextStartedActivity();
        Activity_Dialog_CarNumber dialog = Robolectric.buildActivity(Activity_Dialog_CarNumber.class, ask).setup().get();
        ((EditText) dialog.findViewById(R.id.carnumber_number)).setText("b66666");
        dialog.findViewById(R.id.carnumber_ok).performClick();
        // Hands the dialog's result to the driver screen; the lowercase "b66666" typed in the
        // dialog is expected back as "京B66666".
        shadowOf(activity).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals("京B66666", ((TextView) activity.findViewById(R.id.driverok_cn)).getText().toString());

        for (int id : PHOTOS) {
            activity.findViewById(id).performClick();
            // Answers the photo picker that the click on this view just launched, using the helper
            // from Activity_SuggestTest.
            Activity_SuggestTest.pickPhoto(activity);
        }
        activity.findViewById(R.id.driverok_submit).performClick();
        waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = Store.find("identities", "userid", "2");
        assertEquals("京B66666", saved.get("carNum"));

        // A new instance rather than a recreate, so the email and photos can only come from the
        // stored identity, not from saved instance state.
        Activity_DriverOK again = Robolectric.buildActivity(Activity_DriverOK.class).setup().get();
        EditText email = (EditText) again.findViewById(R.id.driverok_email);
        waitUntil(() -> email.getText().toString().equals("lisi@example.com"));
        for (int id : PHOTOS) {
            ImageView photo = (ImageView) again.findViewById(id);
            waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        }
        assertTrue(again.findViewById(R.id.driverok_change).getVisibility() == View.VISIBLE);
    }
}
