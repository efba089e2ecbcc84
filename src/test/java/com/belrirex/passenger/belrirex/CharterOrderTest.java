/*
 * Exercises the charter order form from route detail through to payment. It covers car choice and
 * coupons changing the total, the country-code and saved-contact pickers, and the three ways to
 * pay. The helpers coupon, plus and fillAndPay act on one order activity. fillAndPay fills the
 * required fields, opens the payment sheet and confirms it, returning the sheet's total so a test
 * can compare it with the wallet debit. Wallet checks read the wallet endpoint through
 * Backend.call, and setUp keeps the login token for direct calls.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.base.PhoneCodeListActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.CouponActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.InvalidCouponActivity;
import com.belrirex.passenger.belrirex.myinfo.AddressContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belrirex.passenger.belrirex.Backend.open;
import static com.belrirex.passenger.belrirex.Backend.text;
import static com.belrirex.passenger.belrirex.Backend.type;
import static com.belrirex.passenger.belrirex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route detail, order form and its totals, balance, Alipay and WeChat pay, coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class CharterOrderTest {
    /**
     * Login token from setUp, used by tests that call the backend directly before touching the UI.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000", "123456");
    }

    /**
     * Opens the coupon list from the form, taps the item layout of row i, and goes back so the
     * choice reaches the form.
     */
    private static void coupon(CharteredTravelOrderActivity order, int i) throws Exception {
        CouponActivity coupons = open(order, R.id.choose_coupon_et);
        row(coupons, R.id.recycler_view, i).findViewById(R.id.coupon_list_item_rlt).performClick();
        back(order, coupons);
    }

    /**
     * Child 2 of a counter group is its plus button, and child 1 is its count text.
     */
    private static void plus(CharteredTravelOrderActivity order, int counter) {
        ((ViewGroup) order.findViewById(counter)).getChildAt(2).performClick();
    }

    /** Fills the form and pays: balance (checked at first) unless payBox names another way; returns the sheet's total. */
    private static String fillAndPay(CharteredTravelOrderActivity order, int payBox) throws Exception {
        // Every field the form checks is filled, so only the payment choice varies between tests.
        type(order, R.id.contact_name_et, "王先生");
        type(order, R.id.mobile_number_editText, "412345678");
        order.findViewById(R.id.local_time_et).performClick();
        submitPicker();
        // The picker must return a time of day in HH:mm form.
        assertTrue(text(order, R.id.local_time_et).matches("\\d\\d:\\d\\d"));
        pickPlace(order, R.id.upon_car_et, "联邦");
        assertEquals("联邦广场", text(order, R.id.upon_car_et));
        order.findViewById(R.id.pay_button).performClick();
        View sheet = sheet(order);
        // A payBox of 0 keeps the sheet's first choice, which is balance; any other id ticks that
        // payment way before confirming.
        if (payBox != 0) sheet.findViewById(payBox).performClick();
        // The sheet's total is read before confirming, for the caller to compare with the debit.
        String total = text(sheet, R.id.price_textView);
        sheet.findViewById(R.id.online_payment_confirm_button).performClick();
        return total;
    }

    @Test
    public void charteredOrderCarsCouponsAndCountryCode() throws Exception {
        CharteredTravelOrderActivity order = order(R.id.charter_book_btn);
        // Once the route loads, the price shows with two decimals for the first car.
        waitFor(() -> text(order, R.id.price_textView).equals("250.00"));
        assertEquals("舒适5座", text(order, R.id.textView92));
        // Picking the second car sets the price to 400.0 and textView95 to 6.
        row(order, R.id.car_type_rcv, 1).performClick();
        assertEquals("400.0", text(order, R.id.price_textView));
        assertEquals("6", text(order, R.id.textView95));
        // Going back to the first car means the coupon totals start from 250. A flat 50 off gives
        // 250 − 50 = 200.0. A rate of 0.85 gives 250 × 0.85 = 212.5. For 20 off per full 200, 250
        // holds one full 200, giving 250 − 20 = 230.0. Each coupon replaces the one before rather
        // than adding to it.
        row(order, R.id.car_type_rcv, 0).performClick();
        coupon(order, 0); // flat 50
        assertEquals("200.0", text(order, R.id.price_textView));
        coupon(order, 1); // rate 0.85
        assertEquals("212.5", text(order, R.id.price_textView));
        coupon(order, 2); // 20 per full 200
        assertEquals("230.0", text(order, R.id.price_textView));

        PhoneCodeListActivity codes = open(order, R.id.country_code_tv);
        waitFor(() -> ((android.widget.ListView) codes.findViewById(R.id.code_lv)).getAdapter() != null);
        ((android.widget.ListView) codes.findViewById(R.id.code_lv)).performItemClick(null, 1, 0);
        back(order, codes);
        assertEquals("+61", text(order, R.id.country_code_tv));

        // the agreement's colour runs to the end of its name
        Spanned agreement = (Spanned) ((TextView) order.findViewById(R.id.protocol_tv)).getText();
        // Only the first coloured span is checked; it must start at 《 and run to the end of the
        // text.
        ForegroundColorSpan span = agreement.getSpans(0, agreement.length(), ForegroundColorSpan.class)[0];
        assertEquals(agreement.toString().indexOf('《'), agreement.getSpanStart(span));
        assertEquals(agreement.length(), agreement.getSpanEnd(span));
    }

    @Test
    public void routeWithoutCarsStillFillsTheForm() throws Exception {
        // Route 4 is opened straight from an intent; it offers no cars, yet the form must still
        // load its city and show an empty car list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharteredTravelDetailActivity.class).putExtra("id", "4");
        CharteredTravelDetailActivity detail = Robolectric.buildActivity(CharteredTravelDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.title_tv).equals("蓝山一日游"));
        CharteredTravelOrderActivity order = open(detail, R.id.charter_book_btn);
        waitFor(() -> text(order, R.id.textView88).equals("悉尼"));
        assertEquals(0, ((RecyclerView) order.findViewById(R.id.car_type_rcv)).getChildCount());
    }

    @Test
    public void savedContactFillsTheForm() throws Exception {
        // An earlier order with is_offen_contact set to 1 stores its contact, giving the contacts
        // screen one row.
        Backend.call("POST", "/charter/charter", token, "id", "1", "date", "2027-01-10", "adults", "2", "children", "0",
                "contact_name", "李雷", "contact_mobile", "0400111222", "area_code", "+61", "is_offen_contact", "1",
                "car_price_id", "1", "boarding_time", "08:00", "boarding_place", "联邦广场", "payment", "2", "coupon_id", "");
        CharteredTravelOrderActivity order = order(R.id.charter_book_btn);
        AddressContactActivity contacts = open(order, R.id.address_book_button);
        // Opening the picker and leaving with Back first makes sure an abandoned pick does not
        // disturb the next one.
        contacts.onBackPressed();
        contacts = open(order, R.id.address_book_button);
        // When opened from the form, a tap finishes the picker and fills the name and mobile
        // fields.
        assertTrue(contactTap(contacts).isFinishing());
        back(order, contacts);
        assertEquals("李雷", text(order, R.id.contact_name_et));
        assertEquals("0400111222", text(order, R.id.mobile_number_editText));
        // a picker left with Back leaves no request behind: opened from Home, a tap keeps the screen
        open(order, R.id.address_book_button).onBackPressed();
        assertTrue(!contactTap(open(Backend.home(), "常用联系人")).isFinishing());
    }

    private static AddressContactActivity contactTap(AddressContactActivity contacts) throws Exception {
        // The contacts list is the view of the screen's first fragment, a RecyclerView, and the
        // wait covers loading the one saved contact.
        RecyclerView rows = (RecyclerView) contacts.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        return contacts;
    }

    @Test
    public void groupTotalsFollowCountersAndCoupons() throws Exception {
        CharteredTravelOrderActivity order = order(R.id.group_book_btn);
        // Group pricing shows a per-person price until a counter is raised, and counts start at 0.
        assertEquals("¥100/人", text(order, R.id.price_textView));
        assertEquals("0", ((TextView) ((ViewGroup) order.findViewById(R.id.adult_add_sub)).getChildAt(1)).getText().toString());
        plus(order, R.id.adult_add_sub);
        // One adult gives 100.0 and two give 200.0; one child then adds 50, making 250.0. The
        // coupons then apply as for a charter: 200.0, 212.5, 230.0.
        assertEquals("¥100.0", text(order, R.id.price_textView));
        plus(order, R.id.adult_add_sub);
        assertEquals("¥200.0", text(order, R.id.price_textView));
        plus(order, R.id.child_add_sub);
        assertEquals("¥250.0", text(order, R.id.price_textView));
        coupon(order, 0);
        assertEquals("200.0", text(order, R.id.price_textView));
        coupon(order, 1);
        assertEquals("212.5", text(order, R.id.price_textView));
        coupon(order, 2);
        assertEquals("230.0", text(order, R.id.price_textView));
        // the picked coupon reaches the order, so the debit is the sheet's total
        assertEquals("¥230.0", fillAndPay(order, 0));
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // 4770.00 is 230.00 below the same starting balance that a 250.00 charter takes down to
        // 4750.00.
        assertEquals("4770.00", Backend.call("GET", "/user/my-wallet", order.getToken()).getJSONObject("data").getString("account_money"));
    }

    @Test
    public void balancePayCreatesPaidOrderAndDebitsWallet() throws Exception {
        CharteredTravelOrderActivity order = order(R.id.charter_book_btn);
        waitFor(() -> text(order, R.id.price_textView).equals("250.00"));
        fillAndPay(order, 0);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertTrue(Backend.next(order) instanceof OnlinePaymentSuccessActivity);
        String token = order.getToken();
        // A 250.00 order paid from the balance leaves 4750.00 once the success screen has opened.
        assertEquals("4750.00", Backend.call("GET", "/user/my-wallet", token).getJSONObject("data").getString("account_money"));
    }

    @Test
    public void balanceTooLowShowsServerMsg() throws Exception {
        // A new account's balance does not cover 250.00, so the server's refusal shows as a toast
        // and no screen opens.
        loginNewUser("13900000001");
        CharteredTravelOrderActivity order = order(R.id.charter_book_btn);
        waitFor(() -> text(order, R.id.price_textView).equals("250.00"));
        fillAndPay(order, 0);
        waitToast("余额不足");
        assertNull(shadowOf(order).peekNextStartedActivity());
    }

    @Test
    public void alipayUnpaidEndsOnFailureAndWechatToasts() throws Exception {
        CharteredTravelOrderActivity order = order(R.id.group_book_btn);
        plus(order, R.id.adult_add_sub);
        // One adult at 100 paid through Alipay ends on the failure toast without leaving the form.
        fillAndPay(order, R.id.alipay_checkBox);
        waitToast("支付失败");
        assertNull(shadowOf(order).peekNextStartedActivity());

        // The form stays usable: the sheet opens again, and choosing WeChat only brings a toast.
        order.findViewById(R.id.pay_button).performClick();
        View sheet = sheet(order);
        sheet.findViewById(R.id.wechat_pay_checkBox).performClick();
        sheet.findViewById(R.id.online_payment_confirm_button).performClick();
        waitToast("微信支付正在努力开通中~");
    }

    @Test
    public void couponsExchangeAndExpired() throws Exception {
        // The coupon screen opened from the card row lists three coupons; a bad code is refused
        // and WELCOME100 is exchanged, each with its own toast.
        CouponActivity coupons = open(order(R.id.charter_book_btn), R.id.pay_off_card_rlt);
        assertEquals("新人立减50元全场通用", text(row(coupons, R.id.recycler_view, 0), R.id.coupon_content));
        assertEquals(3, ((android.support.v7.widget.RecyclerView) coupons.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        type(coupons, R.id.coupon_et, "NOPE");
        coupons.findViewById(R.id.exchange_coupon_btn).performClick();
        waitToast("兑换码无效");
        type(coupons, R.id.coupon_et, "WELCOME100");
        coupons.findViewById(R.id.exchange_coupon_btn).performClick();
        waitToast("兑换成功");
        // The expired coupon is listed on the invalid-coupon screen.
        InvalidCouponActivity expired = open(coupons, R.id.invalid_coupon);
        assertEquals("已过期立减30元全场通用", text(row(expired, R.id.recycler_view, 0), R.id.coupon_content));
    }
}
