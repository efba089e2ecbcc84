/*
 * Feeds order messages to a RecyclerView. Each row is inflated from layout_message_order_list_item
 * and filled with one OrderMessageDataInfo's title, creation time and content. The adapter keeps
 * its own copy of the list given to the constructor, so later changes to the caller's list are not
 * seen.
 */
package com.belrirex.passenger.belrirex.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

/**
 * Order message rows: title, time and content.
 */
public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.OrderMessageViewHolder> {
    private ArrayList<OrderMessageDataInfo> infos = new ArrayList<>();
    private Context context;

    public OrderMessageAdapter(Context context, ArrayList<OrderMessageDataInfo> infos) {
        this.context = context;
        // addAll copies the entries, and a null list throws NullPointerException here.
        this.infos.addAll(infos);
    }

    @NonNull
    @Override
    public OrderMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while parent still
        // supplies the layout params.
        return new OrderMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_message_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderMessageViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1 over the copied list.
        OrderMessageDataInfo info = infos.get(position);
        holder.titleTv.setText(info.getTitle());
        holder.timeTv.setText(info.getCreate_time());
        holder.contentTv.setText(info.getContent());
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    class OrderMessageViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, timeTv, contentTv;

        OrderMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            // All three ids must exist in the row layout, or findViewById returns null and binding
            // fails.
            titleTv = itemView.findViewById(R.id.title_message);
            timeTv = itemView.findViewById(R.id.time_message);
            contentTv = itemView.findViewById(R.id.content_message);
        }
    }
}
