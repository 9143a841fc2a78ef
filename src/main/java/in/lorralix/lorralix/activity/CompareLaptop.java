/*
 * Shows two laptops side by side, one spec row per field, and lets the user pick another laptop
 * through SearchActivity. onCreate reads the saved "Number" from the "Compare" preferences. It
 * fills slot 1 alone from the intent's "Json" extra, or slot 1 from the saved "Json1" and slot 2
 * from the intent. It then clears those preferences. The close handlers shift or blank slots and
 * keep Value and Data in step with what is shown. The FAB and the slot-2 taps write the current
 * choice back to the preferences just before opening SearchActivity and finishing.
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
import android.util.Log;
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
 * Each laptop's values are held twice: as String fields parsed from JSON in onCreate, and as the
 * text of the TextViews those fields are copied into. After onCreate the handlers read and move
 * only the TextView text. Of the slot-1 fields, only BuyLink1 is ever updated after onCreate, so
 * after Close1 moves slot 2 up, Name1, Image1 and the rest still hold the laptop that was removed.
 */
public class CompareLaptop extends AppCompatActivity {

    /**
     * Only BuyLink1 starts as ""; every other name in this list starts as null. A field the JSON
     * never set therefore shows as empty text, and an Image1 it never set as the placeholder:
     * Picasso takes a null path as no image but throws on an empty one.
     */
    private String Name1,Series1,Type1,Model1,CPU1,Cache1,RAM1,RAM_Type1,GPU1,GPU_RAM1,OS1,Storage_Type1,SSD1,HDD1,SSD2,HDD2,
            Screen_Type1,Screen_Size1,ScreenRes1,Touchscreen1,WLAN1,Bluetooth1,USB3_1,USB2_1,Type_C1,Thunderbolt1,Ethernet1,Webcam1,
            Battery1,Price1,Image1,BuyLink1= "";

    /**
     * BuyLink2 starts as "" and is only ever set from getString, which never returns null, so
     * Close1 can call equals on it directly. Image2 starts as null, as Image1 does, and is reset
     * to "" when slot 2 is emptied. An empty value in either marks slot 2 as empty.
     */
    private String  Name2,Series2,Type2,Model2,CPU2,Cache2,RAM2,RAM_Type2,GPU2,GPU_RAM2,OS2,Storage_Type2,
            Screen_Type2,Screen_Size2,ScreenRes2,Touchscreen2,WLAN2,Bluetooth2,USB3_2,USB2_2,Type_C2,Thunderbolt2,Ethernet2,Webcam2,
            Battery2,Price2,Image2,BuyLink2= "";
    /**
     * Value counts the laptops shown: onCreate sets 1 when only slot 1 was filled and 2 when both
     * were, and each close lowers it. savedJson1 is only set in the second case. Data holds slot
     * 1's laptop when Value is 1 and slot 2's when Value is 2.
     */
    private String Data,savedJson1;private int Value = 0;

    /**
     * Scroll offsets of scrollViewLaptop in pixels, rewritten by the scroll listener each time the
     * view scrolls.
     */
    private int x;
    private int y;
    /**
     * Buy1 and Buy2 open a slot's buy link; Close1 and Close2 empty a slot. onCreate and the close
     * handlers switch their visibility as slots fill and empty.
     */
    private ImageView  Buy1,Buy2,Close1,Close2;
    /**
     * Each slot's picture sits in two views. Every load and reset in this class writes both views
     * of a slot, and taps on LaptopImage11 and LaptopImage22 behave like taps on LL1 and LL2.
     */
    private ImageView LaptopImage1,LaptopImage11,LaptopImage2,LaptopImage22;

    /**
     * Names also appear twice per slot, but they can differ. When slot 2 is blanked, LaptopName2
     * gets R.string.Add while LaptopName22 gets R.string.Blank. The tap handlers compare only
     * LaptopName1 and LaptopName2 against "Add Another".
     */
    private TextView LaptopName1     ,LaptopName2;
    private TextView LaptopName11    ,LaptopName22;
    private TextView LaptopModel1     ,LaptopModel2;
    private TextView LaptopSeries1   ,LaptopSeries2;
    private TextView LaptopType1      ,LaptopType2;
    private TextView LaptopCPU1       ,LaptopCPU2;
    private TextView LaptopCache1     ,LaptopCache2;
    private TextView LaptopRAM1       ,LaptopRAM2;
    private TextView LaptopRAM_Type1 ,LaptopRAM_Type2;
    private TextView LaptopGPU1      ,LaptopGPU2;
    private TextView LaptopGPU_RAM1 ,LaptopGPU_RAM2;

    private TextView LaptopOS1               ,LaptopOS2;
    private TextView LaptopStorage_Type1 ,LaptopStorage_Type2;
    private TextView LaptopSSD1               ,LaptopSSD2;
    private TextView LaptopHDD1               ,LaptopHDD2;
    private TextView LaptopScreen_Type1    ,LaptopScreen_Type2;
    private TextView LaptopScreen_Size1    ,LaptopScreen_Size2;
    private TextView LaptopRes1                  ,LaptopRes2;
    private TextView LaptopTouchscreen1   ,LaptopTouchscreen2;
    private TextView LaptopWLAN1               ,LaptopWLAN2;
    private TextView LaptopBT1                   ,LaptopBT2;
    private TextView LaptopUSB3_1            ,LaptopUSB3_2;

