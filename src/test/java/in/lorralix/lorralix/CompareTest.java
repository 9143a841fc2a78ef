/*
 * Robolectric tests of the phone and laptop comparison screens. Each flow starts at HomeActivity's
 * Compare dialog, then fills slots through SearchActivity against the in-process stub API, then
 * checks what each slot's name view shows. pick is the link in every chain: it types a query,
 * waits for the single result row, taps it, checks which compare class the search starts, and
 * opens that class. Slot buttons and the floating button lead back to search, and the tests check
 * how closing slots shifts the remaining devices and where later picks land.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import in.lorralix.lorralix.activity.CompareLaptop;
import in.lorralix.lorralix.activity.CompareLaptop1;
import in.lorralix.lorralix.activity.ComparePhone;
import in.lorralix.lorralix.activity.ComparePhone1;
import in.lorralix.lorralix.activity.HomeActivity;
import in.lorralix.lorralix.activity.SearchActivity;

/** Jobs 5 and 6: comparing up to three phones or laptops, slots filled through SearchActivity. */
public class CompareTest extends AppTest {

    /**
     * The first pick opens the two-slot ComparePhone. Slot 2's image and the floating button each
     * lead back to search, and the third pick opens the three-slot ComparePhone1.
     */
    @Test
    public void comparesThreePhonesClosedOnesStayClosedAndBuy() throws Exception {
        SearchActivity search = compareFromHome(R.id.AlertDialoguePhoneButton);
        ComparePhone one = pick(search, "iphone x", "Apple iPhone X", ComparePhone.class);
        assertNames(one, "Apple iPhone X", "Add Another");

        one.findViewById(R.id.PhoneImage22).performClick();
        ComparePhone two = pick(open(awaitStarted(one)), "galaxy note", "Samsung Galaxy Note 8", ComparePhone.class);
        assertNames(two, "Apple iPhone X", "Samsung Galaxy Note 8");

        // readableFab also asserts that the button's drawable is scaled to the full button width
        // before the click.
        readableFab(two, R.id.ComparePhoneFAB).performClick();
        ComparePhone1 three = pick(open(awaitStarted(two)), "oppo f1s", "Oppo F1s", ComparePhone1.class);
        assertNames(three, "Apple iPhone X", "Samsung Galaxy Note 8", "Oppo F1s");

        three.findViewById(R.id.Close1).performClick();
        // Closing slot 1 shifts the others up, so the Galaxy Note 8 now sits in slot 1.
        assertNames(three, "Samsung Galaxy Note 8", "Oppo F1s", "Add Another");
        three.findViewById(R.id.Buy1).performClick();
        // Read at once rather than awaited, so the shop link must be started directly from the
        // click. The expected link belongs to the shifted device, not the closed iPhone.
        Intent buy = shadowOf(three).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://shop.example/galaxy-note-8", buy.getDataString());

        // The kept name is the device left in slot 1 after the Close1 above. The six strings are
        // three query-and-row pairs.
        closedOnesStayClosed(three, R.id.PhoneImage22, R.id.ComparePhoneFAB, "Samsung Galaxy Note 8",
                "pixel 2 xl", "Google Pixel 2 XL", "oneplus", "OnePlus 5T", "htc", "HTC U11");
    }

    @Test
    public void comparesThreeLaptopsClosedOnesStayClosed() throws Exception {
        SearchActivity search = compareFromHome(R.id.AlertDialogueLaptopButton);
        // Laptop rows read "Name,Model", while the slot shows only the part before the comma.
        CompareLaptop one = pick(search, "macbook air", "Apple Macbook Air,MacBook Core i7", CompareLaptop.class);
        assertNames(one, "Apple Macbook Air", "Add Another");

        one.findViewById(R.id.LaptopImage22).performClick();
        CompareLaptop two = pick(open(awaitStarted(one)), "swift", "Swift 7,SF713", CompareLaptop.class);
        assertNames(two, "Apple Macbook Air", "Swift 7");

        readableFab(two, R.id.CompareLaptopFAB).performClick();
        CompareLaptop1 three = pick(open(awaitStarted(two)), "thinkpad", "ThinkPad T480,20L5", CompareLaptop1.class);
        assertNames(three, "Apple Macbook Air", "Swift 7", "ThinkPad T480");

        three.findViewById(R.id.Close1).performClick();
        assertNames(three, "Swift 7", "ThinkPad T480", "Add Another");

        // For laptops the slot 2 tap target is the LL2 view rather than an image.
        closedOnesStayClosed(three, R.id.LL2, R.id.CompareLaptopFAB, "Swift 7",
                "legion", "Legion Y720,Y720", "omen", "OMEN X,17-ap047tx", "surface", "Surface Go,1824");
    }

    @Test
    public void laptopWithoutModelIsCompared() throws Exception {
        // The row has an empty model after the comma; name() still gives "Chromebook 14" because
        // split drops the trailing empty piece.
        CompareLaptop one = pick(compareFromHome(R.id.AlertDialogueLaptopButton), "chromebook", "Chromebook 14,",
                CompareLaptop.class);
        assertNames(one, "Chromebook 14", "Add Another");
    }

