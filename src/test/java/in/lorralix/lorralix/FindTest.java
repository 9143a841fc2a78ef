/*
 * Exercises the laptop and phone filter screens. Each test ticks entries in filter dialogs through
 * choose, presses the find button, then checks either the result list or the alert shown when
 * nothing matches. choose relies on each grid tile opening an AlertDialog with a list whose
 * positive button keeps the ticks. expect asserts which activity an intent targets and returns the
 * intent so it can be passed straight to open. names reads the name label of each laid-out row.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.lorralix.lorralix.activity.FindLaptop;
import in.lorralix.lorralix.activity.FindPhone;
import in.lorralix.lorralix.activity.HomeActivity;
import in.lorralix.lorralix.activity.LaptopDetails;
import in.lorralix.lorralix.activity.PhoneDetails;
import in.lorralix.lorralix.activity.SearchedLaptop;
import in.lorralix.lorralix.activity.SearchedPhone;

/** Jobs 7 and 8: finding a laptop or a phone by filters. */
public class FindTest extends AppTest {

    @Test
    public void laptopBrandsAndScreenSizesListMatchesAndOpenDetails() throws Exception {
        FindLaptop find = Robolectric.setupActivity(FindLaptop.class);
        // Tile indexes and entry positions follow the order of the grid and of each dialog's list,
        // so reordering either in the app changes what gets ticked.
        choose(find, R.id.GridViewLaptop, 0, 1, 7);   // Brands: Apple, Lenovo
        choose(find, R.id.GridViewLaptop, 9, 0, 1);   // Screen Size: 7 - 12 and 12 - 15 inch (the Macbook is 12.0)
        readableFab(find, R.id.FloatingButtonFindLaptop).performClick();

        Intent found = expect(awaitStarted(find), SearchedLaptop.class);
        Picasso.with(find).invalidate(stub.base() + "img/macbook.png");   // a cached image would hide the placeholder
        SearchedLaptop result = open(found);
        ListView list = result.findViewById(R.id.SearchedLaptopListview);
        // The order comes from the stub's ORDER BY Name, which also merges the two brands into one
        // sorted list.
        assertEquals(Arrays.asList("Apple Macbook", "Apple Macbook Air", "ThinkPad T480"), names(list));
        ImageView image = list.getChildAt(0).findViewById(R.id.ImageViewSearchedPhone);
        // getCreatedFromResId reports which resource the drawable was built from, proving that the
        // first row's image view holds the placeholder resource rather than a downloaded bitmap.
        assertEquals(R.drawable.laptop_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Position 2 is the third row; the title of the details screen shows which row was opened.
        list.performItemClick(list.getChildAt(2), 2, 2);
        LaptopDetails details = open(expect(awaitStarted(result), LaptopDetails.class));
        assertEquals("ThinkPad T480", details.getSupportActionBar().getTitle());
    }

    @Test
    public void laptopFiltersMatchingNothingShowFilterAlert() throws Exception {
        FindLaptop find = Robolectric.setupActivity(FindLaptop.class);
        choose(find, R.id.GridViewLaptop, 0, 3);   // Brands: Dell (all 15.6 inch)
        choose(find, R.id.GridViewLaptop, 9, 1);   // Screen Size: 12 - 15 inch
        readableFab(find, R.id.FloatingButtonFindLaptop).performClick();

        await(() -> message(ShadowDialog.getLatestDialog()).startsWith("Please select other set of filter"));
        assertEquals("Please select other set of filter as your configuration does not match",
                message(ShadowDialog.getLatestDialog()));
        // No intent was started, so a filter set with no matches keeps the user on the filter
        // screen.
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void homeFindPhoneBrandAndRamListMatchesAndOpenDetails() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.FindDevice).performClick();
        // The Home find button opens a phone/laptop chooser dialog; its phone button leads to the
        // phone filter screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.AlertDialoguePhoneButton).performClick();

        FindPhone find = open(expect(awaitStarted(home), FindPhone.class));
        choose(find, R.id.GridViewPhone, 0, 9);   // Brands: Samsung
        choose(find, R.id.GridViewPhone, 1, 2);   // RAM: 4 GB
        readableFab(find, R.id.FloatingButtonFindPhone).performClick();

        SearchedPhone result = open(expect(awaitStarted(find), SearchedPhone.class));
        ListView list = result.findViewById(R.id.SearchedPhoneListview);
        assertEquals(Arrays.asList("Samsung Galaxy S8", "Samsung Galaxy S8+", "Samsung Galaxy S9"), names(list));

        list.performItemClick(list.getChildAt(2), 2, 2);
        PhoneDetails details = open(expect(awaitStarted(result), PhoneDetails.class));
        assertEquals("Samsung Galaxy S9", details.getSupportActionBar().getTitle());
    }

    /** Taps a filter tile, ticks the given entries in its dialog and presses Ok. */
    private static void choose(Activity activity, int grid, int tile, int... entries) {
        // Clicking through the AdapterView runs the grid's item listener, as a real tap would.
        AdapterView<?> tiles = activity.findViewById(grid);
        tiles.performItemClick(tiles.getChildAt(tile), tile, tile);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int entry : entries) {
            // The row view comes from the adapter rather than getChildAt, so entries beyond the
            // laid-out children can be ticked too. In a multi-choice list, naming the same entry
            // twice would toggle it back off.
            list.performItemClick(list.getAdapter().getView(entry, null, list), entry, entry);
        }
        // Only the positive button is pressed, and the next tile is chosen only afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Intent expect(Intent intent, Class<? extends AppCompatActivity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Counts the list's current child views, not its adapter items, so rows outside the visible
     * area are left out. Laptop rows share the phone row's name id.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.PhoneNameTextView)).getText().toString());
        }
        return names;
    }
}
