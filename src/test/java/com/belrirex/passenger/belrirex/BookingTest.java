/*
 * Drives the booking screens reached from Home after each test calls Backend.restart and logs in
 * one account. The custom-trip test goes through the form, the people sheet and the city picker to
 * a second form. It then reads the submitted request back through Backend.call on the custom list.
 * Another test recreates the form to show that picked cities survive. The airport-pickup and
 * reserve-car tests share payByBalance, which ends on the payment success screen, and then read
 * the wallet to check the debit.
 */
package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belrirex.passenger.belrirex.charteredcar.CharterCarCustomMadeActivity;
import com.belrirex.passenger.belrirex.charteredcar.CustomMadeCityActivity;
import com.belrirex.passenger.belrirex.charteredcar.CustomMadeTwoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static com.belrirex.passenger.belrirex.Backend.home;
import static com.belrirex.passenger.belrirex.Backend.open;
import static com.belrirex.passenger.belrirex.Backend.text;
import static com.belrirex.passenger.belrirex.Backend.type;
import static com.belrirex.passenger.belrirex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Custom-made trip, airport pickup and reserve-car bookings.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000", "123456");
    }

    @Test
    public void customTripIsCheckedThenSubmittedAndListed() throws Exception {
        CharterCarCustomMadeActivity form = open(home(), "私人定制");
        // Pressing next on an empty form must stop at the time check, giving a toast and starting
        // no activity.
        Backend.click(form.getWindow().getDecorView(), "下一步");
        waitToast("请选择时间");
        assertNull(shadowOf(form).peekNextStartedActivity());

        form.findViewById(R.id.custom_arrive_time_et).performClick();
        submitPicker();
        type(form, R.id.custom_budget_et, "8000");
        form.findViewById(R.id.choose_people_rlt).performClick();
        // In each counter the third child is the plus button, so one tap on adults and one on
        // children over seven gives the summary of one adult and one child.
        View people = sheet(form);
        ((ViewGroup) people.findViewById(R.id.adult_add_sub)).getChildAt(2).performClick();
        ((ViewGroup) people.findViewById(R.id.seven_plus_child_add_sub)).getChildAt(2).performClick();
        people.findViewById(R.id.people_number_confirm_button).performClick();
        assertEquals("成人1，儿童1", text(form, R.id.choose_people_num_et));
        CustomMadeCityActivity cities = open(form, R.id.custom_made_arrive_et);
        LinearLayout boxes = cities.findViewById(R.id.city_llt);
        // The city checkboxes appear later, so the test waits for all 11 before ticking the first
        // two.
        waitFor(() -> boxes.getChildCount() == 11);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        ((CheckBox) boxes.getChildAt(1)).setChecked(true);
        Backend.click(cities.getWindow().getDecorView(), "确定");
        back(form, cities);
        // The picked cities come back joined with commas, each followed by one, so two picks end
        // in a trailing comma.
        assertEquals("墨尔本,悉尼,", text(form, R.id.custom_made_arrive_et));

        Backend.click(form.getWindow().getDecorView(), "下一步");
        CustomMadeTwoActivity two = Backend.next(form);
        Backend.click(two.getWindow().getDecorView(), "提交定制");
        waitToast("提交成功");
        // Submitting must finish both the second form and the first one.
        assertTrue(two.isFinishing() && form.isFinishing());
        // An empty status asks for the list unfiltered; row 0 must be titled with the cities
        // joined by 、 and have status 1.
        JSONObject row = Backend.call("GET", "/charter/private-custom-list", form.getToken(), "status", "")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("定制游：墨尔本、悉尼", row.getString("title"));
        assertEquals(1, row.getInt("status"));
    }

    @Test
    public void customTripKeepsItsCitiesWhenTheFormIsRecreated() throws Exception {
        // The ActivityController is kept so the same form can be recreated later, as on a
        // configuration change.
        ActivityController<CharterCarCustomMadeActivity> screen = Robolectric.buildActivity(CharterCarCustomMadeActivity.class).setup();
        CharterCarCustomMadeActivity form = screen.get();
        // Fields are typed directly, leaving only the city choice to go through an activity
        // result.
        type(form, R.id.custom_arrive_time_et, "2027-03-01 09:00:00");
        type(form, R.id.custom_budget_et, "8000");
        type(form, R.id.choose_people_num_et, "成人1，儿童0");
        form.findViewById(R.id.custom_made_arrive_et).performClick();
        // The click starts the city picker for a result, and that intent is answered with a citys
        // list as if two cities were picked.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("citys", new ArrayList<>(Arrays.asList("墨尔本", "悉尼"))));
        // recreate rebuilds the activity from its saved state, and the started list is cleared so
        // the next read sees only what the next-step button starts.
        form = screen.recreate().get();
        shadowOf(form).clearNextStartedActivities();
        Backend.click(form.getWindow().getDecorView(), "下一步");
        // The cities must reach the next screen as selectCitys, in the same comma-terminated form,
        // after recreation.
        assertEquals("墨尔本,悉尼,", shadowOf(form).getNextStartedActivity().getStringExtra("selectCitys"));
    }

    /** Picks the time, pays from the balance and checks the success screen opens. */
    private static void payByBalance(android.support.v4.app.FragmentActivity form) throws Exception {
        // The time is picked here, so the reserve test, which picked it earlier, picks it a second
        // time.
        form.findViewById(R.id.use_time_et).performClick();
        submitPicker();
        form.findViewById(R.id.pay_button).performClick();
        sheet(form).findViewById(R.id.online_payment_confirm_button).performClick();
        // The success screen starts later, so wait until some activity is started before checking
        // its class.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(Backend.next(form) instanceof OnlinePaymentSuccessActivity);
    }

    @Test
    public void airportPickupCreatesAndPaysMission() throws Exception {
        AirportPickupActivity form = open(home(), "接送机");
        Spinner cars = form.findViewById(R.id.car_sp);
        // Both spinners must have adapters before setSelection(1) can pick the second car.
        waitFor(() -> cars.getAdapter() != null && ((Spinner) form.findViewById(R.id.airport_sp)).getAdapter() != null);
        cars.setSelection(1);
        // Searching by part of a name fills the field with the full address asserted next.
        pickPlace(form, R.id.place_et, "中央");
        assertEquals("211 La Trobe St, Melbourne VIC 3000", text(form, R.id.place_et));
        type(form, R.id.planecode_et, "CZ321");
        type(form, R.id.passenger_et, "3");
        type(form, R.id.contact_name_et, "王先生");
        type(form, R.id.phone_et, "412345678");
        payByBalance(form);
        // The other tests' balances imply a 5000.00 start (5000 − 250 = 4750), so 4600.00 here
        // means a 400.00 debit for the chosen car.
        assertEquals("4600.00", Backend.call("GET", "/user/my-wallet", form.getToken()).getJSONObject("data").getString("account_money"));
    }

    @Test
    public void reserveCarNeedsDestinationThenPays() throws Exception {
        ReserveCarActivity form = open(home(), "预约用车");
        // Wait until the price has loaded as 250.00, the amount later checked against the wallet.
        waitFor(() -> text(form, R.id.price_tv).equals("250.00"));
        pickPlace(form, R.id.departure_et, "联邦");
        type(form, R.id.contact_name_et, "王先生");
        type(form, R.id.mobile_et, "412345678");
        form.findViewById(R.id.use_time_et).performClick();
        submitPicker();
        form.findViewById(R.id.pay_button).performClick();
        sheet(form).findViewById(R.id.online_payment_confirm_button).performClick();
        // Paying without a destination is refused with a toast asking for one.
        waitToast("请选择目的地");

        // With the destination set, payByBalance pays, and the wallet ends 250.00 lower at
        // 4750.00.
        pickPlace(form, R.id.destination_et, "机场");
        payByBalance(form);
        assertEquals("4750.00", Backend.call("GET", "/user/my-wallet", form.getToken()).getJSONObject("data").getString("account_money"));
    }
}