    private TextView LaptopUSB2_1             ,LaptopUSB2_2;
    private TextView LaptopType_C1            ,LaptopType_C2;
    private TextView LaptopThunderbolt1  ,LaptopThunderbolt2;
    private TextView LaptopEthernet1        ,LaptopEthernet2;
    private TextView LaptopWebcam1          ,LaptopWebcam2;
    private TextView LaptopBattery1         ,LaptopBattery2;
    private TextView LaptopPrice1             ,LaptopPrice2;
   

    /**
     * Tap targets for slot 1 and slot 2. Their listeners decide what to do from the text the
     * slot's name view currently shows.
     */
    private LinearLayout LL1,LL2;
    private Toolbar compareLaptop2Toolbar;

    private ScrollView scrollViewLaptop;
    /**
     * Hidden until scrollViewLaptop has scrolled more than 230 pixels down, then shown by the
     * scroll listener.
     */
    private LinearLayout titleBar2Laptop;

    /**
     * Handle on the "Compare" preferences, which carry "Number", "Json1" and, from the FAB with
     * two laptops, "Json2". The tap handlers reopen them with getSharedPreferences under the same
     * name and mode, which returns this same store.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Saves the current choice and opens the search; what it saves depends on Value.
     */
    private FloatingActionButton CompareLaptopFAB;
    
    
    /**
     * Builds the screen in one pass: view lookups, slot filling chosen by the saved Number,
     * listener setup, and finally clearing the preferences. The listeners are anonymous classes
     * that share this activity's fields, so Value, Data, Image2, BuyLink1 and BuyLink2 are common
     * state among the close, tap, buy and FAB handlers.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_laptop);

        scrollViewLaptop = (ScrollView)        findViewById(R.id.ScrollViewLaptop);
        titleBar2Laptop = (LinearLayout)         findViewById(R.id.TitleBar2Laptop);
        compareLaptop2Toolbar       = (Toolbar)          findViewById(R.id.CompareLaptop2Toolbar);

        LL1                               = (LinearLayout)  findViewById(R.id.LL1);
        LL2                               = (LinearLayout)  findViewById(R.id.LL2);

        LaptopName1                    = (TextView)  findViewById(R.id.LaptopName1);
        LaptopName2                    = (TextView)  findViewById(R.id.LaptopName2);

        LaptopName11                   = (TextView)  findViewById(R.id.LaptopName11);
        LaptopName22                   = (TextView)  findViewById(R.id.LaptopName22);

        LaptopModel1                 = (TextView)  findViewById(R.id.LaptopModel1);
        LaptopModel2                 = (TextView)  findViewById(R.id.LaptopModel2);

        LaptopSeries1                  = (TextView)  findViewById(R.id.LaptopSeries1);
        LaptopSeries2                  = (TextView)  findViewById(R.id.LaptopSeries2);

        LaptopType1                    = (TextView)  findViewById(R.id.LaptopType1);
        LaptopType2                    = (TextView)  findViewById(R.id.LaptopType2);

        LaptopCPU1                     = (TextView)  findViewById(R.id.LaptopCPU1);
        LaptopCPU2                     = (TextView)  findViewById(R.id.LaptopCPU2);

        LaptopCache1                   = (TextView)  findViewById(R.id.LaptopCache1);
        LaptopCache2                   = (TextView)  findViewById(R.id.LaptopCache2);

        LaptopRAM1                     = (TextView)  findViewById(R.id.LaptopRAM1);
        LaptopRAM2                     = (TextView)  findViewById(R.id.LaptopRAM2);

        LaptopRAM_Type1                = (TextView)  findViewById(R.id.LaptopRAM_Type1);
        LaptopRAM_Type2                = (TextView)  findViewById(R.id.LaptopRAM_Type2);

        LaptopGPU1                     = (TextView)  findViewById(R.id.LaptopGPU1);
        LaptopGPU2                     = (TextView)  findViewById(R.id.LaptopGPU2);

        LaptopGPU_RAM1                 = (TextView)  findViewById(R.id.LaptopGPU_RAM1);
        LaptopGPU_RAM2                 = (TextView)  findViewById(R.id.LaptopGPU_RAM2);

        LaptopOS1                      = (TextView)  findViewById(R.id.LaptopOS1);
        LaptopOS2                      = (TextView)  findViewById(R.id.LaptopOS2);

        LaptopStorage_Type1            = (TextView)  findViewById(R.id.LaptopStorage_Type1);
        LaptopStorage_Type2            = (TextView)  findViewById(R.id.LaptopStorage_Type2);

        LaptopSSD1                     = (TextView)  findViewById(R.id.LaptopSSD1);
        LaptopSSD2                     = (TextView)  findViewById(R.id.LaptopSSD2);

        LaptopHDD1                     = (TextView)  findViewById(R.id.LaptopHDD1);
        LaptopHDD2                     = (TextView)  findViewById(R.id.LaptopHDD2);

        LaptopScreen_Type1             = (TextView)  findViewById(R.id.LapotopScreen_Type1);
        LaptopScreen_Type2             = (TextView)  findViewById(R.id.LapotopScreen_Type2);

        LaptopScreen_Size1             = (TextView)  findViewById(R.id.LaptopScreenSize1);
        LaptopScreen_Size2             = (TextView)  findViewById(R.id.LaptopScreenSize2);

        LaptopRes1                     = (TextView)  findViewById(R.id.LaptopScreenResolution1);
        LaptopRes2                     = (TextView)  findViewById(R.id.LaptopScreenResolution2);

        LaptopTouchscreen1             = (TextView)  findViewById(R.id.LaptopTouchScreen1);
        LaptopTouchscreen2             = (TextView)  findViewById(R.id.LaptopTouchScreen2);

        LaptopWLAN1                    = (TextView)  findViewById(R.id.LaptopWLAN1);
        LaptopWLAN2                    = (TextView)  findViewById(R.id.LaptopWLAN2);

        LaptopBT1                      = (TextView)  findViewById(R.id.LaptopBT1);
        LaptopBT2                      = (TextView)  findViewById(R.id.LaptopBT2);

        LaptopUSB3_1                   = (TextView)  findViewById(R.id.LaptopUSB3_1);
        LaptopUSB3_2                   = (TextView)  findViewById(R.id.LaptopUSB3_2);

        LaptopUSB2_1                   = (TextView)  findViewById(R.id.LaptopUSB2_1);
        LaptopUSB2_2                   = (TextView)  findViewById(R.id.LaptopUSB2_2);

        LaptopType_C1                  = (TextView)  findViewById(R.id.LaptopTypeC1);
        LaptopType_C2                  = (TextView)  findViewById(R.id.LaptopTypeC2);

        LaptopThunderbolt1             = (TextView)  findViewById(R.id.LaptopThunder1);
        LaptopThunderbolt2             = (TextView)  findViewById(R.id.LaptopThunder2);

        LaptopEthernet1                = (TextView)  findViewById(R.id.LaptopEthernet1);
        LaptopEthernet2                = (TextView)  findViewById(R.id.LaptopEthernet2);

        LaptopWebcam1                  = (TextView)  findViewById(R.id.Laptopwebcam1);
        LaptopWebcam2                  = (TextView)  findViewById(R.id.Laptopwebcam2);

        LaptopBattery1                 = (TextView)  findViewById(R.id.LaptopBattery1);

        LaptopBattery2                 = (TextView)  findViewById(R.id.LaptopBattery2);

        LaptopPrice1                   = (TextView)  findViewById(R.id.LaptopPrice1);
        LaptopPrice2                   = (TextView)  findViewById(R.id.LaptopPrice2);

        LaptopImage1                   = (ImageView)  findViewById(R.id.LaptopImage1);
        LaptopImage2                   = (ImageView)  findViewById(R.id.LaptopImage2);

        LaptopImage11                  = (ImageView)  findViewById(R.id.LaptopImage11);
        LaptopImage22                  = (ImageView)  findViewById(R.id.LaptopImage22);

        Close1                         = (ImageView)  findViewById(R.id.Close1);
        Close2                         = (ImageView)  findViewById(R.id.Close2);

        Buy1                           = (ImageView)  findViewById(R.id.Buy1);
        Buy2                           = (ImageView)  findViewById(R.id.Buy2);

        CompareLaptopFAB               = (FloatingActionButton)  findViewById(R.id.CompareLaptopFAB);
        
        // Close2 starts hidden, so slot 2 cannot be emptied when only one laptop is loaded. The
        // two-laptop branch below shows it again.
        Close2.setVisibility(View.INVISIBLE);

        // The toolbar becomes the action bar so its title and up arrow can be set.
        // getSupportActionBar returns it from here on.
        setSupportActionBar(compareLaptop2Toolbar);
        getSupportActionBar().setTitle("Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        compareLaptop2Toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The up arrow just ends this activity. Nothing is written to the preferences on
                // this path, and they were already cleared at the end of onCreate.
                finish();
            }
        });

        // Read here before the clear at the end of onCreate. Close1 later clears it again through
        // this same handle.
        sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);

        // "Number" tells how many laptops were already chosen before this screen was opened
        int number = sharedPreferences.getInt("Number",0);

        // Number 1 means slot 1 is restored from the saved "Json1" and the intent JSON fills
        // slot 2. Any other Number means the intent JSON fills slot 1.
        if(number != 1)
        {
            // One-laptop case: only slot 1 is filled, from the intent, and Data keeps that JSON
            // text so the FAB and the slot-2 taps can save it as "Json1".
            Value = 1;
            Close1.setVisibility(View.VISIBLE);
            Data = getIntent().getStringExtra("Json");
            Log.d("Hello",Data);


            JSONObject jsonObject;
            try
            {
                // Reads the "Laptop" object, then each key in turn. getString throws JSONException
                // at the first missing key, so fields read before it keep their values and the
                // rest keep their starting ones. For example, a record without "GPU" fills Name1
                // through RAM_Type1 and leaves GPU1 through Image1 null.
                jsonObject = new JSONObject( Data).getJSONObject("Laptop");
                Name1                = jsonObject.getString("Name");
                Model1               = jsonObject.getString("Model_Number");
                Series1              = jsonObject.getString("Series");
                Type1                = jsonObject.getString("Type");
                CPU1                 = jsonObject.getString("CPU");
                Cache1               = jsonObject.getString("Cache");
                RAM1                 = jsonObject.getString("RAM");
                RAM_Type1            = jsonObject.getString("RAM_Type");
                GPU1                 = jsonObject.getString("GPU");
                GPU_RAM1             = jsonObject.getString("GPU_RAM");
                OS1                  = jsonObject.getString("OS");
                Storage_Type1        = jsonObject.getString("Storage_Type");
                SSD1                 = jsonObject.getString("SSD");
                HDD1                 = jsonObject.getString("HDD");
                Screen_Type1         = jsonObject.getString("Screen_Type");
                Screen_Size1         = jsonObject.getString("Screen_Size");
                ScreenRes1           = jsonObject.getString("Screen_Resolution");
                Touchscreen1         = jsonObject.getString("Touchscreen");
                WLAN1                = jsonObject.getString("WLAN");
                Bluetooth1           = jsonObject.getString("Bluetooth");
                USB3_1               = jsonObject.getString("USB3");
                USB2_1               = jsonObject.getString("USB2");
                Type_C1              = jsonObject.getString("Type_C");
                Thunderbolt1         = jsonObject.getString("Thunderbolt");
                Ethernet1            = jsonObject.getString("Ethernet");
                Webcam1              = jsonObject.getString("Webcamera");
                Battery1             = jsonObject.getString("Battery");

                Price1               = jsonObject.getString("Price");
                Image1               = jsonObject.getString("Thumb_ImageURL");
                BuyLink1               = jsonObject.getString("Link_To_Buy");

            }
            catch (JSONException e)
            {
                // The failure is only printed. The screen still shows whatever was parsed before
                // the missing key.
                e.printStackTrace();
            }

            // Shown whether or not parsing succeeded.
            Buy1.setVisibility(View.VISIBLE);
            // Both name views get Name1, and every other row has one TextView per field. A new
            // spec therefore needs a view, a key read and a setText in both branches, plus copy
            // and blank lines in Close1 and blank lines in Close2.
            LaptopName1                 .setText(Name1);
            LaptopName11                 .setText(Name1);
            LaptopModel1                 .setText(Model1);
            LaptopSeries1                 .setText(Series1);
            LaptopType1                 .setText(Type1);
            LaptopCPU1                 .setText(CPU1);
            LaptopCache1                 .setText(Cache1);
            LaptopRAM1                 .setText(RAM1);
            LaptopRAM_Type1                 .setText(RAM_Type1);
            LaptopGPU1                 .setText(GPU1);
            LaptopGPU_RAM1                 .setText(GPU_RAM1);
            LaptopOS1                .setText(OS1);
            LaptopStorage_Type1                .setText(Storage_Type1);
            LaptopSSD1                .setText(SSD1);
            LaptopHDD1                .setText(HDD1);
            LaptopScreen_Type1                .setText(Screen_Type1);
            LaptopScreen_Size1                .setText(Screen_Size1);
            LaptopRes1                .setText(ScreenRes1);
            LaptopTouchscreen1                .setText(Touchscreen1);
            LaptopWLAN1                .setText(WLAN1);
            LaptopBT1                .setText(Bluetooth1);
            LaptopUSB3_1                .setText(USB3_1);
            LaptopUSB2_1                .setText(USB2_1);
            LaptopType_C1                .setText(Type_C1);
            LaptopThunderbolt1                .setText(Thunderbolt1);
            LaptopEthernet1                .setText(Ethernet1);
            LaptopWebcam1                .setText(Webcam1);
            LaptopBattery1               .setText(Battery1);
            LaptopPrice1               .setText(Price1);

            // Picasso loads asynchronously into both slot-1 views. It shows laptop_placeholder
            // while loading and loading_failed if the fetch fails; the null callback means no code
            // runs either way.
            Picasso.with(this).load(Image1).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage1, null);
            Picasso.with(this).load(Image1).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage11, null);

        }
        else
        {
            // Two-laptop case: Number 1 means a laptop was saved as "Json1" before the search.
            // That laptop goes in slot 1 and the newly picked one from the intent goes in slot 2.
            Value = 2;
            Close1.setVisibility(View.VISIBLE);
            Close2.setVisibility(View.VISIBLE);
            // With no saved "Json1", the "NO_DATA" default does not parse as a JSON object. The
            // JSONException is caught below and slot 1 keeps its starting values.
            savedJson1 = sharedPreferences.getString("Json1","NO_DATA");
            Log.d("Hello1", savedJson1);

            JSONObject jsonObject;
            try
            {
                // Same key order and the same stop-at-first-missing-key behaviour as the
                // one-laptop branch.
                jsonObject = new JSONObject(savedJson1).getJSONObject("Laptop");
                Name1                = jsonObject.getString("Name");
                Model1               = jsonObject.getString("Model_Number");
                Series1              = jsonObject.getString("Series");
                Type1                = jsonObject.getString("Type");
                CPU1                 = jsonObject.getString("CPU");
                Cache1               = jsonObject.getString("Cache");
                RAM1                 = jsonObject.getString("RAM");
                RAM_Type1            = jsonObject.getString("RAM_Type");
                GPU1                 = jsonObject.getString("GPU");
                GPU_RAM1             = jsonObject.getString("GPU_RAM");
                OS1                  = jsonObject.getString("OS");
                Storage_Type1        = jsonObject.getString("Storage_Type");
                SSD1                 = jsonObject.getString("SSD");
                HDD1                 = jsonObject.getString("HDD");
                Screen_Type1         = jsonObject.getString("Screen_Type");
                Screen_Size1         = jsonObject.getString("Screen_Size");
                ScreenRes1           = jsonObject.getString("Screen_Resolution");
                Touchscreen1         = jsonObject.getString("Touchscreen");
                WLAN1                = jsonObject.getString("WLAN");
                Bluetooth1           = jsonObject.getString("Bluetooth");
                USB3_1               = jsonObject.getString("USB3");
                USB2_1               = jsonObject.getString("USB2");
                Type_C1              = jsonObject.getString("Type_C");
                Thunderbolt1         = jsonObject.getString("Thunderbolt");
                Ethernet1            = jsonObject.getString("Ethernet");
                Webcam1              = jsonObject.getString("Webcamera");
                Battery1             = jsonObject.getString("Battery");

                Price1               = jsonObject.getString("Price");
                Image1               = jsonObject.getString("Thumb_ImageURL");
                BuyLink1               = jsonObject.getString("Link_To_Buy");

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            Buy1.setVisibility(View.VISIBLE);
            LaptopName1                 .setText(Name1);
            LaptopName11                 .setText(Name1);
            LaptopModel1                 .setText(Model1);
            LaptopSeries1                 .setText(Series1);
            LaptopType1                 .setText(Type1);
            LaptopCPU1                 .setText(CPU1);
            LaptopCache1                 .setText(Cache1);
            LaptopRAM1                 .setText(RAM1);
            LaptopRAM_Type1                 .setText(RAM_Type1);
            LaptopGPU1                 .setText(GPU1);
            LaptopGPU_RAM1                 .setText(GPU_RAM1);
            LaptopOS1                .setText(OS1);
            LaptopStorage_Type1                .setText(Storage_Type1);
            LaptopSSD1                .setText(SSD1);
            LaptopHDD1                .setText(HDD1);
            LaptopScreen_Type1                .setText(Screen_Type1);
            LaptopScreen_Size1                .setText(Screen_Size1);
            LaptopRes1                .setText(ScreenRes1);
            LaptopTouchscreen1                .setText(Touchscreen1);
            LaptopWLAN1                .setText(WLAN1);
            LaptopBT1                .setText(Bluetooth1);
            LaptopUSB3_1                .setText(USB3_1);
            LaptopUSB2_1                .setText(USB2_1);
            LaptopType_C1                .setText(Type_C1);
            LaptopThunderbolt1                .setText(Thunderbolt1);
            LaptopEthernet1                .setText(Ethernet1);
            LaptopWebcam1                .setText(Webcam1);
            LaptopBattery1               .setText(Battery1);
            LaptopPrice1               .setText(Price1);

            Picasso.with(this).load(Image1).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage1, null);
            Picasso.with(this).load(Image1).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage11, null);


            // Data now holds slot 2's laptop, which fits the Value 2 meaning. savedJson1 keeps
            // slot 1's JSON so Close2 and the FAB can still reach it.
            Data = getIntent().getStringExtra("Json");
            JSONObject jsonObject2;
            try
            {
                // A missing key stops slot 2 part way in the same manner. BuyLink2 then stays "",
                // which Close1 reads as an empty slot 2.
                jsonObject2 = new JSONObject(Data).getJSONObject("Laptop");
                Name2                = jsonObject2.getString("Name");
                Model2               = jsonObject2.getString("Model_Number");
                Series2              = jsonObject2.getString("Series");
                Type2                = jsonObject2.getString("Type");
                CPU2                 = jsonObject2.getString("CPU");
                Cache2               = jsonObject2.getString("Cache");
                RAM2                 = jsonObject2.getString("RAM");
                RAM_Type2            = jsonObject2.getString("RAM_Type");
                GPU2                 = jsonObject2.getString("GPU");
                GPU_RAM2             = jsonObject2.getString("GPU_RAM");
                OS2                  = jsonObject2.getString("OS");
                Storage_Type2        = jsonObject2.getString("Storage_Type");
                SSD2                 = jsonObject2.getString("SSD");
                HDD2                 = jsonObject2.getString("HDD");
                Screen_Type2         = jsonObject2.getString("Screen_Type");
                Screen_Size2         = jsonObject2.getString("Screen_Size");
                ScreenRes2           = jsonObject2.getString("Screen_Resolution");
                Touchscreen2         = jsonObject2.getString("Touchscreen");
                WLAN2                = jsonObject2.getString("WLAN");
                Bluetooth2           = jsonObject2.getString("Bluetooth");
                USB3_2               = jsonObject2.getString("USB3");
                USB2_2               = jsonObject2.getString("USB2");
                Type_C2              = jsonObject2.getString("Type_C");
                Thunderbolt2         = jsonObject2.getString("Thunderbolt");
                Ethernet2            = jsonObject2.getString("Ethernet");
                Webcam2              = jsonObject2.getString("Webcamera");
                Battery2             = jsonObject2.getString("Battery");

                Price2               = jsonObject2.getString("Price");
                Image2               = jsonObject2.getString("Thumb_ImageURL");
                BuyLink2               = jsonObject2.getString("Link_To_Buy");

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // Buy2 is made visible only here; Close2 was shown a few lines up.
            Buy2.setVisibility(View.VISIBLE);
            LaptopName2                 .setText(Name2);
            LaptopName22                 .setText(Name2);
            LaptopModel2                 .setText(Model2);
            LaptopSeries2                 .setText(Series2);
            LaptopType2                 .setText(Type2);
            LaptopCPU2                 .setText(CPU2);
            LaptopCache2                 .setText(Cache2);
            LaptopRAM2                 .setText(RAM2);
            LaptopRAM_Type2                 .setText(RAM_Type2);
            LaptopGPU2                 .setText(GPU2);
            LaptopGPU_RAM2                 .setText(GPU_RAM2);
            LaptopOS2                .setText(OS2);
            LaptopStorage_Type2                .setText(Storage_Type2);
            LaptopSSD2                .setText(SSD2);
            LaptopHDD2                .setText(HDD2);
            LaptopScreen_Type2                .setText(Screen_Type2);
            LaptopScreen_Size2                .setText(Screen_Size2);
            LaptopRes2                .setText(ScreenRes2);
            LaptopTouchscreen2                .setText(Touchscreen2);
            LaptopWLAN2                .setText(WLAN2);
            LaptopBT2                .setText(Bluetooth2);
            LaptopUSB3_2                .setText(USB3_2);
            LaptopUSB2_2                .setText(USB2_2);
            LaptopType_C2                .setText(Type_C2);
            LaptopThunderbolt2                .setText(Thunderbolt2);
            LaptopEthernet2                .setText(Ethernet2);
            LaptopWebcam2                .setText(Webcam2);
            LaptopBattery2               .setText(Battery2);
            LaptopPrice2               .setText(Price2);

            // Slot 2's picture goes into both slot-2 views the same way slot 1's does.
            Picasso.with(this).load(Image2).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage2, null);
            Picasso.with(this).load(Image2).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage22, null);

        }

        // Removes slot 1's laptop by moving slot 2 up. Slot 2's shown text and picture go to slot
        // 1, then slot 2 is blanked, Value drops by one and the preferences are cleared. Data is
        // left alone: with two laptops it already holds the laptop that moves into slot 1.
        Close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Copies the text the slot-2 views show, not the String fields. If slot 2 is
                // already empty, its placeholder text moves into slot 1 as well.
                LaptopName1.setText(LaptopName2.getText().toString());
                LaptopName11.setText(LaptopName22.getText().toString());
                LaptopModel1.setText(LaptopModel2.getText().toString());
                LaptopSeries1.setText(LaptopSeries2.getText().toString());
                LaptopType1.setText(LaptopType2.getText().toString());
                LaptopCPU1.setText(LaptopCPU2.getText().toString());
                LaptopCache1.setText(LaptopCache2.getText().toString());
                LaptopRAM1.setText(LaptopRAM2.getText().toString());
                LaptopRAM_Type1.setText(LaptopRAM_Type2.getText().toString());
                LaptopGPU1.setText(LaptopGPU2.getText().toString());
                LaptopGPU_RAM1.setText(LaptopGPU_RAM2.getText().toString());

                LaptopOS1.setText(LaptopOS2.getText().toString());
                LaptopStorage_Type1.setText(LaptopStorage_Type2.getText().toString());
                LaptopSSD1.setText(LaptopSSD2.getText().toString());
                LaptopHDD1.setText(LaptopHDD2.getText().toString());
                LaptopScreen_Type1.setText(LaptopScreen_Type2.getText().toString());
                LaptopScreen_Size1.setText(LaptopScreen_Size2.getText().toString());
                LaptopRes1.setText(LaptopRes2.getText().toString());
                LaptopTouchscreen1.setText(LaptopTouchscreen2.getText().toString());
                LaptopWLAN1.setText(LaptopWLAN2.getText().toString());
                LaptopBT1.setText(LaptopBT2.getText().toString());
                LaptopUSB3_1.setText(LaptopUSB3_2.getText().toString());

                LaptopUSB2_1.setText(LaptopUSB2_2.getText().toString());
                LaptopType_C1.setText(LaptopType_C2.getText().toString());
                LaptopThunderbolt1.setText(LaptopThunderbolt2.getText().toString());
                LaptopEthernet1.setText(LaptopEthernet2.getText().toString());
                LaptopWebcam1.setText(LaptopWebcam2.getText().toString());
                LaptopBattery1.setText(LaptopBattery2.getText().toString());
                LaptopPrice1.setText(LaptopPrice2.getText().toString());
           

                // Lets Buy1 open the laptop that moved up. For an empty slot 2 this copies "",
                // which the Buy1 handler ignores.
                BuyLink1 = BuyLink2;

                // TextUtils.isEmpty is true for null as well as "". Both a never-loaded Image2 and
                // a blanked one therefore put the plus icon in slot 1.
                if(TextUtils.isEmpty(Image2))
                {
                    LaptopImage1.setImageResource(R.drawable.plus_icon);
                    LaptopImage11.setImageResource(R.drawable.plus_icon);
                }
                else
                {
                    Picasso.with(CompareLaptop.this).load(Image2).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage1, null);
                    Picasso.with(CompareLaptop.this).load(Image2).placeholder(R.drawable.laptop_placeholder).error(R.drawable.loading_failed).into(LaptopImage11, null);
                }
                // An empty BuyLink2 means slot 2 had no laptop or no link, so slot 1 is now
                // treated as empty and loses its buy and close buttons. With two laptops, the
                // first tap moves slot 2 up and keeps Close1; a second tap finds BuyLink2 "" and
                // hides it.
                if(BuyLink2.equals(""))
                {
                    Buy1.setVisibility(View.INVISIBLE);
                    Close1.setVisibility(View.INVISIBLE);
                }

                // Blanks slot 2: the name gets R.string.Add and every other row R.string.Blank.
                // Close2 runs the same blanking.
                LaptopName2.setText(R.string.Add);
                LaptopName22.setText(R.string.Blank);
                LaptopModel2.setText(R.string.Blank);
                LaptopSeries2.setText(R.string.Blank);
                LaptopType2.setText(R.string.Blank);
                LaptopCPU2.setText(R.string.Blank);
                LaptopCache2.setText(R.string.Blank);
                LaptopRAM2.setText(R.string.Blank);
                LaptopRAM_Type2.setText(R.string.Blank);
                LaptopGPU2.setText(R.string.Blank);
                LaptopGPU_RAM2.setText(R.string.Blank);

                LaptopOS2.setText(R.string.Blank);
                LaptopStorage_Type2.setText(R.string.Blank);
                LaptopSSD2.setText(R.string.Blank);
                LaptopHDD2.setText(R.string.Blank);
                LaptopScreen_Type2.setText(R.string.Blank);
                LaptopScreen_Size2.setText(R.string.Blank);
                LaptopRes2.setText(R.string.Blank);
                LaptopTouchscreen2.setText(R.string.Blank);
                LaptopWLAN2.setText(R.string.Blank);
                LaptopBT2.setText(R.string.Blank);
                LaptopUSB3_2.setText(R.string.Blank);

                LaptopUSB2_2.setText(R.string.Blank);
                LaptopType_C2.setText(R.string.Blank);
                LaptopThunderbolt2.setText(R.string.Blank);
                LaptopEthernet2.setText(R.string.Blank);
                LaptopWebcam2.setText(R.string.Blank);
                LaptopBattery2.setText(R.string.Blank);
                LaptopPrice2.setText(R.string.Blank);

                LaptopImage2.setImageResource(R.drawable.plus_icon);
                LaptopImage22.setImageResource(R.drawable.plus_icon);

                // Image2 and BuyLink2 are reset so later checks treat slot 2 as empty. The other
                // slot-2 String fields keep old values, but only onCreate reads them.
                Image2 = "";
                BuyLink2 = "";
                // From Value 2 this gives 1, and the unchanged Data is the laptop now in slot 1.
                // From Value 1 it gives 0, and the FAB then does nothing.
                Value--;
                Buy2.setVisibility(View.INVISIBLE);
                // GONE takes Close2 out of the layout, while Close2's own handler only makes it
                // INVISIBLE.
                Close2.setVisibility(View.GONE);

                // Cleared so the next launch starts from Number 0 unless the FAB or a slot tap
                // saves what is still shown.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
            }
        });

        // Empties slot 2, so Data goes back to slot 1's laptop.
        Close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Same blanking as Close1, but slot 1 is left as it is and the preferences are not
                // cleared.
                LaptopName2.setText(R.string.Add);
                LaptopName22.setText(R.string.Blank);
                LaptopModel2.setText(R.string.Blank);
                LaptopSeries2.setText(R.string.Blank);
                LaptopType2.setText(R.string.Blank);
                LaptopCPU2.setText(R.string.Blank);
                LaptopCache2.setText(R.string.Blank);
                LaptopRAM2.setText(R.string.Blank);
                LaptopRAM_Type2.setText(R.string.Blank);
                LaptopGPU2.setText(R.string.Blank);
                LaptopGPU_RAM2.setText(R.string.Blank);

                LaptopOS2.setText(R.string.Blank);
                LaptopStorage_Type2.setText(R.string.Blank);
                LaptopSSD2.setText(R.string.Blank);
                LaptopHDD2.setText(R.string.Blank);
                LaptopScreen_Type2.setText(R.string.Blank);
                LaptopScreen_Size2.setText(R.string.Blank);
                LaptopRes2.setText(R.string.Blank);
                LaptopTouchscreen2.setText(R.string.Blank);
                LaptopWLAN2.setText(R.string.Blank);
                LaptopBT2.setText(R.string.Blank);
                LaptopUSB3_2.setText(R.string.Blank);

                LaptopUSB2_2.setText(R.string.Blank);
                LaptopType_C2.setText(R.string.Blank);
                LaptopThunderbolt2.setText(R.string.Blank);
                LaptopEthernet2.setText(R.string.Blank);
                LaptopWebcam2.setText(R.string.Blank);
                LaptopBattery2.setText(R.string.Blank);
                LaptopPrice2.setText(R.string.Blank);

                LaptopImage2.setImageResource(R.drawable.plus_icon);
                LaptopImage22.setImageResource(R.drawable.plus_icon);

                // Marks slot 2 empty for Close1's checks. A later Close1 tap then puts the plus
                // icon in slot 1 and hides Buy1 and Close1.
                Image2 = "";
                BuyLink2 = "";
                // Close2 is visible only after a two-laptop launch and before any close, so Value
                // always goes from 2 to 1 here.
                Value--;
                // With Value now 1, the FAB and the slot-2 taps save this JSON as "Json1", which
                // matches the laptop still shown in slot 1.
                Data = savedJson1;
                Buy2.setVisibility(View.INVISIBLE);
                Close2.setVisibility(View.INVISIBLE);

            }
        });

       
        
        // Acts only when slot 1's name shows "Add Another"; a filled slot 1 ignores the tap. The
        // check is on the shown text, so it depends on what Close1 copied from LaptopName2.
        LL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LaptopName1.getText().toString().equals("Add Another"))
                {
                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    // Every route to SearchActivity in this class passes "Value" as 2.
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    // Unlike the slot-2 taps and the FAB, this route writes nothing to the
                    // "Compare" preferences before leaving.
                    finish();
                }
                
            }
        });
        // Asks for a first laptop while slot 1 is empty. Otherwise, if slot 2 is empty, it saves
        // slot 1 and opens the search. A filled slot 2 ignores the tap.
        LL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LaptopName1.getText().toString().equals("Add Another"))
                {
                    Toast.makeText(CompareLaptop.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if(LaptopName2.getText().toString().equals("Add Another"))
                {
                    SharedPreferences sp=getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    // With slot 2 empty, Data is the JSON of the laptop in slot 1. In the
                    // one-laptop case that holds from the start; after Close1 or Close2 from two
                    // laptops it holds through their updates. Number 1 makes the next onCreate of
                    // this class take the two-laptop branch with this laptop as slot 1.
                    editor.putString("Json1",Data);
                    editor.putInt("Number",1);
                    editor.apply();
                    
                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same as the LL1 tap, for slot 1's second image.
        LaptopImage11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LaptopName1.getText().toString().equals("Add Another"))
                {
                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }

            }
        });

        // Same as the LL2 tap, including the save to "Compare".
        LaptopImage22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LaptopName1.getText().toString().equals("Add Another"))
                {
                    Toast.makeText(CompareLaptop.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if(LaptopName2.getText().toString().equals("Add Another"))
                {
                    SharedPreferences sp=getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    editor.putString("Json1",Data);
                    editor.putInt("Number",1);
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        Buy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // BuyLink1 stays "" when the record lacked the link or a key read before it.
                if (BuyLink1.isEmpty()) return;
                // ACTION_VIEW with the link's Uri lets the system choose the app that handles it.
                // If no app can, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink1));
                startActivity(intent);
            }
        });
        
        Buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // BuyLink2 is "" before any load and after either close, so the button does
                // nothing then.
                if (BuyLink2.isEmpty()) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink2));
                startActivity(intent);
            }
        });

        // Shows the second title bar once the list has been scrolled past the header
        ViewTreeObserver.OnScrollChangedListener Scrollchange = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged()
            {
                x = scrollViewLaptop.getScrollX();
                y = scrollViewLaptop.getScrollY();
                // 230 is in pixels, since getScrollY returns pixels, so how far the list must move
                // before the bar appears depends on screen density.
                if ( y > 230)
                {
                    titleBar2Laptop.setVisibility(View.VISIBLE);
                }
                else
                    {
                    titleBar2Laptop.setVisibility(View.GONE);
                }
            }
        };

        // The scroll listener is attached on the first touch, not during onCreate. If the held
        // observer is no longer alive, it is re-attached through the view's current observer.
        scrollViewLaptop.setOnTouchListener(new View.OnTouchListener() {

            // Remembers which ViewTreeObserver holds Scrollchange, so the listener is added once
            // per live observer and not again on every touch.
            ViewTreeObserver observer;


            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(observer == null) {
                    observer = scrollViewLaptop.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                }
                else if(!observer.isAlive()) {
                    // A dead observer throws on any call: remove the listener through the live one.
                    scrollViewLaptop.getViewTreeObserver().removeOnScrollChangedListener(Scrollchange);
                    observer = scrollViewLaptop.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                }
                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls and
                // flings as usual.
                return false;
            }
        });


        // Runs after every read of "Number" and "Json1" above, so a saved choice feeds one launch
        // only. The FAB and the slot-2 taps write a new one just before leaving.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();

        // With Value 0 (both slots closed), neither branch runs and the tap does nothing.
        CompareLaptopFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(Value == 1)
                {
                    SharedPreferences sp=getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    // Same save as the LL2 tap: with Value 1, Data is slot 1's laptop.
                    editor.putString("Json1",Data);
                    editor.putInt("Number",1);
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
                else if(Value == 2)
                {
                    // Number 2 makes the next pick open CompareLaptop1 with both laptops.
                    SharedPreferences sp=getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sp.edit();
                    // With two laptops and no close yet, Data is slot 2's JSON and savedJson1 is
                    // slot 1's, so each is saved under the key of its slot.
                    editor.putString("Json2",Data);
                    editor.putString("Json1", savedJson1);
                    editor.putInt("Number",2);
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
}