    @Test
    public void abandonedComparisonIsNotCarriedIntoTheNext() throws Exception {
        // The controller is kept so the same HomeActivity can be paused and resumed later in the
        // test.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ComparePhone phone = pick(compareFrom(home.get(), R.id.AlertDialoguePhoneButton), "iphone x", "Apple iPhone X",
                ComparePhone.class);
        phone.findViewById(R.id.ComparePhoneFAB).performClick();
        // Backs out of the search started for a second phone, so that phone comparison is left
        // with one slot filled.
        open(awaitStarted(phone)).findViewById(R.id.SearchBack).performClick();
        home.pause().resume();
        CompareLaptop laptop = pick(compareFrom(home.get(), R.id.AlertDialogueLaptopButton), "swift", "Swift 7,SF713",
                CompareLaptop.class);
        // A leftover iPhone would show in slot 1 here; the new laptop comparison must start empty.
        assertNames(laptop, "Swift 7", "Add Another");
    }

    @Test
    public void emptiedScreenShowsToastAndSavesNothing() throws Exception {
        ComparePhone compare = pick(compareFromHome(R.id.AlertDialoguePhoneButton), "iphone x", "Apple iPhone X",
                ComparePhone.class);
        compare.findViewById(R.id.Close1).performClick();
        // Closing the only device leaves both slots empty.
        assertNames(compare, "Add Another", "Add Another");

        compare.findViewById(R.id.PhoneImage22).performClick();
        // With slot 1 empty, tapping slot 2 only shows this toast, and the floating button starts
        // nothing.
        assertEquals("Select FIRST Phone", ShadowToast.getTextOfLatestToast());
        compare.findViewById(R.id.ComparePhoneFAB).performClick();
        assertNull(shadowOf(compare).getNextStartedActivity());
    }

    /** Home's Compare button, then Phone or Laptop in its dialog: the search screen it opens. */
    private static SearchActivity compareFromHome(int button) throws Exception {
        return compareFrom(Robolectric.setupActivity(HomeActivity.class), button);
    }

    private static SearchActivity compareFrom(HomeActivity home, int button) throws Exception {
        home.findViewById(R.id.Compare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button id picks Phone or Laptop inside the dialog that Compare opened.
        dialog.findViewById(button).performClick();
        return open(awaitStarted(home));
    }

    /** Types the query, taps the row showing item and opens the compare screen the search starts. */
    private static <T extends Activity> T pick(final SearchActivity search, String query, String item, Class<T> next)
            throws Exception {
        ((EditText) search.findViewById(R.id.SearchBar)).setText(query);
        final ListView list = search.findViewById(R.id.SearchListView);
        // The search result comes from the stub on another thread, so the looper is run until the
        // list has rows.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getCount() > 0;
            }
        });
        // Each query must narrow to exactly one row, which must read exactly as item.
        assertEquals(1, list.getCount());
        assertEquals(item, list.getItemAtPosition(0));
        // A null view is enough here because the click is routed by position 0.
        list.performItemClick(null, 0, 0);
        Intent intent = awaitStarted(search);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * From a three-slot screen showing only slot 1: Close2 and a tap on slot 2, then Close2 and
     * the FAB, then Close1 and the FAB. Each new pick lands beside what is shown, never beside a
     * closed device. picks holds three query and row pairs.
     */
    private static void closedOnesStayClosed(Activity three, int slot2, int fab, String kept, String... picks)
            throws Exception {
        // After a close the screen goes back to the two-slot class of the same device type.
        Class<? extends Activity> twoSlots = three instanceof ComparePhone1 ? ComparePhone.class : CompareLaptop.class;
        // Trace: Close2 leaves [kept], slot 2 gives [kept, pick 1]; Close2 and the floating button
        // give [kept, pick 2]; Close1 and the floating button give [pick 2, pick 3].
        three.findViewById(R.id.Close2).performClick();
        three.findViewById(slot2).performClick();
        Activity refilled = pick(open(awaitStarted(three)), picks[0], picks[1], twoSlots);
        assertNames(refilled, kept, name(picks[1]));
        refilled.findViewById(R.id.Close2).performClick();
        refilled.findViewById(fab).performClick();
        Activity second = pick(open(awaitStarted(refilled)), picks[2], picks[3], twoSlots);
        assertNames(second, kept, name(picks[3]));
        second.findViewById(R.id.Close1).performClick();
        second.findViewById(fab).performClick();
        assertNames(pick(open(awaitStarted(second)), picks[4], picks[5], twoSlots), name(picks[3]), name(picks[5]));
    }

    /** A search row's device name: laptop rows read "Name,Model". */
    private static String name(String row) {
        // Example: "Swift 7,SF713" gives "Swift 7"; a phone row with no comma is returned whole.
        return row.split(",")[0];
    }

    /** The name each slot shows, slot 1 first. */
    private static void assertNames(Activity screen, String... names) {
        // Phone screens use the PhoneName ids and any other screen uses the LaptopName ids. Only
        // as many slots as names given are checked, so a two-name call ignores slot 3.
        int[] ids = screen instanceof ComparePhone || screen instanceof ComparePhone1
                ? new int[]{R.id.PhoneName1, R.id.PhoneName2, R.id.PhoneName3}
                : new int[]{R.id.LaptopName1, R.id.LaptopName2, R.id.LaptopName3};
        for (int i = 0; i < names.length; i++)
            assertEquals("slot " + (i + 1), names[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
    }
}
