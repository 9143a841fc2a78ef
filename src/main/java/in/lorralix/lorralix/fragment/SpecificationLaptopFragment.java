/*
 * Shows the full laptop specification from the "Laptop" object inside the JSON string that the
 * hosting activity received as its "Json" intent extra. onCreateView runs three blocks that must
 * stay aligned. The first finds 35 TextViews, the second copies 35 values into matching string
 * fields, and the third sets each string onto its view. Adding or removing a spec means touching a
 * TextView field, a String field, a findViewById call, a getString call and a setText call
 * together. A JSON failure is only logged, and the screen still shows every value read before it.
 */
package in.lorralix.lorralix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorralix.lorralix.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecificationLaptopFragment extends Fragment {

    /**
     * Each view is named after the spec it shows, but the JSON keys differ in places. For example,
     * Web_Camera is filled from "Webcamera", Resolution from "Screen_Resolution" and Storage_type
     * from "Storage_Type".
     */
    private TextView Name, Model_Number, Series, Type, CPU, Cache, RAM, RAM_Type, Expandable_RAM, GPU, GPU_RAM, OS,
    Storage_type, SSD, HDD, Audio_jack, Multicard_slot, USB3, USB2, Type_C, Thunderbolt, Ethernet, Other_slots, Screen_Size,
    Resolution, Screen_Type, Touchscreen, WLAN, Bluetooth, Weight, Keyboard, Web_Camera, Pointer_device, Battery, Price;

/**
 * These hold the parse results between the try block and the setText calls. Each one stays null if
 * its key comes at or after the first missing key.
 */
private String Name_String, Model_Number_String, Series_String, Type_String, CPU_String, Cache_String, RAM_String, RAM_Type_String,
        Expandable_RAM_String, GPU_String, GPU_RAM_String, OS_String, Storage_type_String, SSD_String, HDD_String, Audio_jack_String,
        Multicard_slot_String, USB3_String, USB2_String, Type_C_String, Thunderbolt_String, Ethernet_String, Other_slots_String,
        Screen_Size_String, Resolution_String, Screen_Type_String, Touchscreen_String, WLAN_String, Bluetooth_String, Weight_String,
        Keyboard_String, Web_Camera_String, Pointer_device_String, Battery_String, Price_String;

    /**
     * This is the raw intent extra, used only within onCreateView.
     */
    private String JsonString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View specificationLaptopView =  inflater.inflate(R.layout.fragment_specification_laptop, container, false);

        // These lookups must run before the setText calls below. If an id is absent from
        // fragment_specification_laptop, findViewById returns null and the later setText on that
        // view throws.
        Name = (TextView) specificationLaptopView.findViewById(R.id.SpecificationLaptopName);
        Model_Number = (TextView) specificationLaptopView.findViewById(R.id.ModelLaptop);
        Series = (TextView) specificationLaptopView.findViewById(R.id.SeriesLaptop);
        Type = (TextView) specificationLaptopView.findViewById(R.id.TypeLaptop);
        CPU = (TextView) specificationLaptopView.findViewById(R.id.CPULaptop);
        Cache = (TextView) specificationLaptopView.findViewById(R.id.CacheLaptop);
        RAM = (TextView) specificationLaptopView.findViewById(R.id.RAMLaptop);
        RAM_Type = (TextView) specificationLaptopView.findViewById(R.id.RAMTypeLaptop);
        Expandable_RAM = (TextView) specificationLaptopView.findViewById(R.id.ExpandableRAMLaptop);
        GPU = (TextView) specificationLaptopView.findViewById(R.id.GPULaptop);
        GPU_RAM = (TextView) specificationLaptopView.findViewById(R.id.GPURAMLaptop);
        OS = (TextView) specificationLaptopView.findViewById(R.id.OSLaptop);
        Storage_type = (TextView) specificationLaptopView.findViewById(R.id.StoragetypeLaptop);
        SSD = (TextView) specificationLaptopView.findViewById(R.id.SSDLaptop);
        HDD = (TextView) specificationLaptopView.findViewById(R.id.HDDLaptop);
        Audio_jack = (TextView) specificationLaptopView.findViewById(R.id.AudiojackLaptop);
        Multicard_slot = (TextView) specificationLaptopView.findViewById(R.id.MulticardslotLaptop);
        USB3 = (TextView) specificationLaptopView.findViewById(R.id.USB3Laptop);
        USB2 = (TextView) specificationLaptopView.findViewById(R.id.USB2Laptop);
        Type_C = (TextView) specificationLaptopView.findViewById(R.id.TypeCLaptop);
        Thunderbolt = (TextView) specificationLaptopView.findViewById(R.id.ThunderboltLaptop);
        Ethernet = (TextView) specificationLaptopView.findViewById(R.id.EthernetLaptop);
        Other_slots = (TextView) specificationLaptopView.findViewById(R.id.OtherslotsLaptop);
        Screen_Size = (TextView) specificationLaptopView.findViewById(R.id.ScreenSizeLaptop);
        Resolution = (TextView) specificationLaptopView.findViewById(R.id.ResolutionLaptop);
        Screen_Type = (TextView) specificationLaptopView.findViewById(R.id.ScreenTypeLaptop);
        Touchscreen = (TextView) specificationLaptopView.findViewById(R.id.TouchscreenLaptop);
        WLAN = (TextView) specificationLaptopView.findViewById(R.id.WLANLaptop);
        Bluetooth = (TextView) specificationLaptopView.findViewById(R.id.BluetoothLaptop);
        Weight = (TextView) specificationLaptopView.findViewById(R.id.WeightLaptop);
        Keyboard = (TextView) specificationLaptopView.findViewById(R.id.KeyboardLaptop);
        Web_Camera = (TextView) specificationLaptopView.findViewById(R.id.WebCameraLaptop);
        Pointer_device = (TextView) specificationLaptopView.findViewById(R.id.PointerdeviceLaptop);
        Battery = (TextView) specificationLaptopView.findViewById(R.id.BatteryLaptop);
        Price = (TextView) specificationLaptopView.findViewById(R.id.PriceLaptop);

        // This reads the activity's intent rather than fragment arguments, so it sees the same
        // JSON as the overview fragments.
        JsonString = getActivity().getIntent().getStringExtra("Json");
        // The reads are sequential, and getString throws JSONException at the first absent key. If
        // "Cache" is missing, Name through CPU keep their values, while Cache_String and the 29
        // fields read after it stay null.
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // getJSONObject throws if "Laptop" is absent or isn't an object, and then all 35
            // strings stay null.
            JSONObject laptop = jsonObject.getJSONObject("Laptop");
            Name_String = laptop.getString("Name");
            Model_Number_String = laptop.getString("Model_Number");
            Series_String = laptop.getString("Series");
            Type_String = laptop.getString("Type");
            CPU_String = laptop.getString("CPU");
            Cache_String = laptop.getString("Cache");
            RAM_String = laptop.getString("RAM");
            RAM_Type_String = laptop.getString("RAM_Type");
            Expandable_RAM_String = laptop.getString("Expandable_RAM");
            GPU_String = laptop.getString("GPU");
            GPU_RAM_String = laptop.getString("GPU_RAM");
            OS_String = laptop.getString("OS");
            Storage_type_String = laptop.getString("Storage_Type");
            SSD_String = laptop.getString("SSD");
            HDD_String = laptop.getString("HDD");
            Audio_jack_String = laptop.getString("Audio_Jack");
            // Key lookup is exact and case-sensitive, so the reply must carry this key spelled as
            // written here, or the read throws and every later value is lost.
            Multicard_slot_String = laptop.getString("Muticard_Slot");
            USB3_String = laptop.getString("USB3");
            USB2_String = laptop.getString("USB2");
            Type_C_String = laptop.getString("Type_C");
            Thunderbolt_String = laptop.getString("Thunderbolt");
            Ethernet_String = laptop.getString("Ethernet");
            Other_slots_String = laptop.getString("Other_Slots");
            Screen_Size_String = laptop.getString("Screen_Size");
            // The value reads a key named for the screen, though it is stored in
            // Resolution_String.
            Resolution_String = laptop.getString("Screen_Resolution");
            Screen_Type_String = laptop.getString("Screen_Type");
            Touchscreen_String = laptop.getString("Touchscreen");
            WLAN_String = laptop.getString("WLAN");
            Bluetooth_String = laptop.getString("Bluetooth");
            Weight_String = laptop.getString("Weight");
            Keyboard_String = laptop.getString("Keyboard");
            Web_Camera_String = laptop.getString("Webcamera");
            Pointer_device_String = laptop.getString("Pointer_Device");
            Battery_String = laptop.getString("Battery");
            Price_String = laptop.getString("Price");
        }

        catch (JSONException e){
            // The error is only logged. Execution falls through to the setText calls, so a partial
            // parse still shows the values read before the failure.
            e.printStackTrace();
        }

        // Each call writes one independent view, so their order doesn't matter. A TextView shows a
        // null string as empty, so specs the parse skipped appear blank instead of failing.
        Name.setText(Name_String);
        Model_Number.setText(Model_Number_String);
        Series.setText(Series_String);
        Type.setText(Type_String);
        CPU.setText(CPU_String);
        Cache.setText(Cache_String);
        RAM.setText(RAM_String);
        RAM_Type.setText(RAM_Type_String);
        Expandable_RAM.setText(Expandable_RAM_String);
        GPU.setText(GPU_String);
        GPU_RAM.setText(GPU_RAM_String);
        OS.setText(OS_String);
        Storage_type.setText(Storage_type_String);
        SSD.setText(SSD_String);
        HDD.setText(HDD_String);
        Audio_jack.setText(Audio_jack_String);
        Multicard_slot.setText(Multicard_slot_String);
        USB3.setText(USB3_String);
        USB2.setText(USB2_String);
        Type_C.setText(Type_C_String);
        Thunderbolt.setText(Thunderbolt_String);
        Ethernet.setText(Ethernet_String);
        Other_slots.setText(Other_slots_String);
        Screen_Size.setText(Screen_Size_String);
        Resolution.setText(Resolution_String);
        Screen_Type.setText(Screen_Type_String);
        Touchscreen.setText(Touchscreen_String);
        WLAN.setText(WLAN_String);
        Bluetooth.setText(Bluetooth_String);
        Weight.setText(Weight_String);
        Keyboard.setText(Keyboard_String);
        Web_Camera.setText(Web_Camera_String);
        Pointer_device.setText(Pointer_device_String);
        Battery.setText(Battery_String);
        // Price is shown exactly as the JSON gives it, with no number parsing or currency
        // formatting here.
        Price.setText(Price_String);

        // The inflated view, with every TextView already filled, becomes this fragment's content.
        return specificationLaptopView;
    }
}
