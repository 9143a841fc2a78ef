/*
 * Shows laptop search results, one row per SearchedListViewData, with name and price set as text
 * and the picture downloaded from its URL by Picasso. Rows use the singlesearcheditem layout with
 * its phone-named view ids and differ from the phone results only in the placeholder drawable.
 */
package in.lorralix.lorralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.classes.SearchedListViewData;

import java.util.ArrayList;

public class SearchedLaptopAdaptor extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<SearchedListViewData> searchedListViewData;

    public SearchedLaptopAdaptor(Context context, ArrayList<SearchedListViewData> searchedListViewData) {
        this.context = context;
        this.searchedListViewData = searchedListViewData;
    }

    @Override
    public int getCount() {
        return searchedListViewData.size();
    }

    @Override
    public Object getItem(int position) {
        return searchedListViewData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row without a parent, so the convertView handed in is never
        // reused.
        convertView = layoutInflater.inflate(R.layout.singlesearcheditem,null);

        TextView Name = (TextView) convertView.findViewById(R.id.PhoneNameTextView);
        TextView Price = (TextView) convertView.findViewById(R.id.PhonePriceTextView);
        ImageView productImage = (ImageView) convertView.findViewById(R.id.ImageViewSearchedPhone);


        Name.setText(searchedListViewData.get(position).getName());
        // The price is a String, so setText shows it as text rather than looking it up as a
        // resource id.
        Price.setText(searchedListViewData.get(position).getPrice());


        // Picasso loads in the background: laptop_placeholder shows while the download runs and
        // stays if it fails, and getView returns before the image arrives.
        Picasso.with(context)
                .load(searchedListViewData.get(position).getImageURL())
                .placeholder(R.drawable.laptop_placeholder)
                .error(R.drawable.laptop_placeholder)
                .into(productImage, new Callback() {
                    // Both callback methods are empty, so success and failure add nothing to what
                    // Picasso already draws.
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });

        return convertView;
    }
}
