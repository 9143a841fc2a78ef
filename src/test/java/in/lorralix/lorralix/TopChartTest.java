/*
 * Checks the top-chart screens. The first test opens each chart from the top-chart screen, taps
 * one device and checks the title of its details screen. The second test recreates each of three
 * charts right after a tap, as a rotation would, and checks that the new instance starts nothing.
 * Each table row holds its values as Object, so they are cast back by index.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import in.lorralix.lorralix.activity.BestBudgetActivity;
import in.lorralix.lorralix.activity.BestCameraActivity;
import in.lorralix.lorralix.activity.BestLaptopActivity;
import in.lorralix.lorralix.activity.BestScreenActivity;
import in.lorralix.lorralix.activity.BestSelfieActivity;
import in.lorralix.lorralix.activity.BestSpecActivity;
import in.lorralix.lorralix.activity.LaptopDetails;
import in.lorralix.lorralix.activity.PhoneDetails;
import in.lorralix.lorralix.activity.TopChartPhone;

/** Job 11: each top chart opens, and a row in it fetches and shows the device it names. */
public class TopChartTest extends AppTest {

    @Test
    public void eachChartRowOpensDetailsOfItsDevice() throws Exception {
        // Columns are tile id, chart class, device id, expected title and details class. The last
        // row reaches the laptop chart through the Recent tile and expects laptop details.
        Object[][] charts = {
                {R.id.BestScreen, BestScreenActivity.class, R.id.HTCU11, "HTC U11", PhoneDetails.class},
                {R.id.BestSelfie, BestSelfieActivity.class, R.id.OppoF3Plus, "Oppo F3 Plus", PhoneDetails.class},
                {R.id.BestCamera, BestCameraActivity.class, R.id.Iphone8, "Apple iPhone 8", PhoneDetails.class},
                {R.id.BestBudget, BestBudgetActivity.class, R.id.SamsungGalaxyJ72017, "Samsung Galaxy J7 (2017)", PhoneDetails.class},
                {R.id.BestSpec, BestSpecActivity.class, R.id.OnePlus, "OnePlus 5T", PhoneDetails.class},
                {R.id.Recent, BestLaptopActivity.class, R.id.LegionY720, "Legion Y720", LaptopDetails.class},
        };
        TopChartPhone top = Robolectric.setupActivity(TopChartPhone.class);
        for (Object[] chart : charts) {
            top.findViewById((Integer) chart[0]).performClick();
            Activity best = open(expect(awaitStarted(top), (Class<?>) chart[1]));
            best.findViewById((Integer) chart[2]).performClick();
            // The details screen is started by the chart activity, so its intent is read from
            // best, not from top.
            AppCompatActivity details = open(expect(awaitStarted(best), (Class<?>) chart[4]));
            assertEquals(chart[3], details.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void replyAfterRotationOpensNothing() throws Exception {
        Object[][] charts = {{BestCameraActivity.class, R.id.Iphone8}, {BestLaptopActivity.class, R.id.LegionY720},
                {BestSpecActivity.class, R.id.OnePlus}};
        for (Object[] chart : charts) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> rotated = Robolectric.buildActivity((Class<Activity>) chart[0]).setup();
            rotated.get().findViewById((Integer) chart[1]).performClick();
            // recreate replaces the activity as a configuration change does, while the fetch that
            // the tap began may still be pending.
            rotated.recreate();
            awaitTasks();
            // Checked after awaitTasks so that a late reply has had its chance, and it must not
            // start details from the recreated activity.
            assertNull(shadowOf(rotated.get()).getNextStartedActivity());
        }
    }

    /**
     * Takes Class<?> because the table holds classes as Object, unlike FindTest's expect, which
     * needs an AppCompatActivity subclass.
     */
    private static Intent expect(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
