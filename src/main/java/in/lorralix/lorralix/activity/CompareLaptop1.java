/*
 * Shows up to three laptops side by side, one column or "slot" each, filled from JSON records that
 * carry a "Laptop" object. On each start onCreate reads from the "Compare" preferences how many
 * laptops were picked earlier, rebuilds those slots from the saved JSON strings, puts the laptop
 * from the intent extra "Json" into the next free slot, and then wipes the preferences. Close
 * buttons empty a slot and shift the later slots one place left. Tapping the first empty slot
 * saves the filled slots' JSON with a new count, opens SearchActivity and finishes this screen.
 * Buy buttons open each slot's purchase link, and a title bar appears once the list has scrolled
 * far enough.
 */
package in.lorralix.lorralix.activity;

import android.annotation.SuppressLint;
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
 * Slot state lives in three parallel sets of fields numbered 1 to 3 by slot: the text views, the
 * parsed strings, and the Image, BuyLink and json fields. The parsed strings such as Name2 are
 * only read inside onCreate to fill the views. After a close has shifted the slots, the text views
 * are what hold each slot's data, and the close handlers copy from them.
 */
public class CompareLaptop1 extends AppCompatActivity {

    /**
     * Shown by the scroll listener only while the ScrollView is scrolled more than 230 pixels
     * down, and set to GONE at any smaller offset.
     */
    private LinearLayout titleBar2Laptop;
    /**
     * The scroll listener is attached to this view's ViewTreeObserver on the first touch, not
     * during setup.
     */
    private ScrollView scrollViewLaptop;
    /**
     * Installed as the support action bar. Its up arrow finishes the activity without writing
     * anything to the preferences.
     */
    private Toolbar compareLaptop2Toolbar;
    /**
     * Tappable column containers. Each one checks the name views to find the first empty slot, and
     * either shows a toast, or saves state and opens the search screen.
     */
    private LinearLayout LL1,LL2,LL3;
    /**
     * The name views also mark empty slots: every click handler tests them for the exact text "Add
     * Another", and the close handlers write R.string.Add into a slot they empty.
     */
    private TextView LaptopName1, LaptopName2,LaptopName3;
    private TextView LaptopModel1, LaptopModel2,LaptopModel3;
    private TextView LaptopSeries1, LaptopSeries2,LaptopSeries3;
    private TextView LaptopType1, LaptopType2,LaptopType3;
    private TextView LaptopCPU1, LaptopCPU2,LaptopCPU3;
    private TextView LaptopCache1, LaptopCache2,LaptopCache3;
    private TextView LaptopRAM1, LaptopRAM2,LaptopRAM3;
    private TextView LaptopRAM_Type1, LaptopRAM_Type2,LaptopRAM_Type3;
    private TextView LaptopGPU1, LaptopGPU2,LaptopGPU3;
    private TextView LaptopGPU_RAM1, LaptopGPU_RAM2,LaptopGPU_RAM3;
    private TextView LaptopOS1, LaptopOS2,LaptopOS3;
    private TextView LaptopStorage_Type1, LaptopStorage_Type2,LaptopStorage_Type3;
    private TextView LaptopSSD1, LaptopSSD2,LaptopSSD3;
    private TextView LaptopHDD1, LaptopHDD2,LaptopHDD3;
    private TextView LaptopScreen_Type1, LaptopScreen_Type2,LaptopScreen_Type3;
    private TextView LaptopScreen_Size1, LaptopScreen_Size2,LaptopScreen_Size3;
    private TextView LaptopRes1, LaptopRes2,LaptopRes3;
    private TextView LaptopTouchscreen1, LaptopTouchscreen2,LaptopTouchscreen3;
    private TextView LaptopWLAN1, LaptopWLAN2,LaptopWLAN3;
    private TextView LaptopBT1, LaptopBT2,LaptopBT3;
    private TextView LaptopUSB3_1, LaptopUSB3_2,LaptopUSB3_3;
    private TextView LaptopUSB2_1, LaptopUSB2_2,LaptopUSB2_3;
    private TextView LaptopType_C1, LaptopType_C2,LaptopType_C3;
    private TextView LaptopThunderbolt1, LaptopThunderbolt2,LaptopThunderbolt3;
    private TextView LaptopEthernet1, LaptopEthernet2,LaptopEthernet3;
    private TextView LaptopWebcam1, LaptopWebcam2,LaptopWebcam3;
    private TextView LaptopBattery1, LaptopBattery2,LaptopBattery3;
    private TextView LaptopPrice1, LaptopPrice2,LaptopPrice3;
    private ImageView LaptopImage1, LaptopImage2,LaptopImage3;
    /**
     * Second copy of each slot's name. Every fill, shift and reset writes it together with
     * LaptopName1 to 3, so the two never drift apart.
     */
    private TextView LaptopName11, LaptopName22,LaptopName33;
    /**
     * Second image view per slot, given the same URL or icon as LaptopImage1 to 3. Tapping one
     * acts like tapping the matching column.
     */
    private ImageView LaptopImage11, LaptopImage22,LaptopImage33;
    /**
     * Close buttons. Pressing one empties its slot and moves the later slots left, and it hides
     * itself whenever its own slot ends up empty.
     */
    private ImageView Close1, Close2,Close3;
    /**
     * Buy buttons. onCreate shows a slot's button when it fills that slot, and a close handler
     * hides it when a shift leaves the slot without a link.
     */
    private ImageView Buy1, Buy2,Buy3;
    /**
     * JSON of the laptop passed in the intent. Depending on how many laptops were already chosen,
     * it fills slot 1, 2 or 3.
     */
    private String Data="";
    /**
     * BuyLink fields start as "", Image fields as null, since Picasso takes a null path as no
     * image but throws on an empty one. Both are reset to "" when a slot is emptied. The close
     * handlers treat an empty value as "this slot holds no laptop", so a filled slot must never
     * keep one here.
     */
    private String BuyLink1 = "";
    private String Image1;
    private String BuyLink2 = "";
    private String Image2;
    private String BuyLink3 = "";
    private String Image3;
    /**
     * Last scroll offsets, rewritten by the scroll listener on every scroll change. Only y decides
     * whether the title bar is visible.
     */
    private int x,y;
    /**
     * Set by onCreate to 1, 2 or 3 when the saved count is 0, 1 or 2. Any other saved count leaves
     * it at 0 and leaves every slot as the layout draws it.
     */
    private int Value=0;
    /**
     * json1 and json2 hold the JSON for slots 1 and 2. LL3 and LaptopImage33 write them back as
     * "Json1" and "Json2", LL2 and LaptopImage22 json1 as "Json1", so the close handlers must
     * shift them along with the slots.
     */
    private String json1="";
    /**
     * In the three-laptop case onCreate keeps slot 3's JSON only in Data and never in a json
     * field, which is why the close handlers take it from Data when slot 3 moves left.
     */
    private String json2="";

    //Storing all the Laptop Values as String
    private String Name1,Name2,Name3,Model1,Model2,Model3,Series1,Series2,Series3,Type1,Type2,Type3,CPU1,CPU2,CPU3,Cache1,Cache2,
            Cache3,RAM1,RAM2,RAM3,RAM_Type1,RAM_Type2,RAM_Type3,GPU1,GPU2,GPU3,GPU_RAM1,GPU_RAM2,GPU_RAM3,OS1,OS2,OS3,Storage_Type1,Storage_Type2,Storage_Type3,SSD1,SSD2,SSD3,
            HDD1,HDD2,HDD3,Screen_Type1,Screen_Type2,Screen_Type3,Screen_Size1,
            Screen_Size2,Screen_Size3,ScreenRes1,ScreenRes2,ScreenRes3,Touchscreen1,Touchscreen2,Touchscreen3,WLAN1,WLAN2,WLAN3,Bluetooth1,
            Bluetooth2,Bluetooth3,USB3_1,USB3_2,USB3_3,USB2_1,USB2_2,USB2_3,Type_C1,Type_C2,Type_C3,Thunderbolt1,Thunderbolt2,Thunderbolt3,
            Ethernet1,Ethernet2,Ethernet3,Webcam1,Webcam2,Webcam3,Battery1,Battery2,Battery3,Price1,Price2,Price3;

