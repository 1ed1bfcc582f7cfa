/*
 * Opens the nearby car park list for a centre passed as "lng,lat" and reads its rows as "name
 * money distance". Tapping the sort and filter tabs must give exactly the expected rows. Tapping a
 * row must open the public or the private detail screen. Without a centre the screen shows a toast
 * and lists nothing.
 */
package com.galnodor.xPark.function.map;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class NearbyParketActivityTest {
    private NearbyParketActivity activity;

    private void open(String center) {
        // The user id is set before the activity is built.
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(NearbyParketActivity.class, new Intent().putExtra("center", center)).setup().get();
    }

    private RecyclerView list() {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        // A manual measure and a 2000 px tall layout make the RecyclerView attach its rows so that
        // rows() can read them.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    /** Each row as "name money distance". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = (TextView) rv.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.money_tv)).getText()
                        + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.distance_tv)).getText());
            }
        }
        return rows;
    }

    private void tab(int id, List<String> expected) {
        activity.findViewById(id).performClick();
        // Waits for an exact match, because re-sorting and filtering happen asynchronously.
        waitUntil(() -> rows().equals(expected));
    }

    @Test
    public void sortsFiltersAndOpensTheRightDetail() {
        open("116.4085,39.914");
        // The default order is by distance, 180 m, then 452 m, then 468 m. The price tab orders by
        // 5, 6 and 10 yuan, and the reserve tab leaves only one park.
        List<String> byDistance = Arrays.asList("王府井地下停车场 10元 180m", "东华门小区 5元 452m", "南池子立体停车库 6元 468m");
        waitUntil(() -> rows().equals(byDistance));
        tab(R.id.price_tv, Arrays.asList("东华门小区 5元 452m", "南池子立体停车库 6元 468m", "王府井地下停车场 10元 180m"));
        tab(R.id.reserve_tv, Arrays.asList("王府井地下停车场 10元 180m"));
        tab(R.id.distance_tv, byDistance);

        // The first row, a public park, opens PublicDetailActivity with parkId 101.
        list().getChildAt(0).performClick();
        Intent publicDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), publicDetail.getComponent().getClassName());
        assertEquals("101", publicDetail.getStringExtra("parkId"));

        list().getChildAt(1).performClick();
        Intent privateDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateDetailActivity.class.getName(), privateDetail.getComponent().getClassName());
        // The lot's row opens the detail of its free space.
        PrivateDetailActivity detail = Robolectric.buildActivity(PrivateDetailActivity.class, privateDetail).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.name_tv);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("东华门小区", name.getText().toString());
    }

    @Test
    public void noCentreNoSearch() {
        // Built without a "center" extra, the screen shows a location error toast and no rows.
        activity = Robolectric.buildActivity(NearbyParketActivity.class).setup().get();
        assertEquals("无法获取定位,请重试!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());
    }
}
