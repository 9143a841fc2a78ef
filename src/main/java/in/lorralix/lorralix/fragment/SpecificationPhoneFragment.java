/*
 * Shows one phone's specification sheet. It inflates a layout and binds one TextView per spec row.
 * It then reads a JSON string from the "Json" extra of the hosting activity's intent, takes each
 * value from its "Mobile" object, and writes it into the matching view. All of this runs inside
 * onCreateView, so the intent is read and parsed again every time the fragment's view is
 * recreated. The String fields only carry values from the parsing step to the setText step within
 * that one call.
 */
package in.lorralix.lorralix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorralix.lorralix.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on its host activity having been started with an intent that has a "Json" extra, because
 * it reads no fragment arguments.
 */
public class SpecificationPhoneFragment extends Fragment {

    /**
     * Each view is bound in onCreateView to a view in fragment_specification_phone and receives
     * one value from the JSON.
     */
    private TextView Name, Technology, Announced, Status, Dimensions, Weight, Build, SIM,
            Type, Size, Resolution, Multitouch, Protection, OS, Chipset, CPU, GPU, Card, Internal, RAM, Primary,
    Features, Video, Secondary, Alert, Loadspeaker, Headphone, WLAN, Bluetooth, GPS, NFC, Radio, USB, Sensors,
    Power, Talk, Color, Price;

