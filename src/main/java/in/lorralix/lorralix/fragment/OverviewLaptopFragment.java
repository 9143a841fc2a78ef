/*
 * Shows a short laptop summary built from the JSON string that the hosting activity received as
 * its "Json" intent extra. onCreateView reads the "Laptop" object's values into instance strings
 * and writes them into the layout's views, and Picasso loads the first image with loading and
 * failure drawables. Two click listeners use those same fields after onCreateView returns. One
 * hands the three image URLs and the name to ViewImage, and the other opens the buy link with an
 * ACTION_VIEW intent. The fields start out null, so parsing has to finish before the views are
 * filled.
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

import com.squareup.picasso.Picasso;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.activity.ViewImage;

import org.json.JSONException;
import org.json.JSONObject;

public class OverviewLaptopFragment extends Fragment {
    private TextView processorLaptopOverview, rAMLaptopOverview, graphicLaptopOverview, resolutionLaptopOverview, oSLaptopOverview, overviewLaptopName, moreImage;
    private ImageView buyLaptopOverview, overviewImageview;

    /**
     * These are set only in onCreateView, but the listeners read them later, at tap time, so they
     * live as fields instead of locals.
     */
    private String Name, CPU, RAM, Graphic, Resolution, Operating_System, Image1, Image2, Image3, Buy, Rating, Viewed, Liked, JsonString;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View overviewLaptopView =  inflater.inflate(R.layout.fragment_overview_laptop, container, false);

        processorLaptopOverview = (TextView) overviewLaptopView.findViewById(R.id.ProcessorLaptopOverview);
        rAMLaptopOverview = (TextView) overviewLaptopView.findViewById(R.id.RAMLaptopOverview);
        graphicLaptopOverview = (TextView) overviewLaptopView.findViewById(R.id.GraphicLaptopOverview);
        resolutionLaptopOverview = (TextView) overviewLaptopView.findViewById(R.id.ResolutionLaptopOverview);
        oSLaptopOverview = (TextView) overviewLaptopView.findViewById(R.id.OSLaptopOverview);
        buyLaptopOverview = (ImageView) overviewLaptopView.findViewById(R.id.BuyLaptopOverview);
        overviewImageview = (ImageView) overviewLaptopView.findViewById(R.id.OverviewLaptopImageview);
        overviewLaptopName = (TextView) overviewLaptopView.findViewById(R.id.OverviewLaptopName);
        moreImage = (TextView) overviewLaptopView.findViewById(R.id.MoreImageLaptop);

        // The extra comes from the activity's intent, not from fragment arguments, so every
        // fragment of that activity parses the same JSON.
        JsonString = getActivity().getIntent().getStringExtra("Json");
        // getString throws JSONException on the first absent key, and the reads stop there. For a
        // reply with no "GPU" key, Name, CPU and RAM keep their values, while Graphic, Resolution,
        // Operating_System and all later fields stay null.
        try {
            JSONObject jsonObject = new JSONObject(JsonString);
            JSONObject laptop = jsonObject.getJSONObject("Laptop");
            Name = laptop.getString("Name");
            CPU = laptop.getString("CPU");
            RAM = laptop.getString("RAM");
            Graphic = laptop.getString("GPU");
            Resolution = laptop.getString("Screen_Resolution");
            Operating_System = laptop.getString("OS");
            Image1 = laptop.getString("Image1_URL");
            Image2 = laptop.getString("Image2_URL");
            Image3 = laptop.getString("Image3_URL");
            Buy = laptop.getString("Link_To_Buy");
            Rating = laptop.getString("Rating");
            Liked = laptop.getString("Liked");
            Viewed = laptop.getString("Viewed");
        }
        catch (JSONException e){
            // The error is only logged, and the method goes on to fill the views with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }

        // Image1 is read after the six text values, so a missing key among those also leaves this
        // URL null.
        Picasso.with(getContext()).load(Image1)
                .placeholder(R.drawable.loading).error(R.drawable.loading_failed)
                .into(overviewImageview);
        // A TextView shows a null string as empty text, so any value the parse left unset appears
        // blank.
        overviewLaptopName.setText(Name);
        processorLaptopOverview.setText(CPU);
        rAMLaptopOverview.setText(RAM);
        graphicLaptopOverview.setText(Graphic);
        resolutionLaptopOverview.setText(Resolution);
        oSLaptopOverview.setText(Operating_System);



        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URLs are read when the user taps, not when the listener is attached, so
                // ViewImage gets whatever the parse left, null included.
                Intent intent = new Intent(getContext(), ViewImage.class);
                intent.putExtra("ImageURL1", Image1);
                intent.putExtra("ImageURL2", Image2);
                intent.putExtra("ImageURL3", Image3);
                intent.putExtra("Name", Name);
                startActivity(intent);
            }
        });

        buyLaptopOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buy stays null when the reply lacked the link or a key read before it.
                if (Buy == null) return;
                // The system picks whichever installed app handles the link's scheme.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Buy));
                startActivity(intent);
            }
        });
        return overviewLaptopView;
    }

}
