/*
 * Feeds the horizontal strip of stops under the full-screen map. Each row shows an image loaded
 * from the item's image URI, its name, a star rating, a stop line and a day label. Tapping a row
 * passes that row's data to the listener given at construction; MapViewInfoActivity uses it to
 * move the map to that stop.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

/**
 * 包车旅游地图下方小list的适配器
 */
public class MapBottomListAdapter extends RecyclerView.Adapter<MapBottomListAdapter.MapBottomListViewHolder> {
    Activity context;
    /**
     * Called on every row tap without a null check, so a caller must supply one.
     */
    private OnMapBottomListViewItemClickListener onMapBottomListViewItemClickListener;
    private ArrayList<MapBottomDataData> mapBottomDataList = new ArrayList<>();

    public MapBottomListAdapter(Activity context, ArrayList<MapBottomDataData> mapBottomDataList, OnMapBottomListViewItemClickListener onMapBottomListViewItemClickListener) {
        this.onMapBottomListViewItemClickListener = onMapBottomListViewItemClickListener;
        // A null list is accepted and leaves the adapter empty instead of failing.
        if (mapBottomDataList != null) {
            this.mapBottomDataList.addAll(mapBottomDataList);
        }
        this.context = context;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MapBottomListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_map_bottom_list_item, viewGroup, false);
        view.setOnClickListener(view1 -> {
        });
        return new MapBottomListViewHolder(view);
    }

    /**
     * 给ViewHolder设置数据
     */
    @Override
    public void onBindViewHolder(@NonNull MapBottomListViewHolder holder, int i) {
        // Guard for an empty list; getItemCount returns 0 then, so RecyclerView requests no rows
        // anyway.
        if (mapBottomDataList == null || mapBottomDataList.size() == 0) {
            return;
        }
        final MapBottomDataData mapBottomDataData = mapBottomDataList.get(i);
        // getImg is parsed as a URI and handed to the drawee view, which loads the image.
        Uri uri = Uri.parse(mapBottomDataData.getImg());
        holder.simpleDraweeView.setImageURI(uri);
        holder.textView.setText(mapBottomDataData.getName());
        holder.ratingBar.setRating(mapBottomDataData.getStar());
        // Station 2 in a city named X gives "包车旅游第2站 X"; days 3 gives "DAY3" on the next line.
        holder.info_tv.setText("包车旅游第" + mapBottomDataData.getStation() + "站 " + mapBottomDataData.getCity_name());
        holder.day_tv.setText("DAY" + mapBottomDataData.getDays());
        //此处已触发点击每个list子项
        holder.map_list_item_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final local captures this row's data, so each tap reports the item bound at
                // that position.
                onMapBottomListViewItemClickListener.onMapBottomItemClick(mapBottomDataData);
            }
        });
    }

    /**
     * 加载每个子项接口回调
     */
    public interface OnMapBottomListViewItemClickListener {
        /**
         * Receives the tapped row's data.
         */
        void onMapBottomItemClick(MapBottomDataData mapBottomDataData);
    }

    /**
     * 获取Item个数
     */
    @Override
    public int getItemCount() {
        if (mapBottomDataList == null || mapBottomDataList.size() == 0) {
            return 0;
        } else {
            return mapBottomDataList.size();
        }
    }

    class MapBottomListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView textView;
        RatingBar ratingBar;
        TextView info_tv;
        TextView day_tv;
        RelativeLayout map_list_item_rlt;

        public MapBottomListViewHolder(@NonNull View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.map_list_item_sdv);
            textView = itemView.findViewById(R.id.map_list_item_name_tv);
            ratingBar = itemView.findViewById(R.id.ratingBar2);
            info_tv = itemView.findViewById(R.id.info_tv);
            day_tv = itemView.findViewById(R.id.day_tv);
            map_list_item_rlt = itemView.findViewById(R.id.map_list_item_rlt);
        }
    }
}
