/*
 * Checks that the bill screen lists only the signed-in user's transactions, newest first, across
 * two pages. A fresh user gets twelve payments stored out of time order, and another user gets one
 * later payment that must not show. The first rows show the latest payment with its amount, and
 * scrolling to the end loads the second page down to the oldest payment.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class BillActivityTest {

    /**
     * Throws if the row at that position is not bound yet, so callers wait for it first.
     */
    private static String row(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyTransactionsNewestFirstAndPages() {
        // A new user id has no seeded transactions, so the list holds exactly the twelve inserted
        // here.
        String id = Store.nextId();
        Store.insert("users", Store.row("userid", id, "balance", 0.0, "freezeBalance", 0.0));
        long t = 1700000000000L;
        // Stored out of order: payment i happens at t + i minutes.
        for (int i : new int[]{3, 11, 0, 7, 1, 10, 2, 9, 4, 8, 5, 6}) {
            // Amounts are negative with a half unit, so payment 11 is stored as -11.5 and shown as
            // 11.5 yuan with a minus sign.
            Store.insert("transactions", Store.row("userid", id, "tradeType", "余额支付" + i,
                    "tradeTime", t + i * 60000L, "tradeMoney", -(i + 0.5)));
        }
        // Later than every other payment, so if another user's rows leaked in it would be row 0.
        Store.insert("transactions", Store.row("userid", "1", "tradeType", "别人的",
                "tradeTime", t + 3600000L, "tradeMoney", 1.0));
        UserInfo.setUserId(id);
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        // Waits until row 0 is a real transaction row with its type filled in, not the loading
        // row.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_tv) != null
                && row(rv, 0, R.id.type_tv).startsWith("余额支付"));
        // Payment 11, the latest by time, comes first though it was stored second.
        assertEquals("余额支付11", row(rv, 0, R.id.type_tv));
        assertEquals("－ 11.5元", row(rv, 0, R.id.money_tv));
        assertEquals("余额支付10", row(rv, 1, R.id.type_tv));

        // Scrolling to the last item, the loading row, fetches the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Twelve with no loading row left means the second page was the last.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(11) != null);
        // The oldest payment, 0, ends the list.
        assertEquals("余额支付0", row(rv, 11, R.id.type_tv));
    }
}
