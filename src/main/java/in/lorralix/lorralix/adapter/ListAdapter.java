/*
 * Builds the navigation list rows, each showing the title and icon of one ListItem from the list
 * passed to the constructor. getCount, getItem and getView all read that same list by position,
 * and a row's id is its position.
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
import in.lorralix.lorralix.classes.ListItem;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {

    private ArrayList<ListItem> listItemArrayList;
    private Context context;
    private LayoutInflater layoutInflater;


    public ListAdapter(Context context,ArrayList<ListItem> listItemArrayList) {
        this.context = context;
        this.listItemArrayList = listItemArrayList;
    }

    @Override
    public int getCount() {
        return listItemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
       return listItemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
       return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent with attachToRoot false lets the nav_list root take layout
        // params from the list while the row is returned instead of added. Any recycled
        // convertView is thrown away.
        convertView = layoutInflater.inflate(R.layout.nav_list,parent,false);

       TextView TextViewList = (TextView) convertView.findViewById(R.id.TextViewList);
       ImageView IconViewList = (ImageView) convertView.findViewById(R.id.ImageViewicon);

       ListItem item = listItemArrayList.get(position);


        String title = item.getTitle();
        int icon = item.getIcon();

       TextViewList.setText(title);
        // The icon is a drawable resource id, not a bitmap.
        IconViewList.setImageResource(icon);

        return convertView;
    }
}
