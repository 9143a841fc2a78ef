/*
 * Covers the Home screen: every drawer entry, the compare and find buttons, the top-chart tiles,
 * the banner slider, and the toolbar quick search. The search tests cover switching between phones
 * and laptops, an empty result and an unreachable API. Searches start through searchPhones or
 * chooseSearch, which open the toolbar's search dialog and pick a type before any text is typed.
 * Results are polled with await or awaitFirstRow because rows are not there right after typing.
 * dialogButton checks that a chooser dialog is showing, clicks one of its buttons, checks that the
 * dialog closed and returns the intent that was started.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import in.lorralix.lorralix.activity.AboutActivity;
import in.lorralix.lorralix.activity.AppInfo;
import in.lorralix.lorralix.activity.BestBudgetActivity;
import in.lorralix.lorralix.activity.BestCameraActivity;
import in.lorralix.lorralix.activity.BestLaptopActivity;
import in.lorralix.lorralix.activity.BestScreenActivity;
import in.lorralix.lorralix.activity.BestSelfieActivity;
import in.lorralix.lorralix.activity.BestSpecActivity;
import in.lorralix.lorralix.activity.ConnectActivity;
import in.lorralix.lorralix.activity.FeedbackActivity;
import in.lorralix.lorralix.activity.FindLaptop;
import in.lorralix.lorralix.activity.FindPhone;
import in.lorralix.lorralix.activity.HomeActivity;
import in.lorralix.lorralix.activity.PhoneDetails;
import in.lorralix.lorralix.activity.SearchActivity;
import in.lorralix.lorralix.activity.TopChartPhone;

/** Jobs 3, 4 and 16: the Home drawer, buttons and tiles, the quick search; its error paths. */
public class HomeTest extends AppTest {

    @Test
    public void drawerItemsOpenTheirScreensAndShare() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ListView nav = home.findViewById(R.id.ListViewNav);
        // Eight entries: positions 0 and 1 open the phone/laptop chooser, 2 to 5 open screens, 6
        // shares and 7 opens app info, in the order the test walks through them.
        assertEquals(8, nav.getAdapter().getCount());

        nav.performItemClick(null, 0, 0);
        // Compare from the drawer with the phone button passes Value 1; the Home compare button
        // with the laptop button passes 2 in the next test.
        Intent compare = dialogButton(R.id.AlertDialoguePhoneButton, home);
        assertEquals(SearchActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(1, compare.getIntExtra("Value", 0));
        nav.performItemClick(null, 1, 1);
        assertEquals(FindLaptop.class.getName(),
                dialogButton(R.id.AlertDialogueLaptopButton, home).getComponent().getClassName());

        // Covers positions 2 to 5 in array order. Each started intent is also opened, which
        // exercises that screen's startup as well.
        Class<?>[] screens = {TopChartPhone.class, AboutActivity.class, ConnectActivity.class, FeedbackActivity.class};
        for (int i = 0; i < screens.length; i++) {
            nav.performItemClick(null, i + 2, i + 2);
            Intent next = awaitStarted(home);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            open(next);
        }
        nav.performItemClick(null, 6, 6);
        Intent chooser = awaitStarted(home);
        // The share entry wraps an ACTION_SEND intent in a chooser, so the inner intent is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Let's Ponder from Play store."));
        nav.performItemClick(null, 7, 7);
        Intent info = awaitStarted(home);
        assertEquals(AppInfo.class.getName(), info.getComponent().getClassName());
        open(info);
    }

