/*
 * Tests the coupon-sharing screen, which lists sections by title that open list fragments of
 * coupons held, received and past. open logs a user in, builds the screen and clicks a section by
 * its title. list waits for a given fragment's list to reach a row count, and row and picture read
 * a row's drawables. The Contacts provider serves a one-row phone book, so picking a contact to
 * give a coupon to resolves to a chosen number. The Store is reloaded after each test.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.fragment.Fragment_BeShared_NoUse;
import com.galnodor.xPark.fragment.Fragment_NoUse;
import com.galnodor.xPark.fragment.Fragment_UnUse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.activity.Activity_WalletTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Activity_ShareCheapTest {
    private Activity_ShareCheap activity;

    /** The phone book: one contact, whose mobile number is phone. */
    public static class Contacts extends ContentProvider {
        /**
         * Static because Robolectric instantiates the provider itself; a test sets it before
         * registering the provider.
         */
        static String phone;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, returns the same single row; data1 is
            // the number column and data2 its type.
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "has_phone_number", "data1", "data2"});
            c.addRow(new Object[] {1, 1, phone, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Insert, delete and update change nothing; the provider only answers queries.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void reset() throws IOException {
        Store.load();
    }

    /** Opens the screen as phone and then the section titled title. */
    private void open(String phone, String title) {
        logIn(phone);
        activity = Robolectric.buildActivity(Activity_ShareCheap.class).setup().get();
        // Sections are matched by the text of their share_pl_tv label; a missing title fails the
        // test instead of clicking nothing.
        ViewGroup sections = activity.findViewById(R.id.sharecheap_populist);
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView tv = sections.getChildAt(i).findViewById(R.id.share_pl_tv);
            if (tv != null && title.equals(tv.getText().toString())) {
                sections.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no section " + title);
    }

    private ListView list(Class<? extends Fragment> cls, int rows) {
        // Waits until a fragment of exactly this class, not a subclass, has a view whose list
        // holds the given number of rows.
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Null entries and fragments whose view is not yet created are skipped.
                if (f != null && f.getClass() == cls && f.getView() != null) {
                    return ((ListView) f.getView().findViewById(R.id.reserve_listview)).getAdapter().getCount() == rows;
                }
            }
            return false;
        });
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls) {
                return f.getView().findViewById(R.id.reserve_listview);
            }
        }
        return null;
    }

    private static int picture(View row, int id) {
        // Gives the resource id the drawable was created from, so rows are compared by resource
        // rather than pixels.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View row(ListView list, int i) {
        // Builds a fresh view for position i with no recycled view.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void listsMyCouponsByAmountAndTheLevelOfMyPoints() {
        open("13800138000", "可分享抵扣券");
        TextView level = activity.findViewById(R.id.sharecheap_levelname);
        // The level name for the user's points is filled in asynchronously.
        waitUntil(() -> level.getText().toString().equals("享停老兵"));
        // image2 shows level_2 while image3 has no drawable at all.
        assertEquals(R.drawable.level_2, shadowOf(((ImageView) activity.findViewById(R.id.image2)).getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) activity.findViewById(R.id.image3)).getDrawable());

        // Two coupons, 5 then 10, so the list runs by amount from smallest.
        ListView mine = list(Fragment_NoUse.class, 2);
        assertEquals(R.drawable.fiveyuan, picture(row(mine, 0), R.id.cheap_quan));
        assertEquals(R.drawable.tenyuan, picture(row(mine, 1), R.id.cheap_quan));
    }

    private void giveTheFirstCouponTo(String contactPhone) {
        Contacts.phone = contactPhone;
        // Registering under the contacts authority routes the app's contact lookups to this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        open("13800138000", "可分享抵扣券");
        // Clicks the share control on the first coupon row, which must start a pick intent.
        row(list(Fragment_NoUse.class, 2), 0).findViewById(R.id.cheap_soc).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is fed back as contact 1, which the provider answers with contactPhone.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aCouponGivenToAPhoneMovesToThatUsersList() {
        // The number has spaces; the transfer succeeding, and the receiver later opening as the
        // unspaced number, shows the spaces are dropped before the user lookup.
        giveTheFirstCouponTo("139 0013 9000");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> coupon = Store.find("coupons", "id", "c1");
        // Coupon c1 now belongs to user 2.
        assertEquals("2", coupon.get("userid"));

        open("13900139000", "被分享抵扣券");
        ListView received = list(Fragment_BeShared_NoUse.class, 1);
        assertEquals(R.drawable.fiveyuan, picture(row(received, 0), R.id.cheap_quan));
    }

    @Test
    public void aCouponForAPhoneWithNoAccountStaysMine() {
        // A number with no account fails, and c1 stays with user 1.
        giveTheFirstCouponTo("13700000000");
        assertEquals("赠送失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Store.find("coupons", "id", "c1").get("userid"));
    }

    @Test
    public void eachSectionShowsItsOwnCoupons() {
        // Marking c3 as given by user 2 takes it out of user 1's own list and into the received
        // section, leaving one coupon in each.
        Store.find("coupons", "id", "c3").put("giver", "2");
        open("13800138000", "可分享抵扣券");
        list(Fragment_NoUse.class, 1);
        // Back returns to the section list, so the second section, at index 1, can be opened.
        activity.onBackPressed();
        ViewGroup sections = activity.findViewById(R.id.sharecheap_populist);
        sections.getChildAt(1).performClick();
        ListView received = list(Fragment_BeShared_NoUse.class, 1);
        assertEquals(R.drawable.tenyuan, picture(row(received, 0), R.id.cheap_quan));
    }

    @Test
    public void theHistoryShowsGivenUsedAndExpiredCoupons() {
        // c1 is moved to user 2 as given by user 1, so it appears in user 1's history as shared.
        Store.find("coupons", "id", "c1").put("userid", "2");
        Store.find("coupons", "id", "c1").put("giver", "1");
        open("13800138000", "可分享抵扣券");
        activity.findViewById(R.id.share_beused).performClick();
        ListView history = list(Fragment_UnUse.class, 3);
        // Each pair is the tag drawable and the amount drawable expected in that row: shared,
        // used, then expired.
        int[][] expected = {{R.drawable.cheap_beshared, R.drawable.fiveyuan},
                {R.drawable.cheap_used, R.drawable.twoyuan}, {R.drawable.cheap_expeasd, R.drawable.threeyuan}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], picture(row(history, i), R.id.cheap_tag));
            assertEquals(expected[i][1], picture(row(history, i), R.id.cheap_quan));
        }
    }

    @Test
    public void verifyingNeedsAPlate() {
        // The first account gets a prompt toast instead of a new screen; the second is taken to
        // Activity_DriverOK.
        open("13900139000", "认证得福利");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请在个人中心添加车牌号,再进行认证", ShadowToast.getTextOfLatestToast());

        open("13800138000", "认证得福利");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Activity_DriverOK.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
