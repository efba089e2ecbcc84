/*
 * Binds expired coupon rows: the value, the type text, the title joined to the description, and
 * the end time in two fields. Unlike CouponAdapter it has no discount-type formatting and no tap
 * action, so a row only displays data.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.CouponBean;

import java.util.ArrayList;

/**
 * 失效优惠券的适配器
 */
public class InvalidCouponAdapter extends RecyclerView.Adapter<InvalidCouponAdapter.InvalidCouponViewHolder> {
    Activity context;
    /**
     * Private copy of the rows, filled by the constructor; later changes to the caller's list do
     * not show here.
     */
    private ArrayList<CouponBean.DataBean.ListBean> listBeans = new ArrayList<>();

    public InvalidCouponAdapter(Activity context, ArrayList<CouponBean.DataBean.ListBean> listBeans) {
        this.listBeans.addAll(listBeans);
        this.context = context;
    }


    @NonNull
    @Override
    public InvalidCouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_invalid_coupon_list_item, viewGroup, false);
        // Setting a listener, even an empty one, marks the row view clickable, so a tap on it does
        // nothing.
        view.setOnClickListener(view1 -> {
        });
        return new InvalidCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvalidCouponViewHolder couponViewHolder, int i) {
        CouponBean.DataBean.ListBean listBean = listBeans.get(i);

        // The value is shown as received, so a rate such as "0.85" stays as written, unlike in the
        // usable-coupon list.
        couponViewHolder.money_tv.setText(listBean.getDiscount_val());
        couponViewHolder.textView.setText(listBean.getType_text());
        couponViewHolder.coupon_content.setText(listBean.getCoupon_title() + listBean.getDescript());
        couponViewHolder.date_gone.setText(listBean.getEnd_time());
        couponViewHolder.date_gone_detail.setText(listBean.getEnd_time());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, otherwise its size.
        if (listBeans == null || listBeans.size() == 0) {
            return 0;
        } else {
            return listBeans.size();
        }
    }

    class InvalidCouponViewHolder extends RecyclerView.ViewHolder {
        TextView money_tv;
        TextView coupon_content;
        TextView date_gone;
        TextView date_gone_detail;
        TextView textView;

        public InvalidCouponViewHolder(@NonNull View itemView) {
            super(itemView);
            money_tv = itemView.findViewById(R.id.money_tv);
            coupon_content = itemView.findViewById(R.id.coupon_content);
            date_gone = itemView.findViewById(R.id.date_gone);
            date_gone_detail = itemView.findViewById(R.id.date_gone_detail);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
