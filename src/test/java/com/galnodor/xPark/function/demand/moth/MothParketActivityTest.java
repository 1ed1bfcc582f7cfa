/*
 * Checks the car-park list's paging and that each row opens the detail screen for its lot's term.
 * The first page of ten plus a loading row arrives, scrolling onto the loading row fetches the
 * rest, and the final count shows no loading row is left. Clicking rows 0 and 1 must start the
 * short-term and long-term detail screens with the lot id as the monthId extra. Both detail
 * screens are then built from those intents and checked for fields loaded from the server.
 */
package com.galnodor.xPark.function.demand.moth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MothParketActivityTest {

    /**
     * A list under test has no real window, so it is measured and laid out into a 320 by 2000 box
     * before its children are read; without this getChildAt returns nothing.
     */
    private static RecyclerView list(MothParketActivity activity) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesAndOpensTheShortOrLongTermDetail() {
        MothParketActivity activity = Robolectric.buildActivity(MothParketActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11); // a page of 10 and the loading row
        // Position 10 is the loading row; bringing it into view triggers the next page request.
        rv.scrollToPosition(10);
        // Two more lots arrive, twelve in total, and the loading row disappears because there is
        // no further page.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);   // the 12 seeded lots, no more pages

        // Row 0 is lot 401 (short-term), row 1 lot 402 (long-term).
        list(activity).getChildAt(0).performClick();
        // Each click's intent is taken off the queue here, so the next click's intent is the next
        // one read.
        Intent shortTerm = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthShortParketDetailActivity.class.getName(), shortTerm.getComponent().getClassName());
        assertEquals("401", shortTerm.getStringExtra("monthId"));
        list(activity).getChildAt(1).performClick();
        Intent longTerm = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthLongParketDetailActivity.class.getName(), longTerm.getComponent().getClassName());
        assertEquals("402", longTerm.getStringExtra("monthId"));

        // The detail screens load asynchronously, so each is checked only after its address field
        // fills in.
        MonthShortParketDetailActivity shortDetail = Robolectric.buildActivity(MonthShortParketDetailActivity.class, shortTerm).setup().get();
        waitUntil(() -> text(shortDetail, R.id.address_tv).length() > 0);
        assertEquals("公共", text(shortDetail, R.id.source_tv));
        assertEquals("600元/月", text(shortDetail, R.id.price_tv));
        MonthLongParketDetailActivity longDetail = Robolectric.buildActivity(MonthLongParketDetailActivity.class, longTerm).setup().get();
        waitUntil(() -> text(longDetail, R.id.address_tv).length() > 0);
        assertEquals("李经理", text(longDetail, R.id.thecontact_tv));
        assertEquals("010-65120002", text(longDetail, R.id.contact_tv));
    }
}
