/*
 * Tests the "my" tab of the main screen: for a logged-in user it shows the profile from the store
 * and each row opens its own screen; a guest sees a placeholder name and is sent to log in; the
 * share row hands a fixed title, text and link to the share action. myTab builds the main screen,
 * switches to the tab and waits for the fragment's view, which the other helpers then use.
 */
package com.galnodor.xPark.function.my;

import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.MainActivity;
import com.galnodor.xPark.function.demand.collect.CollectActivity;
import com.galnodor.xPark.function.demand.wallet.MyWalletActivity;
import com.galnodor.xPark.function.login.LoginActivity;
import com.galnodor.xPark.function.my.addCars.AddCarsActivity;
import com.galnodor.xPark.function.my.setting.SettingActivity;
import com.galnodor.xPark.function.my.userInfo.UserInfoActivity;
import com.galnodor.xPark.function.offer.order.OrderActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MyFragmentTest {
    private MainActivity activity;

    /**
     * Waits until the fragment is shown and has a view, since switching tabs does not give it one
     * at once.
     */
    private View myTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_rb_my).performClick();
        MyFragment tab = activity.findFragment(MyFragment.class);
        waitUntil(() -> !tab.isHidden() && tab.getView() != null);
        return tab.getView();
    }

    /**
     * Returns the class name of the screen the row started; the intent is taken off the queue, so
     * rows can be clicked one after another.
     */
    private String click(View tab, int id) {
        tab.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheUsersProfileAndOpensItsRows() {
        Map<String, Object> user = Store.find("users", "userid", "1");
        // put returns the old signature, which is restored in finally so the store stays as seeded
        // even if the wait fails.
        Object signature = user.put("signature", "早出晚归");
        UserInfo.setUserId("1");
        View tab;
        try {
            tab = myTab();
            TextView sign = (TextView) tab.findViewById(R.id.signature_tv);
            waitUntil(() -> sign.getText().toString().equals("早出晚归"));
        } finally {
            user.put("signature", signature);
        }
        // The name shown is the store's username for user 1.
        assertEquals(user.get("username"), ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        // ids and screens are parallel arrays: the row at index i must open screens[i].
        int[] ids = {R.id.setting_v, R.id.userinfo_v, R.id.cars_v, R.id.offer_order_v, R.id.wallet_v, R.id.collects_v};
        Class<?>[] screens = {SettingActivity.class, UserInfoActivity.class, AddCarsActivity.class, OrderActivity.class,
                MyWalletActivity.class, CollectActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(tab, ids[i]));
        }
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // This test sets no user id and expects the guest state.
        View tab = myTab();
        assertEquals("未填写", ((TextView) tab.findViewById(R.id.name_tv)).getText().toString());
        // For a guest the wallet row opens log-in rather than the wallet.
        assertEquals(LoginActivity.class.getName(), click(tab, R.id.wallet_v));
    }

    @Test
    public void shareToFriendsHandsOverTitleTextAndLink() {
        UserInfo.setUserId("1");
        myTab().findViewById(R.id.recommend_v).performClick();
        // getLastShared gives the share action the row last handed over, so its fields can be
        // checked.
        ShareAction shared = ShareAction.getLastShared();
        assertEquals("百米停车", shared.getTitle());
        assertEquals("百米停车能让您在千里之外预约停车位，改善目前停车软件僵化死板的缺点，让您的停车不再被动。", shared.getText());
        assertEquals("http://app.example/share/share.html", shared.getTargetUrl());
    }
}
