/*
 * Binds coupon rows for CouponActivity's list and turns a tap into a selection result. Each row
 * shows the value, the type text, the title joined to the description, and the end time in two
 * fields; discount type 2 is reformatted as a rate. Tapping a row puts the coupon's id, title,
 * value, type and required amount into an Intent, sets it as the hosting activity's OK result and
 * finishes that activity, so the coupon goes back to whatever screen started it for a result.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.CharteredTravelOrderActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.CouponBean;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    Activity context;
    /**
     * The adapter's own copy of the rows; later changes to the caller's list are not seen.
     */
    private ArrayList<CouponBean.DataBean.ListBean> listBeans = new ArrayList<>();

    public CouponAdapter(Activity context, ArrayList<CouponBean.DataBean.ListBean> listBeans) {
        // addAll copies the entries, so the adapter never shares the passed list object.
        this.listBeans.addAll(listBeans);
        this.context = context;
    }


    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public CouponAdapter.CouponViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_list_item, viewGroup, false);
        view.setOnClickListener(view1 -> {
        });
        return new CouponViewHolder(view);
    }

    /**
     * 给ViewHolder设置数据
     */
    @Override
    public void onBindViewHolder(@NonNull CouponAdapter.CouponViewHolder couponViewHolder, int i) {
        final CouponBean.DataBean.ListBean listBean = listBeans.get(i);
        couponViewHolder.money_tv.setText(listBean.getDiscount_val());
        couponViewHolder.textView.setText(listBean.getType_text());
        couponViewHolder.coupon_content.setText(listBean.getCoupon_title() + listBean.getDescript());
        couponViewHolder.date_gone.setText(listBean.getEnd_time());
        couponViewHolder.date_gone_detail.setText(listBean.getEnd_time());
        // Type 1 shows the extra money_tv1 label next to the value; type 2 hides it and overwrites
        // the value text set above.
        if (listBean.getDiscount_type() == 1) {
            couponViewHolder.money_tv1.setVisibility(View.VISIBLE);
        } else if (listBean.getDiscount_type() == 2) {
            String dis = listBean.getDiscount_val();
            // Turns a decimal rate into the shown figure: "0.85" becomes "85", and the label reads
            // "折 85"; a value without "0." is shown unchanged after the prefix.
            if (dis.contains("0.")) {
                dis = dis.replace("0.", "");
            }
            couponViewHolder.money_tv.setText("折 " + dis);
            couponViewHolder.money_tv1.setVisibility(View.GONE);
        }
        couponViewHolder.coupon_list_item_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CharteredTravelOrderActivity.class);
                intent.putExtra("coupon_id", listBean.getId());//优惠券Id
                intent.putExtra("coupon_title", listBean.getCoupon_title());
                intent.putExtra("discount_val", listBean.getDiscount_val());//优惠值
                intent.putExtra("discount_type", listBean.getDiscount_type());//优惠类型
                intent.putExtra("require_amount", listBean.getRequire_amount());
                // setResult must come before finish for the caller to receive these extras.
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
    }


    /**
     * 获取Item个数
     */
    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, otherwise the number of coupons.
        if (listBeans == null || listBeans.size() == 0) {
            return 0;
        } else {
            return listBeans.size();
        }
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        TextView money_tv;
        TextView money_tv1;
        TextView coupon_content;
        TextView date_gone;
        TextView date_gone_detail;
        TextView textView;
        RelativeLayout coupon_list_item_rlt;//点击优惠券list项

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            money_tv = itemView.findViewById(R.id.money_tv);
            coupon_content = itemView.findViewById(R.id.coupon_content);
            date_gone = itemView.findViewById(R.id.date_gone);
            date_gone_detail = itemView.findViewById(R.id.date_gone_detail);
            textView = itemView.findViewById(R.id.textView);
            coupon_list_item_rlt = itemView.findViewById(R.id.coupon_list_item_rlt);
            money_tv1 = itemView.findViewById(R.id.money_tv1);
        }
    }
}
