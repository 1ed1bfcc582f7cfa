/*
 * Tests the map tab and the car-park detail screen against the parks in the Store. A login is
 * written to the "login" preferences before each test. Afterwards, any favourite the detail test
 * added and any park whose name starts with 测试 are deleted. The tab test waits until each park has
 * a marker. It then moves the camera to park 103, taps its marker, and follows the card to
 * navigation and details. The detail tests open Activity_MapDetail for one park id and check
 * favouriting, reserving, the refusal of a full park and navigation to the park.
 */
package com.galnodor.xPark.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.activity.Activity_DoReserve;
import com.galnodor.xPark.activity.Activity_Main;
import com.galnodor.xPark.entity.E_GetAllParks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class Fragment_MapTest {

    @Before
    public void loggedIn() {
        // commit() writes at once, so the login is in place before any activity built in the test
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putBoolean("login", true).putString("phone", "13800138000").putString("admin", "0").commit();
    }

    @After
    public void restore() {
        // Removes the favourite that detailFavouritesAndReserves adds for user 1 and park 103.
        // Values are compared through String.valueOf, so the match holds whether an id is held as
        // text or as a number.
        Store.table("favourites").removeIf(f -> "1".equals(String.valueOf(f.get("userid")))
                && ((Number) f.get("carType")).intValue() == 1 && "103".equals(String.valueOf(f.get("identifying"))));
        // Parks inserted by the tests are named with the 测试 prefix so this line can find and
        // remove them.
        Store.table("parks").removeIf(p -> String.valueOf(p.get("parkName")).startsWith("测试"));
    }

    /** The parks shown by a marker (the tab loads them on creation and again on resume). */
    private static long parkMarkers(AMap map) {
        // Markers that carry no park object are skipped. distinct() counts each park id once,
        // because the second load can leave two markers for the same park.
        return map.getMapScreenMarkers().stream().filter(m -> m.getObject() != null)
                .map(m -> ((E_GetAllParks.Success) m.getObject()).getId()).distinct().count();
    }

    private static void tap(MapView view, Point p) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, make one tap. The last argument, 0,
        // means no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mapTabShowsParksAndTheCardOpensDetailsAndNavigation() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.homepage_tab_map).performClick();
        MapView mapView = (MapView) main.findViewById(R.id.map);
        AMap map = mapView.getMap();
        int parks = Store.table("parks").size();
        // Waits until every park in the Store table has its own marker.
        waitUntil(() -> parkMarkers(map) == parks);
        Marker xidan = map.getMapScreenMarkers().stream().filter(m -> m.getObject() != null
                && "103".equals(((E_GetAllParks.Success) m.getObject()).getId())).findFirst().get();
        // Puts the camera at zoom 16 just north of park 103 (0.003° of latitude). The marker must
        // lie on screen for its projected point to hit it.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(xidan.getPosition().latitude + 0.003, xidan.getPosition().longitude), 16));
        tap(mapView, map.getProjection().toScreenLocation(xidan.getPosition()));

        assertEquals(View.VISIBLE, main.findViewById(R.id.map_card).getVisibility());
        // The card shows the park's name as stored in the Store.
        assertEquals(Store.find("parks", "parkId", "103").get("parkName"), text(main.getWindow().getDecorView(), R.id.map_card_name));
        main.findViewById(R.id.map_card_guide).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // activity started after it.
        Intent navi = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleGPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The navigation intent carries its destination under the extra "终点".
        assertNotNull(navi.getParcelableExtra("终点"));
        main.findViewById(R.id.map_card_details).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_MapDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("id"));

        // With the card open, back hides the card instead of leaving the screen.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.map_card).getVisibility());
    }

    private static Activity_MapDetail detail(String id) {
        // The latlng extra is the same point as the location stub's default, 116.4085,39.914.
        Intent intent = new Intent().putExtra("id", id).putExtra("latlng", new LatLng(39.914, 116.4085));
        Activity_MapDetail detail = Robolectric.buildActivity(Activity_MapDetail.class, intent).setup().get();
        // The park name stays empty until the details have loaded asynchronously.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.mapdetail_name).isEmpty());
        return detail;
    }

    @Test
    public void detailFavouritesAndReserves() {
        Activity_MapDetail detail = detail("103");
        View root = detail.getWindow().getDecorView();
        Map<String, Object> park = Store.find("parks", "parkId", "103");
        assertEquals(park.get("parkName"), text(root, R.id.mapdetail_name));
        assertEquals(park.get("parkAddress"), text(root, R.id.mapdetail_address));

        detail.findViewById(R.id.mapdetail_collect).performClick();
        waitUntil(() -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Adding a favourite writes a row for user 1 whose identifying field is the park id.
        assertTrue(Store.findAll("favourites", "userid", "1").stream().anyMatch(f -> "103".equals(f.get("identifying"))));
        detail.findViewById(R.id.mapdetail_collect).performClick();
        // A second tap on a park that is already a favourite is answered with 添加失败！.
        waitUntil(() -> "添加失败！".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.mapdetail_reserve).performClick();
        // Reserve starts Activity_DoReserve during the click, so the intent is read without
        // waiting.
        Intent reserve = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_DoReserve.class.getName(), reserve.getComponent().getClassName());
        assertEquals("103", reserve.getStringExtra("id"));
        assertEquals(park.get("parkName"), reserve.getStringExtra("name"));
    }

    @Test
    public void fullParkCannotBeReserved() {
        // A full test park: parkstate 1, capacity 10, carnum 0. Its name starts with 测试 so that
        // restore deletes it.
        Store.insert("parks", Store.row("parkId", "9103", "parkName", "测试满场", "parkType", "地下停车场",
                "parkAddress", "北京市西城区西单北大街131号", "entryAddress", "", "chargeType", 1, "parkprice", 8.0,
                "parkstate", 1, "lng", 116.3736, "lat", 39.9104, "category", "商业", "capacity", 10L, "carnum", 0L,
                "is_cooperate", "合作"));
        Activity_MapDetail detail = detail("9103");
        detail.findViewById(R.id.mapdetail_reserve).performClick();
        assertEquals("目前停车场繁忙，暂无空位，无法预约！", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, so the queue is empty.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailNavigatesToTheEntrance() {
        // A park with an empty entryAddress, far from the default location, in Shanghai.
        Store.insert("parks", Store.row("parkId", "9104", "parkName", "测试外滩停车场", "parkType", "地下停车场",
                "parkAddress", "上海市黄浦区中山东一路12号", "entryAddress", "", "chargeType", 1, "parkprice", 12.0,
                "parkstate", 0, "lng", 121.4905, "lat", 31.2397, "category", "商业", "capacity", 100L, "carnum", 0L,
                "is_cooperate", "合作"));
        Activity_MapDetail detail = detail("9104");
        detail.findViewById(R.id.mapdetail_guide).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent navi = shadowOf(detail).getNextStartedActivity();
        assertEquals(SimpleGPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        LatLng to = navi.getParcelableExtra("终点");
        // The destination is the park's own latitude, 31.2397.
        assertEquals(31.2397, to.latitude, 0.001);
    }
}
