/*
 * List adapter for the city popup: each row is inflated from top_popup_item and shows one
 * CountryCode's name, with text alignment chosen by the type passed in. Rows are recycled through
 * a holder stored in the view's tag.
 */
package com.belrirex.passenger.belrirex.arrivelocation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

public class PopupAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context myContext;
    private ArrayList<CountryCode> myItems;
    /**
     * 0 centers, 1 left-aligns and 2 right-aligns; any other value keeps the layout's own gravity.
     */
    private int myType;          //控制item对齐方式

    public PopupAdapter(Context myContext, ArrayList<CountryCode> myItems, int type) {
        this.myContext = myContext;
        this.myItems = myItems;
        this.myType = type;
        inflater = LayoutInflater.from(myContext);
    }

    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public CountryCode getItem(int position) {
        return myItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must use the position, not the id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupHolder holder = null;

        if (convertView == null) {
            // Gravity is set only here, when a row is first inflated, and recycled rows keep it,
            // which works because myType never changes. With a null parent, the root's layout_
            // parameters are not applied.
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            holder = new PopupHolder();
            holder.itemNameTv = (TextView) convertView.findViewById(R.id.popup_tv);
            if(myType == 0){
                holder.itemNameTv.setGravity(Gravity.CENTER);//中间
            }else if (myType == 1) {
                holder.itemNameTv.setGravity(Gravity.LEFT);//左边对齐
            }else if (myType == 2) {
                holder.itemNameTv.setGravity(Gravity.RIGHT);//右边对齐
            }
            convertView.setTag(holder);
        } else {
            holder = (PopupHolder) convertView.getTag();
        }

        CountryCode item = getItem(position);
        String name = item.getCountryName();

        holder.itemNameTv.setText(name);

        return convertView;
    }

    private class PopupHolder {
        TextView itemNameTv;
    }
}