    /**
     * Each field is filled from the key of the same name, except these: Card_String comes from
     * "Card_Slot", Alert_String from "Alert_Types", Loadspeaker_String from "Loudspeaker",
     * Headphone_String from "Headphone_Jack", Power_String from "Battery" and Talk_String from
     * "Talk_Time".
     */
    private String Name_String, Technology_String, Announced_String, Status_String, Dimensions_String, Weight_String,
            Build_String, SIM_String, Type_String, Size_String, Resolution_String, Multitouch_String, Protection_String,
            OS_String, Chipset_String, CPU_String, GPU_String, Card_String, Internal_String, RAM_String, Primary_String,
            Features_String, Video_String, Secondary_String, Alert_String, Loadspeaker_String,
            Headphone_String, WLAN_String, Bluetooth_String, GPS_String, NFC_String, Radio_String, USB_String,
            Sensors_String, Power_String, Talk_String, Color_String, Price_String;
    /**
     * Raw JSON taken from the intent extra; it is null when the intent has no "Json" extra.
     */
    private String JsonString;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInsnaceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_specification_phone, container, false);

        // Lookups run on the inflated view v, because the fragment's own view does not exist until
        // this method returns; an id that is not in the layout yields null here.
        Name = (TextView) v.findViewById(R.id.SpecificationPhoneName);
        Technology = (TextView) v.findViewById(R.id.TechnologyPhone);
        Announced = (TextView) v.findViewById(R.id.AnnouncedPhone);
        Status = (TextView) v.findViewById(R.id.StatusPhone);
        Dimensions = (TextView) v.findViewById(R.id.DimensionsPhone);
        Weight = (TextView) v.findViewById(R.id.WeightPhone);
        Build = (TextView) v.findViewById(R.id.BuildPhone);
        SIM = (TextView) v.findViewById(R.id.SIMPhone);
        Type = (TextView) v.findViewById(R.id.TypePhone);
        Size = (TextView) v.findViewById(R.id.SizePhone);
        Resolution = (TextView) v.findViewById(R.id.ResolutionPhone);
        Multitouch = (TextView) v.findViewById(R.id.MultitouchPhone);
        Protection = (TextView) v.findViewById(R.id.ProtectionPhone);
        OS = (TextView) v.findViewById(R.id.OSPhone);
        Chipset = (TextView) v.findViewById(R.id.ChipsetPhone);
        CPU = (TextView) v.findViewById(R.id.CPUPhone);
        GPU = (TextView) v.findViewById(R.id.GPUPhone);
        Card = (TextView) v.findViewById(R.id.CardPhone);
        Internal = (TextView) v.findViewById(R.id.InternalPhone);
        RAM = (TextView) v.findViewById(R.id.RAMPhone);
        Primary = (TextView) v.findViewById(R.id.PrimaryPhone);
        Features = (TextView) v.findViewById(R.id.FeaturesPhone);
        Video = (TextView) v.findViewById(R.id.VideoPhone);
        Secondary = (TextView) v.findViewById(R.id.SecondaryPhone);
        Alert = (TextView) v.findViewById(R.id.AlertPhone);
        Loadspeaker = (TextView) v.findViewById(R.id.LoadspeakerPhone);
        Headphone = (TextView) v.findViewById(R.id.HeadphonePhone);
        WLAN = (TextView) v.findViewById(R.id.WLANPhone);
        Bluetooth = (TextView) v.findViewById(R.id.BluetoothPhone);
        GPS = (TextView) v.findViewById(R.id.GPSPhone);
        NFC = (TextView) v.findViewById(R.id.NFCPhone);
        Radio = (TextView) v.findViewById(R.id.RadioPhone);
        USB = (TextView) v.findViewById(R.id.USBPhone);
        Sensors = (TextView) v.findViewById(R.id.SensorsPhone);
        Power = (TextView) v.findViewById(R.id.PowerPhone);
        Talk = (TextView) v.findViewById(R.id.TalkPhone);
        Color = (TextView) v.findViewById(R.id.ColorPhone);
        Price = (TextView) v.findViewById(R.id.PricePhone);

        // Uses the activity's intent, not getArguments(), so every fragment in that activity sees
        // the same JSON.
        Intent intent =  getActivity().getIntent();
        JsonString = intent.getStringExtra("Json");

        try {
            JSONObject jsonRootObject = new JSONObject(JsonString);
            // Expects the shape {"Mobile": {...}}; getJSONObject throws JSONException when
            // "Mobile" is absent or is not an object.
            JSONObject jset = jsonRootObject.getJSONObject("Mobile");

            // Keys are read one by one and getString throws on the first missing key. Every field
            // after it keeps its earlier value, which is null on a fresh instance. For example, if
            // "RAM" is missing, Name_String through Internal_String are set and RAM_String through
            // Price_String are not. Non-string values are converted to text, so "Price": 199 gives
            // "199".
            Name_String = jset.getString("Name");
            Technology_String = jset.getString("Technology");
            Announced_String = jset.getString("Announced");
            Status_String = jset.getString("Status");
            Dimensions_String = jset.getString("Dimensions");
            Weight_String = jset.getString("Weight");
            Build_String = jset.getString("Build");
            SIM_String = jset.getString("SIM");
            Type_String = jset.getString("Type");
            Size_String = jset.getString("Size");
            Resolution_String = jset.getString("Resolution");
            Multitouch_String = jset.getString("Multitouch");
            Protection_String = jset.getString("Protection");
            OS_String = jset.getString("OS");
            Chipset_String = jset.getString("Chipset");
            CPU_String = jset.getString("CPU");
            GPU_String = jset.getString("GPU");
            // The JSON key here is "Card_Slot", not "Card"; the keys for Alert, Loudspeaker,
            // Headphone, Battery and Talk time are also spelled differently from their fields.
            Card_String = jset.getString("Card_Slot");
            Internal_String = jset.getString("Internal");
            RAM_String = jset.getString("RAM");
            Primary_String = jset.getString("Primary");
            Features_String = jset.getString("Features");
            Video_String = jset.getString("Video");
            Secondary_String = jset.getString("Secondary");
            Alert_String = jset.getString("Alert_Types");
            Loadspeaker_String = jset.getString("Loudspeaker");
            Headphone_String = jset.getString("Headphone_Jack");
            WLAN_String = jset.getString("WLAN");
            Bluetooth_String = jset.getString("Bluetooth");
            GPS_String = jset.getString("GPS");
            NFC_String = jset.getString("NFC");
            Radio_String = jset.getString("Radio");
            USB_String = jset.getString("USB");
            Sensors_String = jset.getString("Sensors");
            Power_String = jset.getString("Battery");
            Talk_String = jset.getString("Talk_Time");
            Color_String = jset.getString("Color");
            Price_String = jset.getString("Price");

        } catch (JSONException e) {
            // The failure is only logged, and the code goes on to fill the views with whatever was
            // parsed before it.
            e.printStackTrace();
        }

        // setText with a null String shows an empty row, so any value that was not parsed appears
        // blank instead of stopping the view from being built.
        Name.setText(Name_String);
        Technology.setText(Technology_String);
        Announced.setText(Announced_String);
        Status.setText(Status_String);
        Dimensions.setText(Dimensions_String);
        Weight.setText(Weight_String);
        Build.setText(Build_String);
        SIM.setText(SIM_String);
        Type.setText(Type_String);
        Size.setText(Size_String);
        Resolution.setText(Resolution_String);
        Multitouch.setText(Multitouch_String);
        Protection.setText(Protection_String);
        OS.setText(OS_String);
        Chipset.setText(Chipset_String);
        CPU.setText(CPU_String);
        GPU.setText(GPU_String);
        Card.setText(Card_String);
        Internal.setText(Internal_String);
        RAM.setText(RAM_String);
        Primary.setText(Primary_String);
        Features.setText(Features_String);
        Video.setText(Video_String);
        Secondary.setText(Secondary_String);
        Alert.setText(Alert_String);
        Loadspeaker.setText(Loadspeaker_String);
        Headphone.setText(Headphone_String);
        WLAN.setText(WLAN_String);
        Bluetooth.setText(Bluetooth_String);
        GPS.setText(GPS_String);
        NFC.setText(NFC_String);
        Radio.setText(Radio_String);
        USB.setText(USB_String);
        Sensors.setText(Sensors_String);
        Power.setText(Power_String);
        Talk.setText(Talk_String);
        Color.setText(Color_String);
        Price.setText(Price_String);


        // The returned view becomes this fragment's root view.
        return v;

    }
}
