/*
 * Drives the car-plate list screen against the in-process store. Each test seeds a car row for
 * user 1, builds the activity, and finds list rows by their plate text through
 * AddCarsActivityTest.row. Deleting goes through the row's delete icon and a confirmation dialog.
 * The test then waits for the store row to disappear and for the adapter to shrink to the seeded
 * car alone. The second test removes its own row in a finally block, so later tests see the table
 * as it was.
 */
package com.galnodor.xPark.function.my.addCars;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;

import java.util.Map;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(XparkRunner.class)
public class CarplateRecordActivityTest {

    @Test
    public void listMyCarsAndDeleteOne() {
        UserInfo.setUserId("1");
        // The row is found below by "54321", which this plate contains.
        Store.insert("cars", Store.row("carId", "c-del", "userid", "1", "carNo", "沪C54321", "carType", "本田雅阁  2.0L 舒适版", "carColor", "黑色"));
        CarplateRecordActivity record = Robolectric.buildActivity(CarplateRecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recycleview);
        AddCarsActivityTest.row(list, R.id.carplate_body_tv, "12345"); // the seeded car
        AddCarsActivityTest.row(list, R.id.carplate_body_tv, "54321")
                .findViewById(R.id.delete_iv).performClick();
        // The delete click opens a dialog. The latest dialog is taken as that confirmation, and
        // pressing its positive button confirms the delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete completes asynchronously, so the test polls the store instead of asserting at
        // once.
        waitUntil(() -> Store.find("cars", "carId", "c-del") == null);
        AddCarsActivityTest.row(list, R.id.carplate_body_tv, "12345");
        // One item remains: the seeded car, whose store row with carId "1" must survive the
        // delete.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(Store.find("cars", "carId", "1"));
    }

    @Test
    public void showsANewEnergyPlateWhole() {
        UserInfo.setUserId("1");
        Map<String, Object> car = Store.row("carId", "c-ev", "userid", "1", "carNo", "沪AD12345", "carType", "比亚迪秦", "carColor", "白色");
        Store.insert("cars", car);
        try {
            CarplateRecordActivity record = Robolectric.buildActivity(CarplateRecordActivity.class).setup().get();
            AddCarsActivityTest.row((RecyclerView) record.findViewById(R.id.recycleview), R.id.carplate_body_tv, "D12345");
        } finally {
            // Removing the inserted map in finally keeps this row out of later tests, even when
            // building the activity or the lookup fails.
            Store.table("cars").remove(car);
        }
    }
}
