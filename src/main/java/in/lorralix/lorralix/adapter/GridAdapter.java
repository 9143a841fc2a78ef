/*
 * Backs a grid of phone features, one cell per SingleGridPhoneData in the list passed to the
 * constructor. The list is kept by reference, so changes to it appear the next time the grid asks
 * for counts and views.
 */
package in.lorralix.lorralix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.lorralix.lorralix.R;
import in.lorralix.lorralix.classes.SingleGridPhoneData;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {

    Context context;

    ArrayList<SingleGridPhoneData> singleGridPhoneDataArrayList;

    LayoutInflater layoutInflater;


    public GridAdapter(Context context, ArrayList<SingleGridPhoneData> singleGridPhoneDataArrayList) {
        this.context = context;
        this.singleGridPhoneDataArrayList = singleGridPhoneDataArrayList;
    }

    @Override
    public int getCount() {
        return singleGridPhoneDataArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return singleGridPhoneDataArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //inflating view
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new cell is inflated on every call, replacing the view passed in. With a null parent,
        // the root layout params from single_grid_phone are not applied.
        view = layoutInflater.inflate(R.layout.single_grid_phone,null);

        ImageView Image = (ImageView) view.findViewById(R.id.GridPhoneImage);
        TextView Text = (TextView) view.findViewById(R.id.GridPhoneText);

        // getImage holds a drawable resource id, so it goes through setImageResource, and the
        // feature string becomes the cell label.
        Image.setImageResource(singleGridPhoneDataArrayList.get(i).getImage());
        Text.setText(singleGridPhoneDataArrayList.get(i).getFeature());

        return view;
    }
}
