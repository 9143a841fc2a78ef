/*
 * Shows a side-by-side comparison of up to two phones, each parsed from the "Mobile" object of a
 * JSON string, and hands the comparison to a search screen so another phone can be picked.
 * onCreate reads "Number" from the "Compare" preferences. With 1, it rebuilds slot 1 from the
 * saved "Json1" and puts the intent's "Json" phone in slot 2; otherwise the intent's phone fills
 * slot 1 alone. It then wires several handlers: close buttons that shift or empty slots, tap
 * targets and a FAB that write "Json1" and "Number" back before starting SearchActivity and
 * finishing, buy buttons that open each phone's link, and a scroll listener that toggles a second
 * title bar. Value, Data, storedJson1, Image2 and the two buy links are the state these handlers
 * share, and the preferences are cleared at the end of onCreate, so saved entries last only until
 * the next onCreate reads them.
 */
package in.lorralix.lorralix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
 * Slot 1 and slot 2 are the two comparison columns. Each spec row has one TextView per slot, and
 * the name and image each have two views per slot that are updated in the same steps.
 */
public class ComparePhone extends AppCompatActivity {

    private FloatingActionButton ComparePhoneFAB;

    /**
     * The "Compare" preferences that carry Json1 and Number from one onCreate to the next; the
     * click handlers below open the same file by name.
     */
    private SharedPreferences sharedPreferences;

    /**
     * titleBar2Phone is shown or hidden from scrollViewPhone's vertical offset, and
     * comparePhone2Toolbar becomes the action bar.
     */
    private ScrollView scrollViewPhone;
    private LinearLayout titleBar2Phone;
    private Toolbar comparePhone2Toolbar;

    /**
     * Last scroll offsets in pixels, written by the scroll listener; only y is tested.
     */
    private int x, y;

    /**
     * Containers for slot 1 and slot 2; a tap starts the search screen when the slot's name shows
     * "Add Another".
     */
    private LinearLayout LL1, LL2;

    /**
     * One view per slot for each spec row; the name also has a second view per slot, PhoneName11
     * and PhoneName22, which the code updates in the same steps as PhoneName1 and PhoneName2.
     */
    private TextView PhoneName1, PhoneName2, PhoneName11, PhoneName22, PhoneChipset1, PhoneChipset2, PhoneCPU1, PhoneCPU2,
            PhoneGPU1, PhoneGPU2, PhoneRAM1, PhoneRAM2, PhoneStorage1, PhoneStorage2, PhoneCard1, PhoneCard2, PhoneOS1, PhoneOS2,
            PhonePrimary1, PhonePrimary2, PhoneSecondary1, PhoneSecondary2, PhoneVideo1, PhoneVideo2, PhoneFeature1, PhoneFeature2,
            PhoneType1, PhoneType2, PhoneSize1, PhoneSize2, PhoneRes1, PhoneRes2, PhoneSensor1, PhoneSensor2, PhoneHeadphone1,
            PhoneHeadphone2, PhoneWLAN1, PhoneWLAN2, PhoneBT1, PhoneBT2, PhoneUSB1, PhoneUSB2, PhoneBattery1, PhoneBattery2, PhonePrice1,
            PhonePrice2;

    /**
     * PhoneImage11 and PhoneImage22 load the same image as PhoneImage1 and PhoneImage2 and also
     * act as tap targets; Buy and Close are one button per slot.
     */
    private ImageView PhoneImage1, PhoneImage2, Buy1, Buy2, PhoneImage11, PhoneImage22, Close1, Close2;

    /**
     * Slot 1 values read from the JSON record. After onCreate only BuyLink1 is read again, by
     * Buy1, and the views hold the rest. BuyLink1 starts as "" since Buy1 calls isEmpty on it, and
     * getString never returns null.
     */
    private String BuyLink1 = "", Image1, Name1, Type1, Size1, Resolution1, OS1, Chipset1, CPU1, GPU1, Card1, Internal1, RAM1, Primary1,
            Features1, Video1, Secondary1, Headphone1, WLAN1, Bluetooth1, USB1, Sensor1, Power1, Price1;

    /**
     * BuyLink2 starts as "" because the close handlers test it with equals(""). Here "" marks an
     * empty second slot, and a null would throw at that test. Image1 and Image2 start as null:
     * Picasso takes a null path as no image but throws on an empty one, and the close handlers
     * test Image2 with TextUtils.isEmpty.
     */
    private String BuyLink2 = "", Image2, Name2, Type2, Size2, Resolution2, OS2, Chipset2, CPU2, GPU2, Card2, Internal2, RAM2, Primary2,
            Features2, Video2, Secondary2, Headphone2, WLAN2, Bluetooth2, USB2, Sensor2, Power2, Price2;


