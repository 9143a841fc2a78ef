/*
 * Robolectric tests of the phone and laptop details screens and the image viewer. Each test first
 * asks the stub API directly through HttpRequest for a details reply, using the same URLs the app
 * builds. It then opens the screen with that text as the "Json" extra. Checks cover overview
 * fields, the second ViewPager page, the ViewImage intent and its Picasso loads, the shop link,
 * and the floating compare button. Separate tests remove the OS and Battery keys from a record to
 * check that details and compare screens still open with working, inert buy buttons.
 */
package in.lorralix.lorralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import in.lorralix.lorralix.activity.CompareLaptop;
import in.lorralix.lorralix.activity.CompareLaptop1;
import in.lorralix.lorralix.activity.ComparePhone;
import in.lorralix.lorralix.activity.ComparePhone1;
import in.lorralix.lorralix.activity.LaptopDetails;
import in.lorralix.lorralix.activity.PhoneDetails;
import in.lorralix.lorralix.activity.ViewImage;
import in.lorralix.lorralix.classes.Api_Defined;
import in.lorralix.lorralix.classes.HttpRequest;

/** Jobs 9, 10 and 17: the details screens with the reply fetched from the stub, and ViewImage. */
public class DetailsTest extends AppTest {

    @Test
    public void phoneDetailsShowsTabsImagesBuyAndCompare() throws Exception {
        Api_Defined api = new Api_Defined();
        // The reply text is passed on unparsed, exactly as FindPhone-style screens hand replies
        // between activities.
        String json = new HttpRequest().Post_Method("{\"phonename\":\"Samsung Galaxy S9+\"}",
                api.getBase_Mobile_Api() + api.getPhone_Details_Api()).getJson_Response_String();
        PhoneDetails details = open(new Intent(RuntimeEnvironment.getApplication(), PhoneDetails.class).putExtra("Json", json));
        // Runs pending main-looper work so the screen's deferred UI updates are done before its
        // texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Samsung Galaxy S9+", details.getSupportActionBar().getTitle().toString());
        assertEquals("Exynos 9810 (10 nm)", text(details, R.id.ProcessorPhoneOverview));
        assertEquals("6 GB", text(details, R.id.RAMPhoneOverview));
        assertEquals("Non-removable Li-Ion 3500 mAh", text(details, R.id.BatteryPhoneOverview));

        ((ViewPager) details.findViewById(R.id.ViewPagerPhone)).setCurrentItem(1);
        // Idling after the page change lets the second page's views exist before text() looks them
        // up; text() fails if an id is not found.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Mali-G72 MP18", text(details, R.id.GPUPhone));
        assertEquals("Up to 22 h (3G)", text(details, R.id.TalkPhone));
        assertEquals("Rs. 64,900", text(details, R.id.PricePhone));

        // The slug builds the three expected image URLs, and the link is the expected Buy target.
        checkImagesAndBuy(details, R.id.MoreImage, R.id.BuyPhoneOverview, "galaxy-s9-plus",
                "Samsung Galaxy S9+", "https://shop.example/galaxy-s9-plus");

        // A full comparison that was left for a search leaves Number 2 behind.
        details.getSharedPreferences("Compare", 0).edit().putInt("Number", 2).commit();
        // Despite the stored count, the two-slot ComparePhone must open with this phone in slot 1.
        readableFab(details, R.id.FloatingButtonPhoneDetail).performClick();
        Intent compare = shadowOf(details).getNextStartedActivity();
        assertEquals(ComparePhone.class.getName(), compare.getComponent().getClassName());
        assertEquals("Samsung Galaxy S9+", text(open(compare), R.id.PhoneName1));
    }

