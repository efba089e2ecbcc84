/*
 * Shows chartered-travel orders in a RecyclerView and handles each order's actions: pay, cancel,
 * delete and opening the detail screen. onBindViewHolder fills a row from its list bean, and the
 * server's show_* flags decide which action buttons appear. Cancelling takes two requests:
 * cancelOrder asks the server for the refund, and only when the reply has status 1 does
 * showSureDialog ask the user and send the confirming request. Deleting also needs the user's
 * confirmation first. After a confirmed cancel or a delete, the adapter leaves its own list
 * unchanged and calls OnOrderCharterListener so the host can reload.
 */
package com.belrirex.passenger.belrirex.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.OrderCharterTravelBean;
import com.belrirex.passenger.belrirex.trip.OderCharterTravelDetailActivity;
import com.belrirex.passenger.belrirex.widget.CustomDeleteDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderCharteredTravelAdapter extends RecyclerView.Adapter<OrderCharteredTravelAdapter.CharteredTravelViewHolder> {
    Activity context;
    /**
     * The adapter's own copy of the rows. It is filled once in the constructor, and every position
     * passed to onBindViewHolder indexes into it.
     */
    private ArrayList<OrderCharterTravelBean.DataBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Sent as the token header on the cancel, cancel-confirm and delete requests, and passed to
     * PaymentPopup.
     */
    private String token;
    /**
     * May be null; every use checks for null before calling onCharterOrderRefresh.
     */
    private OnOrderCharterListener onOrderCharterListener;
    /**
     * Copies the elements of list with addAll, so later changes to the caller's list do not alter
     * the rows. A null list throws NullPointerException here.
     */
    public OrderCharteredTravelAdapter(Activity context, ArrayList<OrderCharterTravelBean.DataBean.ListBean> list, String token,OnOrderCharterListener onOrderCharterListener) {
        this.onOrderCharterListener=onOrderCharterListener;
        this.listBeans.addAll(list);
      this.context=context;
      this.token=token;
    }

    @NonNull
    @Override
    public CharteredTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_charter_travel_list, null);
        return new CharteredTravelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CharteredTravelViewHolder holder, int position) {
        // listBean is final so the click listeners created below capture this row's bean. A
        // recycled holder gets new listeners on its next bind, which replace the old ones.
        final OrderCharterTravelBean.DataBean.ListBean listBean = listBeans.get(position);
        // Joins date, week and time with spaces, then appends the day count between two fixed
        // characters.
        holder.textView7.setText(listBean.getDate() + " " + listBean.getWeek() + " " + listBean.getTime() + " 共" + listBean.getDays() + "天");
        holder.textViewGreen.setText(listBean.getTitle());
        holder.textViewRed.setText("订单号\n" + listBean.getOut_trade_no());
        holder.order_price_tv.setText("¥" + listBean.getPrice());
        holder.car_type.setText(listBean.getCar_type());
        // An empty car type is replaced by a fixed default label. A null car type does not match
        // "".equals and keeps the value set above.
        if ("".equals(listBean.getCar_type())){
            holder.car_type.setText("舒适5座");
        }
        holder.type_text.setText(listBean.getType_text());
        holder.status_tv.setText(listBean.getStatus_text());
        // Each of the four show_* flags shows its button only when it equals 1, and any other
        // value sets GONE. Both branches are needed because a recycled holder may still show a
        // button from an earlier row.
        if (listBean.getShow_cancel()==1){
            holder.cancel_button.setVisibility(View.VISIBLE);
        }else {
            holder.cancel_button.setVisibility(View.GONE);
        }
        if (listBean.getShow_del()==1){
            holder.delete_button.setVisibility(View.VISIBLE);
        }else {
            holder.delete_button.setVisibility(View.GONE);
        }
        if (listBean.getShow_driver()==1){
            holder.join_button.setVisibility(View.VISIBLE);
        }else {
            holder.join_button.setVisibility(View.GONE);
        }
        if (listBean.getShow_pay()==1){
            holder.pay_button.setVisibility(View.VISIBLE);
        }else {
            holder.pay_button.setVisibility(View.GONE);
        }
        holder.pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the payment popup from this row's price, order number and id together
                // with the session token, runs setUp and then shows it.
                PaymentPopup paymentPopup=new PaymentPopup(token,context,listBean.getPrice(),listBean.getOut_trade_no(),8,listBean.getId(),"4");
                paymentPopup.setUp();
                paymentPopup.show();
            }
        });
        //删除
        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is made a String because the delete request sends it as a body parameter.
                showDeleteDialog(listBean.getId()+"");
            }
        });
        //取消
        holder.cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This does not cancel directly; it first asks the server for the refund amount.
                cancelOrder(listBean.getId());
            }
        });
        //同车拼乘
        holder.join_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen with the order id as an int extra named id.
                Intent intent=new Intent(context,OderCharterTravelDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                context.startActivity(intent);
            }
        });
    }
    /**
     * Second step of cancelling: shows the refund the server quoted and, only if the user
     * confirms, posts the confirming request for orderId. The double is concatenated as is, so a
     * refund of 12 shows as ￥12.0 and 12.5 shows as ￥12.5.
     */
    private void showSureDialog(double refund, final int orderId) {
        new CustomDeleteDialog(context, R.style.Dialog
                , "取消该预约将给您退款￥"+refund,"取消用车", new CustomDeleteDialog.OnDeleteDialogSureListener() {
            @Override
            public void sureDelete() {
                RequestParams params=new RequestParams("https://api.ridebook.example/charter/cancel-confirm");
                // The token goes in a header and the id in the query string, the same as in the
                // first cancel request.
                params.addHeader("token",token);
                params.addQueryStringParameter("id",String.valueOf(orderId));
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("orderDetail", result);
                        try {
                            // The refresh is requested before the reply is parsed, so the host
                            // reloads even when the body is not valid JSON and no toast appears.
                            if (onOrderCharterListener!=null){
                                onOrderCharterListener.onCharterOrderRefresh();
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network and server errors are only logged, here and in the other
                        // requests; the user sees no message.
                        Log.i("homeLog-Error", "" + ex.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }).show();
    }

    /**
     * First step of cancelling: posts the order id and reads status from the reply. Status 1 opens
     * the confirmation dialog with data.refund, and any other status shows the server's msg. If
     * status or msg is missing, a JSONException is thrown and only printed, so nothing is shown.
     */
    private void cancelOrder(final int orderId) {
        RequestParams params=new RequestParams("https://api.ridebook.example/charter/cancel");
        params.addHeader("token", token);
        params.addQueryStringParameter("id",String.valueOf(orderId));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("orderDetail", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // "data.refund" is read only for status 1, so a refusal without refund data
                    // still reaches the error toast.
                    JSONObject data = status == 1 ? jsonObject.getJSONObject("data") : null;
                    double refund = data != null ? data.getDouble("refund") : 0;
                    if (status == 1) {
                        showSureDialog(refund,orderId);
                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the user before deleting. The request is sent only from the positive button; the
     * negative button just closes the dialog.
     */
    private void showDeleteDialog(final String orderId){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("删除订单").setMessage("您确定删除该订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestParams params=new RequestParams("https://api.ridebook.example/charter/delete");
                params.addHeader("token", token);
                params.addBodyParameter("id",orderId);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("orderDetail", result);
                        try {
                            // As with the cancel confirmation, the host is told to refresh before
                            // the reply is parsed.
                            if (onOrderCharterListener!=null){
                                onOrderCharterListener.onCharterOrderRefresh();
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("homeLog-Error", "" + ex.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    @Override
    public int getItemCount() {
        // The row count follows the copied list, so it does not change after construction.
        return listBeans.size();
    }
    /**
     * Looks up each row view once per inflated layout, so binding only sets text, visibility and
     * listeners. Each cast expects its id to be a TextView or a LinearLayout.
     */
    class CharteredTravelViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        private TextView textView7;
        private TextView textViewGreen;
        private TextView textViewRed;
        private TextView order_price_tv;
        private LinearLayout linearLayout;
        private TextView car_type,type_text,status_tv;
        private TextView pay_button,cancel_button,delete_button,join_button;

        public CharteredTravelViewHolder(@NonNull View view) {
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

    /**
     * Implemented by the host to reload orders after the server replies to a confirmed cancel or a
     * delete. The adapter never removes rows itself.
     */
    public interface OnOrderCharterListener{
        void onCharterOrderRefresh();
    }
}
