/*
 * Gathers a reserve-car booking and passes it to PaymentPopup. Three fields open pickers by
 * request code: 2 for departure, 3 for destination and 1011 for the phone country code.
 * onActivityResult writes each result back. The time picker and the car list reuse
 * AirportPickupActivity's static pickTime and loadCars.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.arrivelocation.ArriveSelectActivity;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.base.PhoneCodeListActivity;
import com.belrirex.passenger.belrirex.ordercar.CarType;

import java.util.ArrayList;

/**
 * Reserve-car booking: departure and destination (ArriveSelectActivity selectType 2 and 3), time,
 * car (system/cars) and contact; pay opens PaymentPopup, which creates the order
 * (appoint-car/make) and pays it.
 */
public class ReserveCarActivity extends BaseActivity {

    private EditText departure_et, destination_et, use_time_et, mobile_et, contact_name_et;
    private TextView country_code_tv, price_tv;
    private Spinner car_sp;
    /**
     * Shares indexes with car_sp's rows; loadCars fills both.
     */
    private ArrayList<CarType> cars = new ArrayList<>();
    /**
     * City of the departure place, as ArriveSelectActivity returns it.
     */
    private String cityId = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_car);
        transparentScreen();
        departure_et = findViewById(R.id.departure_et);
        destination_et = findViewById(R.id.destination_et);
        use_time_et = findViewById(R.id.use_time_et);
        mobile_et = findViewById(R.id.mobile_et);
        contact_name_et = findViewById(R.id.contact_name_et);
        country_code_tv = findViewById(R.id.country_code_tv);
        price_tv = findViewById(R.id.price_tv);
        car_sp = findViewById(R.id.car_sp);

        departure_et.setOnClickListener(v -> startActivityForResult(
                new Intent(this, ArriveSelectActivity.class).putExtra("selectType", 2), 2));
        destination_et.setOnClickListener(v -> startActivityForResult(
                new Intent(this, ArriveSelectActivity.class).putExtra("selectType", 3), 3));
        // Writes the time as "yyyy-MM-dd HH:mm" text into use_time_et.
        use_time_et.setOnClickListener(v -> AirportPickupActivity.pickTime(this, use_time_et));
        country_code_tv.setOnClickListener(v -> startActivityForResult(
                new Intent(this, PhoneCodeListActivity.class), 1011));
        AirportPickupActivity.loadCars(this, car_sp, price_tv, cars);
        findViewById(R.id.pay_button).setOnClickListener(v -> {
            // The car is read at the spinner's selected position, so the car list must have loaded
            // before pay.
            CarType car = cars.get(car_sp.getSelectedItemPosition());
            // The price is parsed from the car's price string. The 3 and the empty string are
            // fixed arguments, and the car id becomes a string by appending "". The country code
            // goes as the label's current text.
            PaymentPopup popup = new PaymentPopup(this, Float.parseFloat(car.getPrice()), 3, getToken(),
                    departure_et.getText().toString(), destination_et.getText().toString(), cityId,
                    use_time_et.getText().toString(), country_code_tv.getText().toString(),
                    mobile_et.getText().toString(), contact_name_et.getText().toString(), "", car.getId() + "");
            popup.setUp();
            popup.show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, leaving every field and cityId unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 2) {
            // Departure shows the place's address rather than its name.
            departure_et.setText(data.getStringExtra("place_address"));
            // Only the departure pick changes cityId. If the result has no cityId extra, this
            // becomes null.
            cityId = data.getStringExtra("cityId");
        } else if (requestCode == 3) {
            // The destination pick writes only its address; cityId keeps the departure's city.
            destination_et.setText(data.getStringExtra("place_address"));
        } else if (requestCode == 1011) {
            // The chosen code replaces the label text that is later sent with the order.
            country_code_tv.setText(data.getStringExtra("code"));
        }
    }

    public void backThis(View view) {
        finish();
    }
}
