/*
 * Opens the coupon packet screen and, once four coupons have loaded, checks that their amount
 * fields read 2, 3, 5 and 10 in that order.
 */
package com.galnodor.xPark.activity;

import android.widget.ListView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.activity.Activity_WalletTest.text;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class Activity_ArchPacketTest {

    @Test
    public void listsTheCouponPacket() {
        Activity_ArchPacket activity = Robolectric.buildActivity(Activity_ArchPacket.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The adapter fills asynchronously, so reaching four rows marks the answer's arrival.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        String[] amounts = {"2", "3", "5", "10"};
        for (int i = 0; i < amounts.length; i++) {
            assertEquals(amounts[i], text(list.getAdapter().getView(i, null, list), R.id.yuan));
        }
    }
}
