package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import in.lorralix.stub.DeviceFinderStub;

/** Base of the app's tests: the stub API runs in-process and the app's lorralix.api setting points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static DeviceFinderStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = DeviceFinderStub.start(0);
        System.setProperty("lorralix.api", stub.base());
    }

    /** INTERNET is granted at install on a device; Robolectric grants it only when told. */
    @Before
    public void grantInternet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
        System.clearProperty("lorralix.api");
    }

    /** Runs the main looper until the condition holds: AsyncTask work runs on real threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("condition not reached");
    }

    /** Waits until the AsyncTasks started so far have done their work, then delivers their results. */
    protected static void awaitTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that a started on any thread. */
    protected static Intent awaitStarted(final Activity a) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(a).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** The message text of a dialog, or "" when there is none. */
    protected static String message(Dialog dialog) {
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Opens the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** A FAB whose word is drawn across the whole button, the size it must have to be read. */
    protected static FloatingActionButton readableFab(Activity activity, int id) {
        FloatingActionButton fab = activity.findViewById(id);
        float[] matrix = new float[9];
        fab.getImageMatrix().getValues(matrix);
        assertEquals(fab.getWidth(), fab.getDrawable().getIntrinsicWidth() * matrix[Matrix.MSCALE_X], 1);
        return fab;
    }
}
