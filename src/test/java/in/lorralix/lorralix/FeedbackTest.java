/*
 * Drives the feedback screen under Robolectric. The first test reaches the screen from the Home
 * drawer, fills all five fields, submits, waits for the success toast and then checks that every
 * field is empty. The second test enters a malformed address and checks that no dialog or toast
 * appears. The helpers fill and text both work through the same five field ids in a fixed order,
 * so their id arrays must stay in step.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import in.lorralix.lorralix.activity.FeedbackActivity;
import in.lorralix.lorralix.activity.HomeActivity;

/** Job 14: the feedback form from the drawer, sent to feedback_api, and a bad e-mail caught before sending. */
public class FeedbackTest extends AppTest {

    /**
     * The polling callable compares this with equals, so it must match the app's toast text
     * character for character.
     */
    private static final String SENT = "Feedback Sent Successfully. Thank you for your Feedback";

    @Test
    public void completeFormIsSentAndCleared() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ListView drawer = home.findViewById(R.id.ListViewNav);
        // HomeTest also maps drawer position 5 to the feedback screen; no row view is passed, only
        // the position and id.
        drawer.performItemClick(null, 5, 5);
        Intent started = awaitStarted(home);
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        final FeedbackActivity form = open(started);
        assertEquals("Feedback", form.getSupportActionBar().getTitle());

        // Values follow the id order in fill: name, e-mail, phone, subject, message.
        fill(form, "Asha Rao", "asha@example.com", "9876543210", "Device Request", "Please add the Pixel 3.");
        form.findViewById(R.id.Submit).performClick();
        // The toast is polled rather than read once because it is not present right after the
        // click. The fields are checked only after the toast appears, so the test sees their state
        // after the submission has finished.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return SENT.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        for (int id : new int[]{R.id.Name, R.id.Email, R.id.Phone, R.id.Subject, R.id.Message}) {
            assertEquals("", text(form, id));
        }
    }

    @Test
    public void invalidEmailShowsErrorAndSendsNothing() throws Exception {
        // Opened directly, not through the drawer, because only the check made before sending
        // matters here.
        FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
        fill(form, "Asha Rao", "asha.example.com", "", "Bug Report", "Crash on start.");
        form.findViewById(R.id.Submit).performClick();
        // Runs queued main-looper work so that any dialog or toast the click posted already
        // exists; otherwise the null checks below could pass before anything had a chance to show.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Invalid Email", ((EditText) form.findViewById(R.id.Email)).getError().toString());
        // Neither a dialog nor a toast: the bad address must stop the submission before any
        // request is made.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The entered text is kept for correction, unlike the cleared fields after a successful
        // send.
        assertEquals("asha.example.com", text(form, R.id.Email));
        assertEquals("Crash on start.", text(form, R.id.Message));
    }

    /**
     * Sets each field by position from values; fewer than five values make the loop throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity form, String... values) {
        int[] ids = {R.id.Name, R.id.Email, R.id.Phone, R.id.Subject, R.id.Message};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }
}
