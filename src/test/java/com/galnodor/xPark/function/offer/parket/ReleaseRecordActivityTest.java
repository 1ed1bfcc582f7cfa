/*
 * Seeds a fresh user with one long-term space and eleven short-term spaces through the release
 * APIs. It then opens the release record screen as that user and checks four things: rows load ten
 * per page, a pull to refresh replaces the rows instead of appending, a row click opens the
 * matching edit screen with the space id, and the delete icon removes the space and its week rule
 * from the Store. rows is the adapter's own data list, so waiting on its size observes each load
 * as it lands.
 */
package com.galnodor.xPark.function.offer.parket;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static com.galnodor.xPark.function.my.addCars.AddCarsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class ReleaseRecordActivityTest {

    @Test
    public void listsPagesDeletesAndEditsMySpaces() throws IOException {
        // A fresh id keeps this user and its spaces apart from other rows in the Store. The phone
        // number is built from the same id, so it is unique too.
        String userid = Store.nextId();
        Store.insert("users", Store.row("userid", userid, "phone", "135" + userid));
        // A long-term space on 东华门小区, then eleven short-term ones on 灯市口家园 (newest first in the list).
        NetPiper.creatService(Api.ReleaseLongParket.class).release(0, "2030-01-01", "2030-12-31", 500, "北门", "地下",
                "L-1", "", userid, "201", "", "", "王五", "13700137000", "1", "1").execute();
        // After the loop, this holds the id of the last short-term space released, which the test
        // expects on the top row.
        String shortId = null;
        for (int i = 0; i < 11; i++) {
            shortId = NetPiper.creatService(Api.ReleaseShortParket.class).release("202", "南门", "S-" + i, "地面", 5, 2,
                    userid, "", "王五", "13700137000", "1", "1").execute().body().getData().getCarportId();
        }
        UserInfo.setUserId(userid);
        ReleaseRecordActivity record = Robolectric.buildActivity(ReleaseRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recycleview);
        java.util.List<?> rows = ((BaseQuickAdapter<?>) list.getAdapter()).getData();
        // The first page holds ten rows; scrolling to its end loads the last two.
        waitUntil(() -> rows.size() == 10);
        list.scrollToPosition(10);
        waitUntil(() -> rows.size() == 12);
        // A pull to refresh at the top after that starts again from the first page: each space shows once.
        list.scrollToPosition(0);
        PtrFrameLayout pull = (PtrFrameLayout) record.findViewById(R.id.refreshlayout);
        // Refreshing starts only once no refresh is running, so the size change awaited next comes
        // from this refresh.
        waitUntil(() -> !pull.isRefreshing());
        pull.autoRefresh();
        // The wait ends on any size other than 12; an appending refresh would give 22 (12 + 10)
        // and fail the check for exactly 10.
        waitUntil(() -> rows.size() != 12);
        assertEquals(10, rows.size());
        list.scrollToPosition(10);
        waitUntil(() -> rows.size() == 12);
        // Position 11 is the last of the twelve rows. The long-term space, released first, is
        // expected there, and scrolling binds its view so row() can find it.
        list.scrollToPosition(11);
        View longRow = row(list, R.id.name_tv, "东华门小区");

        longRow.performClick();
        Intent edit = shadowOf(record).getNextStartedActivity();
        assertEquals(ChronicParketActivity.class.getName(), edit.getComponent().getClassName());
        // Store.find returns the user's first carports row, which the test expects to be the
        // long-term space, and that id must reach the edit screen as carId.
        assertEquals(Store.find("carports", "userid", userid).get("carportId"), edit.getStringExtra("carId"));

        list.scrollToPosition(0);
        View newest = row(list, R.id.name_tv, "灯市口家园");
        newest.performClick();
        edit = shadowOf(record).getNextStartedActivity();
        assertEquals(TemporaryParketActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(shortId, edit.getStringExtra("carId"));

        newest.findViewById(R.id.delete_iv).performClick();
        waitUntil(() -> rows.size() == 11);
        // Deleting must remove both the carports row and the weekrules row that share the space's
        // id.
        assertNull(Store.find("carports", "carportId", shortId));
        assertNull(Store.find("weekrules", "carportId", shortId));
    }
}
