/*
 * Shows a short phone summary from the "Mobile" object inside the JSON string that the hosting
 * activity received as its "Json" intent extra. onCreateView parses that object into instance
 * strings, starts a Picasso load of the first image, and sets the text views. Two click listeners
 * read the same fields after onCreateView returns. One passes three image URLs and the name to
 * ViewImage, and the other opens the buy link in whichever app handles it. The fields start out
 * null, so the parse has to run before the views are filled.
 */
package in.lorralix.lorralix.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.activity.ViewImage;

import org.json.JSONException;
import org.json.JSONObject;

public class OverviewPhoneFragment extends Fragment {
    private TextView processorPhoneOverview, rAMPhoneOverview, cameraPhoneOverview, screenPhoneOverview, batteryPhoneOverview, overviewPhoneName, moreImage;
    private ImageView buyPhoneOverview, overviewImageview;

    /**
     * The click listeners read these at tap time, long after onCreateView returns, so they are
     * kept as fields.
     */
    private String Name, CPU, RAM, Camera, Screen, Battery, Image1, Image2, Image3, Buy, Rating, Viewed, Liked, JsonString;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View overviewPhoneView = inflater.inflate(R.layout.fragment_overview_phone, container, false);

        processorPhoneOverview = (TextView) overviewPhoneView.findViewById(R.id.ProcessorPhoneOverview);
        rAMPhoneOverview = (TextView) overviewPhoneView.findViewById(R.id.RAMPhoneOverview);
        cameraPhoneOverview = (TextView) overviewPhoneView.findViewById(R.id.CameraPhoneOverview);
        screenPhoneOverview = (TextView) overviewPhoneView.findViewById(R.id.ScreenPhoneOverview);
        batteryPhoneOverview = (TextView) overviewPhoneView.findViewById(R.id.BatteryPhoneOverview);
        buyPhoneOverview = (ImageView) overviewPhoneView.findViewById(R.id.BuyPhoneOverview);
        overviewImageview = (ImageView) overviewPhoneView.findViewById(R.id.OverviewImageview);
        overviewPhoneName = (TextView) overviewPhoneView.findViewById(R.id.OverviewPhoneName);
        moreImage = (TextView) overviewPhoneView.findViewById(R.id.MoreImage);

        // Every fragment of the hosting activity reads this one intent extra, so all of them parse
        // the same reply.
        JsonString = getActivity().getIntent().getStringExtra("Json");
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            // Field names don't match the JSON keys here: CPU comes from "Chipset", Camera from
            // "Primary" and Screen from "Size".
            JSONObject phone = jsonObject.getJSONObject("Mobile");
            // A missing key throws and ends the block. If "Primary" is absent, Name, CPU and RAM
            // keep their values, while Camera, Screen, Battery, the image URLs and Buy stay null.
            Name = phone.getString("Name");
            CPU = phone.getString("Chipset");
            RAM = phone.getString("RAM");
            Camera = phone.getString("Primary");
            Screen = phone.getString("Size");
            Battery = phone.getString("Battery");
            Image1 = phone.getString("Image1_URL");
            Image2 = phone.getString("Image2_URL");
            Image3 = phone.getString("Image3_URL");
            Buy = phone.getString("Link_To_Buy");
            Rating = phone.getString("Rating");
            Liked = phone.getString("Liked");
            Viewed = phone.getString("Viewed");
        }
        catch (JSONException e){
            // The error is only logged, and the views below are still filled with whatever was
            // read before the failure.
            e.printStackTrace();
        }

        // Image1 is read after six text values, so a missing key among them leaves this URL null
        // as well.
        Picasso.with(getContext()).load(Image1)
                .placeholder(R.drawable.loading).error(R.drawable.loading_failed)
                .into(overviewImageview, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                    }
                });
        // A TextView treats a null string as empty, so values the parse skipped display blank.
        overviewPhoneName.setText(Name);
        processorPhoneOverview.setText(CPU);
        rAMPhoneOverview.setText(RAM);
        cameraPhoneOverview.setText(Camera);
        screenPhoneOverview.setText(Screen);
        batteryPhoneOverview.setText(Battery);



        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read at tap time from the fields, so they carry whatever the
                // parse left, including null.
                Intent intent = new Intent(getContext(), ViewImage.class);
                intent.putExtra("ImageURL1", Image1);
                intent.putExtra("ImageURL2", Image2);
                intent.putExtra("ImageURL3", Image3);
                intent.putExtra("Name", Name);
                startActivity(intent);
            }
        });

        buyPhoneOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy stays null when the reply lacked the link or a key read before it.
                if (Buy == null) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Buy));
                startActivity(intent);
            }
        });
        return overviewPhoneView;
    }
}