    @Test
    public void laptopDetailsShowsTabsImagesBuyAndCompare() throws Exception {
        Api_Defined api = new Api_Defined();
        // Laptop records are looked up by name and model together.
        String json = new HttpRequest().Post_Method("{\"Laptop_Name\":\"OMEN X\",\"Model\":\"17-ap047tx\"}",
                api.getBase_Laptop_Api() + api.getLaptop_Details_Api()).getJson_Response_String();
        LaptopDetails details = open(new Intent(RuntimeEnvironment.getApplication(), LaptopDetails.class).putExtra("Json", json));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("OMEN X", details.getSupportActionBar().getTitle().toString());
        assertEquals("NVIDIA GeForce GTX 1080", text(details, R.id.GraphicLaptopOverview));
        assertEquals("1920 x 1080 pixels", text(details, R.id.ResolutionLaptopOverview));
        assertEquals("Windows 10 Home", text(details, R.id.OSLaptopOverview));

        ((ViewPager) details.findViewById(R.id.ViewPagerLaptop)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("17-ap047tx", text(details, R.id.ModelLaptop));
        assertEquals("Backlit mechanical (RGB)", text(details, R.id.KeyboardLaptop));
        assertEquals("Rs. 2,99,990", text(details, R.id.PriceLaptop));

        checkImagesAndBuy(details, R.id.MoreImageLaptop, R.id.BuyLaptopOverview, "omen-x",
                "OMEN X", "https://shop.example/omen-x");

        // Same stale count as in the phone test; the two-slot CompareLaptop must still open.
        details.getSharedPreferences("Compare", 0).edit().putInt("Number", 2).commit();
        readableFab(details, R.id.FloatingButtonLaptopDetail).performClick();
        Intent compare = shadowOf(details).getNextStartedActivity();
        assertEquals(CompareLaptop.class.getName(), compare.getComponent().getClassName());
        assertEquals("OMEN X", text(open(compare), R.id.LaptopName1));
    }

    @Test
    public void recordsMissingKeysOpenWithNothingToBuy() throws Exception {
        Api_Defined api = new Api_Defined();
        String phone = new HttpRequest().Post_Method("{\"phonename\":\"HTC U11\"}",
                api.getBase_Mobile_Api() + api.getPhone_Details_Api()).getJson_Response_String();
        String laptop = new HttpRequest().Post_Method("{\"Laptop_Name\":\"Swift 7\",\"Model\":\"SF713\"}",
                api.getBase_Laptop_Api() + api.getLaptop_Details_Api()).getJson_Response_String();
        // "Mobile" and "Laptop" are the reply's top-level keys holding the device record.
        nothingToBuy(withoutOsAndBattery(phone, "Mobile"), PhoneDetails.class, R.id.BuyPhoneOverview,
                ComparePhone.class, ComparePhone1.class);
        nothingToBuy(withoutOsAndBattery(laptop, "Laptop"), LaptopDetails.class, R.id.BuyLaptopOverview,
                CompareLaptop.class, CompareLaptop1.class);
    }

    /**
     * The record lacks keys read before its image and link. The details screen and the compare
     * screens, with it in every slot, open and no buy button opens anything.
     */
    private static void nothingToBuy(String json, Class<?> details, int detailsBuy, Class<?> two, Class<?> three)
            throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Opening the screen and clicking its buy button must not throw even with the keys
        // removed.
        Activity screen = open(new Intent(app, details).putExtra("Json", json));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(detailsBuy).performClick();
        int[] buys = {R.id.Buy1, R.id.Buy2, R.id.Buy3};
        // Number 0 and 1 open the two-slot class, and 2 opens the three-slot one. Slots 0 through
        // number are clicked, so number 2 clicks Buy1, Buy2 and Buy3, with Json1 and Json2 holding
        // the same record.
        for (int number = 0; number <= 2; number++) {
            app.getSharedPreferences("Compare", 0).edit().putInt("Number", number)
                    .putString("Json1", json).putString("Json2", json).commit();
            screen = open(new Intent(app, number < 2 ? two : three).putExtra("Json", json));
            for (int slot = 0; slot <= number; slot++) {
                screen.findViewById(buys[slot]).performClick();
            }
        }
        // Checks the started activities of the three-slot screen opened last in the loop.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static String withoutOsAndBattery(String json, String device) throws JSONException {
        JSONObject reply = new JSONObject(json);
        // getJSONObject throws JSONException if the device key is absent, so a reply shape change
        // fails here.
        reply.getJSONObject(device).remove("OS");
        reply.getJSONObject(device).remove("Battery");
        return reply.toString();
    }

    /** More images opens ViewImage, which loads the three URLs; Buy opens the shop link. */
    private void checkImagesAndBuy(Activity details, int more, int buy, String image, String name, String link)
            throws Exception {
        details.findViewById(more).performClick();
        Intent images = shadowOf(details).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), images.getComponent().getClassName());
        for (int i = 1; i <= 3; i++) {
            // Example: for i = 2 and slug "omen-x" the expected URL is the stub base followed by
            // "img/omen-x-2.png".
            assertEquals(stub.base() + "img/" + image + "-" + i + ".png", images.getStringExtra("ImageURL" + i));
        }
        final AppCompatActivity viewer = open(images);
        assertEquals(name, viewer.getSupportActionBar().getTitle().toString());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Picasso batches finished loads with a 200 ms delay on the looper clock.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
                return loaded(viewer, R.id.ViewImage1) && loaded(viewer, R.id.ViewImage2) && loaded(viewer, R.id.ViewImage3);
            }
        });

        details.findViewById(buy).performClick();
        Intent shop = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(link, shop.getDataString());
    }

    /** Picasso puts its own drawable on a view once the image from the stub has arrived. */
    private static boolean loaded(Activity a, int id) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // A null drawable, or any drawable of another class, counts as not yet loaded.
        return d != null && d.getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // Asserting non-null makes a missing id fail with an assertion rather than a
        // NullPointerException.
        assertNotNull(view);
        return view.getText().toString();
    }
}
