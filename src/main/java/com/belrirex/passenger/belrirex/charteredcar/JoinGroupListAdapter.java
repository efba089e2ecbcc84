/*
 * Binds each group entry to a row of layout_join_group_list_item. A row holds a circular cover
 * image loaded with Glide, the departure date, price, title, boarding time, boarding place and a
 * headcount line. The constructor copies the given list into the adapter's own list, so later
 * changes to the caller's list only show once a new adapter is made. MyViewHolder looks up all row
 * views once per inflated row, so binding only has to set values.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.JoinGroupListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 拼团列表适配器
 */
public class JoinGroupListAdapter extends RecyclerView.Adapter<JoinGroupListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts empty and is filled once by the constructor; getItemCount and onBindViewHolder read
     * only this copy.
     */
    private ArrayList<JoinGroupListBean.DataBean.ListBean> list = new ArrayList<>();

    public JoinGroupListAdapter(Context context, ArrayList<JoinGroupListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list.addAll(list);
    }

    @Override
    public JoinGroupListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Parent is passed so the row takes its layout params from it, and attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_join_group_list_item, parent, false);
        return new JoinGroupListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JoinGroupListAdapter.MyViewHolder holder, final int position) {

        //当前item数据实例
        JoinGroupListBean.DataBean.ListBean listBean = list.get(position);
        // The same drawable covers both the loading and failure states, and centerCrop fills the
        // circular view.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.map_defaule)// 加载成功之前占位图
                .error(R.drawable.map_defaule);//加载错误之后的错误图;

        Glide.with(context)
                .load(listBean.getImg())
                .apply(requestOptions)
                .into(holder.circle_iv);
        // Texts are built by concatenation; for example, a price of 199 shows as ￥199.
        holder.join_group_time_tv.setText(listBean.getDate() + "发团");
        holder.join_group_price_tv.setText("￥" + listBean.getPrice());
        holder.group_line_tv.setText(listBean.getTitle());
        holder.group_time_tv.setText(listBean.getBoarding_time());
        holder.group_location_tv.setText(listBean.getBoarding_place());
        // less_num is how many people are still missing. A value of 0 shows 100%发团 in the accent
        // colour. Any other value, for example 3, shows 还差3人拼团 in the unselected colour.
        int lessNum = listBean.getLess_num();
        if (lessNum == 0) {
            holder.group_people_tv.setText("100%发团");
            holder.group_people_tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.group_people_tv.setText("还差" + lessNum + "人拼团");
            // Views are recycled, so a reused row is set back from the accent colour.
            holder.group_people_tv.setTextColor(context.getResources().getColor(R.color.charterUnSelected));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's seven views so that onBindViewHolder does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        CircleImageView circle_iv;
        TextView join_group_time_tv, join_group_price_tv, group_people_tv, group_line_tv, group_time_tv, group_location_tv;

        public MyViewHolder(View view) {
            super(view);
            circle_iv = view.findViewById(R.id.circle_iv);
            join_group_time_tv = view.findViewById(R.id.join_group_time_tv);
            join_group_price_tv = view.findViewById(R.id.join_group_price_tv);
            group_line_tv = view.findViewById(R.id.group_line_tv);
            group_time_tv = view.findViewById(R.id.group_time_tv);
            group_location_tv = view.findViewById(R.id.group_location_tv);
            group_people_tv = view.findViewById(R.id.group_people_tv);
        }
    }
}
