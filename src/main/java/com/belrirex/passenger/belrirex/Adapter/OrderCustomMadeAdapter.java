/*
 * Shows custom-made trip orders in a RecyclerView, with one row per element of a list copied at
 * construction. Each bind writes the title, the date with its weekday, the people count and the
 * status text from the bean. The value from getStaus then sets the row's behaviour. With 1, the
 * join button is hidden and a tap on the row shows a waiting message. Any other value shows the
 * join button and clears the row's click listener.
 */
package com.belrirex.passenger.belrirex.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.OrderCustomMadeBean;

import java.util.ArrayList;

public class OrderCustomMadeAdapter extends RecyclerView.Adapter<OrderCustomMadeAdapter.CustomMadeViewHolder> {
    Activity context;
    private ArrayList<OrderCustomMadeBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Copies the elements of list, so later changes to the caller's list are not shown. A null
     * list throws NullPointerException.
     */
    public OrderCustomMadeAdapter(Activity context, ArrayList<OrderCustomMadeBean.DataBean.ListBean> list) {
        this.listBeans.addAll(list);
      this.context=context;
    }

    @NonNull
    @Override
    public CustomMadeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_custom_made_list, null);
        return new CustomMadeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMadeViewHolder holder, int position) {
        final OrderCustomMadeBean.DataBean.ListBean listBean = listBeans.get(position);
        // The title is written to both textView and textViewGreen.
        holder.textView.setText(listBean.getTitle());
        holder.textView7.setText(listBean.getDate() +" "+listBean.getWeek());
        // The people count is prefixed with a fixed label.
        holder.textViewRed.setText("人数："+listBean.getPeople());
        holder.status_tv.setText(listBean.getStatus_text());
        holder.textViewGreen.setText(listBean.getTitle());
        // With status 1 the join button is set INVISIBLE rather than GONE, so the row keeps the
        // space the button takes.
        if (listBean.getStaus()==1){
            holder.join_button.setVisibility(View.INVISIBLE);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "您的旅程正在定制中，请耐心等待", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            // For any other status the join button is shown, and a recycled row drops the
            // waiting message's listener.
            holder.join_button.setVisibility(View.VISIBLE);
            holder.linearLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the copied list and does not change after construction.
        return listBeans.size();
    }
    /**
     * Looks up the row views once per inflated layout. Of these, binding writes only the title,
     * date, people, status, join button and row layout views.
     */
    class CustomMadeViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private TextView textView7;
        private TextView textViewGreen;
        private TextView textViewRed;
        private TextView order_price_tv;
        private LinearLayout linearLayout;
        private TextView car_type,type_text,status_tv;
        private TextView pay_button,cancel_button,delete_button,join_button;

        public CustomMadeViewHolder(@NonNull View view) {
            super(view);
            textView7=(TextView)view.findViewById(R.id.textView7);
            textViewGreen=(TextView)view.findViewById(R.id.textViewGreen);
            textViewRed=(TextView)view.findViewById(R.id.textViewRed);
            order_price_tv=(TextView)view.findViewById(R.id.order_price_tv);
            linearLayout=(LinearLayout) view.findViewById(R.id.linearLayout);
            textView=(TextView)view.findViewById(R.id.textView);
            car_type=(TextView) view.findViewById(R.id.charter_travel_type_tv);
            type_text=(TextView) view.findViewById(R.id.baoche_tv);
            status_tv=(TextView) view.findViewById(R.id.status_tv);
            pay_button=(TextView)view.findViewById(R.id.pay_button);
            cancel_button=(TextView) view.findViewById(R.id.cancel_button);
            delete_button=(TextView)view.findViewById(R.id.delete_button);
            join_button=(TextView)view.findViewById(R.id.join_button);
        }
    }

}