    /**
     * Data is the intent's "Json" string and, after Close2, slot 1's record. In every path that
     * leaves Value at 1 it is the record of the phone shown in slot 1, which the save paths store
     * as Json1. storedJson1 is the saved slot 1 record and is set only when onCreate starts with
     * two phones.
     */
    private String Data, storedJson1;

    /**
     * The number of phones shown: onCreate loads one (1) or two (2), and each close lowers it.
     * Only the FAB reads it.
     */
    private int Value = 0;

    /**
     * Builds the screen in a fixed order: bind views, fill the slots from the intent and
     * preferences, register handlers, then clear the preferences. The lint suppression covers the
     * touch listener on scrollViewPhone, which returns false and never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_phone);

        scrollViewPhone = findViewById(R.id.ScrollViewPhone);
        titleBar2Phone = findViewById(R.id.TitleBar2Phone);
        comparePhone2Toolbar = findViewById(R.id.ComparePhone2Toolbar);
        LL1 = findViewById(R.id.LL1);
        LL2 = findViewById(R.id.LL2);

        PhoneName1 = findViewById(R.id.PhoneName1);
        PhoneName2 = findViewById(R.id.PhoneName2);
        PhoneName11 = findViewById(R.id.PhoneName11);
        PhoneName22 = findViewById(R.id.PhoneName22);
        PhoneChipset1 = findViewById(R.id.PhoneChipset1);
        PhoneChipset2 = findViewById(R.id.PhoneChipset2);
        PhoneCPU1 = findViewById(R.id.PhoneCPU1);
        PhoneCPU2 = findViewById(R.id.PhoneCPU2);
        PhoneGPU1 = findViewById(R.id.PhoneGPU1);
        PhoneGPU2 = findViewById(R.id.PhoneGPU2);
        PhoneRAM1 = findViewById(R.id.PhoneRAM1);
        PhoneRAM2 = findViewById(R.id.PhoneRAM2);
        PhoneStorage1 = findViewById(R.id.PhoneStorage1);
        PhoneStorage2 = findViewById(R.id.PhoneStorage2);
        PhoneCard1 = findViewById(R.id.PhoneCard1);
        PhoneCard2 = findViewById(R.id.PhoneCard2);
        PhoneOS1 = findViewById(R.id.PhoneOS1);
        PhoneOS2 = findViewById(R.id.PhoneOS2);
        PhonePrimary1 = findViewById(R.id.PhonePrimary1);
        PhonePrimary2 = findViewById(R.id.PhonePrimary2);
        PhoneSecondary1 = findViewById(R.id.PhoneSecondary1);
        PhoneSecondary2 = findViewById(R.id.PhoneSecondary2);
        PhoneVideo1 = findViewById(R.id.PhoneVideo1);
        PhoneVideo2 = findViewById(R.id.PhoneVideo2);
        PhoneFeature1 = findViewById(R.id.PhoneFeature1);
        PhoneFeature2 = findViewById(R.id.PhoneFeature2);
        PhoneType1 = findViewById(R.id.PhoneType1);
        PhoneType2 = findViewById(R.id.PhoneType2);
        PhoneSize1 = findViewById(R.id.PhoneSize1);
        PhoneSize2 = findViewById(R.id.PhoneSize2);
        PhoneRes1 = findViewById(R.id.PhoneRes1);
        PhoneRes2 = findViewById(R.id.PhoneRes2);
        PhoneSensor1 = findViewById(R.id.PhoneSensor1);
        PhoneSensor2 = findViewById(R.id.PhoneSensor2);
        PhoneHeadphone1 = findViewById(R.id.PhoneHeadphone1);
        PhoneHeadphone2 = findViewById(R.id.PhoneHeadphone2);
        PhoneWLAN1 = findViewById(R.id.PhoneWLAN1);
        PhoneWLAN2 = findViewById(R.id.PhoneWLAN2);
        PhoneBT1 = findViewById(R.id.PhoneBT1);
        PhoneBT2 = findViewById(R.id.PhoneBT2);
        PhoneUSB1 = findViewById(R.id.PhoneUSB1);
        PhoneUSB2 = findViewById(R.id.PhoneUSB2);
        PhoneBattery1 = findViewById(R.id.PhoneBattery1);
        PhoneBattery2 = findViewById(R.id.PhoneBattery2);
        PhonePrice1 = findViewById(R.id.PhonePrice1);
        PhonePrice2 = findViewById(R.id.PhonePrice2);
        PhoneImage1 = findViewById(R.id.PhoneImage1);
        PhoneImage2 = findViewById(R.id.PhoneImage2);
        PhoneImage11 = findViewById(R.id.PhoneImage11);
        PhoneImage22 = findViewById(R.id.PhoneImage22);
        Close1 = findViewById(R.id.Close1);
        Close2 = findViewById(R.id.Close2);
        Buy1 = findViewById(R.id.Buy1);
        Buy2 = findViewById(R.id.Buy2);

        ComparePhoneFAB = findViewById(R.id.ComparePhoneFAB);


        // Close2 is made visible only in the two-phone branch below, so with one phone it cannot
        // be tapped and its handler never copies an unset storedJson1 into Data.
        Close2.setVisibility(View.INVISIBLE);

        // Installs the toolbar as the action bar so the title and up arrow set next apply to it.
        setSupportActionBar(comparePhone2Toolbar);
        getSupportActionBar().setTitle("Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The up arrow ends this activity without saving anything, so the preferences stay as
        // cleared at the end of onCreate.
        comparePhone2Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);

        // Number says what the last visit left behind. With 1, Json1 holds slot 1 and "Json" fills
        // slot 2. With any other value or no entry, the phone passed in "Json" becomes slot 1.
        int number = sharedPreferences.getInt("Number", 0);

        if (number != 1) {

            // One phone: Value starts at 1 and only slot 1 is filled, while slot 2 keeps what the
            // layout shows and Close2 stays invisible.
            Value = 1;

            Close1.setVisibility(View.VISIBLE);

            Data = getIntent().getStringExtra("Json");

            try {

                // getJSONObject and getString throw JSONException on a missing key. Parsing stops
                // at that key, and later fields keep their earlier values: null, or "" for
                // BuyLink1. The views below are filled either way.
                JSONObject jsonObject = new JSONObject(Data).getJSONObject("Mobile");

                Name1 = jsonObject.getString("Name");
                Type1 = jsonObject.getString("Type");
                Size1 = jsonObject.getString("Size");
                Resolution1 = jsonObject.getString("Resolution");
                OS1 = jsonObject.getString("OS");
                Chipset1 = jsonObject.getString("Chipset");
                CPU1 = jsonObject.getString("CPU");
                GPU1 = jsonObject.getString("GPU");
                Card1 = jsonObject.getString("Card_Slot");
                Internal1 = jsonObject.getString("Internal");
                RAM1 = jsonObject.getString("RAM");
                Primary1 = jsonObject.getString("Primary");
                Features1 = jsonObject.getString("Features");
                Video1 = jsonObject.getString("Video");
                Secondary1 = jsonObject.getString("Secondary");
                Headphone1 = jsonObject.getString("Headphone_Jack");
                WLAN1 = jsonObject.getString("WLAN");
                Bluetooth1 = jsonObject.getString("Bluetooth");
                USB1 = jsonObject.getString("USB");
                Sensor1 = jsonObject.getString("Sensors");
                Power1 = jsonObject.getString("Battery");
                Price1 = jsonObject.getString("Price");
                Image1 = jsonObject.getString("Thumb_ImageURL");
                BuyLink1 = jsonObject.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Buy1 is shown even when parsing failed; its handler returns early on an empty link.
            Buy1.setVisibility(View.VISIBLE);

            // TextView.setText(null) shows empty text, so fields left null by a failed parse blank
            // their rows instead of throwing.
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

            // The same URL goes to both slot 1 image views; phone_placeholder shows while loading
            // and loading_failed on an error.
            Picasso.with(this).load(Image1).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage1, null);
            Picasso.with(this).load(Image1).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage11, null);

        } else {

            // Two phones: slot 1 comes from the saved Json1 and slot 2 from the intent, both close
            // buttons are shown, and Value starts at 2.
            Value = 2;

            Close1.setVisibility(View.VISIBLE);
            Close2.setVisibility(View.VISIBLE);

            // With no saved entry the default "NO_DATA" is not a JSON object, so the constructor
            // throws JSONException, the catch logs it, and the slot 1 fields stay null with
            // BuyLink1 still "".
            storedJson1 = sharedPreferences.getString("Json1", "NO_DATA");

            try {

                JSONObject jsonObject = new JSONObject(storedJson1).getJSONObject("Mobile");

                Name1 = jsonObject.getString("Name");
                Type1 = jsonObject.getString("Type");
                Size1 = jsonObject.getString("Size");
                Resolution1 = jsonObject.getString("Resolution");
                OS1 = jsonObject.getString("OS");
                Chipset1 = jsonObject.getString("Chipset");
                CPU1 = jsonObject.getString("CPU");
                GPU1 = jsonObject.getString("GPU");
                Card1 = jsonObject.getString("Card_Slot");
                Internal1 = jsonObject.getString("Internal");
                RAM1 = jsonObject.getString("RAM");
                Primary1 = jsonObject.getString("Primary");
                Features1 = jsonObject.getString("Features");
                Video1 = jsonObject.getString("Video");
                Secondary1 = jsonObject.getString("Secondary");
                Headphone1 = jsonObject.getString("Headphone_Jack");
                WLAN1 = jsonObject.getString("WLAN");
                Bluetooth1 = jsonObject.getString("Bluetooth");
                USB1 = jsonObject.getString("USB");
                Sensor1 = jsonObject.getString("Sensors");
                Power1 = jsonObject.getString("Battery");
                Price1 = jsonObject.getString("Price");
                Image1 = jsonObject.getString("Thumb_ImageURL");
                BuyLink1 = jsonObject.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Buy1.setVisibility(View.VISIBLE);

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

            Picasso.with(this).load(Image1).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage1, null);
            Picasso.with(this).load(Image1).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage11, null);


            // Here Data is slot 2's record, so it differs from slot 1 until a close handler
            // changes it; the FAB's Value 2 branch saves it as Json2.
            Data = getIntent().getStringExtra("Json");

            try {

                JSONObject jsonObject = new JSONObject(Data).getJSONObject("Mobile");

                Name2 = jsonObject.getString("Name");
                Type2 = jsonObject.getString("Type");
                Size2 = jsonObject.getString("Size");
                Resolution2 = jsonObject.getString("Resolution");
                OS2 = jsonObject.getString("OS");
                Chipset2 = jsonObject.getString("Chipset");
                CPU2 = jsonObject.getString("CPU");
                GPU2 = jsonObject.getString("GPU");
                Card2 = jsonObject.getString("Card_Slot");
                Internal2 = jsonObject.getString("Internal");
                RAM2 = jsonObject.getString("RAM");
                Primary2 = jsonObject.getString("Primary");
                Features2 = jsonObject.getString("Features");
                Video2 = jsonObject.getString("Video");
                Secondary2 = jsonObject.getString("Secondary");
                Headphone2 = jsonObject.getString("Headphone_Jack");
                WLAN2 = jsonObject.getString("WLAN");
                Bluetooth2 = jsonObject.getString("Bluetooth");
                USB2 = jsonObject.getString("USB");
                Sensor2 = jsonObject.getString("Sensors");
                Power2 = jsonObject.getString("Battery");
                Price2 = jsonObject.getString("Price");
                Image2 = jsonObject.getString("Thumb_ImageURL");
                BuyLink2 = jsonObject.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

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

            Picasso.with(this).load(Image2).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage2, null);
            Picasso.with(this).load(Image2).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage22, null);

        }


        // Removing the first phone moves the second phone into the first slot and empties the second one
        Close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text is copied from the slot 2 views, not from the Name2 to Price2 fields, so
                // slot 1 takes whatever slot 2 shows, including the R.string.Add and
                // R.string.Blank texts once slot 2 has been emptied.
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

                // BuyLink1 now holds the moved phone's link; when slot 2 was empty it becomes "",
                // so Buy1 then does nothing.
                BuyLink1 = BuyLink2;


                // The Image2 field decides whether slot 1 becomes a placeholder. An empty value
                // means there was no second phone to move up.
                if (TextUtils.isEmpty(Image2)) {
                    PhoneImage1.setImageResource(R.drawable.plus_icon);
                    PhoneImage11.setImageResource(R.drawable.plus_icon);
                } else {
                    Picasso.with(ComparePhone.this).load(Image2).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage1, null);
                    Picasso.with(ComparePhone.this).load(Image2).placeholder(R.drawable.phone_placeholder).error(R.drawable.loading_failed).into(PhoneImage11, null);
                }

                // A "" link marks slot 2 as having held no phone, so slot 1 is now empty too and
                // its buy and close buttons are hidden. With two phones, the first Close1 tap
                // moves phone 2 up and keeps Close1; a second tap finds BuyLink2 "" and hides
                // both.
                if (BuyLink2.equals("")) {
                    Buy1.setVisibility(View.INVISIBLE);
                    Close1.setVisibility(View.INVISIBLE);
                }


                // Slot 2 is reset exactly as in Close2's handler.
                PhoneName2.setText(R.string.Add);
                PhoneName22.setText(R.string.Blank);
                PhoneType2.setText(R.string.Blank);
                PhoneSize2.setText(R.string.Blank);
                PhoneRes2.setText(R.string.Blank);
                PhoneOS2.setText(R.string.Blank);
                PhoneChipset2.setText(R.string.Blank);
                PhoneCPU2.setText(R.string.Blank);
                PhoneGPU2.setText(R.string.Blank);
                PhoneCard2.setText(R.string.Blank);
                PhoneStorage2.setText(R.string.Blank);
                PhoneRAM2.setText(R.string.Blank);
                PhonePrimary2.setText(R.string.Blank);
                PhoneFeature2.setText(R.string.Blank);
                PhoneVideo2.setText(R.string.Blank);
                PhoneSecondary2.setText(R.string.Blank);
                PhoneHeadphone2.setText(R.string.Blank);
                PhoneWLAN2.setText(R.string.Blank);
                PhoneBT2.setText(R.string.Blank);
                PhoneUSB2.setText(R.string.Blank);
                PhoneSensor2.setText(R.string.Blank);
                PhoneBattery2.setText(R.string.Blank);
                PhonePrice2.setText(R.string.Blank);
                PhoneImage2.setImageResource(R.drawable.plus_icon);
                PhoneImage22.setImageResource(R.drawable.plus_icon);

                // Clearing Image2 and BuyLink2 makes any later Close1 tap treat slot 2 as empty.
                Image2 = "";
                BuyLink2 = "";
                // Traced paths: one phone and one Close1 tap goes from 1 to 0. With two phones,
                // Close1 then Close1, or Close2 then Close1, goes 2, 1, 0. After that Close1 is
                // hidden and Close2 is gone or invisible, so Value stops at 0.
                Value--;

                Buy2.setVisibility(View.INVISIBLE);
                // Nothing in this activity makes Close2 visible again, so slot 2 cannot be closed
                // a second time after this.
                Close2.setVisibility(View.GONE);

                // Drops any saved comparison, so a later onCreate finds no Number and starts with
                // one phone.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();

            }
        });

        Close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties slot 2 and leaves slot 1 as it is shown.
                PhoneName2.setText(R.string.Add);
                PhoneName22.setText(R.string.Blank);
                PhoneType2.setText(R.string.Blank);
                PhoneSize2.setText(R.string.Blank);
                PhoneRes2.setText(R.string.Blank);
                PhoneOS2.setText(R.string.Blank);
                PhoneChipset2.setText(R.string.Blank);
                PhoneCPU2.setText(R.string.Blank);
                PhoneGPU2.setText(R.string.Blank);
                PhoneCard2.setText(R.string.Blank);
                PhoneStorage2.setText(R.string.Blank);
                PhoneRAM2.setText(R.string.Blank);
                PhonePrimary2.setText(R.string.Blank);
                PhoneFeature2.setText(R.string.Blank);
                PhoneVideo2.setText(R.string.Blank);
                PhoneSecondary2.setText(R.string.Blank);
                PhoneHeadphone2.setText(R.string.Blank);
                PhoneWLAN2.setText(R.string.Blank);
                PhoneBT2.setText(R.string.Blank);
                PhoneUSB2.setText(R.string.Blank);
                PhoneSensor2.setText(R.string.Blank);
                PhoneBattery2.setText(R.string.Blank);
                PhonePrice2.setText(R.string.Blank);
                PhoneImage2.setImageResource(R.drawable.plus_icon);
                PhoneImage22.setImageResource(R.drawable.plus_icon);

                Image2 = "";
                BuyLink2 = "";
                Value--;
                // storedJson1 is slot 1's record, so Data matches slot 1 again for the FAB and LL2
                // save paths.
                Data = storedJson1;

                Buy2.setVisibility(View.INVISIBLE);
                Close2.setVisibility(View.INVISIBLE);

            }
        });

        // Picking a phone for an empty slot 1 saves nothing. The preferences are already cleared,
        // so a later onCreate finds no Number and puts the pick in slot 1.
        LL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot counts as empty only when its text equals "Add Another" exactly, so this
                // literal has to match the text an empty slot shows, including R.string.Add set by
                // the close handlers.
                if (PhoneName1.getText().toString().equals("Add Another")) {
                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    // finish() keeps this screen off the back stack under the search screen.
                    finish();
                }
            }
        });

        LL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 2 can be filled only after slot 1; if slot 1 is empty, a toast asks for the
                // first phone instead.
                if (PhoneName1.getText().toString().equals("Add Another")) {
                    Toast.makeText(ComparePhone.this, "Select FIRST Phone", Toast.LENGTH_SHORT).show();
                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // In the paths that empty slot 2, Data holds slot 1's record. Saving it as
                    // Json1 with Number 1 makes a later onCreate rebuild slot 1 from it and put
                    // the next pick in slot 2.
                    editor.putString("Json1", Data);
                    editor.putInt("Number", 1);
                    editor.apply();

                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same check and action as LL1, for taps on slot 1's second image view.
        PhoneImage11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneName1.getText().toString().equals("Add Another")) {
                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same check and action as LL2, for taps on slot 2's second image view.
        PhoneImage22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneName1.getText().toString().equals("Add Another")) {
                    Toast.makeText(ComparePhone.this, "Select FIRST Phone", Toast.LENGTH_SHORT).show();
                } else if (PhoneName2.getText().toString().equals("Add Another")) {

                    SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Json1", Data);
                    editor.putInt("Number", 1);
                    editor.apply();

                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });


        Buy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BuyLink1 is whatever the last load or the Close1 shift left. If it was never
                // set, as when the record lacked it or a key read before it, it is "" and there
                // is nothing to open.
                if (BuyLink1.isEmpty()) return;
                // The link is parsed as a URI and handed to whichever app handles ACTION_VIEW for
                // it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink1));
                startActivity(intent);
            }
        });

        Buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as Buy1 for slot 2; both close handlers set BuyLink2 to "", so after a
                // close this returns at once.
                if (BuyLink2.isEmpty()) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink2));
                startActivity(intent);
            }
        });

        // Shows the second title bar once the list has been scrolled past the phone headers
        ViewTreeObserver.OnScrollChangedListener Scrollchange = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {

                x = scrollViewPhone.getScrollX();
                y = scrollViewPhone.getScrollY();

                // Offsets are in pixels, so the switch point does not scale with screen density: y
                // = 231 shows the bar and y = 230 hides it.
                if (y > 230) {
                    titleBar2Phone.setVisibility(View.VISIBLE);
                } else {
                    titleBar2Phone.setVisibility(View.GONE);
                }

            }

        };

        // The scroll listener is attached on the first touch, not in onCreate. Returning false
        // lets the ScrollView still receive the touch and scroll.
        scrollViewPhone.setOnTouchListener(new View.OnTouchListener() {

            // The observer the listener was added to, kept so the next touch can tell whether it
            // is still alive.
            private ViewTreeObserver observer;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (observer == null) {
                    observer = scrollViewPhone.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                } else if (!observer.isAlive()) {
                    // A dead observer throws on any call: remove the listener through the live one.
                    scrollViewPhone.getViewTreeObserver().removeOnScrollChangedListener(Scrollchange);
                    observer = scrollViewPhone.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                }
                return false;
            }
        });

        // Runs after both branches have read Number and Json1, so a saved comparison is used once:
        // a later onCreate with no new save finds no Number and shows one phone. This also removes
        // Json2, which this screen never reads.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();


        ComparePhoneFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Value counts the phones shown. With 1, Data is saved as Json1 so the next pick
                // lands in slot 2. With 2, both phones are saved and Number becomes 2, so the next
                // pick opens ComparePhone1. With 0, there is nothing to save.
                if (Value == 1) {

                    // The same save as LL2's, but without LL2's check that slot 2 shows "Add
                    // Another".
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Json1", Data);
                    editor.putInt("Number", 1);
                    editor.apply();

                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    finish();

                } else if (Value == 2) {

                    // Value 2 means no close has run, since nothing raises Value. Data is
                    // therefore still slot 2's record and storedJson1 is slot 1's, matching the
                    // keys they are saved under.
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Json2", Data);
                    editor.putString("Json1", storedJson1);
                    editor.putInt("Number", 2);
                    editor.apply();

                    Intent intent = new Intent(ComparePhone.this, SearchActivity.class);
                    intent.putExtra("Value", 1);
                    startActivity(intent);
                    finish();

                }

            }
        });


    }

}
