/*
 * Tests the first-run flow. The splash screen routes to the onboarding pager until the Seen value
 * in the app's shared preferences is 1. Finishing the pager stores that value and opens Home.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.lorralix.lorralix.activity.HomeActivity;
import in.lorralix.lorralix.activity.SliderActivity;
import in.lorralix.lorralix.activity.SplashScreen;

/** Jobs 1 and 2: the launcher screen and the onboarding pager. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensSliderFirstThenHomeOnceSeen() throws Exception {
        Intent first = awaitStarted(Robolectric.setupActivity(SplashScreen.class));
        assertEquals(SliderActivity.class.getName(), first.getComponent().getClassName());

        // commit rather than apply, so the value is written before the second splash screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ponder", Context.MODE_PRIVATE)
                .edit().putInt("Seen", 1).commit();
        Intent later = awaitStarted(Robolectric.setupActivity(SplashScreen.class));
        assertEquals(HomeActivity.class.getName(), later.getComponent().getClassName());
    }

    @Test
    public void sliderNextNextFinishStoresSeenAndOpensHome() throws Exception {
        SliderActivity slider = Robolectric.setupActivity(SliderActivity.class);
        android.widget.Button next = slider.findViewById(R.id.NextButton);
        // Two taps reach the last page, where the button reads Finish; the third tap completes
        // onboarding.
        next.performClick();
        next.performClick();
        assertEquals("Finish", next.getText().toString());
        next.performClick();

        Intent home = awaitStarted(slider);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, slider.getSharedPreferences("Ponder", Context.MODE_PRIVATE).getInt("Seen", 0));
        open(home);
    }
}
