/*
 * Checks where each control on the main screen's offer tab leads. With a user id set, each of four
 * controls starts its own screen. With an empty id, the three publishing controls start the login
 * screen instead, but the agreement control still opens the agreement screen, and its text is then
 * read. offerTab builds the main activity, selects the release tab and waits for the fragment to
 * be shown. It keeps the activity in a field so each test can read which activity was started
 * next.
 */
package com.galnodor.xPark.function.offer.parket;

import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.MainActivity;
import com.galnodor.xPark.function.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class OfferParketFragmentTest {

    private MainActivity activity;

    private View offerTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_rb_release).performClick();
        OfferParketFragment tab = activity.findFragment(OfferParketFragment.class);
        // Waits until the tab is shown and its view is non-null, so the returned view can be
        // searched for controls.
        waitUntil(() -> !tab.isHidden() && tab.getView() != null);
        return tab.getView();
    }

    @Test
    public void offerTabOpensPublishingRecordAndAgreement() {
        UserInfo.setUserId("1");
        View view = offerTab();
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], so both
        // arrays must keep the same order and length.
        int[] ids = {R.id.month_offer_v, R.id.short_offer_v, R.id.record_iv, R.id.tip_v};
        Class<?>[] screens = {ChronicParketActivity.class, TemporaryParketActivity.class, ReleaseRecordActivity.class, PackActivity.class};
        for (int i = 0; i < ids.length; i++) {
            view.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void publishingNeedsAnAccountButTheAgreementShows() {
        // An empty user id counts as not logged in, so publishing sends the user to login.
        UserInfo.setUserId("");
        View view = offerTab();
        for (int id : new int[]{R.id.month_offer_v, R.id.short_offer_v, R.id.record_iv}) {
            view.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        view.findViewById(R.id.tip_v).performClick();
        // PackActivity is built from the very intent the tip click started, so it gets whatever
        // extras the fragment put there.
        PackActivity pack = Robolectric.buildActivity(PackActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) pack.findViewById(R.id.pack_tv)).getText().toString().startsWith("供方发布车位需遵守协议"));
    }
}
