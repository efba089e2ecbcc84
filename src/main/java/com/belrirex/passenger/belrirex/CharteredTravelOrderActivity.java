/*
 * Builds the order screen for either a chartered trip or a shared group trip, chosen by the
 * parentActivity extra. onCreate reads the token, route id, date and prices, wires the views in
 * setUpUIComponents, and then initCharter fetches route and car data and fills the car cards.
 * Picking a car, changing the passenger counters or returning with a coupon all recompute the
 * shown total with the same three-way discount rule. The result is kept in temporaryPrice for
 * charters or currentTotalPrice for group trips. Sub-screens for time, place, contact, country
 * code and coupon report back through onActivityResult, and the pay button passes the collected
 * fields to PaymentPopup.
 */
package com.belrirex.passenger.belrirex;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.jmf.addsubutils.AddSubUtils;
import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.arrivelocation.ArriveSelectActivity;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.base.BaseWebActivity;
import com.belrirex.passenger.belrirex.base.PhoneCodeListActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.CouponActivity;
import com.belrirex.passenger.belrirex.myinfo.AddressContactActivity;
import com.belrirex.passenger.belrirex.myinfo.addresscontact.ContactRCVAdapter;
import com.belrirex.passenger.belrirex.myinfo.webinfo.ProtocolActivity;
import com.belrirex.passenger.belrirex.ordercar.CarType;
import com.belrirex.passenger.belrirex.ordercar.CharterOderDataInfo;
import com.belrirex.passenger.belrirex.ordercar.CharterOrderData;
import com.belrirex.passenger.belrirex.ordercar.OrderCarTypeAdapter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.shaohui.bottomdialog.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles every registered click itself through onClick; the price and detail controls use lambdas
 * and anonymous listeners instead.
 */
