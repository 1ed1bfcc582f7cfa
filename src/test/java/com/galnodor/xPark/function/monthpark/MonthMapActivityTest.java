/*
 * Drives the monthly parking map screen: it waits for lot markers around the device location,
 * checks which lots are marked, taps a marker by sending touch events at its projected screen
 * point and reads the popup that opens. The popup's view button starts the monthly lot detail with
 * the lot's id and a flag, 1 for a lot that can be booked and 0 for a full one. Markers count as
 * lots only when they carry a DatasBean object; the helpers skip every other marker.
 */
package com.galnodor.xPark.function.monthpark;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Bean.MonthCloudSearchBean;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MonthMapActivityTest {
    private MonthMapActivity activity;
    private AMap map;

    /**
     * Names are sorted so the assertion does not depend on the order the map keeps its markers in.
     */
    private List<String> lots() {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() != null) {
                names.add(((MonthCloudSearchBean.DatasBean) m.getObject()).get_name());
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Returns the first lot marker with this name, or null; the tap calls read its position at
     * once.
     */
    private Marker marker(String name) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() != null && ((MonthCloudSearchBean.DatasBean) m.getObject()).get_name().equals(name)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Sends DOWN then UP at the same point with the same timestamp, so the map sees a tap rather
     * than a drag or a long press. Each event is recycled after dispatch.
     */
    private void tap(Point at) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, at.x, at.y, 0);
            activity.mMapView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Returns the latest popup's content only while it is showing; a dismissed popup counts as
     * none.
     */
    private View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void monthlyLotsAroundTheLocationAndAMarkerOpensItsDetail() {
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(MonthMapActivity.class).setup().get();
        // map must be set before lots() or marker() run, since both read it.
        map = activity.mMapView.getMap();
        waitUntil(() -> !lots().isEmpty());
        // Within 500 m of Wangfujing; the lots at Dongdan, Chaoyangmen and beyond are not marked.
        assertEquals(Arrays.asList("东安门大街包月车库", "校尉胡同包月停车场", "灯市口西街包月车位", "王府井百货包月停车场", "金鱼胡同包月车位"), lots());

        // The marker's position is turned into a screen point through the map's projection, so the
        // tap lands where the marker is drawn.
        tap(map.getProjection().toScreenLocation(marker("王府井百货包月停车场").getPosition()));
        waitUntil(() -> popup() != null);
        View popup = popup();
        assertEquals("王府井百货包月停车场", text(popup, R.id.parket_name));
        assertEquals("北京市东城区王府井大街255号", text(popup, R.id.parket_address));
        assertEquals("600元/月", text(popup, R.id.parket_price));

        popup.findViewById(R.id.parket_v).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthlyParketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("403", detail.getStringExtra("id"));
        // The first lot can be booked, so its detail opens with flag 1 and id 403.
        assertEquals(1, detail.getIntExtra("flag", -1));

        // A full lot opens its detail as view only (flag 0).
        tap(map.getProjection().toScreenLocation(marker("东安门大街包月车库").getPosition()));
        // Waits for a popup that is a different view from the first one and names the second lot,
        // so the earlier popup's content is not read again.
        waitUntil(() -> popup() != null && popup() != popup && text(popup(), R.id.parket_name).equals("东安门大街包月车库"));
        popup().findViewById(R.id.parket_v).performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals("405", full.getStringExtra("id"));
        assertEquals(0, full.getIntExtra("flag", -1));
    }
}