    /**
     * The suppression covers the ScrollView's touch listener below, which handles touches without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below looks its id up in this layout. An id missing from it leaves
        // the field null, and the first call on that field throws NullPointerException.
        setContentView(R.layout.activity_compare_laptop1);

        //Initializing all the things from layout
        scrollViewLaptop = findViewById(R.id.ScrollViewLaptop);
        // The lookups can run in any order among themselves, but all of them must finish before
        // the branches below fill the slots and before the listeners are attached.
        titleBar2Laptop = findViewById(R.id.TitleBar2Laptop);
        compareLaptop2Toolbar = findViewById(R.id.CompareLaptop2Toolbar);
        LL1 = findViewById(R.id.LL1);
        LL2 = findViewById(R.id.LL2);
        LaptopName1 = findViewById(R.id.LaptopName1);
        LaptopName2 = findViewById(R.id.LaptopName2);
        LaptopName11 = findViewById(R.id.LaptopName11);
        LaptopName22 = findViewById(R.id.LaptopName22);
        LaptopModel1 = findViewById(R.id.LaptopModel1);
        LaptopModel2 = findViewById(R.id.LaptopModel2);
        LaptopSeries1 = findViewById(R.id.LaptopSeries1);
        LaptopSeries2 = findViewById(R.id.LaptopSeries2);
        LaptopType1 = findViewById(R.id.LaptopType1);
        LaptopType2 = findViewById(R.id.LaptopType2);
        LaptopCPU1 = findViewById(R.id.LaptopCPU1);
        LaptopCPU2 = findViewById(R.id.LaptopCPU2);
        LaptopCache1 = findViewById(R.id.LaptopCache1);
        LaptopCache2 = findViewById(R.id.LaptopCache2);
        LaptopRAM1 = findViewById(R.id.LaptopRAM1);
        LaptopRAM2 = findViewById(R.id.LaptopRAM2);
        LaptopRAM_Type1 = findViewById(R.id.LaptopRAM_Type1);
        LaptopRAM_Type2 = findViewById(R.id.LaptopRAM_Type2);
        LaptopGPU1 = findViewById(R.id.LaptopGPU1);
        LaptopGPU2 = findViewById(R.id.LaptopGPU2);
        LaptopGPU_RAM1 = findViewById(R.id.LaptopGPU_RAM1);
        LaptopGPU_RAM2 = findViewById(R.id.LaptopGPU_RAM2);
        LaptopOS1 = findViewById(R.id.LaptopOS1);
        LaptopOS2 = findViewById(R.id.LaptopOS2);
        LaptopStorage_Type1 = findViewById(R.id.LaptopStorage_Type1);
        LaptopStorage_Type2 = findViewById(R.id.LaptopStorage_Type2);
        LaptopSSD1 = findViewById(R.id.LaptopSSD1);
        LaptopSSD2 = findViewById(R.id.LaptopSSD2);
        LaptopHDD1 = findViewById(R.id.LaptopHDD1);
        LaptopHDD2 = findViewById(R.id.LaptopHDD2);
        LaptopScreen_Type1 = findViewById(R.id.LapotopScreen_Type1);
        LaptopScreen_Type2 = findViewById(R.id.LapotopScreen_Type2);
        LaptopScreen_Size1 = findViewById(R.id.LaptopScreenSize1);
        LaptopScreen_Size2 = findViewById(R.id.LaptopScreenSize2);
        LaptopRes1 = findViewById(R.id.LaptopScreenResolution1);
        LaptopRes2 = findViewById(R.id.LaptopScreenResolution2);
        LaptopTouchscreen1 = findViewById(R.id.LaptopTouchScreen1);
        LaptopTouchscreen2 = findViewById(R.id.LaptopTouchScreen2);
        LaptopWLAN1 = findViewById(R.id.LaptopWLAN1);
        LaptopWLAN2 = findViewById(R.id.LaptopWLAN2);
        LaptopBT1 = findViewById(R.id.LaptopBT1);
        LaptopBT2 = findViewById(R.id.LaptopBT2);
        LaptopUSB3_1 = findViewById(R.id.LaptopUSB3_1);
        LaptopUSB3_2 = findViewById(R.id.LaptopUSB3_2);
        LaptopUSB2_1 = findViewById(R.id.LaptopUSB2_1);
        LaptopUSB2_2 = findViewById(R.id.LaptopUSB2_2);
        LaptopType_C1 = findViewById(R.id.LaptopTypeC1);
        LaptopType_C2 = findViewById(R.id.LaptopTypeC2);
        LaptopThunderbolt1 = findViewById(R.id.LaptopThunder1);
        LaptopThunderbolt2 = findViewById(R.id.LaptopThunder2);
        LaptopEthernet1 = findViewById(R.id.LaptopEthernet1);
        LaptopEthernet2 = findViewById(R.id.LaptopEthernet2);
        LaptopWebcam1 = findViewById(R.id.Laptopwebcam1);
        LaptopWebcam2 = findViewById(R.id.Laptopwebcam2);
        LaptopBattery1 = findViewById(R.id.LaptopBattery1);
        LaptopBattery2 = findViewById(R.id.LaptopBattery2);
        LaptopPrice1 = findViewById(R.id.LaptopPrice1);
        LaptopPrice2 = findViewById(R.id.LaptopPrice2);
        LaptopImage1 = findViewById(R.id.LaptopImage1);
        LaptopImage2 = findViewById(R.id.LaptopImage2);
        LaptopImage11 = findViewById(R.id.LaptopImage11);
        LaptopImage22 = findViewById(R.id.LaptopImage22);
        Close1 = findViewById(R.id.Close1);
        Close2 = findViewById(R.id.Close2);
        Buy1 = findViewById(R.id.Buy1);
        Buy2 = findViewById(R.id.Buy2);
        LL3 = findViewById(R.id.LL3);
        LaptopName3 = findViewById(R.id.LaptopName3);
        LaptopName33 = findViewById(R.id.LaptopName33);
        LaptopModel3 = findViewById(R.id.LaptopModel3);
        LaptopSeries3 = findViewById(R.id.LaptopSeries3);
        LaptopType3 = findViewById(R.id.LaptopType3);
        LaptopCPU3 = findViewById(R.id.LaptopCPU3);
        LaptopCache3 = findViewById(R.id.LaptopCache3);
        LaptopRAM3 = findViewById(R.id.LaptopRAM3);
        LaptopRAM_Type3 = findViewById(R.id.LaptopRAM_Type3);
        LaptopGPU3 = findViewById(R.id.LaptopGPU3);
        LaptopGPU_RAM3 = findViewById(R.id.LaptopGPU_RAM3);
        LaptopOS3 = findViewById(R.id.LaptopOS3);
        LaptopStorage_Type3 = findViewById(R.id.LaptopStorage_Type3);
        LaptopSSD3 = findViewById(R.id.LaptopSSD3);
        LaptopHDD3 = findViewById(R.id.LaptopHDD3);
        LaptopScreen_Type3 = findViewById(R.id.LapotopScreen_Type3);
        LaptopScreen_Size3 = findViewById(R.id.LaptopScreenSize3);
        LaptopRes3 = findViewById(R.id.LaptopScreenResolution3);
        LaptopTouchscreen3 = findViewById(R.id.LaptopTouchScreen3);
        LaptopWLAN3 = findViewById(R.id.LaptopWLAN3);
        LaptopBT3 = findViewById(R.id.LaptopBT3);
        LaptopUSB3_3 = findViewById(R.id.LaptopUSB3_3);
        LaptopUSB2_3 = findViewById(R.id.LaptopUSB2_3);
        LaptopType_C3 = findViewById(R.id.LaptopTypeC3);
        LaptopThunderbolt3 = findViewById(R.id.LaptopThunder3);
        LaptopEthernet3 = findViewById(R.id.LaptopEthernet3);
        LaptopWebcam3 = findViewById(R.id.Laptopwebcam3);
        LaptopBattery3 = findViewById(R.id.LaptopBattery3);
        LaptopPrice3 = findViewById(R.id.LaptopPrice3);
        LaptopImage3 = findViewById(R.id.LaptopImage3);
        LaptopImage33 = findViewById(R.id.LaptopImage33);
        Close3 = findViewById(R.id.Close3);
        Buy3 = findViewById(R.id.Buy3);


        // Hidden here because slot 2 starts empty when no earlier pick exists. The one- and
        // two-laptop branches make it visible again.
        Close2.setVisibility(View.INVISIBLE);
        // getSupportActionBar() returns the toolbar installed on this line, so the calls that
        // follow do not meet null.
        setSupportActionBar(compareLaptop2Toolbar);
        getSupportActionBar().setTitle("Comparison");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Leaving through the up arrow saves nothing. The preferences are cleared at the end of
        // onCreate, so the comparison shown here is dropped.
        compareLaptop2Toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        //Shared Preferences holding the Laptops already chosen for comparison
        SharedPreferences sharedPreferences = getSharedPreferences("Compare", MODE_PRIVATE);
        // Count of laptops saved by an earlier visit, or 0 when the key is absent, as on first use
        // or after the clear at the end of onCreate. It decides how many slots are rebuilt from
        // Json1 and Json2 before the intent's laptop goes into the next slot. Example: a count of
        // 1 rebuilds slot 1 from Json1 and puts the intent's laptop into slot 2.
        int number = sharedPreferences.getInt("Number",0);


        //Checking how many Laptops were selected before
        if (number == 0) {

            // First and only laptop: the intent's record goes into slot 1.
            Value = 1;

            //Getting all the Laptop Details from the Json Data
            Close1.setVisibility(View.VISIBLE);
            // The intent JSON must have a "Laptop" object with all the keys read below. The first
            // missing key throws, and every field after it keeps its previous value (null for the
            // text and Image fields, "" for BuyLink).
            Data = getIntent().getStringExtra("Json");
            // The raw string is kept so that LL2, LL3 or their image views can save it as Json1
            // later. A missing extra makes both Data and json1 null.
            json1 = Data;
            try {
                JSONObject jsonObject = new JSONObject(Data);
                // Throws when "Laptop" is absent or is not an object, which skips every field of
                // the slot at once.
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name1 = jsonObject1.getString("Name");
                Model1 = jsonObject1.getString("Model_Number");
                Series1 = jsonObject1.getString("Series");
                Type1 = jsonObject1.getString("Type");
                CPU1 = jsonObject1.getString("CPU");
                Cache1 = jsonObject1.getString("Cache");
                RAM1 = jsonObject1.getString("RAM");
                RAM_Type1 = jsonObject1.getString("RAM_Type");
                GPU1 = jsonObject1.getString("GPU");
                GPU_RAM1 = jsonObject1.getString("GPU_RAM");
                OS1 = jsonObject1.getString("OS");
                Storage_Type1 = jsonObject1.getString("Storage_Type");
                SSD1 = jsonObject1.getString("SSD");
                HDD1 = jsonObject1.getString("HDD");
                Screen_Type1 = jsonObject1.getString("Screen_Type");
                Screen_Size1 = jsonObject1.getString("Screen_Size");
                ScreenRes1 = jsonObject1.getString("Screen_Resolution");
                Touchscreen1 = jsonObject1.getString("Touchscreen");
                WLAN1 = jsonObject1.getString("WLAN");
                Bluetooth1 = jsonObject1.getString("Bluetooth");
                USB3_1 = jsonObject1.getString("USB3");
                USB2_1 = jsonObject1.getString("USB2");
                Type_C1 = jsonObject1.getString("Type_C");
                Thunderbolt1 = jsonObject1.getString("Thunderbolt");
                Ethernet1 = jsonObject1.getString("Ethernet");
                Webcam1 = jsonObject1.getString("Webcamera");
                Battery1 = jsonObject1.getString("Battery");
                Price1 = jsonObject1.getString("Price");
                Image1 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink1 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                // Failures are only logged. The slot is still drawn below with whatever the fields
                // hold, so a bad record shows empty text instead of stopping the screen.
                e.printStackTrace();
            }

            // Shown whether or not parsing succeeded. Its click handler returns early when the
            // link is still empty.
            Buy1.setVisibility(View.VISIBLE);
            // Both name views of the slot receive the same text.
            LaptopName1.setText(Name1);
            LaptopName11.setText(Name1);
            LaptopModel1.setText(Model1);
            LaptopSeries1.setText(Series1);
            LaptopType1.setText(Type1);
            LaptopCPU1.setText(CPU1);
            LaptopCache1.setText(Cache1);
            LaptopRAM1.setText(RAM1);
            LaptopRAM_Type1.setText(RAM_Type1);
            LaptopGPU1.setText(GPU1);
            LaptopGPU_RAM1.setText(GPU_RAM1);
            LaptopOS1.setText(OS1);
            LaptopStorage_Type1.setText(Storage_Type1);
            LaptopSSD1.setText(SSD1);
            LaptopHDD1.setText(HDD1);
            LaptopScreen_Type1.setText(Screen_Type1);
            LaptopScreen_Size1.setText(Screen_Size1);
            LaptopRes1.setText(ScreenRes1);
            LaptopTouchscreen1.setText(Touchscreen1);
            LaptopWLAN1.setText(WLAN1);
            LaptopBT1.setText(Bluetooth1);
            LaptopUSB3_1.setText(USB3_1);
            LaptopUSB2_1.setText(USB2_1);
            LaptopType_C1.setText(Type_C1);
            LaptopThunderbolt1.setText(Thunderbolt1);
            LaptopEthernet1.setText(Ethernet1);
            LaptopWebcam1.setText(Webcam1);
            LaptopBattery1.setText(Battery1);
            LaptopPrice1.setText(Price1);
            // Picasso shows the placeholder while the URL loads and the error drawable if the load
            // fails. The same URL goes into both image views of the slot, and the null callback
            // means no code is told when a load ends.
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage1,null);
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage11,null);
        }
        else if (number == 1) {

            // One laptop was saved earlier: slot 1 is rebuilt from Json1, and the intent's laptop
            // fills slot 2.
            Value = 2;

            //Getting all the Laptop Details from the Json Data
            Close1.setVisibility(View.VISIBLE);
            // Shown again after the earlier hide, because slot 2 is filled in this branch.
            Close2.setVisibility(View.VISIBLE);
            // Json1 is written by LL2, LL3 or their image views just before they open the search
            // screen. If it is absent, the "NO_DATA" default is not a JSON object, so parsing
            // throws, the catch logs it, and slot 1's fields stay null.
            json1 = sharedPreferences.getString("Json1","NO_DATA");
            try {
                JSONObject jsonObject = new JSONObject(json1);
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name1 = jsonObject1.getString("Name");
                Model1 = jsonObject1.getString("Model_Number");
                Series1 = jsonObject1.getString("Series");
                Type1 = jsonObject1.getString("Type");
                CPU1 = jsonObject1.getString("CPU");
                Cache1 = jsonObject1.getString("Cache");
                RAM1 = jsonObject1.getString("RAM");
                RAM_Type1 = jsonObject1.getString("RAM_Type");
                GPU1 = jsonObject1.getString("GPU");
                GPU_RAM1 = jsonObject1.getString("GPU_RAM");
                OS1 = jsonObject1.getString("OS");
                Storage_Type1 = jsonObject1.getString("Storage_Type");
                SSD1 = jsonObject1.getString("SSD");
                HDD1 = jsonObject1.getString("HDD");
                Screen_Type1 = jsonObject1.getString("Screen_Type");
                Screen_Size1 = jsonObject1.getString("Screen_Size");
                ScreenRes1 = jsonObject1.getString("Screen_Resolution");
                Touchscreen1 = jsonObject1.getString("Touchscreen");
                WLAN1 = jsonObject1.getString("WLAN");
                Bluetooth1 = jsonObject1.getString("Bluetooth");
                USB3_1 = jsonObject1.getString("USB3");
                USB2_1 = jsonObject1.getString("USB2");
                Type_C1 = jsonObject1.getString("Type_C");
                Thunderbolt1 = jsonObject1.getString("Thunderbolt");
                Ethernet1 = jsonObject1.getString("Ethernet");
                Webcam1 = jsonObject1.getString("Webcamera");
                Battery1 = jsonObject1.getString("Battery");
                Price1 = jsonObject1.getString("Price");
                Image1 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink1 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The same display steps as in the one-laptop branch, but fed from the saved JSON
            // instead of the intent.
            Buy1.setVisibility(View.VISIBLE);
            LaptopName1.setText(Name1);
            LaptopName11.setText(Name1);
            LaptopModel1.setText(Model1);
            LaptopSeries1.setText(Series1);
            LaptopType1.setText(Type1);
            LaptopCPU1.setText(CPU1);
            LaptopCache1.setText(Cache1);
            LaptopRAM1.setText(RAM1);
            LaptopRAM_Type1.setText(RAM_Type1);
            LaptopGPU1.setText(GPU1);
            LaptopGPU_RAM1.setText(GPU_RAM1);
            LaptopOS1.setText(OS1);
            LaptopStorage_Type1.setText(Storage_Type1);
            LaptopSSD1.setText(SSD1);
            LaptopHDD1.setText(HDD1);
            LaptopScreen_Type1.setText(Screen_Type1);
            LaptopScreen_Size1.setText(Screen_Size1);
            LaptopRes1.setText(ScreenRes1);
            LaptopTouchscreen1.setText(Touchscreen1);
            LaptopWLAN1.setText(WLAN1);
            LaptopBT1.setText(Bluetooth1);
            LaptopUSB3_1.setText(USB3_1);
            LaptopUSB2_1.setText(USB2_1);
            LaptopType_C1.setText(Type_C1);
            LaptopThunderbolt1.setText(Thunderbolt1);
            LaptopEthernet1.setText(Ethernet1);
            LaptopWebcam1.setText(Webcam1);
            LaptopBattery1.setText(Battery1);
            LaptopPrice1.setText(Price1);
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage1,null);
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage11,null);

            //Getting Json data from the Intent and setting the Fields
            Data = getIntent().getStringExtra("Json");
            // Kept so that LL3 or LaptopImage33 can save it as Json2 when the user asks for a
            // third laptop.
            json2 = Data;
            try {
                JSONObject jsonObject = new JSONObject(Data);
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name2 = jsonObject1.getString("Name");
                Model2 = jsonObject1.getString("Model_Number");
                Series2 = jsonObject1.getString("Series");
                Type2 = jsonObject1.getString("Type");
                CPU2 = jsonObject1.getString("CPU");
                Cache2 = jsonObject1.getString("Cache");
                RAM2 = jsonObject1.getString("RAM");
                RAM_Type2 = jsonObject1.getString("RAM_Type");
                GPU2 = jsonObject1.getString("GPU");
                GPU_RAM2 = jsonObject1.getString("GPU_RAM");
                OS2 = jsonObject1.getString("OS");
                Storage_Type2 = jsonObject1.getString("Storage_Type");
                SSD2 = jsonObject1.getString("SSD");
                HDD2 = jsonObject1.getString("HDD");
                Screen_Type2 = jsonObject1.getString("Screen_Type");
                Screen_Size2 = jsonObject1.getString("Screen_Size");
                ScreenRes2 = jsonObject1.getString("Screen_Resolution");
                Touchscreen2 = jsonObject1.getString("Touchscreen");
                WLAN2 = jsonObject1.getString("WLAN");
                Bluetooth2 = jsonObject1.getString("Bluetooth");
                USB3_2 = jsonObject1.getString("USB3");
                USB2_2 = jsonObject1.getString("USB2");
                Type_C2 = jsonObject1.getString("Type_C");
                Thunderbolt2 = jsonObject1.getString("Thunderbolt");
                Ethernet2 = jsonObject1.getString("Ethernet");
                Webcam2 = jsonObject1.getString("Webcamera");
                Battery2 = jsonObject1.getString("Battery");
                Price2 = jsonObject1.getString("Price");
                Image2 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink2 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Slot 2's Buy button is turned on only in the branches that fill slot 2.
            Buy2.setVisibility(View.VISIBLE);
            LaptopName2.setText(Name2);
            LaptopName22.setText(Name2);
            LaptopModel2.setText(Model2);
            LaptopSeries2.setText(Series2);
            LaptopType2.setText(Type2);
            LaptopCPU2.setText(CPU2);
            LaptopCache2.setText(Cache2);
            LaptopRAM2.setText(RAM2);
            LaptopRAM_Type2.setText(RAM_Type2);
            LaptopGPU2.setText(GPU2);
            LaptopGPU_RAM2.setText(GPU_RAM2);
            LaptopOS2.setText(OS2);
            LaptopStorage_Type2.setText(Storage_Type2);
            LaptopSSD2.setText(SSD2);
            LaptopHDD2.setText(HDD2);
            LaptopScreen_Type2.setText(Screen_Type2);
            LaptopScreen_Size2.setText(Screen_Size2);
            LaptopRes2.setText(ScreenRes2);
            LaptopTouchscreen2.setText(Touchscreen2);
            LaptopWLAN2.setText(WLAN2);
            LaptopBT2.setText(Bluetooth2);
            LaptopUSB3_2.setText(USB3_2);
            LaptopUSB2_2.setText(USB2_2);
            LaptopType_C2.setText(Type_C2);
            LaptopThunderbolt2.setText(Thunderbolt2);
            LaptopEthernet2.setText(Ethernet2);
            LaptopWebcam2.setText(Webcam2);
            LaptopBattery2.setText(Battery2);
            LaptopPrice2.setText(Price2);
            // Slot 2's picture goes into both LaptopImage2 and LaptopImage22, just as slot 1's
            // did.
            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage2,null);
            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage22,null);
        }
        else if (number == 2) {

            // Two laptops were saved earlier: slots 1 and 2 come from Json1 and Json2, and the
            // intent's laptop fills slot 3.
            Value = 3;

            //Getting all the Laptop Details from the Json Data
            Close1.setVisibility(View.VISIBLE);
            Close2.setVisibility(View.VISIBLE);
            // The only place that shows Close3. In the other branches it keeps whatever visibility
            // the layout gives it.
            Close3.setVisibility(View.VISIBLE);
            // json1 and json2 keep the raw JSON of slots 1 and 2 so they can be saved again if
            // slot 3 is later emptied and refilled.
            json1 = sharedPreferences.getString("Json1","NO_DATA");
            // A parse failure here affects only slot 1. The try blocks are separate, so slot 2 and
            // slot 3 are still read.
            try {
                JSONObject jsonObject = new JSONObject(json1);
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name1 = jsonObject1.getString("Name");
                Model1 = jsonObject1.getString("Model_Number");
                Series1 = jsonObject1.getString("Series");
                Type1 = jsonObject1.getString("Type");
                CPU1 = jsonObject1.getString("CPU");
                Cache1 = jsonObject1.getString("Cache");
                RAM1 = jsonObject1.getString("RAM");
                RAM_Type1 = jsonObject1.getString("RAM_Type");
                GPU1 = jsonObject1.getString("GPU");
                GPU_RAM1 = jsonObject1.getString("GPU_RAM");
                OS1 = jsonObject1.getString("OS");
                Storage_Type1 = jsonObject1.getString("Storage_Type");
                SSD1 = jsonObject1.getString("SSD");
                HDD1 = jsonObject1.getString("HDD");
                Screen_Type1 = jsonObject1.getString("Screen_Type");
                Screen_Size1 = jsonObject1.getString("Screen_Size");
                ScreenRes1 = jsonObject1.getString("Screen_Resolution");
                Touchscreen1 = jsonObject1.getString("Touchscreen");
                WLAN1 = jsonObject1.getString("WLAN");
                Bluetooth1 = jsonObject1.getString("Bluetooth");
                USB3_1 = jsonObject1.getString("USB3");
                USB2_1 = jsonObject1.getString("USB2");
                Type_C1 = jsonObject1.getString("Type_C");
                Thunderbolt1 = jsonObject1.getString("Thunderbolt");
                Ethernet1 = jsonObject1.getString("Ethernet");
                Webcam1 = jsonObject1.getString("Webcamera");
                Battery1 = jsonObject1.getString("Battery");
                Price1 = jsonObject1.getString("Price");
                Image1 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink1 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Buy1.setVisibility(View.VISIBLE);
            LaptopName1.setText(Name1);
            LaptopName11.setText(Name1);
            LaptopModel1.setText(Model1);
            LaptopSeries1.setText(Series1);
            LaptopType1.setText(Type1);
            LaptopCPU1.setText(CPU1);
            LaptopCache1.setText(Cache1);
            LaptopRAM1.setText(RAM1);
            LaptopRAM_Type1.setText(RAM_Type1);
            LaptopGPU1.setText(GPU1);
            LaptopGPU_RAM1.setText(GPU_RAM1);
            LaptopOS1.setText(OS1);
            LaptopStorage_Type1.setText(Storage_Type1);
            LaptopSSD1.setText(SSD1);
            LaptopHDD1.setText(HDD1);
            LaptopScreen_Type1.setText(Screen_Type1);
            LaptopScreen_Size1.setText(Screen_Size1);
            LaptopRes1.setText(ScreenRes1);
            LaptopTouchscreen1.setText(Touchscreen1);
            LaptopWLAN1.setText(WLAN1);
            LaptopBT1.setText(Bluetooth1);
            LaptopUSB3_1.setText(USB3_1);
            LaptopUSB2_1.setText(USB2_1);
            LaptopType_C1.setText(Type_C1);
            LaptopThunderbolt1.setText(Thunderbolt1);
            LaptopEthernet1.setText(Ethernet1);
            LaptopWebcam1.setText(Webcam1);
            LaptopBattery1.setText(Battery1);
            LaptopPrice1.setText(Price1);
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage1,null);
            Picasso.with(this).load(Image1)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage11,null);

            //Getting all the Laptop Details from the Json Data
            json2 = sharedPreferences.getString("Json2","NO_DATA");
            try {
                JSONObject jsonObject = new JSONObject(json2);
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name2 = jsonObject1.getString("Name");
                Model2 = jsonObject1.getString("Model_Number");
                Series2 = jsonObject1.getString("Series");
                Type2 = jsonObject1.getString("Type");
                CPU2 = jsonObject1.getString("CPU");
                Cache2 = jsonObject1.getString("Cache");
                RAM2 = jsonObject1.getString("RAM");
                RAM_Type2 = jsonObject1.getString("RAM_Type");
                GPU2 = jsonObject1.getString("GPU");
                GPU_RAM2 = jsonObject1.getString("GPU_RAM");
                OS2 = jsonObject1.getString("OS");
                Storage_Type2 = jsonObject1.getString("Storage_Type");
                SSD2 = jsonObject1.getString("SSD");
                HDD2 = jsonObject1.getString("HDD");
                Screen_Type2 = jsonObject1.getString("Screen_Type");
                Screen_Size2 = jsonObject1.getString("Screen_Size");
                ScreenRes2 = jsonObject1.getString("Screen_Resolution");
                Touchscreen2 = jsonObject1.getString("Touchscreen");
                WLAN2 = jsonObject1.getString("WLAN");
                Bluetooth2 = jsonObject1.getString("Bluetooth");
                USB3_2 = jsonObject1.getString("USB3");
                USB2_2 = jsonObject1.getString("USB2");
                Type_C2 = jsonObject1.getString("Type_C");
                Thunderbolt2 = jsonObject1.getString("Thunderbolt");
                Ethernet2 = jsonObject1.getString("Ethernet");
                Webcam2 = jsonObject1.getString("Webcamera");
                Battery2 = jsonObject1.getString("Battery");
                Price2 = jsonObject1.getString("Price");
                Image2 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink2 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Buy2.setVisibility(View.VISIBLE);
            LaptopName2.setText(Name2);
            LaptopName22.setText(Name2);
            LaptopModel2.setText(Model2);
            LaptopSeries2.setText(Series2);
            LaptopType2.setText(Type2);
            LaptopCPU2.setText(CPU2);
            LaptopCache2.setText(Cache2);
            LaptopRAM2.setText(RAM2);
            LaptopRAM_Type2.setText(RAM_Type2);
            LaptopGPU2.setText(GPU2);
            LaptopGPU_RAM2.setText(GPU_RAM2);
            LaptopOS2.setText(OS2);
            LaptopStorage_Type2.setText(Storage_Type2);
            LaptopSSD2.setText(SSD2);
            LaptopHDD2.setText(HDD2);
            LaptopScreen_Type2.setText(Screen_Type2);
            LaptopScreen_Size2.setText(Screen_Size2);
            LaptopRes2.setText(ScreenRes2);
            LaptopTouchscreen2.setText(Touchscreen2);
            LaptopWLAN2.setText(WLAN2);
            LaptopBT2.setText(Bluetooth2);
            LaptopUSB3_2.setText(USB3_2);
            LaptopUSB2_2.setText(USB2_2);
            LaptopType_C2.setText(Type_C2);
            LaptopThunderbolt2.setText(Thunderbolt2);
            LaptopEthernet2.setText(Ethernet2);
            LaptopWebcam2.setText(Webcam2);
            LaptopBattery2.setText(Battery2);
            LaptopPrice2.setText(Price2);
            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage2,null);
            Picasso.with(this).load(Image2)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage22,null);

            //Getting Json data from the Intent and setting the Fields
            Data = getIntent().getStringExtra("Json");
            try {
                JSONObject jsonObject = new JSONObject(Data);
                JSONObject jsonObject1 = jsonObject.getJSONObject("Laptop");
                Name3 = jsonObject1.getString("Name");
                Model3 = jsonObject1.getString("Model_Number");
                Series3 = jsonObject1.getString("Series");
                Type3 = jsonObject1.getString("Type");
                CPU3 = jsonObject1.getString("CPU");
                Cache3 = jsonObject1.getString("Cache");
                RAM3 = jsonObject1.getString("RAM");
                RAM_Type3 = jsonObject1.getString("RAM_Type");
                GPU3 = jsonObject1.getString("GPU");
                GPU_RAM3 = jsonObject1.getString("GPU_RAM");
                OS3 = jsonObject1.getString("OS");
                Storage_Type3 = jsonObject1.getString("Storage_Type");
                SSD3 = jsonObject1.getString("SSD");
                HDD3 = jsonObject1.getString("HDD");
                Screen_Type3 = jsonObject1.getString("Screen_Type");
                Screen_Size3 = jsonObject1.getString("Screen_Size");
                ScreenRes3 = jsonObject1.getString("Screen_Resolution");
                Touchscreen3 = jsonObject1.getString("Touchscreen");
                WLAN3 = jsonObject1.getString("WLAN");
                Bluetooth3 = jsonObject1.getString("Bluetooth");
                USB3_3 = jsonObject1.getString("USB3");
                USB2_3 = jsonObject1.getString("USB2");
                Type_C3 = jsonObject1.getString("Type_C");
                Thunderbolt3 = jsonObject1.getString("Thunderbolt");
                Ethernet3 = jsonObject1.getString("Ethernet");
                Webcam3 = jsonObject1.getString("Webcamera");
                Battery3 = jsonObject1.getString("Battery");
                Price3 = jsonObject1.getString("Price");
                Image3 = jsonObject1.getString("Thumb_ImageURL");
                BuyLink3 = jsonObject1.getString("Link_To_Buy");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Slot 3's Buy button, shown only in this branch.
            Buy3.setVisibility(View.VISIBLE);
            LaptopName3.setText(Name3);
            LaptopName33.setText(Name3);
            LaptopModel3.setText(Model3);
            LaptopSeries3.setText(Series3);
            LaptopType3.setText(Type3);
            LaptopCPU3.setText(CPU3);
            LaptopCache3.setText(Cache3);
            LaptopRAM3.setText(RAM3);
            LaptopRAM_Type3.setText(RAM_Type3);
            LaptopGPU3.setText(GPU3);
            LaptopGPU_RAM3.setText(GPU_RAM3);
            LaptopOS3.setText(OS3);
            LaptopStorage_Type3.setText(Storage_Type3);
            LaptopSSD3.setText(SSD3);
            LaptopHDD3.setText(HDD3);
            LaptopScreen_Type3.setText(Screen_Type3);
            LaptopScreen_Size3.setText(Screen_Size3);
            LaptopRes3.setText(ScreenRes3);
            LaptopTouchscreen3.setText(Touchscreen3);
            LaptopWLAN3.setText(WLAN3);
            LaptopBT3.setText(Bluetooth3);
            LaptopUSB3_3.setText(USB3_3);
            LaptopUSB2_3.setText(USB2_3);
            LaptopType_C3.setText(Type_C3);
            LaptopThunderbolt3.setText(Thunderbolt3);
            LaptopEthernet3.setText(Ethernet3);
            LaptopWebcam3.setText(Webcam3);
            LaptopBattery3.setText(Battery3);
            LaptopPrice3.setText(Price3);
            // Loads the third laptop's picture into both of slot 3's image views.
            Picasso.with(this).load(Image3)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage3,null);
            Picasso.with(this).load(Image3)
                    .placeholder(R.drawable.laptop_placeholder)
                    .error(R.drawable.loading_failed).into(LaptopImage33,null);
        }

        // Removes the laptop in slot 1 by moving slot 2 into slot 1, then slot 3 into slot 2, then
        // blanking slot 3. The order matters: slot 2 must be read before it is overwritten from
        // slot 3. Example: with A, B and C in slots 1 to 3, after the tap the slots hold B, C and
        // an empty slot.
        Close1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Shifting the second and third Laptops one place to the left.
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

                // The link moves with the texts. Buy1's handler reads BuyLink1 at tap time, so it
                // now opens the laptop that came from slot 2.
                BuyLink1=BuyLink2;

                // isEmpty is true for null as well as "", so this covers a slot 2 that was never
                // filled as well as one emptied by an earlier close.
                if (TextUtils.isEmpty(Image2)){

                    // The plus icon marks slot 1 as empty when slot 2 had nothing to move into it.
                    LaptopImage1.setImageResource(R.drawable.plus_icon);
                    LaptopImage11.setImageResource(R.drawable.plus_icon);
                }
                else {
                    Picasso.with(CompareLaptop1.this).load(Image2)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage1,null);
                    Picasso.with(CompareLaptop1.this).load(Image2)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage11,null);
                }

                // An empty BuyLink2 means slot 2 held no laptop, so slot 1 is now empty and loses
                // its Buy and Close buttons. Example: with only A in slot 1, the tap leaves slot 1
                // empty and Close1 hidden.
                if (BuyLink2.equals("")){
                    Buy1.setVisibility(View.INVISIBLE);
                    Close1.setVisibility(View.INVISIBLE);
                }


                // Second half of the shift: slot 3's texts move into slot 2, overwriting the
                // values that slot 1 has already copied.
                LaptopName2.setText(LaptopName3.getText().toString());
                LaptopName22.setText(LaptopName33.getText().toString());
                LaptopModel2.setText(LaptopModel3.getText().toString());
                LaptopSeries2.setText(LaptopSeries3.getText().toString());
                LaptopType2.setText(LaptopType3.getText().toString());
                LaptopCPU2.setText(LaptopCPU3.getText().toString());
                LaptopCache2.setText(LaptopCache3.getText().toString());
                LaptopRAM2.setText(LaptopRAM3.getText().toString());
                LaptopRAM_Type2.setText(LaptopRAM_Type3.getText().toString());
                LaptopGPU2.setText(LaptopGPU3.getText().toString());
                LaptopGPU_RAM2.setText(LaptopGPU_RAM3.getText().toString());
                LaptopOS2.setText(LaptopOS3.getText().toString());
                LaptopStorage_Type2.setText(LaptopStorage_Type3.getText().toString());
                LaptopSSD2.setText(LaptopSSD3.getText().toString());
                LaptopHDD2.setText(LaptopHDD3.getText().toString());
                LaptopScreen_Type2.setText(LaptopScreen_Type3.getText().toString());
                LaptopScreen_Size2.setText(LaptopScreen_Size3.getText().toString());
                LaptopRes2.setText(LaptopRes3.getText().toString());
                LaptopTouchscreen2.setText(LaptopTouchscreen3.getText().toString());
                LaptopWLAN2.setText(LaptopWLAN3.getText().toString());
                LaptopBT2.setText(LaptopBT3.getText().toString());
                LaptopUSB3_2.setText(LaptopUSB3_3.getText().toString());
                LaptopUSB2_2.setText(LaptopUSB2_3.getText().toString());
                LaptopType_C2.setText(LaptopType_C3.getText().toString());
                LaptopThunderbolt2.setText(LaptopThunderbolt3.getText().toString());
                LaptopEthernet2.setText(LaptopEthernet3.getText().toString());
                LaptopWebcam2.setText(LaptopWebcam3.getText().toString());
                LaptopBattery2.setText(LaptopBattery3.getText().toString());
                LaptopPrice2.setText(LaptopPrice3.getText().toString());

                // Slot 2 now opens slot 3's link. This is empty when slot 3 held nothing.
                BuyLink2=BuyLink3;

                // Uses the same null-or-empty test as above. It also sets Image2, so a later
                // Close1 or Close2 can tell whether slot 2 now holds a picture.
                if (TextUtils.isEmpty(Image3)){
                    LaptopImage2.setImageResource(R.drawable.plus_icon);
                    LaptopImage22.setImageResource(R.drawable.plus_icon);
                    Image2 = "";
                }
                else {
                    Picasso.with(CompareLaptop1.this).load(Image3)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage2,null);
                    Picasso.with(CompareLaptop1.this).load(Image3)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage22,null);
                    Image2 = Image3;
                }

                // When slot 3 held no laptop, slot 2 is left empty after the shift and its buttons
                // are hidden.
                if (BuyLink3.equals("")){
                    Buy2.setVisibility(View.INVISIBLE);
                    Close2.setVisibility(View.INVISIBLE);
                }

                // The click handlers treat a slot as empty only if its name view reads exactly
                // "Add Another", so R.string.Add must resolve to that text for the emptied slot 3
                // to respond to taps. Every other row of the slot shows R.string.Blank.
                LaptopName3.setText(R.string.Add);
                LaptopName33.setText(R.string.Blank);
                LaptopModel3.setText(R.string.Blank);
                LaptopSeries3.setText(R.string.Blank);
                LaptopType3.setText(R.string.Blank);
                LaptopCPU3.setText(R.string.Blank);
                LaptopCache3.setText(R.string.Blank);
                LaptopRAM3.setText(R.string.Blank);
                LaptopRAM_Type3.setText(R.string.Blank);
                LaptopGPU3.setText(R.string.Blank);
                LaptopGPU_RAM3.setText(R.string.Blank);
                LaptopOS3.setText(R.string.Blank);
                LaptopStorage_Type3.setText(R.string.Blank);
                LaptopSSD3.setText(R.string.Blank);
                LaptopHDD3.setText(R.string.Blank);
                LaptopScreen_Type3.setText(R.string.Blank);
                LaptopScreen_Size3.setText(R.string.Blank);
                LaptopRes3.setText(R.string.Blank);
                LaptopTouchscreen3.setText(R.string.Blank);
                LaptopWLAN3.setText(R.string.Blank);
                LaptopBT3.setText(R.string.Blank);
                LaptopUSB3_3.setText(R.string.Blank);
                LaptopUSB2_3.setText(R.string.Blank);
                LaptopType_C3.setText(R.string.Blank);
                LaptopThunderbolt3.setText(R.string.Blank);
                LaptopEthernet3.setText(R.string.Blank);
                LaptopWebcam3.setText(R.string.Blank);
                LaptopBattery3.setText(R.string.Blank);
                LaptopPrice3.setText(R.string.Blank);
                // Both of slot 3's image views go back to the plus icon.
                LaptopImage3.setImageResource(R.drawable.plus_icon);
                LaptopImage33.setImageResource(R.drawable.plus_icon);
                // Cleared so that a later close handler sees slot 3 as empty and moves nothing out
                // of it.
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                // GONE also takes the button out of the layout, unlike the INVISIBLE used for
                // Close1 and Close2.
                Close3.setVisibility(View.GONE);
                // json1 takes json2 to follow slot 2's move into slot 1. json2 takes Data, the
                // intent's JSON, which in the three-laptop case belongs to the laptop just moved
                // from slot 3 into slot 2.
                json1 = json2;
                json2 = Data;

            }
        });

        // Removes slot 2's laptop: slot 3 moves into slot 2 and slot 3 is blanked. Slot 1 and
        // json1 are left as they were.
        Close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Shifting the third Laptop into the second place.
                LaptopName2.setText(LaptopName3.getText().toString());
                LaptopName22.setText(LaptopName33.getText().toString());
                LaptopModel2.setText(LaptopModel3.getText().toString());
                LaptopSeries2.setText(LaptopSeries3.getText().toString());
                LaptopType2.setText(LaptopType3.getText().toString());
                LaptopCPU2.setText(LaptopCPU3.getText().toString());
                LaptopCache2.setText(LaptopCache3.getText().toString());
                LaptopRAM2.setText(LaptopRAM3.getText().toString());
                LaptopRAM_Type2.setText(LaptopRAM_Type3.getText().toString());
                LaptopGPU2.setText(LaptopGPU3.getText().toString());
                LaptopGPU_RAM2.setText(LaptopGPU_RAM3.getText().toString());
                LaptopOS2.setText(LaptopOS3.getText().toString());
                LaptopStorage_Type2.setText(LaptopStorage_Type3.getText().toString());
                LaptopSSD2.setText(LaptopSSD3.getText().toString());
                LaptopHDD2.setText(LaptopHDD3.getText().toString());
                LaptopScreen_Type2.setText(LaptopScreen_Type3.getText().toString());
                LaptopScreen_Size2.setText(LaptopScreen_Size3.getText().toString());
                LaptopRes2.setText(LaptopRes3.getText().toString());
                LaptopTouchscreen2.setText(LaptopTouchscreen3.getText().toString());
                LaptopWLAN2.setText(LaptopWLAN3.getText().toString());
                LaptopBT2.setText(LaptopBT3.getText().toString());
                LaptopUSB3_2.setText(LaptopUSB3_3.getText().toString());
                LaptopUSB2_2.setText(LaptopUSB2_3.getText().toString());
                LaptopType_C2.setText(LaptopType_C3.getText().toString());
                LaptopThunderbolt2.setText(LaptopThunderbolt3.getText().toString());
                LaptopEthernet2.setText(LaptopEthernet3.getText().toString());
                LaptopWebcam2.setText(LaptopWebcam3.getText().toString());
                LaptopBattery2.setText(LaptopBattery3.getText().toString());
                LaptopPrice2.setText(LaptopPrice3.getText().toString());

                BuyLink2=BuyLink3;
                // Image2 is set before the test below, so the test checks the picture coming in
                // from slot 3. The loads then use Image3, which holds the same value.
                Image2 = Image3;

                if (TextUtils.isEmpty(Image2)){
                    LaptopImage2.setImageResource(R.drawable.plus_icon);
                    LaptopImage22.setImageResource(R.drawable.plus_icon);
                }
                else {
                    Picasso.with(CompareLaptop1.this).load(Image3)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage2,null);
                    Picasso.with(CompareLaptop1.this).load(Image3)
                            .placeholder(R.drawable.laptop_placeholder)
                            .error(R.drawable.loading_failed).into(LaptopImage22,null);
                }

                // Tested after the copy, so it checks the link that came from slot 3. When slot 3
                // was empty, slot 2 ends up empty and its buttons are hidden.
                if (BuyLink2.equals("")){
                    Buy2.setVisibility(View.INVISIBLE);
                    Close2.setVisibility(View.INVISIBLE);
                }

                // The same reset of slot 3 as in Close1, which leaves it showing the "Add Another"
                // marker and the plus icons.
                LaptopName3.setText(R.string.Add);
                LaptopName33.setText(R.string.Blank);
                LaptopModel3.setText(R.string.Blank);
                LaptopSeries3.setText(R.string.Blank);
                LaptopType3.setText(R.string.Blank);
                LaptopCPU3.setText(R.string.Blank);
                LaptopCache3.setText(R.string.Blank);
                LaptopRAM3.setText(R.string.Blank);
                LaptopRAM_Type3.setText(R.string.Blank);
                LaptopGPU3.setText(R.string.Blank);
                LaptopGPU_RAM3.setText(R.string.Blank);
                LaptopOS3.setText(R.string.Blank);
                LaptopStorage_Type3.setText(R.string.Blank);
                LaptopSSD3.setText(R.string.Blank);
                LaptopHDD3.setText(R.string.Blank);
                LaptopScreen_Type3.setText(R.string.Blank);
                LaptopScreen_Size3.setText(R.string.Blank);
                LaptopRes3.setText(R.string.Blank);
                LaptopTouchscreen3.setText(R.string.Blank);
                LaptopWLAN3.setText(R.string.Blank);
                LaptopBT3.setText(R.string.Blank);
                LaptopUSB3_3.setText(R.string.Blank);
                LaptopUSB2_3.setText(R.string.Blank);
                LaptopType_C3.setText(R.string.Blank);
                LaptopThunderbolt3.setText(R.string.Blank);
                LaptopEthernet3.setText(R.string.Blank);
                LaptopWebcam3.setText(R.string.Blank);
                LaptopBattery3.setText(R.string.Blank);
                LaptopPrice3.setText(R.string.Blank);
                LaptopImage3.setImageResource(R.drawable.plus_icon);
                LaptopImage33.setImageResource(R.drawable.plus_icon);
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                Close3.setVisibility(View.GONE);
                // After the shift slot 2 holds what was slot 3, whose JSON in the three-laptop
                // case is the intent's Data.
                json2 = Data;
            }
        });

        // Empties only slot 3. json1 and json2 still describe slots 1 and 2, so they need no
        // change.
        Close3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LaptopName3.setText(R.string.Add);
                LaptopName33.setText(R.string.Blank);
                LaptopModel3.setText(R.string.Blank);
                LaptopSeries3.setText(R.string.Blank);
                LaptopType3.setText(R.string.Blank);
                LaptopCPU3.setText(R.string.Blank);
                LaptopCache3.setText(R.string.Blank);
                LaptopRAM3.setText(R.string.Blank);
                LaptopRAM_Type3.setText(R.string.Blank);
                LaptopGPU3.setText(R.string.Blank);
                LaptopGPU_RAM3.setText(R.string.Blank);
                LaptopOS3.setText(R.string.Blank);
                LaptopStorage_Type3.setText(R.string.Blank);
                LaptopSSD3.setText(R.string.Blank);
                LaptopHDD3.setText(R.string.Blank);
                LaptopScreen_Type3.setText(R.string.Blank);
                LaptopScreen_Size3.setText(R.string.Blank);
                LaptopRes3.setText(R.string.Blank);
                LaptopTouchscreen3.setText(R.string.Blank);
                LaptopWLAN3.setText(R.string.Blank);
                LaptopBT3.setText(R.string.Blank);
                LaptopUSB3_3.setText(R.string.Blank);
                LaptopUSB2_3.setText(R.string.Blank);
                LaptopType_C3.setText(R.string.Blank);
                LaptopThunderbolt3.setText(R.string.Blank);
                LaptopEthernet3.setText(R.string.Blank);
                LaptopWebcam3.setText(R.string.Blank);
                LaptopBattery3.setText(R.string.Blank);
                LaptopPrice3.setText(R.string.Blank);
                LaptopImage3.setImageResource(R.drawable.plus_icon);
                LaptopImage33.setImageResource(R.drawable.plus_icon);
                // Keeps Close1 and Close2 from moving anything out of slot 3 if they run next.
                Image3 = "";
                BuyLink3 = "";
                Buy3.setVisibility(View.INVISIBLE);
                // Close3 removes itself, because slot 3 has nothing left to close.
                Close3.setVisibility(View.GONE);

            }
        });

        // Opens the search only when slot 1 is empty. Nothing is saved first, and the preferences
        // were cleared at the end of onCreate, so the next onCreate reads a count of 0 and puts
        // the chosen laptop into slot 1.
        LL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An exact, case-sensitive match against the literal text. A name view showing
                // anything else counts as a filled slot, and the tap does nothing.
                if (LaptopName1.getText().toString().equals("Add Another")){

                    // Every route into SearchActivity builds the same intent with "Value" set to
                    // 2. Which slot the pick fills is decided only by the count saved, or cleared,
                    // before leaving.
                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    // finish() drops this screen, so the comparison is rebuilt from the
                    // preferences and the next intent instead of being resumed.
                    finish();
                }
            }
        });

        // Slots must be filled in order. A tap here shows a toast while slot 1 is empty and does
        // nothing while slot 2 is filled.
        LL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LaptopName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(CompareLaptop1.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName2.getText().toString().equals("Add Another")) {

                    // Saves slot 1's laptop as the one earlier pick before leaving, so the next
                    // onCreate takes the number == 1 branch.
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("Json1",json1);
                    editor.putInt("Number",1);
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so a new onCreate in the same process reads the new
                    // values.
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Applies the same order rule across three slots. The checks run from slot 1 upward, so
        // the first empty slot decides which toast appears.
        LL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LaptopName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(CompareLaptop1.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName2.getText().toString().equals("Add Another")) {

                    // Slot 3 cannot be chosen while slot 2 is still empty.
                    Toast.makeText(CompareLaptop1.this, "Select SECOND Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName3.getText().toString().equals("Add Another")) {

                    // Saves slots 1 and 2 as two earlier picks, so the next onCreate takes the
                    // number == 2 branch. json1 and json2 must therefore hold their JSON at this
                    // point.
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("Json1",json1);
                    editor.putString("Json2",json2);
                    editor.putInt("Number",2);
                    // Both JSON strings and the count are committed in a single edit, so they are
                    // stored together.
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same action as LL1, so tapping the second image of an empty slot 1 also starts a search.
        LaptopImage11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LaptopName1.getText().toString().equals("Add Another")){

                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same checks and the same save as LL2, reached from slot 2's second image.
        LaptopImage22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LaptopName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(CompareLaptop1.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName2.getText().toString().equals("Add Another")) {

                    // Saves only Json1 with a count of 1. Slot 2's JSON is not kept, because the
                    // pick from the search will replace it.
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("Json1",json1);
                    editor.putInt("Number",1);
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Same checks and the same save as LL3, reached from slot 3's second image.
        LaptopImage33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (LaptopName1.getText().toString().equals("Add Another")) {

                    Toast.makeText(CompareLaptop1.this, "Select FIRST Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName2.getText().toString().equals("Add Another")) {

                    Toast.makeText(CompareLaptop1.this, "Select SECOND Laptop", Toast.LENGTH_SHORT).show();
                }
                else if (LaptopName3.getText().toString().equals("Add Another")) {

                    // Saves slots 1 and 2 with a count of 2, exactly as LL3 does.
                    SharedPreferences sharedPreferences = getSharedPreferences("Compare",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("Json1",json1);
                    editor.putString("Json2",json2);
                    editor.putInt("Number",2);
                    editor.apply();

                    Intent intent = new Intent(CompareLaptop1.this,SearchActivity.class);
                    intent.putExtra("Value",2);
                    startActivity(intent);
                    finish();
                }
            }
        });

        Buy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // BuyLink1 is read at click time, so it follows the shifts made by the close
                // handlers. A record that lacked the link, or a key read before it, leaves "":
                // nothing to open.
                if (BuyLink1.isEmpty()) return;
                // ACTION_VIEW lets the system choose an app that handles the link's scheme, such
                // as a browser for an http link.
                Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink1));
                startActivity(intent);
            }
        });

        // Same as Buy1, for the link that slot 2 holds at tap time.
        Buy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BuyLink2.isEmpty()) return;
                Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink2));
                startActivity(intent);
            }
        });

        // Same as Buy1, for slot 3's link. Close handlers clear this link when they empty slot 3.
        Buy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BuyLink3.isEmpty()) return;
                Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(BuyLink3));
                startActivity(intent);
            }
        });


        //Handling the scroll view listener
        final ViewTreeObserver.OnScrollChangedListener Scrollchange = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                x = scrollViewLaptop.getScrollX();
                y = scrollViewLaptop.getScrollY();
                // The comparison is strict, so an offset of exactly 230 still hides the bar.
                if (y>230){
                    titleBar2Laptop.setVisibility(View.VISIBLE);
                }
                else {
                    titleBar2Laptop.setVisibility(View.GONE);
                }

            }
        };

        // Attaches the scroll listener on the first touch rather than during setup, so the title
        // bar only reacts to scrolls after the list has been touched.
        scrollViewLaptop.setOnTouchListener(new View.OnTouchListener() {
            private ViewTreeObserver observer;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // observer caches the tree observer. A later touch adds the listener again only
                // when the cached observer has died, so a live observer never gets it twice.
                if (observer == null) {
                    observer = scrollViewLaptop.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                } else if (!observer.isAlive()) {
                    // A dead observer throws on any call: remove the listener through the live one.
                    scrollViewLaptop.getViewTreeObserver().removeOnScrollChangedListener(Scrollchange);
                    observer = scrollViewLaptop.getViewTreeObserver();
                    observer.addOnScrollChangedListener(Scrollchange);
                }

                // Returning false leaves the touch unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });


        //Clearing the Shared preferences
        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        // Removes every key in "Compare", the count included, after the saved picks have been read
        // into fields. From here on the comparison lives only in this activity's fields until LL2,
        // LL3, LaptopImage22 or LaptopImage33 writes it back.
        editor1.clear();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor1.apply();
    }


}
