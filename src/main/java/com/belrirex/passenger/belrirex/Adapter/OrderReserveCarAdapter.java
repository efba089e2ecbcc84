/*
 * Shows a list of reserved-car orders and turns each row's buttons into server requests. The
 * constructor copies the orders once, and the adapter keeps that copy, the request token and an
 * optional change listener. onBindViewHolder fills a row, sets which buttons show from the order's
 * server flags, and wires the clicks. Cancelling takes two steps: cancelOrder gets the refund,
 * showSureDialog asks the user, then the cancel is confirmed. Deleting asks first in
 * showDeleteDialog, "contact driver" fetches the order detail and opens the dialer, "pay" opens a
 * PaymentPopup, and tapping the row opens the detail screen.
 */
package com.belrirex.passenger.belrirex.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.bean.OrderReserveCarBean;
import com.belrirex.passenger.belrirex.trip.ReserveCarOrderDetailActivity;
import com.belrirex.passenger.belrirex.trip.ReserveCarOrderDetailBean;
import com.belrirex.passenger.belrirex.widget.CustomDeleteDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderReserveCarAdapter extends RecyclerView.Adapter<OrderReserveCarAdapter.ReserveCarViewHolder> {

    /**
     * Must be an Activity, not just a Context, because it is used to request runtime permissions
     * as well as to inflate rows, show dialogs and toasts, and start activities.
     */
    Activity context;
    /**
     * Filled only by the constructor's addAll; nothing in this class changes it afterwards, so
     * later edits to the caller's list are not shown.
     */
    private ArrayList<OrderReserveCarBean.DataBean.ListBean> listBeans=new ArrayList<>();
    /**
     * Sent as the "token" header on every request this adapter makes.
     */
    private String token;
    /**
     * May be null; each call site checks it first.
     */
    private OnReserveOrderChangeListener onReserveOrderChangeListener;

    public OrderReserveCarAdapter(Activity context, ArrayList<OrderReserveCarBean.DataBean.ListBean> list, String token, OnReserveOrderChangeListener onReserveOrderChangeListener){
        this.onReserveOrderChangeListener=onReserveOrderChangeListener;
        this.token=token;
        listBeans.addAll(list);

        this.context=context;
    }
    /**
     * 接口监听
     */
    public interface OnReserveOrderChangeListener {
        /**
         * Called once a delete or cancel-confirm request succeeds at the HTTP level, before its
         * body is parsed, so it fires whatever the server's own status field says.
         */
        void onOrderDelete();
    }

    @NonNull
    @Override
    public ReserveCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the row's root layout_width and layout_height attributes are not
        // applied.
        View view= LayoutInflater.from(context).inflate(R.layout.layout_bus_list,null);

        return new ReserveCarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveCarViewHolder holder, int position) {
        // Declared final so the click listeners below can capture this row's order.
        final OrderReserveCarBean.DataBean.ListBean listBean = listBeans.get(position);
        holder.textView7.setText(listBean.getUse_time() + "出发");

        // Only the first departure and destination entries are shown; an empty list makes get(0)
        // throw.
        holder.textViewGreen.setText(listBean.getDeparture().get(0));

        holder.textViewRed.setText(listBean.getDestination().get(0));

        holder.order_price_tv.setText("¥" + listBean.getPrice());

        // Every flag sets both VISIBLE and GONE because recycled holders keep the previous row's
        // visibility.
        if (listBean.getShow_cancel()==1) {
            holder.cancel_button.setVisibility(View.VISIBLE);
        }else {
            holder.cancel_button.setVisibility(View.GONE);
        }

        // The show_del branch hides cancel, join and pay, but the show_driver and show_pay checks
        // below run later and set join and pay again. So with show_del=1 and show_driver=1, the
        // join button still shows, and only cancel stays hidden.
        if (listBean.getShow_del()==1) {
            holder.delete_button.setVisibility(View.VISIBLE);
            holder.cancel_button.setVisibility(View.GONE);
            holder.join_button.setVisibility(View.GONE);
            holder.pay_button.setVisibility(View.GONE);
        }else {
            holder.delete_button.setVisibility(View.GONE);
        }

        if (listBean.getShow_driver()==1) {
            holder.join_button.setVisibility(View.VISIBLE);
        }else {
            holder.join_button.setVisibility(View.GONE);
        }

        if (listBean.getShow_pay()==1) {
            holder.pay_button.setVisibility(View.VISIBLE);
        }else {
            holder.pay_button.setVisibility(View.GONE);
        }

        //取消订单
        holder.cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not cancel right away; it first asks the server for the refund, and the
                // user confirms in a second dialog.
                cancelOrder(listBean.getId());
            }
        });

        //删除订单
        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The int id is turned into a String because it is sent as a form body parameter.
                showDeleteDialog(listBean.getId()+"");

            }
        });

        //联系司机
        holder.join_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without CALL_PHONE, this tap also requests it, using request code 11001. The
                // driver's number is fetched either way, since the dialer needs no permission.
                if (ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.CALL_PHONE},11001);
                }
                initData(token, listBean.getId()+"");
            }
        });


        //去支付
        holder.pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price goes through its String form into a Float, for example 25.5 becomes
                // "25.5" and then 25.5f. The other arguments are passed through unchanged.
                PaymentPopup paymentPopup = new PaymentPopup(token, context, Float.valueOf(String.valueOf(listBean.getPrice())),
                        listBean.getOut_trade_no(), 6, listBean.getId(), "2");
                paymentPopup.setUp();
                paymentPopup.show();
            }
        });

        holder.textView12.setText(listBean.getStatus_text());
        //跳转详情
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Statuses 1 to 6 each open the detail screen with the order id under the "id"
                // extra; any other status makes the tap do nothing.
                switch (listBean.getStatus()){
                    case 1:
                        Intent intent1=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent1.putExtra("id",listBean.getId());
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent2.putExtra("id",listBean.getId());
                        context.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent3.putExtra("id",listBean.getId());
                        context.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent4.putExtra("id",listBean.getId());
                        context.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent5.putExtra("id",listBean.getId());
                        context.startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6=new Intent(context,ReserveCarOrderDetailActivity.class);
                        intent6.putExtra("id",listBean.getId());
                        context.startActivity(intent6);
                        break;
                }
            }
        });

    }

    /**
     * Asks the user before deleting; only the positive button sends the delete request, and the
     * negative button just closes the dialog.
     */
    private void showDeleteDialog(final String orderId) {

        AlertDialog.Builder builder  = new AlertDialog.Builder(context);
        builder.setTitle("删除订单" ).setMessage("您确定删除该订单吗？" )
                .setPositiveButton("确定",  new DialogInterface.OnClickListener() {

                    //设置对话框按钮的点击事件
                    @Override
                    public void onClick(DialogInterface dialog, int i) {

                        RequestParams requestParams=new RequestParams("https://api.rideorder.example/appoint-car/del");
                        requestParams.addHeader("token",token);
                        // Unlike the cancel and detail requests, which put the id in the query
                        // string, delete sends it in the POST body.
                        requestParams.addBodyParameter("id",orderId);

                        x.http().post(requestParams, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {

                                Log.i("orderDetail",result);
                                try {
                                    if (onReserveOrderChangeListener!=null){
                                        onReserveOrderChangeListener.onOrderDelete();
                                    }
                                    JSONObject jsonObject=new JSONObject(result);

                                    // If the body is not JSON or has no "msg", the JSONException
                                    // is only printed, and the listener has already been told.
                                    Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // Network failures are only logged, so the user sees no message.
                                Log.i("homeLog-Error","" + ex.getMessage());

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });


                    }
                }).setNegativeButton("取消",  new DialogInterface.OnClickListener() {

            //设置取消按钮的点击事件
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    @Override
    public int getItemCount() {
        // Row count is fixed at the size of the list copied in the constructor.
        return listBeans.size();
    }

    /**
     * First step of cancelling. The server reports whether the order can be cancelled and how much
     * would be refunded; nothing changes until the user confirms in showSureDialog.
     */
    private void cancelOrder(final int orderId){

        RequestParams requestParams=new RequestParams("https://api.rideorder.example/appoint-car/cancel");
        requestParams.addHeader("token",token);
        requestParams.addQueryStringParameter("id",String.valueOf(orderId));

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("orderDetail",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int status=jsonObject.getInt("status");
                    // The refund is read only for status 1, so a refusal without data or refund
                    // still shows the server's msg.
                    JSONObject dataObject=status==1?jsonObject.getJSONObject("data"):null;

                    // Without status 1 the refund stays 0 and is not used, because the else branch
                    // below only shows msg.
                    double refund=dataObject!=null?dataObject.getDouble("refund"):0;

                    if(status==1){
                        // For example, status 1 with refund 12.5 opens a dialog whose message ends
                        // in "￥12.5".
                        showSureDialog(refund,orderId);
                    }else {
                        Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A parse failure is only printed; no dialog or toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error","" + ex.getMessage());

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
     * Second step of cancelling. Only the dialog's confirm action sends cancel-confirm, using the
     * same order id that cancelOrder queried.
     */
    private void showSureDialog(double money, final int orderId) {
        // The amount is appended with Java's default double formatting, so a refund of 10 shows as
        // "10.0" rather than "10.00".
        CustomDeleteDialog confirmDialog = new CustomDeleteDialog(context,R.style.Dialog,"取消该预约将给您退款￥"
                +money,"取消用车",
                new CustomDeleteDialog.OnDeleteDialogSureListener() {
                    @Override
                    public void sureDelete() {

                        RequestParams params=new RequestParams("https://api.rideorder.example/appoint-car/cancel-confirm");
                        params.addHeader("token",token);
                        params.addQueryStringParameter("id",String.valueOf(orderId));

                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {

                                Log.i("orderDetail",result);
                                try {
                                    if (onReserveOrderChangeListener!=null){
                                        // The list owner is notified before msg is read, so it can
                                        // refresh even if the body fails to parse.
                                        onReserveOrderChangeListener.onOrderDelete();
                                    }
                                    JSONObject jsonObject=new JSONObject(result);

                                    Toast.makeText(context,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Log.i("homeLog-Error","" + ex.getMessage());

                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }


                });
        confirmDialog.show();
    }

    /**
     * ACTION_CALL starts the call at once and needs the CALL_PHONE permission granted; Android
     * throws a SecurityException otherwise.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user presses call; no
     * permission is needed.
     */
    public void callPhoneDial(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 获取订单详情并拨打司机电话
     */
    private void initData(String token, String id) {

        RequestParams requestParams= new RequestParams("https://api.rideorder.example/appoint-car/detail");
        requestParams.addHeader("token",token);
        requestParams.addQueryStringParameter("id",id);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("detail",result);
                Gson gson = new Gson();
                // The whole JSON body is parsed with Gson into the detail bean; getData() and
                // getInfo() are then used without null checks.
                ReserveCarOrderDetailBean orderDetailBean = gson.fromJson(result, ReserveCarOrderDetailBean.class);

                if (orderDetailBean.getStatus() == 1) {
                    callPhoneDial(orderDetailBean.getData().getInfo().getMobile());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error","" + ex.getMessage());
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
     * Looks up each row view once at creation, so binding a recycled row only sets text,
     * visibility and listeners.
     */
    class ReserveCarViewHolder extends RecyclerView.ViewHolder{

        private TextView textView7,textViewGreen,textViewRed,order_price_tv,textView12;
        private LinearLayout linearLayout;
        /**
         * These "buttons" are TextViews used as clickable controls, toggled by the order's show_*
         * flags in onBindViewHolder.
         */
        private TextView join_button,pay_button,cancel_button,delete_button;



        public ReserveCarViewHolder(@NonNull View itemView) {
            super(itemView);

            textView7=itemView.findViewById(R.id.textView7);
            textViewGreen=itemView.findViewById(R.id.textViewGreen);
            textViewRed=itemView.findViewById(R.id.textViewRed);
            order_price_tv=itemView.findViewById(R.id.order_price_tv);
            textView12=itemView.findViewById(R.id.textView12);
            linearLayout=itemView.findViewById(R.id.linearLayout);
            join_button=itemView.findViewById(R.id.join_button);
            delete_button=itemView.findViewById(R.id.delete_button);
            cancel_button=itemView.findViewById(R.id.cancel_button);
            pay_button=itemView.findViewById(R.id.pay_button);
        }
    }
}
