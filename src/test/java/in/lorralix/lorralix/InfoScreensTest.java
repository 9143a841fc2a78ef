/*
 * Checks three information screens. On the about screen, a person row opens a dialog whose neutral
 * button copies an address to the clipboard and shows a toast. Each connect row starts an
 * ACTION_VIEW intent with a fixed link, and the mail row starts a mailto intent. The
 * social-profile entry on app info opens the connect screen and finishes the info screen.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.lorralix.lorralix.activity.AboutActivity;
import in.lorralix.lorralix.activity.AppInfo;
import in.lorralix.lorralix.activity.ConnectActivity;

/** Jobs 12, 13 and 15: About, Connect and App Info. */
public class InfoScreensTest extends AppTest {

    @Test
    public void aboutPersonRowCopiesEmail() throws Exception {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.Preeti).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // alertTitle is the AppCompat dialog's title view, read to check that the dialog names the
        // person in the tapped row.
        assertEquals("Jordan Blake", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The neutral button does the copy. Its effects are checked only after the main looper is
        // idled, because the toast may be posted rather than shown at once.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jordan.blake@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Mail Address Copied Paste it in Mail app to send your mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectRowsOpenTheirLinks() throws Exception {
        ConnectActivity connect = Robolectric.setupActivity(ConnectActivity.class);
        // rows and links are index-aligned, and each row's data URI is compared exactly.
        int[] rows = {R.id.Facebook, R.id.Twitter, R.id.Instagram, R.id.GooglePlus, R.id.Website};
        String[] links = {"https://www.facebook.com/Example-Page-100000000000001", "https://twitter.com/example_user",
                "https://www.instagram.com/example_photos", "https://plus.google.com/100000000000000000000",
                "https://www.site.example"};
        for (int i = 0; i < rows.length; i++) {
            connect.findViewById(rows[i]).performClick();
            Intent view = awaitStarted(connect);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        // The mail row uses ACTION_VIEW with a bare mailto: URI and carries the recipient in
        // EXTRA_EMAIL rather than in the URI.
        connect.findViewById(R.id.Mail).performClick();
        Intent mail = awaitStarted(connect);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void appInfoSocialProfileOpensConnect() throws Exception {
        AppInfo info = Robolectric.setupActivity(AppInfo.class);
        assertEquals("App Info", info.getSupportActionBar().getTitle());
        info.findViewById(R.id.SocialProfile).performClick();
        Intent next = awaitStarted(info);
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        // The info screen finishes when it starts connect, so pressing Back does not return to it.
        assertTrue(info.isFinishing());
        open(next);
    }
}