public class CharteredTravelOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the runtime READ_CONTACTS permission; onRequestPermissionsResult matches on
     * it before resuming the contact read.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 202;
    /**
     * Request code for the system contact picker started by selectConnection and handled in
     * onActivityResult.
     */
    private static final int PICK_CONTACT = 101;

    private TextView textView85;
    private SimpleDraweeView imageView49;
    private TextView textView88;
    private TextView textView89;
    private TextView Baggage_standard_description_tv;
    private EditText local_time_et, upon_car_et, remarks_et;
    private Intent pickedContactData;
    private RelativeLayout pay_off_card_rlt;
    private EditText contact_name_et;
    private EditText mobile_number_editText;
    private AddSubUtils adult_add_sub, child_add_sub, luggage_add_sub;
    private TextView country_code_tv, protocol_tv;
    private EditText offer_code_et, choose_coupon_et;
    private TextView price_textView;
    /**
     * Child count used in the group total; set by the child counter listener and read by the adult
     * listener.
     */
    private int childValue;
    /**
     * Adult count used in the group total; set by the adult counter listener and read by the child
     * listener.
     */
    private int adultValue;
    /**
     * Group subtotal before discount, stored as a string, written only by the two counter
     * listeners and read by the coupon handler and the price detail dialog.
     */
    private String teamAllPrice = "";
    public static final int CHARTER_REQUEST_CODE = 1019;
    public static final int COUPON_CODE = 2100;
    /**
     * Selected coupon id from CouponActivity; 0 means no coupon, and the charter pay path then
     * sends an empty string.
     */
    private int coupon_id;
    /**
     * Raw coupon value as returned by CouponActivity; what it means depends on discount_type, and
     * it starts at "0" so the flat branch subtracts nothing.
     */
    private String discount_val = "0";
    /**
     * The discount amount actually subtracted, derived from discount_val, discount_type and the
     * current base price; the detail dialog shows it.
     */
    private String discountAmount = "0";
    private EditText wechat_et;
    private String adult_price = "";
    private String child_price = "";
    /**
     * Per-person price parsed from the price extra for non-charter orders, e.g. "¥120/人" becomes
     * 120.
     */
    private int currentPrice;
    /**
     * Discounted group total that the group pay path hands to PaymentPopup; kept in step by the
     * counter listeners and the coupon handler.
     */
    private double currentTotalPrice;
    /**
     * Coupon rule selector: 3 takes discount_val off per full require_amount step, 2 treats
     * discount_val as a multiplier, and any other value subtracts it as a flat amount.
     */
    private int discount_type;
    /**
     * Spend step used only by discount type 3 to count how many times the coupon value applies.
     */
    private int require_amount;
    private RecyclerView car_type_rcv;
    private SimpleDraweeView imageView50;
    private TextView textView92;
    private TextView textView93;
    private TextView price_textView97;
    private TextView textView95;
    private TextView textView96;
    /**
     * Route mode from the launching Intent: "chartered" and "group" get different layouts,
     * endpoints, totals and pay parameters.
     */
    private String parentActivity;
    /**
     * Base price string; it starts as the Intent extra and is replaced by the selected car's price
     * once car data arrives.
     */
    private String price;
    /**
     * Login token sent as a request header; an empty string means the user is not logged in.
     */
    private String token;
    private String id;
    private String date;
    private Button address_book_button;
    private CheckBox is_default_cb;

    /**
     * Extras must be read before setUpUIComponents, because that method parses price and branches
     * on parentActivity; initCharter runs last so the views it fills already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chartered_travel_order);
        transparentScreen();
        // Reads the token saved under "Login"; a missing entry gives the empty default, which
        // makes initCharter show the re-login toast.
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        token = sp.getString("token", "");
        date = getIntent().getStringExtra("date");
        id = getIntent().getStringExtra("id");
        parentActivity = getIntent().getStringExtra("parentActivity");
        price = getIntent().getStringExtra("price");

        adult_price = getIntent().getStringExtra("adult_price");
        child_price = getIntent().getStringExtra("child_price");

        setUpUIComponents();
        initCharter();
    }

    /**
     * Loads route info and, when present, the car list for the current id and date, then shows the
     * first car as the default choice.
     */
    private void initCharter() {
        // Continues only when a non-empty token exists; otherwise it shows a toast and no request
        // is sent.
        if (!"".equals(token) && token != null && token.length() != 0) {
            String url;
            // Group trips query the team endpoint and every other mode queries the charter
            // endpoint, with the same id and date query parameters.
            if (parentActivity.equals("group")) {
                url = "https://api.charter-service.example/charter/team";
            } else {
                url = "https://api.charter-service.example/charter/charter";
            }
            RequestParams params = new RequestParams(url);
            params.addHeader("token", token);
            params.addQueryStringParameter("id", id);
            params.addQueryStringParameter("date", date);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("chartero--", result);

                    Gson gson = new Gson();
                    CharterOrderData charterData = gson.fromJson(result, CharterOrderData.class);
                    // A status of 1 marks success; any other status shows the server's msg as a
                    // toast and leaves the screen unfilled.
                    if (charterData.getStatus() == 1) {

                        CharterOderDataInfo info = charterData.getData().getInfo();
                        ArrayList<CarType> carList = charterData.getData().getCar();
                        // 车型选择
                        if (carList != null && !carList.isEmpty()) {
                            // Each tap on a car card copies that car into the detail card, stores
                            // its id in carPriceId and its price in price, then reapplies any
                            // chosen coupon to the new price.
                            car_type_rcv.setAdapter(new OrderCarTypeAdapter(CharteredTravelOrderActivity.this, carList, new OrderCarTypeAdapter.OnItemClickInterface() {
                                @Override
                                public void onClick(CarType carType) {
                                    imageView50.setImageURI(Uri.parse(carType.getImg()));
                                    textView92.setText(carType.getName());
                                    textView93.setText(carType.getDescript());
                                    price_textView97.setText(carType.getPrice());
                                    textView95.setText(carType.getPassenger() + "");
                                    textView96.setText(carType.getBaggage() + "");

                                    carPriceId = carType.getId() + "";
                                    price_textView.setText(carType.getPrice());
                                    price = carType.getPrice();

                                    // Same discount rule as the coupon handler. For example, price
                                    // 250 with discount_val 10 and require_amount 100 gives type 3
                                    // a discount of 10 × floor(2.5) = 20; price 200 with
                                    // discount_val 0.8 gives type 2 a discount of 200 − 160 = 40.
                                    if (discount_type == 3) {
                                        discountAmount = String.valueOf(Double.valueOf(discount_val) * Math.floor(Double.valueOf(price) / require_amount));
                                    } else if (discount_type == 2) {
                                        discountAmount = String.valueOf(Double.valueOf(price) - Double.valueOf(price) * Double.valueOf(discount_val));
                                    } else {
                                        discountAmount = discount_val;
                                    }
                                    double disMoney = Double.valueOf(price) - Double.valueOf(discountAmount);
                                    // Clamps the total at zero so a coupon larger than the price
                                    // shows 0 instead of a negative amount.
                                    if (disMoney < 0) {
                                        disMoney = 0;
                                    }
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    // Rounds to two decimals through DecimalFormat before storing
                                    // as a float, e.g. 99.456 becomes "99.46" and then 99.46f;
                                    // this value is what the charter pay path charges.
                                    temporaryPrice = Float.valueOf(df.format(disMoney));
                                    price_textView.setText(String.valueOf(disMoney));
                                }
                            }));

                            // 默认显示第一个车型
                            CarType carTypeInfo = carList.get(0);
                            // With no tap yet, the first car in the list is the default, so the
                            // charter total starts at its price with no coupon applied.
                            imageView50.setImageURI(Uri.parse(carTypeInfo.getImg()));
                            textView92.setText(carTypeInfo.getName());
                            textView93.setText(carTypeInfo.getDescript());
                            price_textView97.setText(carTypeInfo.getPrice());
                            textView95.setText(carTypeInfo.getPassenger() + "");
                            textView96.setText(carTypeInfo.getBaggage() + "");

                            carPriceId = carTypeInfo.getId() + "";
                            price_textView.setText(carTypeInfo.getPrice());
                            price = carTypeInfo.getPrice();
                            // Resets temporaryPrice to the undiscounted first-car price; a coupon
                            // chosen later is applied on top of it.
                            temporaryPrice = Float.valueOf(price);
                        }

                        // 发车时间地点信息
                        imageView49.setImageURI(Uri.parse(info.getImg()));
                        // Fills the route card: start and end places, and a title line followed by
                        // the description on the next line.
                        textView88.setText(info.getStart());
                        textView89.setText(info.getEnd());
                        textView85.setText(info.getTitle() + "\n" + info.getDescript());

                    } else {
                        Toast.makeText(CharteredTravelOrderActivity.this, charterData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network failure is only logged and the user sees no message.
                    Log.i("homeLog-Error", "" + ex.getMessage());
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            // Shown when no token is stored, telling the user to log in again.
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a left-to-right slide to every finish, including the toolbar back and backThis paths.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.enter_from_left,
                R.anim.exit_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen the same way the back button does.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the toolbar title to the confirm-order string through the shared HomeActivity helper,
     * then installs the standard back arrow as the up indicator.
     */
    private void setUpActionBar() {
        HomeActivity.setUpActionBar(
                this,
                getString(R.string.confirm_order)
        );
        // get back button
        Drawable upArrow =
                getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Binds all views, attaches listeners, sets up the price display and the pay flow, and trims
     * the layout for the current mode.
     */
    private void setUpUIComponents() {

        // Re-reads the mode from the Intent so this method does not depend on onCreate having set
        // it first.
        parentActivity = getIntent().getStringExtra("parentActivity");

        // 车型相关
        car_type_rcv = (RecyclerView) findViewById(R.id.car_type_rcv);
        // 包车、拼车
        textView85 = (TextView) findViewById(R.id.textView85); //包车线路描述文字
        imageView49 = (SimpleDraweeView) findViewById(R.id.imageView49); //包车路线图片
        textView89 = (TextView) findViewById(R.id.textView89);//包车目的地
        Baggage_standard_description_tv = (TextView) findViewById(R.id.Baggage_standard_description_tv); //行李标准说明
        textView88 = (TextView) findViewById(R.id.textView88);//包车出发地
        adult_add_sub = (AddSubUtils) findViewById(R.id.adult_add_sub); //添加成人随行人员
        child_add_sub = (AddSubUtils) findViewById(R.id.child_add_sub);// 添加儿童随行人员数量
        luggage_add_sub = (AddSubUtils) findViewById(R.id.luggage_add_sub); // 添加随行大行李数量
        is_default_cb = (CheckBox) findViewById(R.id.is_default_cb); // 添加常用联系人Check
        contact_name_et = (EditText) findViewById(R.id.contact_name_et); //联系人姓名
        mobile_number_editText = (EditText) findViewById(R.id.mobile_number_editText); // 联系人手机
        local_time_et = (EditText) findViewById(R.id.local_time_et); // 上车时间
        upon_car_et = (EditText) findViewById(R.id.upon_car_et); // 上车地点
        wechat_et = (EditText) findViewById(R.id.wechat_et); //联系人微信
        remarks_et = (EditText) findViewById(R.id.remarks_et); //见面提示
        offer_code_et = (EditText) findViewById(R.id.offer_code_et); //优惠码
        choose_coupon_et = (EditText) findViewById(R.id.choose_coupon_et); //选择优惠券
        address_book_button = (Button) findViewById(R.id.address_book_button); //通讯录按钮
        imageView50 = (SimpleDraweeView) findViewById(R.id.imageView50); // 车型选择 图像
        textView92 = (TextView) findViewById(R.id.textView92); // 车型选择 标题
        textView93 = (TextView) findViewById(R.id.textView93); // 车型选择 详细描述
        price_textView97 = (TextView) findViewById(R.id.price_textView97); // 车型选择 价格
        price_textView = (TextView) findViewById(R.id.price_textView); // 下方总价
        textView95 = (TextView) findViewById(R.id.textView95); // 车型选择人数
        textView96 = (TextView) findViewById(R.id.textView96); // 车型选择行李数量

        protocol_tv = (TextView) findViewById(R.id.protocol_tv);//用车协议

        country_code_tv = (TextView) findViewById(R.id.country_code_tv);//区号
        pay_off_card_rlt = (RelativeLayout) findViewById(R.id.pay_off_card_rlt); //支付小卡

        // These views all route through onClick, which opens the matching picker or page for each
        // id.
        country_code_tv.setOnClickListener(this);
        pay_off_card_rlt.setOnClickListener(this);
        upon_car_et.setOnClickListener(this);
        local_time_et.setOnClickListener(this);
        choose_coupon_et.setOnClickListener(this);
        Baggage_standard_description_tv.setOnClickListener(this);

        // Builds the agreement notice; the span runs from the opening title bracket (offset 13) to
        // the end of the text, so the whole agreement name takes the primary color.
        SpannableStringBuilder builder = new SpannableStringBuilder("点击去支付表示已阅读并同意《BelriRex-车来了用车协议》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.colorPrimary));
        builder.setSpan(colorSpan, 13, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocol_tv.setText(builder);

        protocol_tv.setOnClickListener(this);
        address_book_button.setOnClickListener(this);

        // Only non-charter prices carry the currency sign and per-person unit; both are stripped
        // before the integer parse, and the group totals and counters start from zero.
        if (!"chartered".equals(parentActivity)) {
            currentPrice = Integer.valueOf(price.replace("/人", "").replace("¥", ""));
            currentTotalPrice = 0;
            adultValue = 0;
            childValue = 0;
        }

        // Recomputes the group total whenever the adult counter changes; charter orders ignore
        // headcount because their price comes from the chosen car.
        adult_add_sub.setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
            @Override
            public void onChangeValue(int value, int oldValue) {

                if ("chartered".equals(parentActivity)) return;
                adultValue = value;
                // Group subtotal is adults × adult_price plus children × child_price, e.g. 2 × 100
                // + 1 × 50 = 250.
                teamAllPrice = String.valueOf(Double.valueOf(adult_price) * adultValue + Double.valueOf(child_price) * childValue); // 总价
                // Applies the coupon to the new subtotal with the same three rules as car
                // selection and the coupon handler.
                if (discount_type == 3) {
                    discountAmount = String.valueOf(Double.valueOf(discount_val) * Math.floor(Double.valueOf(teamAllPrice) / require_amount));
                } else if (discount_type == 2) {
                    discountAmount = String.valueOf(Double.valueOf(teamAllPrice) - Double.valueOf(teamAllPrice) * Double.valueOf(discount_val));
                } else {
                    discountAmount = discount_val;
                }
                double disMoney = Double.valueOf(teamAllPrice) - Double.valueOf(discountAmount);
                if (disMoney < 0) {
                    disMoney = 0;
                }
                // Shows the clamped total with a currency sign and keeps it in currentTotalPrice
                // for the group pay path.
                price_textView.setText("¥" + disMoney);
                currentTotalPrice = disMoney;
            }
        });
        // Mirrors the adult listener for the child counter, so either counter change gives the
        // same recomputed total.
        child_add_sub.setOnChangeValueListener(new AddSubUtils.OnChangeValueListener() {
            @Override
            public void onChangeValue(int value, int oldValue) {
                if ("chartered".equals(parentActivity)) return;
                childValue = value;
                teamAllPrice = String.valueOf(Double.valueOf(adult_price) * adultValue + Double.valueOf(child_price) * childValue); // 总价
                if (discount_type == 3) {
                    discountAmount = String.valueOf(Double.valueOf(discount_val) * Math.floor(Double.valueOf(teamAllPrice) / require_amount));
                } else if (discount_type == 2) {
                    discountAmount = String.valueOf(Double.valueOf(teamAllPrice) - Double.valueOf(teamAllPrice) * Double.valueOf(discount_val));
                } else {
                    discountAmount = discount_val;
                }
                double disMoney = Double.valueOf(teamAllPrice) - Double.valueOf(discountAmount);
                if (disMoney < 0) {
                    disMoney = 0;
                }
                price_textView.setText("¥" + disMoney);
                currentTotalPrice = disMoney;
            }
        });
        // At least one adult is required, while children and large luggage may be zero.
        adult_add_sub.setBuyMin(1);
        child_add_sub.setBuyMin(0);
        luggage_add_sub.setBuyMin(0);
        adult_add_sub.setCurrentNumber(0);
        child_add_sub.setCurrentNumber(0);
        luggage_add_sub.setCurrentNumber(0);
        // Until car data or a counter change arrives, the bottom total shows the raw price extra.
        price_textView.setText(price);

        // 车型选择设置
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        car_type_rcv.setLayoutManager(llm);

        // Group mode removes the car-type section; charter mode removes the shared-fee title
        // views. Any other mode keeps both.
        switch (parentActivity) {
            case "group":
                // 拼车
                // 去掉车型选择，页面精简
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.parent_linearLayout);
                LinearLayout car_type_linearLayout = (LinearLayout) findViewById(R.id.choose_car_type_linearLayout);
                linearLayout.removeView(car_type_linearLayout);
                break;
            case "chartered":
                // 包车
                ConstraintLayout title_constraintLayout = (ConstraintLayout) findViewById(R.id.title_constraintLayout);
                TextView share_fee_textView = (TextView) findViewById(R.id.share_fee_textView);
                TextView share_fee_info_textView = (TextView) findViewById(R.id.share_fee_info_textView);

                title_constraintLayout.removeView(share_fee_textView);
                title_constraintLayout.removeView(share_fee_info_textView);
                break;
        }


        // 查看价格明细
        TextView price_detail_textView = (TextView) findViewById(R.id.price_detail_textView);
        // Adds an underline to the price-detail link while keeping its existing paint flags.
        price_detail_textView.setPaintFlags(price_detail_textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Opens a bottom sheet that shows the base price, the current discount and their
        // difference.
        price_detail_textView.setOnClickListener(v -> {
            BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
            bottomDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    ImageButton cancel_button = (ImageButton) v.findViewById(R.id.cancel_button);

                    TextView dialog_price_tv = (TextView) v.findViewById(R.id.bottom_dialog_price_tv);
                    TextView discount_price_tv = (TextView) v.findViewById(R.id.discount_price_tv);
                    TextView finial_price_tv = (TextView) v.findViewById(R.id.finial_price_tv);

                    // Charter mode uses price and group mode uses teamAllPrice as the base; the
                    // shown final figure is that base minus discountAmount.
                    if ("chartered".equals(parentActivity)) {
                        dialog_price_tv.setText(price);
                        discount_price_tv.setText(discountAmount);
                        finial_price_tv.setText("" + ((Double.valueOf(price) - Double.valueOf(discountAmount))));
                    } else {
                        dialog_price_tv.setText(teamAllPrice);
                        discount_price_tv.setText(discountAmount);
                        finial_price_tv.setText("" + ((Double.valueOf(teamAllPrice) - Double.valueOf(discountAmount))));
                    }

                    cancel_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });
                }
            })
                    .setLayoutRes(R.layout.layout_price_detail)
                    .show();
        });
        // Builds a PaymentPopup from the form fields; the charter and group paths differ in the
        // amount, the boolean and int flags, and what is passed in the coupon slot.
        Button pay_button = (Button) findViewById(R.id.pay_button);
        pay_button.setOnClickListener(v -> {
            if ("chartered".equals(parentActivity)) {
                // 下一步操作
                // Charter payments use temporaryPrice, which is already discounted and rounded to
                // two decimals.
                double payAmount = temporaryPrice;
                // A coupon_id of 0 means none was picked and is sent as an empty string.
                String couponId = coupon_id != 0 ? String.valueOf(coupon_id) : "";
                // The checkbox decides whether the contact is saved as a frequent contact: "1"
                // when checked, "0" otherwise.
                String isSaved = is_default_cb.isChecked() ? "1" : "0";

                PaymentPopup paymentPopup = new PaymentPopup("" + payAmount, false, 2,
                        this, token, id, "" + adult_add_sub.getNumber(), "" + child_add_sub.getNumber(),
                        "" + luggage_add_sub.getNumber(), "1", contact_name_et.getText().toString(),
                        mobile_number_editText.getText().toString(), wechat_et.getText().toString(), date,
                        carPriceId, "", couponId, local_time_et.getText().toString(),
                        upon_car_et.getText().toString(), isSaved, country_code_tv.getText().toString());
                paymentPopup.setUp();
                paymentPopup.show();

            } else {
                // 下一步操作
                // Group payments use currentTotalPrice, which the counter listeners and coupon
                // handler keep up to date.
                double payAmount = currentTotalPrice;
                // 判断price单位
                if (price.contains("人")) {
                    price = price.replace("/人", "");
                    price = price.replace("¥", "");
                }
                String isSaved = is_default_cb.isChecked() ? "1" : "0";
                // Same argument order as the charter call; a picked coupon's id goes in the coupon
                // slot, and with none picked the typed offer code goes instead.
                String couponId = coupon_id != 0 ? String.valueOf(coupon_id) : offer_code_et.getText().toString();
                PaymentPopup paymentPopup = new PaymentPopup(String.valueOf(payAmount), true, 4,
                        this, token, id, "" + adult_add_sub.getNumber(), "" + child_add_sub.getNumber(),
                        "" + luggage_add_sub.getNumber(), "1", contact_name_et.getText().toString(),
                        mobile_number_editText.getText().toString(), wechat_et.getText().toString(), date,
                        carPriceId, "", couponId, local_time_et.getText().toString(),
                        upon_car_et.getText().toString(), isSaved, country_code_tv.getText().toString());
                paymentPopup.setUp();
                paymentPopup.show();
            }
        });
    }

    /**
     * Returns a bare Intent; callers must still add the id, date, price and parentActivity extras
     * that onCreate reads.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, CharteredTravelOrderActivity.class);
    }

    /**
     * Selected car id as a string; empty until initCharter loads cars, and sent with each payment.
     */
    String carPriceId = "";
    /**
     * Discounted charter total rounded to two decimals; set by car selection and the coupon
     * handler and read by the charter pay path.
     */
    private float temporaryPrice = 0.0F;

    /**
     * Posts a charter order as form fields with the token header; on status 1 it opens a payment
     * popup, otherwise it shows the server's msg.
     */
    private void payCharterOrder(String token, String id, String adults, String children, String big_baggage,
                                 String small_baggage, String contact_name, String contact_mobile, String contact_wechat,
                                 String date, String car_price_id, String payment, String coupon_id,
                                 String boarding_time, String boarding_place, String isSaved, String areaCode) {
        RequestParams requestParams = new RequestParams("https://api.charter-service.example/charter/charter");

        requestParams.addHeader("token", token);
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("adults", adults);
        requestParams.addBodyParameter("children", children);
        requestParams.addBodyParameter("big_baggage", big_baggage);
        requestParams.addBodyParameter("small_baggage", small_baggage);
        requestParams.addBodyParameter("contact_name", contact_name);
        requestParams.addBodyParameter("contact_mobile", contact_mobile);
        requestParams.addBodyParameter("contact_wechat", contact_wechat);
        requestParams.addBodyParameter("date", date);
        requestParams.addBodyParameter("car_price_id", car_price_id);
        requestParams.addBodyParameter("payment", payment);
        requestParams.addBodyParameter("coupon_id", coupon_id);
        requestParams.addBodyParameter("boarding_time", boarding_time);
        requestParams.addBodyParameter("boarding_place", boarding_place);
        // The saved-contact flag travels under the is_offen_contact key.
        requestParams.addBodyParameter("is_offen_contact", isSaved);
        requestParams.addBodyParameter("area_code", areaCode);
        // 参数checkout
        Log.i("payment", requestParams.getBodyParams().toString());
        Log.i("payment", "id=" + id + " adults=" + adults + " children=" + children +
                " big_bag=" + big_baggage + " small_bag=" + small_baggage + " contact_name=" + contact_name + " contact_mobile=" + contact_mobile +
                " contact_wechat=" + contact_wechat + " date=" + date + " car_price_id=" + car_price_id + " payment=" + payment + " coupon_id=" + coupon_id +
                " boarding_time=" + boarding_time + " boarding_place=" + boarding_place + " is_offten_contact=" + isSaved +
                " area_code=" + areaCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("paymentCharterd", result);
                try {
                    // Parses the raw response as JSON; a malformed body lands in the catch and
                    // only prints the stack trace.
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // 总价198
                        PaymentPopup paymentPopup = new PaymentPopup(CharteredTravelOrderActivity.this, 198.0F);
                        paymentPopup.setUp();
                        paymentPopup.show();
                    } else {
                        Toast.makeText(CharteredTravelOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Error, cancel and finish callbacks are empty, so a failed post gives the user no
            // feedback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Has the View-parameter signature of a layout XML onClick handler, and simply closes the
     * screen.
     */
    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each sub-screen started here reports back to onActivityResult
        // under its own request code.
        switch (v.getId()) {
            case R.id.local_time_et: // 上车时间
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.set(2050, Calendar.DECEMBER, 31);
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Keeps only hour and minute, e.g. a pick of 14:05 fills the field with
                        // "14:05"; the date part is dropped.
                        DateFormat df = new SimpleDateFormat("HH:mm");
                        String time = df.format(date);
                        local_time_et.setText(time);
                    }
                });
                // Shows only the hour and minute wheels, labelled with the hour and minute
                // characters.
                pickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
                pickerBuilder.setLabel("", "", "", "时", "分", "");
                pickerBuilder.setCancelText(getString(R.string.cancel));
                pickerBuilder.setSubmitText(getString(R.string.confirm));
                pickerBuilder.setCancelColor(getResources().getColor(R.color.themeRed));
                pickerBuilder.setSubmitColor(getResources().getColor(R.color.themeRed));
                pickerBuilder.setTitleText(getString(R.string.depart_time));
                pickerBuilder.setRangDate(startDate, endDate);
                pickerBuilder.isCenterLabel(true);
                pickerBuilder.build().show();
                break;
            case R.id.upon_car_et: // 上车地点
                // Opens the place selector with selectType 4; the chosen place name comes back
                // under CHARTER_REQUEST_CODE.
                Intent placeIntent = new Intent(this, ArriveSelectActivity.class);
                placeIntent.putExtra("selectType", 4);
                startActivityForResult(placeIntent, CHARTER_REQUEST_CODE);
                break;
            case R.id.address_book_button: //通讯录
                Intent intentAddress = new Intent(this, AddressContactActivity.class);
                // Request code 1909 carries back a name and phone number; the static flag
                // isChooseContact is set on ContactRCVAdapter alongside the launch.
                startActivityForResult(intentAddress, 1909);
                ContactRCVAdapter.isChooseContact = true;
                break;
            case R.id.country_code_tv:
                // Opens the phone code list with type 1; the chosen code returns under request
                // code 1011.
                Intent intent = new Intent(this, PhoneCodeListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1011);
                break;
            // Falls through, so the coupon field and the pay-off card both open CouponActivity.
            case R.id.choose_coupon_et:
                // 选择优惠券
            case R.id.pay_off_card_rlt:
                startActivityForResult(new Intent(this, CouponActivity.class), COUPON_CODE);
                break;
            case R.id.Baggage_standard_description_tv:
                // Opens the baggage standard article in the shared web page screen with a fixed
                // title.
                Intent webIntent = new Intent(this, BaseWebActivity.class);
                webIntent.putExtra("title", "行李标准说明");
                webIntent.putExtra("url", "http://wap.charter-service.example/article?id=15");
                startActivity(webIntent);
                break;
            case R.id.protocol_tv: // 车来了用户协议
                Intent protocolIntent = new Intent(this, ProtocolActivity.class);
                startActivity(protocolIntent);
                break;
            default:
                break;
        }
    }


    /**
     * Reads the picked contact's display name and phone number into the form; a null Intent or
     * data Uri leaves the fields unchanged.
     */
    private void getContacts(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String name = "";
        String contactId = "";
        String phoneNumber = "";
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        // Nothing is written unless the picked Uri yields at least one row.
        if (cursor.moveToFirst()) {
            // Get Contact Name from Contacts Table
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract
                    .Contacts.HAS_PHONE_NUMBER));
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // HAS_PHONE_NUMBER is "1" when the contact has numbers; only then is the phone table
            // queried by contact id.
            if (hasPhone.equalsIgnoreCase("1")) {
                //Query Phone Table
                Cursor phones = contentResolver.query(ContactsContract
                                .CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = " + contactId, null, null);
                // Walks every number for the contact, so the last row returned is the one kept.
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract
                            .CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            // The form is filled only when a row was found; the main cursor is closed either way.
            contact_name_et.setText(name);
            mobile_number_editText.setText(phoneNumber);
        }
        cursor.close();
    }

    /**
     * Starts the system contact picker; the result is handled under PICK_CONTACT in
     * onActivityResult.
     */
    private void selectConnection() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * Resumes the contact read with the Intent saved in pickedContactData when permission is
     * granted, or shows a denial toast otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            //判断请求码，是否为读取联系人返回
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权，进行操作
                getContacts(pickedContactData);
            } else {
                Toast.makeText(this, "你拒绝了此应用对读取联系人权限的申请！", Toast
                        .LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Matches each request code independently, so one result can pass through several checks in
     * turn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the returned country code into the code field, which every payment then sends as
        // the area code.
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            country_code_tv.setText(code);
        }
        // Fills the name and phone fields from the picked address-book entry.
        if (requestCode == 1909 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phoneNumber");
            contact_name_et.setText(name);
            mobile_number_editText.setText(phone);
        }
        // A cancelled place pick writes a prompt asking the user to choose the address again
        // instead of leaving the old place.
        if (requestCode == CHARTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                upon_car_et.setText(data.getStringExtra("place_name"));
            } else {
                upon_car_et.setText("请重新选择地址");
            }
        }
        // Stores the picker result before checking permission, so a later grant can still read it.
        if (requestCode == PICK_CONTACT) {
            pickedContactData = data;
            // From Android M on, READ_CONTACTS must be granted at runtime before the contact is
            // read; older versions read it at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSIONS_REQUEST_READ_CONTACTS);
                    //自定义的code
                } else {
                    getContacts(data);
                }
            } else {
                getContacts(data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Saves the coupon fields and recomputes the total for the current mode; a missing int
        // extra falls back to 0.
        if (requestCode == COUPON_CODE && resultCode == RESULT_OK) {
            coupon_id = data.getIntExtra("coupon_id", 0);
            discount_val = data.getStringExtra("discount_val");
            discount_type = data.getIntExtra("discount_type", 0);
            require_amount = data.getIntExtra("require_amount", 0);
            String coupon_title = data.getStringExtra("coupon_title");
            choose_coupon_et.setText(coupon_title);

            // Clears the previous discount so only the newly chosen coupon applies.
            discountAmount = "";
            // 处理优惠价格
            if ("chartered".equals(parentActivity)) {
                if (discount_type == 3) {
                    discountAmount = String.valueOf(Double.valueOf(discount_val) * Math.floor(Double.valueOf(price) / require_amount));
                } else if (discount_type == 2) {
                    discountAmount = String.valueOf(Double.valueOf(price) - Double.valueOf(price) * Double.valueOf(discount_val));
                } else {
                    discountAmount = discount_val;
                }
                double disMoney = Double.valueOf(price) - Double.valueOf(discountAmount);
                if (disMoney < 0) {
                    disMoney = 0;
                }
                DecimalFormat df = new DecimalFormat("0.00");
                temporaryPrice = Float.valueOf(df.format(disMoney));
                price_textView.setText(String.valueOf(disMoney));
            } else {
                // Group mode discounts the current headcount subtotal, e.g. subtotal 300 with a
                // flat 50 coupon shows 250.
                if (discount_type == 3) {
                    discountAmount = String.valueOf(Double.valueOf(discount_val) * Math.floor(Double.valueOf(teamAllPrice) / require_amount));
                } else if (discount_type == 2) {
                    discountAmount = String.valueOf(Double.valueOf(teamAllPrice) - Double.valueOf(teamAllPrice) * Double.valueOf(discount_val));
                } else {
                    discountAmount = discount_val;
                }
                double disMoney = Double.valueOf(teamAllPrice) - Double.valueOf(discountAmount);
                if (disMoney < 0) {
                    disMoney = 0;
                }
                DecimalFormat df = new DecimalFormat("0.00");
                temporaryPrice = Float.valueOf(df.format(disMoney));
                price_textView.setText(String.valueOf(disMoney));
                // Keeps the group pay amount equal to the newly shown discounted total.
                currentTotalPrice = disMoney;
            }
        }
    }
}
