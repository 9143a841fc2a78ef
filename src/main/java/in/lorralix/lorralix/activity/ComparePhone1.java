/*
 * Shows up to three phones side by side, each read from a JSON record that holds a "Mobile"
 * object, and lets the user remove a phone or add another. onCreate reads a saved count from the
 * "Compare" preferences to decide how many slots to fill. Saved JSON fills the earlier slots, and
 * the intent's "Json" extra fills the next free one; the preferences are then cleared. Close
 * buttons shift the shown texts, image URLs and buy links of later slots down one place and reset
 * slot three. Tapping an empty slot writes the filled slots' JSON and count back to the
 * preferences, opens SearchActivity and finishes. Scrolling past a fixed offset shows a title bar.
 */
package in.lorralix.lorralix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.lorralix.lorralix.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot state lives in two places: the per-slot String fields filled from JSON, and the texts of
 * the TextViews. Close handlers move data by copying view texts. The image URL, buy link and
 * json1/json2 fields are moved by hand beside them, so all of these must be kept in step whenever
 * a slot changes.
 */
public class ComparePhone1 extends AppCompatActivity {

    /**
     * Set as the support action bar in onCreate; its navigation icon finishes the activity.
     */
    private Toolbar comparePhone2Toolbar;

    /**
     * Per slot n (1 to 3): PhoneImage n and PhoneImage nn show the same thumbnail, Buy n opens
     * that slot's buy link and Close n removes its phone. An emptied slot gets the plus icon in
     * both image views.
     */
    private ImageView PhoneImage1, PhoneImage2, PhoneImage3, Buy1, Buy2, Buy3, Close1, Close2, Close3,
            PhoneImage11, PhoneImage22, PhoneImage33;

    /**
     * Each spec row has one TextView per slot, suffix 1, 2 or 3. The text of PhoneName n is also
     * what the add handlers compare with "Add Another" to decide whether that slot is empty.
     */
    private TextView PhoneName1, PhoneName2, PhoneChipset1, PhoneChipset2, PhoneCPU1, PhoneCPU2, PhoneName11, PhoneName22,
            PhoneGPU1, PhoneGPU2, PhoneRAM1, PhoneRAM2, PhoneStorage1, PhoneStorage2, PhoneCard1, PhoneCard2,
            PhoneType1, PhoneType2, PhoneSize1, PhoneSize2, PhoneRes1, PhoneRes2, PhoneOS1, PhoneOS2, PhonePrimary1,
            PhonePrimary2, PhoneSecondary1, PhoneSecondary2, PhoneVideo1, PhoneVideo2, PhoneFeature1, PhoneFeature2,
            PhoneHeadphone1, PhoneHeadphone2, PhoneWLAN1, PhoneWLAN2, PhoneBT1, PhoneBT2, PhoneUSB1, PhoneUSB2,
            PhoneSensor1, PhoneSensor2, PhoneBattery1, PhoneBattery2, PhonePrice1, PhonePrice2, PhoneName3, PhoneName33,
            PhoneChipset3, PhoneCPU3, PhoneGPU3, PhoneRAM3, PhoneStorage3, PhoneCard3, PhoneType3, PhoneSize3,
            PhoneRes3, PhoneOS3, PhonePrimary3, PhoneSecondary3, PhoneVideo3, PhoneFeature3, PhoneHeadphone3, PhoneWLAN3,
            PhoneBT3, PhoneUSB3, PhoneSensor3, PhoneBattery3, PhonePrice3;

    /**
     * LL1 to LL3 are tapped to add a phone to a slot; titleBar2Phone is shown or hidden by the
     * scroll listener.
     */
    private LinearLayout LL1, LL2, LL3, titleBar2Phone;

    /**
     * Its vertical scroll offset decides whether titleBar2Phone is visible.
     */
    private ScrollView scrollViewPhone;

    /**
     * Latest scroll offsets read in the scroll listener; only y is compared.
     */
    private int x, y;

    /**
     * Raw JSON of the phone passed in through the intent extra "Json". It fills slot one, two or
     * three depending on the saved count, and the Close1 and Close2 handlers assign it to json2.
     */
    private String Data = "";
    /**
     * Fields read from slot one's "Mobile" object. They start null. If a key is missing, getString
     * throws, the catch only prints the trace, and every field after that key keeps its earlier
     * value.
     */
    private String Name1, Type1, Size1, Resolution1, OS1, Chipset1, CPU1, GPU1, Card1, Internal1,
            RAM1, Primary1, Features1, Video1, Secondary1, Headphone1, WLAN1, Bluetooth1, USB1, Sensor1,
            Power1, Price1;
    /**
     * Same fields for slot two. The close handlers do not update these Strings; after a shift,
     * only the views, Image2 and BuyLink2 reflect what slot two now shows.
     */
    private String Name2, Type2, Size2, Resolution2, OS2, Chipset2, CPU2, GPU2, Card2, Internal2,
            RAM2, Primary2, Features2, Video2, Secondary2, Headphone2, WLAN2, Bluetooth2, USB2, Sensor2,
            Power2, Price2;
    /**
     * Same fields for slot three, filled only on the branch where the saved count is 2.
     */
    private String Name3, Type3, Size3, Resolution3, OS3, Chipset3, CPU3, GPU3, Card3, Internal3,
            RAM3, Primary3, Features3, Video3, Secondary3, Headphone3, WLAN3, Bluetooth3, USB3, Sensor3,
            Power3, Price3;

    // The images start as null, not "": Picasso takes a null path as no image but throws on an
    // empty one. The close handlers test them with TextUtils.isEmpty.
    private String BuyLink1 = "", Image1, BuyLink2 = "", Image2, BuyLink3 = "", Image3;

    /**
     * Set to 1, 2 or 3 in onCreate from the saved count plus the intent phone; the close handlers
     * leave it unchanged.
     */
    private int Value = 0; //number of phones being compared


    //data backup
    private String json1 = "", json2 = "";