    @Test
    public void buttonsAndTilesOpenTheirScreens() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.Compare).performClick();
        assertEquals(2, dialogButton(R.id.AlertDialogueLaptopButton, home).getIntExtra("Value", 0));
        home.findViewById(R.id.FindDevice).performClick();
        assertEquals(FindPhone.class.getName(),
                dialogButton(R.id.AlertDialoguePhoneButton, home).getComponent().getClassName());

        // tiles and screens are index-aligned; the last tile opens the same connect screen as the
        // drawer.
        int[] tiles = {R.id.BestScreen, R.id.BestSelfie, R.id.BestCamera, R.id.BestBudget, R.id.BestSpec,
                R.id.BestLaptop, R.id.SocialMedia};
        Class<?>[] screens = {BestScreenActivity.class, BestSelfieActivity.class, BestCameraActivity.class,
                BestBudgetActivity.class, BestSpecActivity.class, BestLaptopActivity.class, ConnectActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), awaitStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void quickSearchListsPhonesAndOpensDetails() throws Exception {
        // The stub lowercases both the query and the names, so matching is by case-insensitive
        // substring.
        final HomeActivity home = searchPhones("galaxy");
        final ListView list = home.findViewById(R.id.HomeListView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for exactly seven rows so the asserts see the finished list, not an empty
                // or earlier adapter.
                return list.getAdapter() != null && list.getAdapter().getCount() == 7;
            }
        });
        assertEquals("Search Result", ((TextView) home.findViewById(R.id.HomeStatusText)).getText().toString());
        // Rows are plain name strings sorted by the stub's ORDER BY Name; index 5 is clicked
        // below.
        assertEquals("Samsung Galaxy J7 (2017)", list.getItemAtPosition(0));
        assertEquals("Samsung Galaxy S9", list.getItemAtPosition(5));

        list.performItemClick(null, 5, 5);
        Intent details = awaitStarted(home);
        assertEquals(PhoneDetails.class.getName(), details.getComponent().getClassName());
        AppCompatActivity phone = open(details);
        assertEquals("Samsung Galaxy S9", phone.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void switchingSearchTypeListsOnlyThatType() throws Exception {
        HomeActivity home = searchPhones("apple");
        EditText bar = home.findViewById(R.id.HomeSearchBar);
        ListView list = home.findViewById(R.id.HomeListView);
        // Makes sure the phone results have arrived before the type is switched.
        awaitFirstRow(list, "Apple iPhone 8");

        chooseSearch(home, R.id.AlertDialogueLaptopButton);
        // Checked right after the switch and before any wait, which proves that the rows are
        // cleared at once and that stale phone rows cannot be tapped while laptop results load.
        assertNull("phone rows are gone before laptop rows come", list.getAdapter());
        // Laptop rows join name and model with a comma, as the stub's laptop search returns Name
        // and Model.
        awaitFirstRow(list, "Apple Macbook,MacBook Core i-Series");
        // After the switch the cursor is expected at the end of the query text that was kept.
        assertEquals(bar.length(), bar.getSelectionStart());
        // Position 1 is the second laptop row, whose details title shows only the name, without
        // the model.
        list.performItemClick(null, 1, 1);
        AppCompatActivity laptop = open(awaitStarted(home));
        assertEquals("Apple Macbook Air", laptop.getSupportActionBar().getTitle().toString());

        chooseSearch(home, R.id.AlertDialoguePhoneButton);
        awaitFirstRow(list, "Apple iPhone 8");
        list.performItemClick(null, 2, 2);
        AppCompatActivity phone = open(awaitStarted(home));
        assertEquals("Apple iPhone X", phone.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void laptopWithoutModelOpensDetails() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        chooseSearch(home, R.id.AlertDialogueLaptopButton);
        ((EditText) home.findViewById(R.id.HomeSearchBar)).setText("chromebook");
        ListView list = home.findViewById(R.id.HomeListView);
        // Nothing follows the comma, so this row has no model part, yet its details screen must
        // still open with the name as title.
        awaitFirstRow(list, "Chromebook 14,");
        list.performItemClick(null, 0, 0);
        AppCompatActivity laptop = open(awaitStarted(home));
        assertEquals("Chromebook 14", laptop.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void bannerShowsItsSlidesInOrder() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        SliderLayout banner = home.findViewById(R.id.Slide);
        int[] slides = {R.drawable.slidera, R.drawable.sliderb, R.drawable.sliderc, R.drawable.sliderd};
        // Reflection reads the private mRes field of the slider library's BaseSliderView, which
        // records the drawable each slide was built from.
        Field image = BaseSliderView.class.getDeclaredField("mRes");
        image.setAccessible(true);
        for (int i = 0; i < slides.length; i++) {
            // Jumps to slide i without smooth scrolling, then reads the slide now current.
            banner.setCurrentPosition(i, false);
            assertEquals("slide " + i, slides[i], image.getInt(banner.getCurrentSlider()));
        }
    }

    @Test
    public void searchWithoutMatchSaysNoResult() throws Exception {
        // No row contains this text, so the stub's list answers with error true.
        final HomeActivity home = searchPhones("zzzz");
        final TextView status = home.findViewById(R.id.HomeStatusText);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "No result found".equals(status.getText().toString());
            }
        });
        // In the no-result case the list gets an empty adapter, not a null one.
        assertEquals(0, ((ListView) home.findViewById(R.id.HomeListView)).getAdapter().getCount());
    }

    @Test
    public void unreachableApiShowsUnexpectedError() throws Exception {
        // The two rows are awaited first so the list is ready before the API address changes.
        final HomeActivity home = searchPhones("galaxy s9");
        final ListView list = home.findViewById(R.id.HomeListView);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        // The app is expected to take its API base from this property. Port 1 on loopback gives an
        // address the details request cannot reach, so the fetch fails.
        System.setProperty("lorralix.api", "http://127.0.0.1:1/api/");
        try {
            list.performItemClick(null, 0, 0);
            await(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog d = ShadowDialog.getLatestDialog();
                    return d != null && d.isShowing()
                            && "Unexpected Error Please Try Again some time".equals(message(d));
                }
            });
        } finally {
            // Restored in finally even when the wait fails, so later tests in the same JVM still
            // reach the stub.
            System.setProperty("lorralix.api", stub.base());
        }
        // The failure only shows the dialog; the details screen is never started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Opens Home, taps the toolbar's search item, picks Phone and types the query. */
    private static HomeActivity searchPhones(String query) throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        chooseSearch(home, R.id.AlertDialoguePhoneButton);
        // The search field's layout is visible once a type has been picked, so the query goes into
        // a shown field.
        assertEquals(View.VISIBLE, home.findViewById(R.id.HomeSearchBarLayout).getVisibility());
        ((EditText) home.findViewById(R.id.HomeSearchBar)).setText(query);
        return home;
    }

    /** Taps the toolbar's search item and picks the type in its dialog. */
    private static void chooseSearch(HomeActivity home, int button) {
        Toolbar toolbar = home.findViewById(R.id.HomeToolbar);
        // Runs pending main-looper work first so the toolbar menu holds the search item when
        // performIdentifierAction looks it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        toolbar.getMenu().performIdentifierAction(R.id.Search_Menu, 0);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static void awaitFirstRow(final ListView list, final String row) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The count check comes first because getItemAtPosition(0) on an empty adapter
                // would throw rather than return null.
                return list.getAdapter() != null && list.getCount() > 0 && row.equals(list.getItemAtPosition(0));
            }
        });
    }

    /** Clicks a button of the open Phone/Laptop dialog and returns the screen it starts. */
    private static Intent dialogButton(int id, HomeActivity home) throws Exception {
        // The dialog is checked as showing before the click and gone after it, so a button that
        // starts a screen without dismissing its chooser fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        return awaitStarted(home);
    }
}
