/*
 * Collects an airport pickup booking and passes every field to PaymentPopup. onCreate points the
 * place field at ArriveSelectActivity (request 1, read back in onActivityResult) and the time
 * field at pickTime. It then starts two list loads: cars through loadCars and airports through
 * getList. Each load fills a list on the activity and a spinner in the same order, so a spinner
 * position indexes cars or airportIds directly. getList, loadCars and pickTime are static because
 * ReserveCarActivity reuses them.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.arrivelocation.ArriveSelectActivity;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.ordercar.CarType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Airport pickup booking: place (ArriveSelectActivity selectType 1), time, airport and car (from
 * system/airports and system/cars), flight, passengers and contact; pay opens PaymentPopup, which
 * creates the order (mission/make) and pays it.
 */
public class AirportPickupActivity extends BaseActivity {

    private EditText place_et, use_time_et, planecode_et, passenger_et, contact_name_et, phone_et, remark_et;
    private Spinner airport_sp, car_sp;
    private TextView price_tv;
    /**
     * Cars in the same order as car_sp's rows. loadCars fills it, and the pay button reads it by
     * the spinner position.
     */
    private ArrayList<CarType> cars = new ArrayList<>();
    /**
     * Airport ids, one per airport_sp row in the same order, so the selected position gives the id
     * sent with the order.
     */
    private ArrayList<Integer> airportIds = new ArrayList<>();

    /**
     * Gets list rows (data.list) of a system/ path and hands them to the callback.
     */
    interface ListCallback {
        void onList(String listJson) throws JSONException;
    }

    /**
     * Sends a GET to the named system path with the activity's token as a header. On status 1 it
     * passes data.list, still a JSON string, to the callback; any other status shows the server's
     * msg. A JSONException, from the reply or thrown by the callback itself, is only printed, and
     * network errors do nothing, so in either case the spinner stays empty.
     */
    static void getList(BaseActivity activity, String path, ListCallback listCallback) {
        RequestParams params = new RequestParams("https://api.ridebackend.example/system/" + path);
        params.addHeader("token", activity.getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        listCallback.onList(object.getJSONObject("data").getString("list"));
                    } else {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Fills the car spinner from system/cars; the chosen car's price shows in price_tv.
     */
    static void loadCars(BaseActivity activity, Spinner car_sp, TextView price_tv, ArrayList<CarType> cars) {
        // The listener is set before the list arrives. It indexes cars by the same position the
        // adapter uses, because names is built from cars in order.
        car_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                price_tv.setText(cars.get(position).getPrice());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        getList(activity, "cars", list -> {
            // Appends to cars rather than replacing it. Each onCreate that uses this calls it
            // once, on the list's initial empty state.
            cars.addAll(new Gson().<ArrayList<CarType>>fromJson(list, new TypeToken<ArrayList<CarType>>() {
            }.getType()));
            ArrayList<String> names = new ArrayList<>();
            for (CarType car : cars) {
                // Row text example: a car with name "Sedan", passenger 4, baggage 2 and price
                // "120" shows as "Sedan  4人/2件行李  ¥120".
                names.add(car.getName() + "  " + car.getPassenger() + "人/" + car.getBaggage() + "件行李  ¥" + car.getPrice());
            }
            car_sp.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names));
        });
    }

    /**
     * Opens the date and time picker for a field ("yyyy-MM-dd HH:mm").
     */
    static void pickTime(BaseActivity activity, EditText field) {
        // The picker range runs from now to a fixed end. Calendar months count from zero, so month
        // 11 in end.set is the last month of that year.
        Calendar end = Calendar.getInstance();
        end.set(2050, 11, 31);
        // The flags show year, month, day, hour and minute and hide seconds, matching the
        // "yyyy-MM-dd HH:mm" text written back into the field.
        new TimePickerBuilder(activity, (date, v) -> field.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(Calendar.getInstance(), end)
                .build().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup);
        transparentScreen();
        place_et = findViewById(R.id.place_et);
        use_time_et = findViewById(R.id.use_time_et);
        planecode_et = findViewById(R.id.planecode_et);
        passenger_et = findViewById(R.id.passenger_et);
        contact_name_et = findViewById(R.id.contact_name_et);
        phone_et = findViewById(R.id.phone_et);
        remark_et = findViewById(R.id.remark_et);
        airport_sp = findViewById(R.id.airport_sp);
        car_sp = findViewById(R.id.car_sp);
        price_tv = findViewById(R.id.price_tv);

        // Request code 1 sends the pick to onActivityResult, which copies place_name into
        // place_et.
        place_et.setOnClickListener(v -> startActivityForResult(
                new Intent(this, ArriveSelectActivity.class).putExtra("selectType", 1), 1));
        use_time_et.setOnClickListener(v -> pickTime(this, use_time_et));
        loadCars(this, car_sp, price_tv, cars);
        // Ids and names are added in the same loop, so airportIds.get(i) is the id of spinner row
        // i.
        getList(this, "airports", list -> {
            ArrayList<String> names = new ArrayList<>();
            org.json.JSONArray airports = new org.json.JSONArray(list);
            for (int i = 0; i < airports.length(); i++) {
                airportIds.add(airports.getJSONObject(i).getInt("id"));
                names.add(airports.getJSONObject(i).getString("name"));
            }
            airport_sp.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        });
        findViewById(R.id.pay_button).setOnClickListener(v -> {
            // Reads the car and the airport at the spinners' selected positions, so both lists
            // must have loaded before pay.
            CarType car = cars.get(car_sp.getSelectedItemPosition());
            // PaymentPopup takes its order fields by position. The price is parsed from the car's
            // string (e.g. "120" gives 120.0f), ids become strings by appending "", and the fixed
            // "0", "1" and "" values fill slots this form has no input for.
            PaymentPopup popup = new PaymentPopup(this, Float.parseFloat(car.getPrice()), getToken(),
                    use_time_et.getText().toString(), place_et.getText().toString(),
                    airportIds.get(airport_sp.getSelectedItemPosition()) + "", "0", "0", "1", "0", "1",
                    passenger_et.getText().toString(), "0", "0", remark_et.getText().toString(),
                    phone_et.getText().toString(), "", planecode_et.getText().toString(), car.getId() + "",
                    contact_name_et.getText().toString(), "");
            popup.setUp();
            popup.show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is read; a cancelled pick leaves place_et as it
        // was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            place_et.setText(data.getStringExtra("place_name"));
        }
    }

    public void backThis(View view) {
        finish();
    }
}
