/*
 * Shows a bottom-sheet checkout and runs the server calls behind the rider's choice of payment.
 * One constructor stores the data for one kind of order, setUp() binds the layout and its click
 * handlers, and show() displays it. On confirm, a kind that still needs an order is first posted
 * to its create endpoint. That reply gives an out_trade_no and an id, and the trade number then
 * goes to belrirexPay() or to alipay(). License and outTradeNo kinds skip creation and pay a
 * stored trade number directly. Both routes end at OnlinePaymentSuccessActivity with shareId and
 * shareType, and mHandler brings the Alipay SDK result back from its worker thread.
 */
package com.belrirex.passenger.belrirex.Customization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belrirex.passenger.belrirex.OnlinePaymentSuccessActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.utils.PayResult;

import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Bottom-sheet checkout for several order kinds. Each constructor fills only the fields its kind
 * needs, and belrirexPayType picks which request the confirm button sends. Call setUp() before
 * show(), because setUp() both builds the dialog and sets the activity field that the payment
 * callbacks use.
 */
public class PaymentPopup {

    /**
     * Used for toasts and for starting the success screen. setUp() casts it to FragmentActivity,
     * so it must be one.
     */
    Context context;

    /**
     * Assigned only inside bindView, so they stay null until the dialog's view is bound. The click
     * listeners keep at most one of the three checked at a time.
     */
    private CheckBox belrirexCheckBox;
    private CheckBox wechatPayCheckBox;
    private CheckBox alipayCheckBox;

    /**
     * Values that reach the confirm button: 1 pays licenseOutTradeNo; 2 and 4 place a charter
     * order; 3 places a reserve order; 5 to 8 pay outTradeNo directly; any other value,
     * including the default 0, places a normal order.
     */
    private int belrirexPayType;//1:license 2/4:CharterOrder 3:reserveOrder 5-8:pay outTradeNo other:payOrder
    /**
     * Charter id, sent as the id body key. payCharterOrder() also copies it into shareId before
     * posting.
     */
    private String id;
    /**
     * use_time through coupon_id_airport are filled only by the normal-order constructor and read
     * only in the confirm handler's default branch. token is set by every constructor except the
     * empty one, and every request sends it as a header.
     */
    private String use_time;
    private String address;
    private String airport_id;
    private String big_luggage;
    private String small_luggage;
    private String mission_type;
    private String is_carpooling;
    private String flight_type;
    private String passenger;
    private String children;
    private String is_attached;
    private String remark;
    private String phone;
    private String payment;
    private String extra_mobile;
    private String planecode;
    private String car_id;
    private String contact_name;
    private String coupon_id_airport;
    private String token;

    /**
     * Filled only by the reserve-order constructor and read only in the belrirexPayType 3 branch
     * of the confirm handler.
     */
    private String departureRes;
    private String destinationRes;
    private String city_idRes;
    private String use_timeRes;
    private String area_codeRes;
    private String mobileRes;
    private String contact_nameRes;
    private String paymentRes;
    private String car_idRes;

    /**
     * Filled only by the charter constructor and read only in the type 2 and 4 branches, which
     * pass them to payCharterOrder().
     */
    private String adults;
    private String childrenCharter;
    private String big_baggage;
    private String small_baggage;
    private String contact_nameCharter;
    private String contact_mobile;
    private String contact_wechat;
    private String date;
    private String car_price_id;
    private String paymentCharter;
    private String coupon_id;
    private String boarding_time;
    private String boarding_place;
    private String is_offen_contact;
    private String area_code;

    /**
     * Shown for every belrirexPayType except 1, which shows licensePrice instead.
     */
    float price;
    /**
     * Set only by the license constructor and shown only when belrirexPayType is 1.
     */
    private float licensePrice;
    /**
     * Paid as it stands, with no order-creation request before it.
     */
    private String licenseOutTradeNo;
    /**
     * Null until setUp() runs, so calling show() first throws a NullPointerException.
     */
    BottomDialog bottomDialog;

