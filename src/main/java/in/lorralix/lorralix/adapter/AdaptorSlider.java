/*
 * Feeds a ViewPager three intro slides built from parallel arrays of drawable ids, headings and
 * descriptions, all read at the page position. The pager calls instantiateItem to inflate a slide,
 * fill it and add it to the container. The view itself is returned as the page key, which
 * isViewFromObject matches by identity, and destroyItem takes that same view out again.
 */
package in.lorralix.lorralix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.lorralix.lorralix.R;

public class AdaptorSlider extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * All three arrays are read at one index while getCount uses only the heading count, so they
     * must stay the same length; position 2, for example, picks buy_slider, BUY and the third
     * description.
     */
    private int[] Slider_Images = {R.drawable.find_slider,R.drawable.compare_slide,R.drawable.buy_slider};
    private String[] Slider_Headings = {"FIND","COMPARE","BUY"};
    private String[] Slider_Descriptions = {
            "Find you perfect Device. Search using Filter to filter out a perfect"+" device for you.",
            "Compare Devices Side by side for better comparison. You can compare up to 3 Devices.",
            "Like the device? Want to Buy it? No worries, Buy it directly from the link provided."
    };

    public AdaptorSlider(Context context){
        this.context =  context;
    }


    @Override
    public int getCount() {
        return Slider_Headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_slider,container,false);

        ImageView SliderImage = (ImageView) view.findViewById(R.id.SliderImage);
        TextView SliderHeading = (TextView) view.findViewById(R.id.SliderHeading);
        TextView SliderDescription = (TextView) view.findViewById(R.id.SliderDescription);

        SliderImage.setImageResource(Slider_Images[position]);
        SliderHeading.setText(Slider_Headings[position]);
        SliderDescription.setText(Slider_Descriptions[position]);
        // The layout is inflated with attachToRoot false and then added here, because the pager
        // expects the page to be inside the container when this returns.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of layout_slider to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }


}
