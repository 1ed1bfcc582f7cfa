/*
 * Checks the route screen: given start and end points as "longitude,latitude" extras it shows the
 * whole route length in kilometres, and with an empty start it toasts a planning failure and
 * leaves the length blank. The result arrives asynchronously, so both tests wait on the text or
 * the toast.
 */
package com.galnodor.xPark.function.map.guide;

import android.content.Intent;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class GPSNaviActivityTest {
    private GPSNaviActivity open(String start, String end) {
        // Both extras use the same "longitude,latitude" string form that the detail screen passes.
        Intent intent = new Intent().putExtra("start", start).putExtra("end", end);
        return Robolectric.buildActivity(GPSNaviActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRouteLength() {
        // From Wangfujing to Dongdan, about 860 m apart.
        GPSNaviActivity activity = open("116.4085,39.914", "116.4181,39.9117");
        TextView length = (TextView) activity.findViewById(R.id.length_tv);
        waitUntil(() -> length.getText().length() > 0);
        // The length is shown as the label plus kilometres with two decimals, so about 860 m reads
        // as 0.86.
        assertEquals("全程0.86公里", length.getText().toString());
    }

    @Test
    public void noStartPointNoRoute() {
        GPSNaviActivity activity = open("", "116.4181,39.9117");
        waitUntil(() -> "路线规划失败!".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the length field is never filled, so it stays empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.length_tv)).getText().toString());
    }
}
