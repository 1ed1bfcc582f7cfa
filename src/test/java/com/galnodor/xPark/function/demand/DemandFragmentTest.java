/*
 * Checks the home fragment inside the main screen. Its advert pager fills from the server's
 * adverts table, and its action grid and order view start the expected screens. home builds a
 * fresh main screen, stores it in the activity field and waits for the fragment's view.
 * clickAction then taps a grid cell and reads the intent that screen started, so home must run
 * first.
 */
package com.galnodor.xPark.function.demand;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.MainActivity;
import com.galnodor.xPark.function.demand.order.OrderActivity;
import com.galnodor.xPark.function.listen.ListenActivity;
import com.galnodor.xPark.function.login.LoginActivity;
import com.galnodor.xPark.function.map.MapActivity;
import com.galnodor.xPark.function.monthpark.MonthMapActivity;
import com.galnodor.xPark.function.offer.cooper.ParketCooperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class DemandFragmentTest {
    private MainActivity activity;

    private View home() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.findFragment(DemandFragment.class).getView() != null);
        return activity.findFragment(DemandFragment.class).getView();
    }

    private String clickAction(View home, int position) {
        // The first child of the action pager is taken as the grid of the first page. The position
        // doubles as the item id in performItemClick.
        GridView grid = (GridView) ((ViewPager) home.findViewById(R.id.action_vp)).getChildAt(0);
        grid.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void homeShowsTheServersAdverts() {
        ViewPager ads = (ViewPager) home().findViewById(R.id.ad_vp);
        // Passes once the adapter count equals the number of rows in the adverts table, so
        // changing the adverts in the stub data needs no change here.
        waitUntil(() -> ads.getAdapter().getCount() == Store.table("adverts").size());
    }

    @Test
    public void actionGridOpensItsScreensForALoggedInUser() {
        // Setting a user id makes the fragment treat the user as logged in. Without it, cell 1
        // leads to login instead.
        UserInfo.setUserId("1");
        View home = home();
        assertEquals(MonthMapActivity.class.getName(), clickAction(home, 0));
        assertEquals(MapActivity.class.getName(), clickAction(home, 1));
        assertEquals(ListenActivity.class.getName(), clickAction(home, 2));
        assertEquals(ParketCooperActivity.class.getName(), clickAction(home, 3));
    }

    @Test
    public void actionGridSendsAGuestToLogIn() {
        // No user id is set, so the same cell 1 that opens the map for a user sends a guest to
        // login.
        View home = home();
        assertEquals(LoginActivity.class.getName(), clickAction(home, 1));
    }

    @Test
    public void myOrdersOpensTheDriversOrders() {
        UserInfo.setUserId("1");
        home().findViewById(R.id.order_view).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
