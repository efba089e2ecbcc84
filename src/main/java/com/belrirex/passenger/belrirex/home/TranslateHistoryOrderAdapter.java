/*
 * Binds translation order rows, showing each order's creation time and price. A tap on a row
 * starts TranslateHistoryOderDetailActivity with that order's id and creation time as intent
 * extras.
 */
package com.belrirex.passenger.belrirex.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.TranslateHistoryOderBean;

import java.util.ArrayList;
import java.util.List;

public class TranslateHistoryOrderAdapter extends RecyclerView.Adapter<TranslateHistoryOrderAdapter.MyViewHolder> {

    /**
     * Holds a copy of the given rows, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<TranslateHistoryOderBean.DataBean.ListBean> list = new ArrayList<>();
    private Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView create_time;
        RelativeLayout order_rlt;
        TextView price;
        public MyViewHolder(View v) {
            super(v);
            order_rlt = v.findViewById(R.id.order_rlt);
            create_time = v.findViewById(R.id.create_time);
            price = v.findViewById(R.id.price);

        }
    }

    public TranslateHistoryOrderAdapter (Context context, ArrayList<TranslateHistoryOderBean.DataBean.ListBean> list){
        this.context = context;
        // addAll throws if the passed list is null.
        this.list.addAll(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_translate_history_order_list_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // final so the click listener below can capture this row's data.
        final TranslateHistoryOderBean.DataBean.ListBean listBean = list.get(position);
        // The listener is set on every bind, so a recycled holder always opens the row it
        // currently shows.
        holder.order_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TranslateHistoryOderDetailActivity.class);
                // The extra keys "id" and "create_time" must match what the detail activity reads.
                intent.putExtra("id", listBean.getId());
                intent.putExtra("create_time",listBean.getCreate_time());
                context.startActivity(intent);
            }
        });
        holder.create_time.setText(listBean.getCreate_time());
        holder.price.setText("¥"+listBean.getPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
