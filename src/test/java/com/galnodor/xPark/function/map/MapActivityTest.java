/*
 * Tests the map screen by reading the markers on the map view and feeding it raw touch events.
 * Each marker's attached park data gives its name, and the icon bitmap gives its colour. Tests
 * check which parks are shown and how they are coloured, that they follow a drag, the search round
 * trip with the address popup and centre pin, and a lot marker's popup with its links. open() must
 * run first, since it sets the user, builds the activity and keeps its map.
 */
package com.galnodor.xPark.function.map;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Bean.CloudSearchBean;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives marker bitmaps real pixels, which colour() depends on.
 */
@RunWith(XparkRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapActivityTest {
    private MapActivity activity;
    private AMap map;

    /** Opens the map at the device's default point and waits for the car parks around it. */
    private void open() {
        UserInfo.setUserId("1");
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        map = activity.mMapView.getMap();
        // Loading the car parks is asynchronous, so the tests wait until at least one park marker
        // is on the map.
        waitUntil(() -> !parks().isEmpty());
    }

    /** The names of the car parks marked on the map, sorted. */
    private List<String> parks() {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            // Markers with no attached object are skipped, so only car park markers are counted.
            if (m.getObject() != null) {
                names.add(((CloudSearchBean.DatasBean) m.getObject()).get_name());
            }
        }
        // Sorting makes the comparisons independent of the order in which markers were added.
        Collections.sort(names);
        return names;
    }

    private Marker marker(String name) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (m.getObject() != null && ((CloudSearchBean.DatasBean) m.getObject()).get_name().equals(name)) {
                return m;
            }
        }
        return null;
    }

    /** The colour of the marker's background. */
    private int colour(String name) {
        // Pixel (1, 1) is read as the background colour, near the corner of the icon.
        return marker(name).getIcon().getBitmap().getPixel(1, 1);
    }

    private void touch(int action, float x, float y, long time) {
        // The down time and the event time are the same, and meta state is 0. The event is
        // recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        activity.mMapView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(Point at) {
        // A tap is a down and an up at the same point, 50 ms apart.
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, at.x, at.y, t);
        touch(MotionEvent.ACTION_UP, at.x, at.y, t + 50);
    }

    private View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null once the latest popup has been dismissed or when none was shown, so waits
        // can poll it.
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void parksAroundTheLocationAreMarkedByStateAndFollowTheCamera() {
        open();
        assertEquals(Arrays.asList("东华门小区", "南池子立体停车库", "王府井地下停车场"), parks());
        // The expected marker backgrounds, named green and red in the test.
        int green = 0xFFC8E6C9, red = 0xFFFFCDD2;
        assertEquals(green, colour("王府井地下停车场"));
        assertEquals(red, colour("南池子立体停车库"));
        assertEquals(green, colour("东华门小区"));

        // Drag the map 350 pixels to the left: the centre moves about 640 m east, towards Dongdan.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (300, 200) and then moves 50 px left seven times, 10 ms apart.
        // It lifts at x = -50, which is a 350 px drag in total.
        touch(MotionEvent.ACTION_DOWN, 300, 200, t);
        for (int i = 1; i <= 7; i++) {
            touch(MotionEvent.ACTION_MOVE, 300 - 50 * i, 200, t + 10 * i);
        }
        touch(MotionEvent.ACTION_UP, -50, 200, t + 100);
        waitUntil(() -> parks().contains("东单体育中心停车场"));
        // After the drag only two parks remain marked, one of them new.
        assertEquals(Arrays.asList("东单体育中心停车场", "王府井地下停车场"), parks());
    }

    @Test
    public void aSearchedPlaceIsShownAndTheCentrePinTellsItsAddress() {
        open();
        activity.findViewById(R.id.search_v).performClick();
        // The search opens SearchActivity for a result and passes the current city as the "city"
        // extra.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals("北京市", search.intent.getStringExtra("city"));

        // Returning the searched place name moves the camera to it and opens a popup with its
        // short address.
        shadowOf(activity).receiveResult(search.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("search", "故宫博物院"));
        waitUntil(() -> popup() != null);
        assertEquals("景山前街4号", text(popup(), R.id.address_tv));
        LatLng centre = map.getCameraPosition().target;
        // The camera target must match the place's coordinates to within 1e-6 degrees.
        assertEquals(39.918058, centre.latitude, 1e-6);
        assertEquals(116.397026, centre.longitude, 1e-6);

        // The popup is dismissed so that popup() returns null until the next one opens.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Tapping 10 px above the centre of the map view is expected to open a popup with the full
        // address of the centre.
        Point pin = new Point(activity.mMapView.getWidth() / 2, activity.mMapView.getHeight() / 2 - 10);
        tap(pin);
        waitUntil(() -> popup() != null);
        assertEquals("北京市东城区景山前街4号故宫博物院", text(popup(), R.id.address_tv));
    }

    @Test
    public void aLotMarkerShowsItsSpacesAndOpensThem() {
        open();
        // The marker's LatLng is turned into a screen point through the map's projection, so the
        // tap lands on that marker.
        tap(map.getProjection().toScreenLocation(marker("东华门小区").getPosition()));
        waitUntil(() -> popup() != null);
        View popup = popup();
        assertEquals("李四", text(popup, R.id.name_1_tv));
        assertEquals("5元/小时", text(popup, R.id.money_1_tv));
        assertEquals("300", text(popup, R.id.money_2_tv));

        // The first space's view opens its private detail with carId 301 and type 1. The "more"
        // link opens the lot's list with housId 201.
        popup.findViewById(R.id.private_v_1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("carId"));
        assertEquals(1, detail.getIntExtra("type", -1));

        popup.findViewById(R.id.more_tv).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapMoreListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("201", more.getStringExtra("housId"));
    }
}