    /**
     * Tags the worker thread's message so handleMessage can tell it from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in setUp(). PayTask and overridePendingTransition both need it, so the belrirex and
     * Alipay paths require setUp() to have run first.
     */
    private FragmentActivity activity;
    /**
     * Both start as "" and are sent as extras to the success screen. Constructors may set them,
     * and each order callback overwrites them from the server reply, so the screen shows the
     * values from the last change.
     */
    private String shareType="";
    private String shareId="";
    /**
     * Paid directly when belrirexPayType is 5 to 8. Every other type leaves it "".
     */
    String outTradeNo = "";//翻译支付交易号

    /**
     * The no-argument Handler attaches to the Looper of the thread that builds this PaymentPopup.
     * The toast and startActivity below therefore run on that thread, not on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked. msg.obj is the Map that payV2 returned on the worker
                    // thread.
                    PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    // TextUtils.equals treats a null status as unequal to "9000", so a missing
                    // status falls through to the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = OnlinePaymentSuccessActivity.makeIntent(context);
                        // These extras carry whatever the constructor or the last order callback
                        // stored. A direct outTradeNo payment built without share info sends "".
                        intent.putExtra("shareId", shareId);
                        intent.putExtra("shareType", shareType);
                        context.startActivity(intent);
                        // Uses activity rather than context, so it needs the field that setUp()
                        // assigned.
                        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        Toast.makeText(activity,"支付成功",Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(activity,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //sets nothing, the price is ignored
    public PaymentPopup(Context context, float price) {
    }

    //licensePay
    public PaymentPopup(Context context, float licensePrice, String licenseOutTradeNo, int belrirexPayType, String token) {
        // License payment: only licensePrice, licenseOutTradeNo, belrirexPayType and token are
        // used. price stays 0, and the dialog shows licensePrice.
        this.context=context;
        // No order data is stored, and confirm calls belrirexPay or alipay with licenseOutTradeNo
        // directly.
        this.licensePrice = licensePrice;
        this.licenseOutTradeNo=licenseOutTradeNo;
        this.belrirexPayType=belrirexPayType;
        this.token=token;
    }

    //payOrder
    public PaymentPopup(Context context, float price, String token, String use_time, String address, String airport_id,
                        String big_luggage, String small_luggage, String mission_type, String is_carpooling,
                        String flight_type, String passenger, String children, String is_attached, String remark, String phone, String extra_mobile, String planecode,
                        String car_id, String contact_name, String coupon_id) {

        // Normal order: belrirexPayType is left at 0, which routes confirm to payOrder(). coupon_id
        // is stored as coupon_id_airport so it stays apart from the charter coupon field.
        this.context = context;
        // Shown in the dialog as "¥" plus the float's text. For example, 88.5f shows "¥88.5" and
        // 100f shows "¥100.0".
        this.price = price;

        this.token = token;
        this.use_time = use_time;
        this.address = address;
        this.airport_id = airport_id;
        this.big_luggage = big_luggage;
        this.small_luggage = small_luggage;
        this.mission_type = mission_type;
        this.is_carpooling = is_carpooling;
        this.flight_type=flight_type;
        this.passenger = passenger;
        this.children = children;
        this.is_attached = is_attached;
        this.remark = remark;
        this.phone = phone;
        this.extra_mobile = extra_mobile;
        this.planecode = planecode;
        this.car_id = car_id;
        this.contact_name = contact_name;
        this.coupon_id_airport=coupon_id;
    }

    //翻译 pay by outTradeNo with share type
    public PaymentPopup(String token, Context context, float price, String outTradeNo, int belrirexPayType, int id, String shareType) {
        // Paid by outTradeNo. The int id becomes shareId as text, for example 57 becomes
        // "57".
        this.token = token;
        // Confirm pays outTradeNo directly only when this is 5 to 8. With 0, or any value above 8,
        // it would reach the default payOrder branch instead.
        this.belrirexPayType = belrirexPayType;
        this.context = context;
        this.price = price;
        this.outTradeNo = outTradeNo;
        this.shareId = id + "";
        this.shareType = shareType;
    }

    //翻译 pay by outTradeNo
    public PaymentPopup(String token, String id, Context context, float price, String out_trade_no, int belrirexPayType) {
        // shareId is taken as given, and shareType stays "" for this kind.
        this.shareId = id;
        this.token = token;
        this.belrirexPayType = belrirexPayType;
        this.context = context;
        this.price = price;
        this.outTradeNo = out_trade_no;
    }

    //reserveCarOrder
    public PaymentPopup(Context context, float price, int belrirexPayType, String token, String departureRes, String destinationRes,
                        String city_idRes, String use_timeRes, String area_codeRes, String mobileRes, String contact_nameRes, String paymentRes, String car_idRes) {
        this.context = context;
        // Must be 3 for confirm to reach reserveCarOrder(). Any other value sends it down a
        // different branch that reads fields this constructor leaves null.
        this.belrirexPayType = belrirexPayType;

        this.token = token;
        this.departureRes = departureRes;
        this.destinationRes = destinationRes;
        this.city_idRes = city_idRes;
        this.use_timeRes = use_timeRes;
        this.area_codeRes = area_codeRes;
        this.mobileRes = mobileRes;
        this.contact_nameRes = contact_nameRes;
        this.paymentRes = paymentRes;
        this.car_idRes = car_idRes;

        this.price = price;
    }

    //payCharterOrder
    public PaymentPopup(String price, boolean isTeam, int belrirexPayType, Context context, String token, String id, String adults, String children, String big_baggage,
                        String small_baggage, String contact_name, String contact_mobile, String contact_wechat, String date, String car_price_id, String payment,
                        String coupon_id, String boarding_time, String boarding_place, String is_offen_contact, String area_code) {

        // The price arrives as text. Float.parseFloat("128.00") gives 128.0, shown as "¥128.0".
        // Non-numeric text throws NumberFormatException and null throws NullPointerException,
        // before any field is set.
        this.price = Float.parseFloat(price);
        // Chooses the team or the plain charter endpoint in payCharterOrder(). The field
        // initializer at its declaration runs before this body, so this assignment wins.
        this.isTeam = isTeam;
        this.context = context;

        // Both 2 and 4 lead to the same payCharterOrder() call. isTeam, not the type, picks the
        // endpoint.
        this.belrirexPayType = belrirexPayType;

        this.token = token;
        this.id = id;
        this.adults = adults;
        this.childrenCharter = children;
        this.big_baggage = big_baggage;
        this.small_baggage = small_baggage;
        this.contact_nameCharter = contact_name;
        this.contact_mobile = contact_mobile;
        this.contact_wechat = contact_wechat;
        this.date = date;
        this.car_price_id = car_price_id;
        this.paymentCharter = payment;
        this.coupon_id = coupon_id;
        this.boarding_time = boarding_time;
        this.boarding_place = boarding_place;
        this.is_offen_contact = is_offen_contact;
        this.area_code = area_code;
    }

    /**
     * Builds the dialog but does not show it. Everything in bindView, including the checkbox
     * fields, is wired only when the library hands over the inflated layout_online_payment view.
     */
    public void setUp(){

        // Throws ClassCastException if the popup was built with a Context that isn't a
        // FragmentActivity. The dialog needs its support fragment manager.
        activity = ((FragmentActivity) context);
        bottomDialog = BottomDialog.create(activity.getSupportFragmentManager());

        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {

                TextView priceTextView = v.findViewById(R.id.price_textView);
                Button confirmButton = v.findViewById(R.id.online_payment_confirm_button);
                ImageButton closeButton = v.findViewById(R.id.online_payment_close_imageButton);

                // Stored in fields rather than locals so that each checkbox's listener and the
                // confirm handler can read and clear the other boxes.
                belrirexCheckBox = v.findViewById(R.id.belrirex_checkBox);
                wechatPayCheckBox = v.findViewById(R.id.wechat_pay_checkBox);
                alipayCheckBox = v.findViewById(R.id.alipay_checkBox);

                ImageView belrirexImageView = v.findViewById(R.id.belrirex_imageView);
                ImageView wechatPayImageView = v.findViewById(R.id.wechat_pay_imageView);
                ImageView alipayImageView = v.findViewById(R.id.alipay_imageView);

                // Type 1 shows licensePrice. For example, 30f shows "¥30.0", while price stays 0
                // for that constructor.
                if(belrirexPayType==1){
                    priceTextView.setText("¥"+licensePrice);
                }else {
                    priceTextView.setText("¥"+price);
                }

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发起支付
                        if(wechatPayCheckBox.isChecked()){
                            Toast.makeText(context,"微信支付正在努力开通中~",Toast.LENGTH_SHORT).show();
                        }else if(belrirexCheckBox.isChecked()){
                            if(belrirexPayType==1){
                                // License payments skip order creation and charge the stored trade
                                // number.
                                belrirexPay(licenseOutTradeNo);
                            }else if(belrirexPayType==2||belrirexPayType==4){
                                if(belrirexPayType==2){
                                    payCharterOrder(token,id,adults,childrenCharter,big_baggage,small_baggage,contact_nameCharter,contact_mobile,contact_wechat,date,car_price_id,"2",coupon_id,boarding_time,boarding_place,is_offen_contact,area_code);
                                }else {
                                    payCharterOrder(token,id,adults,childrenCharter,big_baggage,small_baggage,contact_nameCharter,contact_mobile,contact_wechat,date,car_price_id,"2",coupon_id,boarding_time,boarding_place,is_offen_contact,area_code);
                                }
                            }else if(belrirexPayType==3){
                                // Reserve order with payment "2". Its reply sets shareType to "2"
                                // before paying.
                                reserveCarOrder( token, departureRes, destinationRes, city_idRes, use_timeRes,  area_codeRes,  mobileRes,  contact_nameRes,  "2", car_idRes);
                            } else{
                                // Types 5 to 8 charge the stored outTradeNo directly. All four
                                // branches make the same call.
                                if(belrirexPayType==5){
                                    belrirexPay(outTradeNo);
                                }else if(belrirexPayType==6){
                                    belrirexPay(outTradeNo);
                                }else if(belrirexPayType==7){
                                    belrirexPay(outTradeNo);
                                }else if(belrirexPayType==8){
                                    belrirexPay(outTradeNo);
                                }else {
                                    // Any type not matched above, including the default 0 of the
                                    // normal-order constructor, creates a normal order with
                                    // payment "2".
                                    payOrder(token,  use_time,  address,  airport_id,  big_luggage,  small_luggage,  mission_type,  is_carpooling,  flight_type,  passenger,
                                            children,  is_attached,  remark,  phone,  "2",  extra_mobile,  planecode,  car_id,  contact_name,  coupon_id_airport);
                                }

                            }
                            // Dismisses as soon as the request is started, before any reply. Later
                            // callbacks report through context and activity toasts, not through
                            // the dialog.
                            bottomDialog.dismiss();

                        }else {
                            if(belrirexPayType==1){
                                alipay(licenseOutTradeNo);
                            }else if(belrirexPayType==2||belrirexPayType==4){
                                if(belrirexPayType==2){
                                    payCharterOrder(token,id,adults,childrenCharter,big_baggage,small_baggage,contact_nameCharter,contact_mobile,contact_wechat,date,car_price_id,"4",coupon_id,boarding_time,boarding_place,is_offen_contact,area_code);
                                }else {
                                    payCharterOrder(token,id,adults,childrenCharter,big_baggage,small_baggage,contact_nameCharter,contact_mobile,contact_wechat,date,car_price_id,"4",coupon_id,boarding_time,boarding_place,is_offen_contact,area_code);
                                }
                            }else if(belrirexPayType==3){
                                // Same reserve request as above, but with "4". Its reply sends the
                                // new trade number to alipay().
                                reserveCarOrder( token, departureRes, destinationRes, city_idRes, use_timeRes,  area_codeRes,  mobileRes,  contact_nameRes,  "4", car_idRes);
                            } else{
                                if(belrirexPayType==5){
                                    alipay(outTradeNo);
                                }else if(belrirexPayType==6){
                                    alipay(outTradeNo);
                                }else if(belrirexPayType==7){
                                    alipay(outTradeNo);
                                }else if(belrirexPayType==8){
                                    alipay(outTradeNo);
                                }else {
                                    payOrder(token,  use_time,  address,  airport_id,  big_luggage,  small_luggage,  mission_type, is_carpooling,  flight_type,  passenger,
                                            children,  is_attached,  remark,  phone,  "4",  extra_mobile,  planecode,  car_id,  contact_name,  coupon_id_airport);
                                }

                            }
                            // As in the other branch, the dialog closes before the server answers.
                            bottomDialog.dismiss();

                        }
                    }
                });

                // Closes the dialog without sending any request.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });

                // Together the three listeners act like a radio group. Checking one clears the
                // other two and swaps all three icons. Unchecking a box only resets its own icon,
                // so all three can end up unchecked.
                belrirexCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sky car : checked
                        if(belrirexCheckBox.isChecked()){
                            belrirexImageView.setImageResource(R.drawable.belrirex_selected);
                            wechatPayImageView.setImageResource(R.drawable.wechat_unselected);
                            alipayImageView.setImageResource(R.drawable.alipay_unselected);
                            wechatPayCheckBox.setChecked(false);
                            alipayCheckBox.setChecked(false);
                        }else {
                            belrirexImageView.setImageResource(R.drawable.belrirex_unselected);
                        }
                    }
                });

                // Same pattern as the belrirex box, for WeChat.
                wechatPayCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //wechat pay : checked
                        if(wechatPayCheckBox.isChecked()){
                            belrirexImageView.setImageResource(R.drawable.belrirex_unselected);
                            wechatPayImageView.setImageResource(R.drawable.wechat_selected);
                            alipayImageView.setImageResource(R.drawable.alipay_unselected);
                            belrirexCheckBox.setChecked(false);
                            alipayCheckBox.setChecked(false);
                        }else {
                            wechatPayImageView.setImageResource(R.drawable.wechat_unselected);
                        }

                    }
                });

                // Same pattern again, for Alipay.
                alipayCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //alipay : checked
                        if(alipayCheckBox.isChecked()){
                            belrirexImageView.setImageResource(R.drawable.belrirex_unselected);
                            wechatPayImageView.setImageResource(R.drawable.wechat_unselected);
                            alipayImageView.setImageResource(R.drawable.alipay_selected);
                            belrirexCheckBox.setChecked(false);
                            wechatPayCheckBox.setChecked(false);
                        }else {
                            alipayImageView.setImageResource(R.drawable.alipay_unselected);
                        }
                    }
                });

            }
        }).setLayoutRes(R.layout.layout_online_payment);
    }

    /**
     * Needs setUp() first, because bottomDialog is null until then.
     */
    public void show() {
        bottomDialog.show();
    }

    /**
     * Creates a normal order. On status 1 the reply's data gives out_trade_no and id. shareId and
     * shareType "1" are stored, and the trade number is paid by the route that payment names.
     */
    private void payOrder(String token, String use_time, String address, String airport_id, String big_luggage, String small_luggage, String mission_type, String is_carpooling,
                                String flight_type, String passenger, String children, String is_attached, String remark, String phone, final String payment, String extra_mobile,
                                String planecode, String car_id, String contact_name, String coupon_id) {
        RequestParams payOrderParams = new RequestParams("https://api.ridebackend.example/mission/make");

        payOrderParams.addHeader("token", token);
        payOrderParams.addBodyParameter("use_time", use_time);
        payOrderParams.addBodyParameter("address[]", address);
        payOrderParams.addBodyParameter("airport_id", airport_id);
        payOrderParams.addBodyParameter("big_luggage", big_luggage);
        payOrderParams.addBodyParameter("small_luggage", small_luggage);
        payOrderParams.addBodyParameter("mission_type", mission_type);
        payOrderParams.addBodyParameter("is_carpooling", is_carpooling);
        payOrderParams.addBodyParameter("flight_type", flight_type);
        payOrderParams.addBodyParameter("passenger", passenger);
        payOrderParams.addBodyParameter("children", children);
        payOrderParams.addBodyParameter("is_attached", is_attached);
        payOrderParams.addBodyParameter("remark", remark);
        payOrderParams.addBodyParameter("phone", phone);
        payOrderParams.addBodyParameter("payment", payment);
        payOrderParams.addBodyParameter("extra_mobile", extra_mobile);
        payOrderParams.addBodyParameter("planecode", planecode);
        payOrderParams.addBodyParameter("car_id", car_id);
        payOrderParams.addBodyParameter("contact_name", contact_name);
        // A null, "0" or "" coupon means no coupon and the key is left out. For example, "0" is
        // dropped and "12" is sent.
        if (coupon_id != null && !coupon_id.equals("0")&& !coupon_id.equals("")){
            payOrderParams.addBodyParameter("coupon_id", coupon_id);
        }

        Log.i("paymentbody",payOrderParams.getBodyParams().toString());
        x.http().post(payOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("payment",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-numeric status throws JSONException. The catch below only
                    // prints it, so the rider sees no message.
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String tradeNo = data.getString("out_trade_no");
                        // Replaces any shareId from construction with the new order's id, so the
                        // success screen shows this order.
                        shareId = data.getString("id");
                        shareType = "1";
                        Log.i("payment",payment);
                        // payment is final so this callback can read it. "4" goes to Alipay and
                        // "2" to belrirexPay. Confirm passes only these two codes.
                        if(payment.equals("4")){
                            alipay(tradeNo);
                        }else if(payment.equals("2")){
                            belrirexPay(tradeNo);
                        }
                    } else if (statusCode == -90) {
                        Toast.makeText(context, "您的账号已在其他设备登陆，请重新登陆", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status shows the server's msg. If msg is missing, getString
                        // throws and the catch swallows it.
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or HTTP failure shows one generic toast, and no order state changes.
                Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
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
     * Its initializer runs before any constructor body, so it is true only when the charter
     * constructor is passed true.
     */
    private boolean isTeam = false;

    /**
     * Creates a charter order on one of two endpoints. On status 1 it stores the reply's id and
     * pays the returned trade number as payOrder() does.
     */
    private void payCharterOrder(String token, String id, String adults, String children, String big_baggage,
                                 String small_baggage, String contact_name, String contact_mobile, String contact_wechat, String date, String car_price_id, final String payment, String coupon_id, String boarding_time, String boarding_place,
                                 String is_offen_contact, String area_code) {

        // Set before posting. A successful reply overwrites shareId with data.id, and shareType
        // stays "4".
        this.shareId =id;
        this.shareType = "4";

        // The team request sends the same keys as the plain one except car_price_id, which only
        // the plain request sends.
        if(isTeam){
            RequestParams payCharterOrderParams = new RequestParams("https://api.ridebackend.example/charter/team");
            payCharterOrderParams.addHeader("token", token);
            payCharterOrderParams.addBodyParameter("id", id);
            payCharterOrderParams.addBodyParameter("adults", adults);
            payCharterOrderParams.addBodyParameter("children", children);
            payCharterOrderParams.addBodyParameter("big_baggage", big_baggage);
            payCharterOrderParams.addBodyParameter("small_baggage", small_baggage);
            payCharterOrderParams.addBodyParameter("contact_name", contact_name);
            payCharterOrderParams.addBodyParameter("contact_mobile", contact_mobile);
            payCharterOrderParams.addBodyParameter("contact_wechat", contact_wechat);
            payCharterOrderParams.addBodyParameter("date", date);
            payCharterOrderParams.addBodyParameter("payment", payment);
            // coupon_id is always added here, with no null, "0" or "" filter as in payOrder().
            payCharterOrderParams.addBodyParameter("coupon_id", coupon_id);

            payCharterOrderParams.addBodyParameter("boarding_time", boarding_time);
            payCharterOrderParams.addBodyParameter("boarding_place", boarding_place);
            payCharterOrderParams.addBodyParameter("is_offen_contact", is_offen_contact);
            payCharterOrderParams.addBodyParameter("area_code", area_code);

            Log.i("payment",payCharterOrderParams.getBodyParams().toString());
            x.http().post(payCharterOrderParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("payment",result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int statusCode = jsonObject.getInt("status");
                        // There is no separate -90 case here. Every status other than 1 shows the
                        // server's msg.
                        if (statusCode == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String tradeNo = data.getString("out_trade_no");
                            shareId = data.getString("id");
                            shareType = "4";
                            Log.i("payment",payment);
                            if(payment.equals("4")){
                                alipay(tradeNo);
                            }else if(payment.equals("2")){
                                belrirexPay(tradeNo);
                            }
                        }else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {

                }
            });
        }else {
            // The plain charter request adds car_price_id to the same keys as the team request.
            RequestParams payCharterOrderParams = new RequestParams("https://api.ridebackend.example/charter/charter");
            payCharterOrderParams.addHeader("token", token);
            payCharterOrderParams.addBodyParameter("id", id);
            payCharterOrderParams.addBodyParameter("adults", adults);
            payCharterOrderParams.addBodyParameter("children", children);
            payCharterOrderParams.addBodyParameter("big_baggage", big_baggage);
            payCharterOrderParams.addBodyParameter("small_baggage", small_baggage);
            payCharterOrderParams.addBodyParameter("contact_name", contact_name);
            payCharterOrderParams.addBodyParameter("contact_mobile", contact_mobile);
            payCharterOrderParams.addBodyParameter("contact_wechat", contact_wechat);
            payCharterOrderParams.addBodyParameter("date", date);
            payCharterOrderParams.addBodyParameter("car_price_id", car_price_id);
            payCharterOrderParams.addBodyParameter("payment", payment);
            payCharterOrderParams.addBodyParameter("coupon_id", coupon_id);

            payCharterOrderParams.addBodyParameter("boarding_time", boarding_time);
            payCharterOrderParams.addBodyParameter("boarding_place", boarding_place);
            payCharterOrderParams.addBodyParameter("is_offen_contact", is_offen_contact);
            payCharterOrderParams.addBodyParameter("area_code", area_code);

            Log.i("payment",payCharterOrderParams.getBodyParams().toString());
            x.http().post(payCharterOrderParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("payment",result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int statusCode = jsonObject.getInt("status");
                        // Same reply handling as the team branch: store the id and shareType "4",
                        // then pay by the payment code.
                        if (statusCode == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String tradeNo = data.getString("out_trade_no");
                            shareId = data.getString("id");
                            shareType = "4";
                            Log.i("payment",payment);
                            if(payment.equals("4")){
                                alipay(tradeNo);
                            }else if(payment.equals("2")){
                                belrirexPay(tradeNo);
                            }
                        }else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Creates a reserve order. departure and destination go under keys with a [] suffix, and a
     * status 1 reply sets shareType "2" before paying the returned trade number.
     */
    private void reserveCarOrder(String token, String departure, String destination, String city_id, String use_time, String area_code, String mobile, String contact_name, final String payment, String car_id) {

        RequestParams reserveCarOrderParams = new RequestParams("https://api.ridebackend.example/appoint-car/make");
        reserveCarOrderParams.addHeader("token", token);
        reserveCarOrderParams.addBodyParameter("departure[]", departure);
        reserveCarOrderParams.addBodyParameter("destination[]", destination);
        reserveCarOrderParams.addBodyParameter("city_id", city_id);
        reserveCarOrderParams.addBodyParameter("use_time", use_time);
        reserveCarOrderParams.addBodyParameter("area_code", area_code);
        reserveCarOrderParams.addBodyParameter("mobile", mobile);
        reserveCarOrderParams.addBodyParameter("contact_name", contact_name);
        reserveCarOrderParams.addBodyParameter("payment", payment);
        reserveCarOrderParams.addBodyParameter("car_id", car_id);
        Log.i("payment",reserveCarOrderParams.getBodyParams().toString());
        x.http().post(reserveCarOrderParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("payment",result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("status");
                    // The reply is read the same way as in the other order calls:
                    // data.out_trade_no to pay, and data.id for the success screen.
                    if (statusCode == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String tradeNo = data.getString("out_trade_no");
                        shareId = data.getString("id");
                        shareType = "2";
                        Log.i("payment",payment);
                        if(payment.equals("4")){
                            alipay(tradeNo);
                        }else if(payment.equals("2")){
                            belrirexPay(tradeNo);
                        }
                    }else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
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
     * Charges a trade number through the belrirex endpoint. It reads the token field rather than a
     * parameter, so the constructor must have set token.
     */
    private void belrirexPay(String out_trade_no) {

        RequestParams balancePayParams = new RequestParams("https://api.ridebackend.example/order/balance-pay");

        balancePayParams.addHeader("token", token);
        balancePayParams.addBodyParameter("out_trade_no", out_trade_no);

        x.http().post(balancePayParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("payresult",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("status");
                    // On success it opens the result screen directly with no toast, unlike the
                    // Alipay path, which also toasts.
                    if (statusCode == 1) {

                        Intent intent = OnlinePaymentSuccessActivity.makeIntent(context);
                        intent.putExtra("shareId", shareId);
                        intent.putExtra("shareType", shareType);
                        context.startActivity(intent);
                        // activity must be non-null here, which holds only if setUp() ran before
                        // the confirm click.
                        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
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
     * Asks the server for an Alipay order string for the trade number. On status 1 it hands that
     * string to the Alipay SDK on a new thread, and the result returns through mHandler.
     */
    private void alipay(String out_trade_no) {

        RequestParams aliPayParams = new RequestParams("https://api.ridebackend.example/order/alipay");

        aliPayParams.addHeader("token", token);
        aliPayParams.addBodyParameter("out_trade_no", out_trade_no);

        x.http().post(aliPayParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("payment--",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode == 1) {
                        // data is read as a plain string here, not as an object as in the order
                        // replies, because it is passed whole to payV2.
                        String data = jsonObject.getString("data");

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask is built with activity, so it needs the field that
                                // setUp() assigned.
                                PayTask payTask = new PayTask(activity);
                                // payV2 blocks until the Alipay flow returns its result map, so it
                                // must stay off the thread that handles the UI. The second
                                // argument asks the SDK to show its loading view.
                                Map<String, String> resultMap = payTask.payV2(data,true);
                                Log.i("payment-",resultMap.toString());

                                // A Message built here and sent through mHandler moves the result
                                // map to the handler's Looper. There, the success screen or the
                                // failure toast can be shown.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = resultMap;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        // The thread is not kept anywhere, so nothing can cancel it. Its result is
                        // posted even if the dialog has already closed.
                        payThread.start();

                    } else {
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(context, "网络异常请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