    /**
     * Builds the screen in one pass: binds views, sets the toolbar, fills slots from saved and
     * intent JSON, wires every click and scroll listener, and then clears the saved backup. The
     * clear runs after the restore has read "Number", "Json1" and "Json2". Any backup written
     * later by an add tap therefore survives until the next onCreate reads it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_compare_phone1);

        // Declaring all the xml views
        scrollViewPhone = (ScrollView) findViewById(R.id.ScrollViewPhone);
        titleBar2Phone = (LinearLayout) findViewById(R.id.TitleBar2Phone);
        comparePhone2Toolbar = (Toolbar) findViewById(R.id.ComparePhone2Toolbar);


        LL1 = (LinearLayout) findViewById(R.id.LL1);
        LL2 = (LinearLayout) findViewById(R.id.LL2);

        // PhoneName n and PhoneName nn receive the phone name together when a slot is filled. On a
        // reset, PhoneName3 gets R.string.Add while PhoneName33 gets R.string.Blank.
        PhoneName1 = (TextView) findViewById(R.id.PhoneName1);
        PhoneName2 = (TextView) findViewById(R.id.PhoneName2);
        PhoneName11 = (TextView) findViewById(R.id.PhoneName11);
        PhoneName22 = (TextView) findViewById(R.id.PhoneName22);

        PhoneChipset1 = (TextView) findViewById(R.id.PhoneChipset1);
        PhoneChipset2 = (TextView) findViewById(R.id.PhoneChipset2);

        PhoneCPU1 = (TextView) findViewById(R.id.PhoneCPU1);
        PhoneCPU2 = (TextView) findViewById(R.id.PhoneCPU2);

        PhoneGPU1 = (TextView) findViewById(R.id.PhoneGPU1);
        PhoneGPU2 = (TextView) findViewById(R.id.PhoneGPU2);

        PhoneRAM1 = (TextView) findViewById(R.id.PhoneRAM1);
        PhoneRAM2 = (TextView) findViewById(R.id.PhoneRAM2);

        PhoneStorage1 = (TextView) findViewById(R.id.PhoneStorage1);
        PhoneStorage2 = (TextView) findViewById(R.id.PhoneStorage2);

        PhoneCard1 = (TextView) findViewById(R.id.PhoneCard1);
        PhoneCard2 = (TextView) findViewById(R.id.PhoneCard2);

        PhoneOS1 = (TextView) findViewById(R.id.PhoneOS1);
        PhoneOS2 = (TextView) findViewById(R.id.PhoneOS2);

        PhonePrimary1 = (TextView) findViewById(R.id.PhonePrimary1);
        PhonePrimary2 = (TextView) findViewById(R.id.PhonePrimary2);

        PhoneSecondary1 = (TextView) findViewById(R.id.PhoneSecondary1);
        PhoneSecondary2 = (TextView) findViewById(R.id.PhoneSecondary2);

        PhoneVideo1 = (TextView) findViewById(R.id.PhoneVideo1);
        PhoneVideo2 = (TextView) findViewById(R.id.PhoneVideo2);

        PhoneFeature1 = (TextView) findViewById(R.id.PhoneFeature1);
        PhoneFeature2 = (TextView) findViewById(R.id.PhoneFeature2);

        PhoneType1 = (TextView) findViewById(R.id.PhoneType1);
        PhoneType2 = (TextView) findViewById(R.id.PhoneType2);

        PhoneSize1 = (TextView) findViewById(R.id.PhoneSize1);
        PhoneSize2 = (TextView) findViewById(R.id.PhoneSize2);

        PhoneRes1 = (TextView) findViewById(R.id.PhoneRes1);
        PhoneRes2 = (TextView) findViewById(R.id.PhoneRes2);

        PhoneSensor1 = (TextView) findViewById(R.id.PhoneSensor1);
        PhoneSensor2 = (TextView) findViewById(R.id.PhoneSensor2);

        PhoneHeadphone1 = (TextView) findViewById(R.id.PhoneHeadphone1);
        PhoneHeadphone2 = (TextView) findViewById(R.id.PhoneHeadphone2);

        PhoneWLAN1 = (TextView) findViewById(R.id.PhoneWLAN1);
        PhoneWLAN2 = (TextView) findViewById(R.id.PhoneWLAN2);

        PhoneBT1 = (TextView) findViewById(R.id.PhoneBT1);
        PhoneBT2 = (TextView) findViewById(R.id.PhoneBT2);

        PhoneUSB1 = (TextView) findViewById(R.id.PhoneUSB1);
        PhoneUSB2 = (TextView) findViewById(R.id.PhoneUSB2);

        PhoneBattery1 = (TextView) findViewById(R.id.PhoneBattery1);
        PhoneBattery2 = (TextView) findViewById(R.id.PhoneBattery2);

        PhonePrice1 = (TextView) findViewById(R.id.PhonePrice1);
        PhonePrice2 = (TextView) findViewById(R.id.PhonePrice2);

        // Each slot shows its thumbnail twice, so every Picasso load below is issued once for each
        // of the two image views.
        PhoneImage1 = (ImageView) findViewById(R.id.PhoneImage1);
        PhoneImage2 = (ImageView) findViewById(R.id.PhoneImage2);

        PhoneImage11 = (ImageView) findViewById(R.id.PhoneImage11);
        PhoneImage22 = (ImageView) findViewById(R.id.PhoneImage22);

        // onCreate makes as many of Close1 to Close3 visible as there are filled slots; Close2 is
        // first set invisible so the one-phone case hides it.
        Close1 = (ImageView) findViewById(R.id.Close1);
        Close2 = (ImageView) findViewById(R.id.Close2);

        Buy1 = (ImageView) findViewById(R.id.Buy1);
        Buy2 = (ImageView) findViewById(R.id.Buy2);

        // Slot three's views keep their layout texts until the count-2 branch or a reset writes
        // them.
        LL3 = (LinearLayout) findViewById(R.id.LL3);

        PhoneName3 = (TextView) findViewById(R.id.PhoneName3);
        PhoneName33 = (TextView) findViewById(R.id.PhoneName33);

        PhoneChipset3 = (TextView) findViewById(R.id.PhoneChipset3);

        PhoneCPU3 = (TextView) findViewById(R.id.PhoneCPU3);

        PhoneGPU3 = (TextView) findViewById(R.id.PhoneGPU3);

        PhoneRAM3 = (TextView) findViewById(R.id.PhoneRAM3);

        PhoneStorage3 = (TextView) findViewById(R.id.PhoneStorage3);

        PhoneCard3 = (TextView) findViewById(R.id.PhoneCard3);

        PhoneOS3 = (TextView) findViewById(R.id.PhoneOS3);

        PhonePrimary3 = (TextView) findViewById(R.id.PhonePrimary3);

        PhoneSecondary3 = (TextView) findViewById(R.id.PhoneSecondary3);

        PhoneVideo3 = (TextView) findViewById(R.id.PhoneVideo3);

        PhoneFeature3 = (TextView) findViewById(R.id.PhoneFeature3);

        PhoneType3 = (TextView) findViewById(R.id.PhoneType3);

        PhoneSize3 = (TextView) findViewById(R.id.PhoneSize3);

        PhoneRes3 = (TextView) findViewById(R.id.PhoneRes3);

        PhoneSensor3 = (TextView) findViewById(R.id.PhoneSensor3);

        PhoneHeadphone3 = (TextView) findViewById(R.id.PhoneHeadphone3);

        PhoneWLAN3 = (TextView) findViewById(R.id.PhoneWLAN3);

        PhoneBT3 = (TextView) findViewById(R.id.PhoneBT3);

        PhoneUSB3 = (TextView) findViewById(R.id.PhoneUSB3);

        PhoneBattery3 = (TextView) findViewById(R.id.PhoneBattery3);

        PhonePrice3 = (TextView) findViewById(R.id.PhonePrice3);

        PhoneImage3 = (ImageView) findViewById(R.id.PhoneImage3);

        PhoneImage33 = (ImageView) findViewById(R.id.PhoneImage33);

        Close3 = (ImageView) findViewById(R.id.Close3);

        Buy3 = (ImageView) findViewById(R.id.Buy3);

        // Declaring done

        //close2 invisible at first
        Close2.setVisibility(View.INVISIBLE);


        //setting up of the actionbar

        setSupportActionBar(comparePhone2Toolbar);
        // getSupportActionBar returns the toolbar's action bar only after the setSupportActionBar
        // call above; called earlier it would give null.
        getSupportActionBar().setTitle("Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up arrow only finishes. No backup is written, and the preferences were cleared at
        // the end of onCreate, so the comparison is not saved when leaving this way.
        comparePhone2Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //Restore previously selected phones from the backup

        final SharedPreferences SP = getSharedPreferences("Compare", Context.MODE_PRIVATE);
        // Saved count 0, which is also the default when nothing is stored, puts the intent phone
        // in slot one. Count 1 means Json1 plus the intent phone, and count 2 means Json1, Json2
        // plus the intent phone. Any other value matches no branch and leaves every slot unfilled.
        int Backup = SP.getInt("Number", 0);
        if (Backup == 0) {
            //one phone
            Value = 1;
            Close1.setVisibility(View.VISIBLE);
            // With no backup, the intent phone fills slot one. json1 keeps its JSON so that a tap
            // on slot two can save it as "Json1".
            Data = getIntent().getStringExtra("Json");
            json1 = Data;
            JSONObject obj1;
            try {
                // The record must be a JSON object holding a "Mobile" object. A parse failure or a
                // missing key jumps to the catch, leaving the rest of this slot's fields null and
                // BuyLink1 at "".
                obj1 = new JSONObject(Data);
                JSONObject Mobile = obj1.getJSONObject("Mobile");
                Name1 = Mobile.getString("Name");
                Type1 = Mobile.getString("Type");
                Size1 = Mobile.getString("Size");
                Resolution1 = Mobile.getString("Resolution");
                OS1 = Mobile.getString("OS");
                Chipset1 = Mobile.getString("Chipset");
                CPU1 = Mobile.getString("CPU");
                GPU1 = Mobile.getString("GPU");
                Card1 = Mobile.getString("Card_Slot");
                Internal1 = Mobile.getString("Internal");
                RAM1 = Mobile.getString("RAM");
                Primary1 = Mobile.getString("Primary");
                Features1 = Mobile.getString("Features");
                Video1 = Mobile.getString("Video");
                Secondary1 = Mobile.getString("Secondary");
                Headphone1 = Mobile.getString("Headphone_Jack");
                WLAN1 = Mobile.getString("WLAN");
                Bluetooth1 = Mobile.getString("Bluetooth");
                USB1 = Mobile.getString("USB");
                Sensor1 = Mobile.getString("Sensors");
                Power1 = Mobile.getString("Battery");
                Price1 = Mobile.getString("Price");
                // Thumb_ImageURL feeds both image views of the slot; Link_To_Buy is what Buy1
                // opens.
                Image1 = Mobile.getString("Thumb_ImageURL");
                BuyLink1 = Mobile.getString("Link_To_Buy");

            } catch (JSONException e) {
                // The failure is only logged. The code below still writes whatever fields were
                // read, so a broken record shows partial or blank texts instead of closing the
                // screen.
                e.printStackTrace();
            }

            //buy symbol shown
            Buy1.setVisibility(View.VISIBLE);

            //assigning all the data to the views
            PhoneName1.setText(Name1);
            // The name goes to both name views of slot one.
            PhoneName11.setText(Name1);
            PhoneType1.setText(Type1);
            PhoneSize1.setText(Size1);
            PhoneRes1.setText(Resolution1);
            PhoneOS1.setText(OS1);
            PhoneChipset1.setText(Chipset1);
            PhoneCPU1.setText(CPU1);
            PhoneGPU1.setText(GPU1);
            PhoneCard1.setText(Card1);
            PhoneStorage1.setText(Internal1);
            PhoneRAM1.setText(RAM1);
            PhonePrimary1.setText(Primary1);
            PhoneFeature1.setText(Features1);
            PhoneVideo1.setText(Video1);
            PhoneSecondary1.setText(Secondary1);
            PhoneHeadphone1.setText(Headphone1);
            PhoneWLAN1.setText(WLAN1);
            PhoneBT1.setText(Bluetooth1);
            PhoneUSB1.setText(USB1);
            PhoneSensor1.setText(Sensor1);
            PhoneBattery1.setText(Power1);
            PhonePrice1.setText(Price1);

            //loading the images using Picasso
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage1, null);

            // Second load of the same URL into the slot's other image view, with the same
            // placeholder and error drawables.
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage11, null);

        } else if (Backup == 1) {
            //Two phones
            Value = 2;
            // Two-phone case: slot one comes from the saved Json1, and slot two from the intent.
            Close1.setVisibility(View.VISIBLE);
            Close2.setVisibility(View.VISIBLE);

            // If "Json1" is absent, the default "NO_DATA" is not a JSON object. The constructor
            // throws JSONException and slot one's fields stay unset.
            json1 = SP.getString("Json1", "NO_DATA");

            JSONObject obj1;
            try {
                obj1 = new JSONObject(json1);
                JSONObject Mobile = obj1.getJSONObject("Mobile");
                Name1 = Mobile.getString("Name");
                Type1 = Mobile.getString("Type");
                Size1 = Mobile.getString("Size");
                Resolution1 = Mobile.getString("Resolution");
                OS1 = Mobile.getString("OS");
                Chipset1 = Mobile.getString("Chipset");
                CPU1 = Mobile.getString("CPU");
                GPU1 = Mobile.getString("GPU");
                Card1 = Mobile.getString("Card_Slot");
                Internal1 = Mobile.getString("Internal");
                RAM1 = Mobile.getString("RAM");
                Primary1 = Mobile.getString("Primary");
                Features1 = Mobile.getString("Features");
                Video1 = Mobile.getString("Video");
                Secondary1 = Mobile.getString("Secondary");
                Headphone1 = Mobile.getString("Headphone_Jack");
                WLAN1 = Mobile.getString("WLAN");
                Bluetooth1 = Mobile.getString("Bluetooth");
                USB1 = Mobile.getString("USB");
                Sensor1 = Mobile.getString("Sensors");
                Power1 = Mobile.getString("Battery");
                Price1 = Mobile.getString("Price");
                Image1 = Mobile.getString("Thumb_ImageURL");
                BuyLink1 = Mobile.getString("Link_To_Buy");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Buy1.setVisibility(View.VISIBLE);

            //assigning all the data to the views
            PhoneName1.setText(Name1);
            PhoneName11.setText(Name1);
            PhoneType1.setText(Type1);
            PhoneSize1.setText(Size1);
            PhoneRes1.setText(Resolution1);
            PhoneOS1.setText(OS1);
            PhoneChipset1.setText(Chipset1);
            PhoneCPU1.setText(CPU1);
            PhoneGPU1.setText(GPU1);
            PhoneCard1.setText(Card1);
            PhoneStorage1.setText(Internal1);
            PhoneRAM1.setText(RAM1);
            PhonePrimary1.setText(Primary1);
            PhoneFeature1.setText(Features1);
            PhoneVideo1.setText(Video1);
            PhoneSecondary1.setText(Secondary1);
            PhoneHeadphone1.setText(Headphone1);
            PhoneWLAN1.setText(WLAN1);
            PhoneBT1.setText(Bluetooth1);
            PhoneUSB1.setText(USB1);
            PhoneSensor1.setText(Sensor1);
            PhoneBattery1.setText(Power1);
            PhonePrice1.setText(Price1);

            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage1, null);

            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage11, null);

            // The intent phone lands in slot two, and json2 keeps its JSON so that a slot-three
            // add tap can save it as "Json2".
            Data = getIntent().getStringExtra("Json");
            json2 = Data;
            JSONObject obj2;
            try {
                obj2 = new JSONObject(Data);
                JSONObject Mobile = obj2.getJSONObject("Mobile");
                Name2 = Mobile.getString("Name");
                Type2 = Mobile.getString("Type");
                Size2 = Mobile.getString("Size");
                Resolution2 = Mobile.getString("Resolution");
                OS2 = Mobile.getString("OS");
                Chipset2 = Mobile.getString("Chipset");
                CPU2 = Mobile.getString("CPU");
                GPU2 = Mobile.getString("GPU");
                Card2 = Mobile.getString("Card_Slot");
                Internal2 = Mobile.getString("Internal");
                RAM2 = Mobile.getString("RAM");
                Primary2 = Mobile.getString("Primary");
                Features2 = Mobile.getString("Features");
                Video2 = Mobile.getString("Video");
                Secondary2 = Mobile.getString("Secondary");
                Headphone2 = Mobile.getString("Headphone_Jack");
                WLAN2 = Mobile.getString("WLAN");
                Bluetooth2 = Mobile.getString("Bluetooth");
                USB2 = Mobile.getString("USB");
                Sensor2 = Mobile.getString("Sensors");
                Power2 = Mobile.getString("Battery");
                Price2 = Mobile.getString("Price");
                Image2 = Mobile.getString("Thumb_ImageURL");
                BuyLink2 = Mobile.getString("Link_To_Buy");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //buy symbol shown
            Buy2.setVisibility(View.VISIBLE);
            // Slot two's name likewise goes to both of its name views.
            PhoneName2.setText(Name2);
            PhoneName22.setText(Name2);
            PhoneType2.setText(Type2);
            PhoneSize2.setText(Size2);
            PhoneRes2.setText(Resolution2);
            PhoneOS2.setText(OS2);
            PhoneChipset2.setText(Chipset2);
            PhoneCPU2.setText(CPU2);
            PhoneGPU2.setText(GPU2);
            PhoneCard2.setText(Card2);
            PhoneStorage2.setText(Internal2);
            PhoneRAM2.setText(RAM2);
            PhonePrimary2.setText(Primary2);
            PhoneFeature2.setText(Features2);
            PhoneVideo2.setText(Video2);
            PhoneSecondary2.setText(Secondary2);
            PhoneHeadphone2.setText(Headphone2);
            PhoneWLAN2.setText(WLAN2);
            PhoneBT2.setText(Bluetooth2);
            PhoneUSB2.setText(USB2);
            PhoneSensor2.setText(Sensor2);
            PhoneBattery2.setText(Power2);
            PhonePrice2.setText(Price2);

            // Both slot-two image views load Image2 from the intent record.
            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage2, null);

            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage22, null);

        } else if (Backup == 2) {
            //Three phones
            Value = 3;
            // Three-phone case: slots one and two come from Json1 and Json2, and slot three from
            // the intent.
            Close1.setVisibility(View.VISIBLE);
            Close2.setVisibility(View.VISIBLE);
            Close3.setVisibility(View.VISIBLE);

            json1 = SP.getString("Json1", "NO_DATA");

            JSONObject obj1;
            try {
                obj1 = new JSONObject(json1);
                JSONObject Mobile = obj1.getJSONObject("Mobile");
                Name1 = Mobile.getString("Name");
                Type1 = Mobile.getString("Type");
                Size1 = Mobile.getString("Size");
                Resolution1 = Mobile.getString("Resolution");
                OS1 = Mobile.getString("OS");
                Chipset1 = Mobile.getString("Chipset");
                CPU1 = Mobile.getString("CPU");
                GPU1 = Mobile.getString("GPU");
                Card1 = Mobile.getString("Card_Slot");
                Internal1 = Mobile.getString("Internal");
                RAM1 = Mobile.getString("RAM");
                Primary1 = Mobile.getString("Primary");
                Features1 = Mobile.getString("Features");
                Video1 = Mobile.getString("Video");
                Secondary1 = Mobile.getString("Secondary");
                Headphone1 = Mobile.getString("Headphone_Jack");
                WLAN1 = Mobile.getString("WLAN");
                Bluetooth1 = Mobile.getString("Bluetooth");
                USB1 = Mobile.getString("USB");
                Sensor1 = Mobile.getString("Sensors");
                Power1 = Mobile.getString("Battery");
                Price1 = Mobile.getString("Price");
                Image1 = Mobile.getString("Thumb_ImageURL");
                BuyLink1 = Mobile.getString("Link_To_Buy");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Buy1.setVisibility(View.VISIBLE);

            //assigning all the data to the views
            PhoneName1.setText(Name1);
            PhoneName11.setText(Name1);
            PhoneType1.setText(Type1);
            PhoneSize1.setText(Size1);
            PhoneRes1.setText(Resolution1);
            PhoneOS1.setText(OS1);
            PhoneChipset1.setText(Chipset1);
            PhoneCPU1.setText(CPU1);
            PhoneGPU1.setText(GPU1);
            PhoneCard1.setText(Card1);
            PhoneStorage1.setText(Internal1);
            PhoneRAM1.setText(RAM1);
            PhonePrimary1.setText(Primary1);
            PhoneFeature1.setText(Features1);
            PhoneVideo1.setText(Video1);
            PhoneSecondary1.setText(Secondary1);
            PhoneHeadphone1.setText(Headphone1);
            PhoneWLAN1.setText(WLAN1);
            PhoneBT1.setText(Bluetooth1);
            PhoneUSB1.setText(USB1);
            PhoneSensor1.setText(Sensor1);
            PhoneBattery1.setText(Power1);
            PhonePrice1.setText(Price1);

            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage1, null);

            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage11, null);

            // Same "NO_DATA" default as for Json1: a missing key makes the parse fail, and slot
            // two stays unset.
            json2 = SP.getString("Json2", "NO_DATA");

            JSONObject obj2;
            try {
                obj2 = new JSONObject(json2);
                JSONObject Mobile = obj2.getJSONObject("Mobile");
                Name2 = Mobile.getString("Name");
                Type2 = Mobile.getString("Type");
                Size2 = Mobile.getString("Size");
                Resolution2 = Mobile.getString("Resolution");
                OS2 = Mobile.getString("OS");
                Chipset2 = Mobile.getString("Chipset");
                CPU2 = Mobile.getString("CPU");
                GPU2 = Mobile.getString("GPU");
                Card2 = Mobile.getString("Card_Slot");
                Internal2 = Mobile.getString("Internal");
                RAM2 = Mobile.getString("RAM");
                Primary2 = Mobile.getString("Primary");
                Features2 = Mobile.getString("Features");
                Video2 = Mobile.getString("Video");
                Secondary2 = Mobile.getString("Secondary");
                Headphone2 = Mobile.getString("Headphone_Jack");
                WLAN2 = Mobile.getString("WLAN");
                Bluetooth2 = Mobile.getString("Bluetooth");
                USB2 = Mobile.getString("USB");
                Sensor2 = Mobile.getString("Sensors");
                Power2 = Mobile.getString("Battery");
                Price2 = Mobile.getString("Price");
                Image2 = Mobile.getString("Thumb_ImageURL");
                BuyLink2 = Mobile.getString("Link_To_Buy");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //buy symbol shown
            Buy2.setVisibility(View.VISIBLE);
            PhoneName2.setText(Name2);
            PhoneName22.setText(Name2);
            PhoneType2.setText(Type2);
            PhoneSize2.setText(Size2);
            PhoneRes2.setText(Resolution2);
            PhoneOS2.setText(OS2);
            PhoneChipset2.setText(Chipset2);
            PhoneCPU2.setText(CPU2);
            PhoneGPU2.setText(GPU2);
            PhoneCard2.setText(Card2);
            PhoneStorage2.setText(Internal2);
            PhoneRAM2.setText(RAM2);
            PhonePrimary2.setText(Primary2);
            PhoneFeature2.setText(Features2);
            PhoneVideo2.setText(Video2);
            PhoneSecondary2.setText(Secondary2);
            PhoneHeadphone2.setText(Headphone2);
            PhoneWLAN2.setText(WLAN2);
            PhoneBT2.setText(Bluetooth2);
            PhoneUSB2.setText(USB2);
            PhoneSensor2.setText(Sensor2);
            PhoneBattery2.setText(Power2);
            PhonePrice2.setText(Price2);

            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage2, null);

            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage22, null);

            // Slot three's JSON is kept only in Data, since there is no json3 field. The Close1
            // and Close2 handlers copy Data into json2 when slot three shifts down.
            Data = getIntent().getStringExtra("Json");
            JSONObject obj3;
            try {
                obj3 = new JSONObject(Data);
                JSONObject Mobile = obj3.getJSONObject("Mobile");
                Name3 = Mobile.getString("Name");
                Type3 = Mobile.getString("Type");
                Size3 = Mobile.getString("Size");
                Resolution3 = Mobile.getString("Resolution");
                OS3 = Mobile.getString("OS");
                Chipset3 = Mobile.getString("Chipset");
                CPU3 = Mobile.getString("CPU");
                GPU3 = Mobile.getString("GPU");
                Card3 = Mobile.getString("Card_Slot");
                Internal3 = Mobile.getString("Internal");
                RAM3 = Mobile.getString("RAM");
                Primary3 = Mobile.getString("Primary");
                Features3 = Mobile.getString("Features");
                Video3 = Mobile.getString("Video");
                Secondary3 = Mobile.getString("Secondary");
                Headphone3 = Mobile.getString("Headphone_Jack");
                WLAN3 = Mobile.getString("WLAN");
                Bluetooth3 = Mobile.getString("Bluetooth");
                USB3 = Mobile.getString("USB");
                Sensor3 = Mobile.getString("Sensors");
                Power3 = Mobile.getString("Battery");
                Price3 = Mobile.getString("Price");
                Image3 = Mobile.getString("Thumb_ImageURL");
                BuyLink3 = Mobile.getString("Link_To_Buy");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //buy symbol shown
            Buy3.setVisibility(View.VISIBLE);
            PhoneName3.setText(Name3);
            PhoneName33.setText(Name3);
            PhoneType3.setText(Type3);
            PhoneSize3.setText(Size3);
            PhoneRes3.setText(Resolution3);
            PhoneOS3.setText(OS3);
            PhoneChipset3.setText(Chipset3);
            PhoneCPU3.setText(CPU3);
            PhoneGPU3.setText(GPU3);
            PhoneCard3.setText(Card3);
            PhoneStorage3.setText(Internal3);
            PhoneRAM3.setText(RAM3);
            PhonePrimary3.setText(Primary3);
            PhoneFeature3.setText(Features3);
            PhoneVideo3.setText(Video3);
            PhoneSecondary3.setText(Secondary3);
            PhoneHeadphone3.setText(Headphone3);
            PhoneWLAN3.setText(WLAN3);
            PhoneBT3.setText(Bluetooth3);
            PhoneUSB3.setText(USB3);
            PhoneSensor3.setText(Sensor3);
            PhoneBattery3.setText(Power3);
            PhonePrice3.setText(Price3);

            Picasso.with(this).load(Image3)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage3, null);

            Picasso.with(this).load(Image3)
                    .placeholder(R.drawable.phone_placeholder) //shown while loading
                    .error(R.drawable.loading_failed)  //shown if loading fails
                    .into(PhoneImage33, null);

        }

        // listener for close

        Close1.setOnClickListener(new View.OnClickListener() {
            // Removes slot one's phone by shifting slot two into one and slot three into two, then
            // resetting slot three. The shift copies current view texts, not the String fields, so
            // it follows whatever an earlier close already moved. Example with A, B and C shown:
            // after the tap, slot one shows B, slot two shows C, and slot three shows the empty
            // state.
            @Override
            public void onClick(View v) {

                // Each spec text of slot two is copied into slot one. When slot two is empty,
                // these are its layout or reset texts, so slot one becomes empty too.
                PhoneName1.setText(PhoneName2.getText().toString());
                PhoneName11.setText(PhoneName22.getText().toString());
                PhoneType1.setText(PhoneType2.getText().toString());
                PhoneSize1.setText(PhoneSize2.getText().toString());
                PhoneRes1.setText(PhoneRes2.getText().toString());
                PhoneOS1.setText(PhoneOS2.getText().toString());
                PhoneChipset1.setText(PhoneChipset2.getText().toString());
                PhoneCPU1.setText(PhoneCPU2.getText().toString());
                PhoneGPU1.setText(PhoneGPU2.getText().toString());
                PhoneCard1.setText(PhoneCard2.getText().toString());
                PhoneStorage1.setText(PhoneStorage2.getText().toString());
                PhoneRAM1.setText(PhoneRAM2.getText().toString());
                PhonePrimary1.setText(PhonePrimary2.getText().toString());
                PhoneFeature1.setText(PhoneFeature2.getText().toString());
                PhoneVideo1.setText(PhoneVideo2.getText().toString());
                PhoneSecondary1.setText(PhoneSecondary2.getText().toString());
                PhoneHeadphone1.setText(PhoneHeadphone2.getText().toString());
                PhoneWLAN1.setText(PhoneWLAN2.getText().toString());
                PhoneBT1.setText(PhoneBT2.getText().toString());
                PhoneUSB1.setText(PhoneUSB2.getText().toString());
                PhoneSensor1.setText(PhoneSensor2.getText().toString());
                PhoneBattery1.setText(PhoneBattery2.getText().toString());
                PhonePrice1.setText(PhonePrice2.getText().toString());

                //buy 2 replaces buy 1
                BuyLink1 = BuyLink2;

                // Image2 is null or "" when slot two holds no phone: null from the start, "" after
                // a close. In that case slot one gets the plus icon instead of a Picasso load.
                if (TextUtils.isEmpty(Image2)) {
                    PhoneImage1.setImageResource(R.drawable.plus_icon);
                    PhoneImage11.setImageResource(R.drawable.plus_icon);
                } else {
                    Picasso.with(ComparePhone1.this).load(Image2)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage1, null);

                    Picasso.with(ComparePhone1.this).load(Image2)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage11, null);
                }

                // An empty BuyLink2 marks slot two as having held no phone, so slot one is now
                // empty and its buy and close buttons are hidden. Example: with one phone shown,
                // BuyLink2 is still "" from its initializer, so Close1 empties slot one
                // completely.
                if (BuyLink2.equals("")) {
                    Buy1.setVisibility(View.INVISIBLE);
                    Close1.setVisibility(View.INVISIBLE);
                }

                //movement of data from phone 3 to phone 2

                PhoneName2.setText(PhoneName3.getText().toString());
                // Slot three's texts move to slot two the same way.
                PhoneName22.setText(PhoneName33.getText().toString());
                PhoneType2.setText(PhoneType3.getText().toString());
                PhoneSize2.setText(PhoneSize3.getText().toString());
                PhoneRes2.setText(PhoneRes3.getText().toString());
                PhoneOS2.setText(PhoneOS3.getText().toString());
                PhoneChipset2.setText(PhoneChipset3.getText().toString());
                PhoneCPU2.setText(PhoneCPU3.getText().toString());
                PhoneGPU2.setText(PhoneGPU3.getText().toString());
                PhoneCard2.setText(PhoneCard3.getText().toString());
                PhoneStorage2.setText(PhoneStorage3.getText().toString());
                PhoneRAM2.setText(PhoneRAM3.getText().toString());
                PhonePrimary2.setText(PhonePrimary3.getText().toString());
                PhoneFeature2.setText(PhoneFeature3.getText().toString());
                PhoneVideo2.setText(PhoneVideo3.getText().toString());
                PhoneSecondary2.setText(PhoneSecondary3.getText().toString());
                PhoneHeadphone2.setText(PhoneHeadphone3.getText().toString());
                PhoneWLAN2.setText(PhoneWLAN3.getText().toString());
                PhoneBT2.setText(PhoneBT3.getText().toString());
                PhoneUSB2.setText(PhoneUSB3.getText().toString());
                PhoneSensor2.setText(PhoneSensor3.getText().toString());
                PhoneBattery2.setText(PhoneBattery3.getText().toString());
                PhonePrice2.setText(PhonePrice3.getText().toString());

                BuyLink2 = BuyLink3;

                // An empty Image3 means slot three was empty. Image2 is then set to "" so that a
                // later Close1 sees slot two as empty through TextUtils.isEmpty.
                if (TextUtils.isEmpty(Image3)) {
                    PhoneImage2.setImageResource(R.drawable.plus_icon);
                    PhoneImage22.setImageResource(R.drawable.plus_icon);
                    Image2 = "";
                } else {
                    Picasso.with(ComparePhone1.this).load(Image3)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage2, null);

                    Picasso.with(ComparePhone1.this).load(Image3)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage22, null);
                    // Image2 must follow the moved thumbnail so that a second Close1 loads the
                    // right URL into slot one.
                    Image2 = Image3;
                }

                // Same test as for slot one: with no link coming from slot three, slot two is now
                // empty and loses its buy and close buttons.
                if (BuyLink3.equals("")) {
                    Buy2.setVisibility(View.INVISIBLE);
                    Close2.setVisibility(View.INVISIBLE);
                }

                //default values put in place of phone 3 whose data is removed

                PhoneName3.setText(R.string.Add);
                // Every slot-three row from PhoneName33 down gets R.string.Blank; PhoneName3 above
                // gets R.string.Add.
                PhoneName33.setText(R.string.Blank);
                PhoneType3.setText(R.string.Blank);
                PhoneSize3.setText(R.string.Blank);
                PhoneRes3.setText(R.string.Blank);
                PhoneOS3.setText(R.string.Blank);
                PhoneChipset3.setText(R.string.Blank);
                PhoneCPU3.setText(R.string.Blank);
                PhoneGPU3.setText(R.string.Blank);
                PhoneCard3.setText(R.string.Blank);
                PhoneStorage3.setText(R.string.Blank);
                PhoneRAM3.setText(R.string.Blank);
                PhonePrimary3.setText(R.string.Blank);
                PhoneFeature3.setText(R.string.Blank);
                PhoneVideo3.setText(R.string.Blank);
                PhoneSecondary3.setText(R.string.Blank);
                PhoneHeadphone3.setText(R.string.Blank);
                PhoneWLAN3.setText(R.string.Blank);
                PhoneBT3.setText(R.string.Blank);
                PhoneUSB3.setText(R.string.Blank);
                PhoneSensor3.setText(R.string.Blank);
                PhoneBattery3.setText(R.string.Blank);
                PhonePrice3.setText(R.string.Blank);

                // The plus icon replaces both thumbnails. Image3 and BuyLink3 become "" so that
                // later closes and Buy3 treat slot three as empty.
                PhoneImage3.setImageResource(R.drawable.plus_icon);
                PhoneImage33.setImageResource(R.drawable.plus_icon);
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                // GONE, unlike the INVISIBLE used for Close1 and Close2, also frees the space the
                // button took in the layout.
                Close3.setVisibility(View.GONE);

                // The saved-JSON fields shift along with the views: json1 takes slot two's JSON,
                // and json2 takes Data. Example with A, B and C, where C came from the intent:
                // json1 becomes B and json2 becomes C, matching the new slots one and two.
                json1 = json2;
                json2 = Data;
            }
        });

        // Removes slot two's phone: slot three moves into slot two and is then reset, while slot
        // one is untouched. Example with A, B and C: the result shows A, C and an empty third
        // slot.
        Close2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //phone 3 data moved to phone 2

                PhoneName2.setText(PhoneName3.getText().toString());
                PhoneName22.setText(PhoneName33.getText().toString());
                PhoneType2.setText(PhoneType3.getText().toString());
                PhoneSize2.setText(PhoneSize3.getText().toString());
                PhoneRes2.setText(PhoneRes3.getText().toString());
                PhoneOS2.setText(PhoneOS3.getText().toString());
                PhoneChipset2.setText(PhoneChipset3.getText().toString());
                PhoneCPU2.setText(PhoneCPU3.getText().toString());
                PhoneGPU2.setText(PhoneGPU3.getText().toString());
                PhoneCard2.setText(PhoneCard3.getText().toString());
                PhoneStorage2.setText(PhoneStorage3.getText().toString());
                PhoneRAM2.setText(PhoneRAM3.getText().toString());
                PhonePrimary2.setText(PhonePrimary3.getText().toString());
                PhoneFeature2.setText(PhoneFeature3.getText().toString());
                PhoneVideo2.setText(PhoneVideo3.getText().toString());
                PhoneSecondary2.setText(PhoneSecondary3.getText().toString());
                PhoneHeadphone2.setText(PhoneHeadphone3.getText().toString());
                PhoneWLAN2.setText(PhoneWLAN3.getText().toString());
                PhoneBT2.setText(PhoneBT3.getText().toString());
                PhoneUSB2.setText(PhoneUSB3.getText().toString());
                PhoneSensor2.setText(PhoneSensor3.getText().toString());
                PhoneBattery2.setText(PhoneBattery3.getText().toString());
                PhonePrice2.setText(PhonePrice3.getText().toString());

                BuyLink2 = BuyLink3;
                // Image2 takes Image3 before the test, so the check below is on slot three's
                // thumbnail. The loads use Image3, which now equals Image2.
                Image2 = Image3;

                if (TextUtils.isEmpty(Image2)) {
                    PhoneImage2.setImageResource(R.drawable.plus_icon);
                    PhoneImage22.setImageResource(R.drawable.plus_icon);
                } else {
                    Picasso.with(ComparePhone1.this).load(Image3)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage2, null);

                    Picasso.with(ComparePhone1.this).load(Image3)
                            .placeholder(R.drawable.phone_placeholder) //shown while loading
                            .error(R.drawable.loading_failed)  //shown if loading fails
                            .into(PhoneImage22, null);
                }

                // If no buy link moved in, slot two is left empty and its buy and close buttons
                // are hidden.
                if (BuyLink2.equals("")) {
                    Buy2.setVisibility(View.INVISIBLE);
                    Close2.setVisibility(View.INVISIBLE);
                }

                //default values put in place of phone 3 whose data is removed

                PhoneName3.setText(R.string.Add);
                PhoneName33.setText(R.string.Blank);
                PhoneType3.setText(R.string.Blank);
                PhoneSize3.setText(R.string.Blank);
                PhoneRes3.setText(R.string.Blank);
                PhoneOS3.setText(R.string.Blank);
                PhoneChipset3.setText(R.string.Blank);
                PhoneCPU3.setText(R.string.Blank);
                PhoneGPU3.setText(R.string.Blank);
                PhoneCard3.setText(R.string.Blank);
                PhoneStorage3.setText(R.string.Blank);
                PhoneRAM3.setText(R.string.Blank);
                PhonePrimary3.setText(R.string.Blank);
                PhoneFeature3.setText(R.string.Blank);
                PhoneVideo3.setText(R.string.Blank);
                PhoneSecondary3.setText(R.string.Blank);
                PhoneHeadphone3.setText(R.string.Blank);
                PhoneWLAN3.setText(R.string.Blank);
                PhoneBT3.setText(R.string.Blank);
                PhoneUSB3.setText(R.string.Blank);
                PhoneSensor3.setText(R.string.Blank);
                PhoneBattery3.setText(R.string.Blank);
                PhonePrice3.setText(R.string.Blank);

                PhoneImage3.setImageResource(R.drawable.plus_icon);
                PhoneImage33.setImageResource(R.drawable.plus_icon);
                // Clearing Image3 and BuyLink3 lets later closes and Buy3 see slot three as empty.
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                // GONE removes Close3 from the layout, as in Close1's reset.
                Close3.setVisibility(View.GONE);

                // json2 takes Data, the intent phone's JSON; json1 is left as it was. In the
                // three-phone case, that is the phone just moved into slot two.
                json2 = Data;
            }

        });

        // Only resets slot three to its empty look. No other slot moves, and json1 and json2 keep
        // their values, since slot three's JSON is held only in Data.
        Close3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                PhoneName3.setText(R.string.Add);
                PhoneName33.setText(R.string.Blank);
                PhoneType3.setText(R.string.Blank);
                PhoneSize3.setText(R.string.Blank);
                PhoneRes3.setText(R.string.Blank);
                PhoneOS3.setText(R.string.Blank);
                PhoneChipset3.setText(R.string.Blank);
                PhoneCPU3.setText(R.string.Blank);
                PhoneGPU3.setText(R.string.Blank);
                PhoneCard3.setText(R.string.Blank);
                PhoneStorage3.setText(R.string.Blank);
                PhoneRAM3.setText(R.string.Blank);
                PhonePrimary3.setText(R.string.Blank);
                PhoneFeature3.setText(R.string.Blank);
                PhoneVideo3.setText(R.string.Blank);
                PhoneSecondary3.setText(R.string.Blank);
                PhoneHeadphone3.setText(R.string.Blank);
                PhoneWLAN3.setText(R.string.Blank);
                PhoneBT3.setText(R.string.Blank);
                PhoneUSB3.setText(R.string.Blank);
                PhoneSensor3.setText(R.string.Blank);
                PhoneBattery3.setText(R.string.Blank);
                PhonePrice3.setText(R.string.Blank);

                PhoneImage3.setImageResource(R.drawable.plus_icon);
                PhoneImage33.setImageResource(R.drawable.plus_icon);
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                Close3.setVisibility(View.GONE);
            }

        });

        //listener for Add

        LL1.setOnClickListener(new View.OnClickListener() {

            // Acts only when slot one's name reads "Add Another". It then opens SearchActivity and
            // finishes without writing a backup, since no filled slot comes before slot one. A tap
            // on a filled slot one does nothing.
            @Override
            public void onClick(View v) {

                // getting the text value of phone1

                if (PhoneName1.getText().toString().equals("Add Another")) {

                    // Every add handler passes "Value" 1, whichever slot was tapped.
                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    // finish removes this screen from the back stack after the search is started.
                    finish();
                }

            }

        });

        LL2.setOnClickListener(new View.OnClickListener() {

            // Enforces the fill order: slot two can be chosen only once slot one holds a phone.
            // With slot one filled and slot two empty, it saves slot one and opens the search. A
            // tap on a filled slot two does nothing.
            @Override
            public void onClick(View v) {


                // getting the text values of phone1 and phone2

                if (PhoneName1.getText().toString().equals("Add Another")) {

                    // Slot one is asked for first; nothing is saved or opened.
                    Toast.makeText(ComparePhone1.this, "Select FIRST Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    //one phone stored as backup

                    SharedPreferences SP = getSharedPreferences("Compare", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    // json1, the JSON of the phone slot one shows, is saved as "Json1" together
                    // with "Number" 1. The next launch restores it into slot one and puts the
                    // search result into slot two.
                    editor.putString("Json1", json1);
                    editor.putInt("Number", 1);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. A new activity instance in the same process therefore reads the
                    // new count, even though this one finishes right after.
                    editor.apply();

                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    // Once finished, the current slots survive only through the backup just
                    // written.
                    finish();
                }

            }

        });

        // Checks the slots in order and names the first empty one in a toast. Only when slots one
        // and two are filled and slot three is empty does it save both JSON strings with "Number"
        // 2 and open the search.
        LL3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getting the text values of phone1, phone2 and phone3

                if (PhoneName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(ComparePhone1.this, "Select FIRST Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    // Slot two must be filled before slot three can be chosen.
                    Toast.makeText(ComparePhone1.this, "Select SECOND Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName3.getText().toString().equals("Add Another")) {

                    // Writes to the same "Compare" file that onCreate read and cleared, so this
                    // write is the only backup present when the activity finishes.
                    SharedPreferences SP = getSharedPreferences("Compare", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putString("Json1", json1);
                    editor.putString("Json2", json2);
                    // Count 2 sends the next onCreate down the three-phone branch: Json1, then
                    // Json2, then the intent phone in slot three.
                    editor.putInt("Number", 2);
                    editor.apply();

                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    finish();

                }

            }

        });

        // A tap on slot one's second image view follows the same rule as LL1.
        PhoneImage11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // getting the text value of phone1


                if (PhoneName1.getText().toString()
                        .equals("Add Another")) {

                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    finish();
                }

            }

        });

        // Same checks and one-phone backup as LL2.
        PhoneImage22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getting the text values of phone1 and phone2

                if (PhoneName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(ComparePhone1.this, "Select FIRST Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    //one phone stored as backup

                    SharedPreferences SP = getSharedPreferences("Compare", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putString("Json1", json1);
                    editor.putInt("Number", 1);
                    editor.apply();

                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    finish();
                }


            }

        });

        // Same checks and two-phone backup as LL3.
        PhoneImage33.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getting the text values of phone1, phone2 and phone3

                if (PhoneName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(ComparePhone1.this, "Select FIRST Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    Toast.makeText(ComparePhone1.this, "Select SECOND Phone",
                            Toast.LENGTH_SHORT).show();

                } else if (PhoneName3.getText().toString().equals("Add Another")) {

                    SharedPreferences SP = getSharedPreferences("Compare", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putString("Json1", json1);
                    editor.putString("Json2", json2);
                    editor.putInt("Number", 2);
                    editor.apply();

                    Intent i = new Intent(ComparePhone1.this, SearchActivity.class);
                    i.putExtra("Value", 1);
                    startActivity(i);
                    finish();

                }

            }

        });

        //opening the buy links

        Buy1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The buy links move between slots when a phone is closed, so this opens whatever
                // link the slot holds at the moment of the tap. A record that lacked the link, or a
                // key read before it, leaves "": nothing to open.
                if (BuyLink1.isEmpty()) return;
                // Uri.parse does not validate the string; the link is handed to whichever app
                // handles ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink1));
                startActivity(i);
            }
        });

        Buy2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same as Buy1, using whatever link slot two holds at the moment of the tap.
                if (BuyLink2.isEmpty()) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink2));
                startActivity(i);
            }

        });

        Buy3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same for slot three. BuyLink3 is "" after any reset of slot three, so a tap then
                // returns at once.
                if (BuyLink3.isEmpty()) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink3));
                startActivity(i);

            }

        });

        //Scroll view with listener

        final ViewTreeObserver.OnScrollChangedListener Scrollchange = new ViewTreeObserver.OnScrollChangedListener() {
            // Runs on every scroll change in the view tree once the touch listener below has
            // registered it.
            @Override
            public void onScrollChanged() {
                x = scrollViewPhone.getScrollX();
                y = scrollViewPhone.getScrollY();
                // 230 is compared with the raw vertical offset in pixels. At y = 231 the bar is
                // shown; at y = 230 or less it is GONE and takes no layout space.
                if (y > 230) {
                    titleBar2Phone.setVisibility(View.VISIBLE);
                } else {
                    titleBar2Phone.setVisibility(View.GONE);
                }
            }
        };

        // The scroll listener is registered lazily on the first touch rather than in onCreate. It
        // is registered again when the observer it was added to is no longer alive.
        scrollViewPhone.setOnTouchListener(new View.OnTouchListener() {
            private ViewTreeObserver observer;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On the first touch, the current observer is kept and the listener added once.
                // Later touches with a live observer add nothing, so the listener is not
                // registered twice.
                if (observer == null) {
                    observer = scrollViewPhone.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                } else if (!observer.isAlive()) {
                    // A dead observer throws on any call: remove the listener through the live one.
                    scrollViewPhone.getViewTreeObserver().removeOnScrollChangedListener(Scrollchange);
                    observer = scrollViewPhone.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                }
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

        //After data retrieved, erase backup 
        SharedPreferences.Editor editor = SP.edit();
        // clear removes every key in the "Compare" file. A launch not preceded by an add tap
        // therefore reads the default count 0 and shows only the intent phone.
        editor.clear();
        editor.apply();

        //End of on create

    }

}
