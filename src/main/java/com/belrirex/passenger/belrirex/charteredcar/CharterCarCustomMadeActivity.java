/*
 * Collects a custom charter request (travel time, budget, passenger counts and destination
 * cities), checks it, and passes it on to CustomMadeTwoActivity. Clicking a row, or the field
 * inside it, opens one of three inputs: a bottom-dialog passenger picker, a date-time picker, or
 * CustomMadeCityActivity started for a result. Each input writes its answer back into an EditText,
 * and the passenger picker also updates the three count fields. jumpCustomTwo checks the field
 * texts, then sends those texts plus the integer counts as extras. The date picker and the
 * passenger picker reopen at the values chosen last time.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jmf.addsubutils.AddSubUtils;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.shaohui.bottomdialog.BottomDialog;

public class CharterCarCustomMadeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the city screen. onActivityResult matches it to tell a city-list result
     * apart from the 1114 place result.
     */
    public static final int SELECT_CITY_CODE = 4004;

    private RelativeLayout choose_people_rlt;
    private RelativeLayout choose_destination_rlt;
    private RelativeLayout choose_date_rlt;

    private EditText custom_made_arrive_et;
    private EditText custom_arrive_time_et;
    private EditText choose_people_num_et;
    private EditText custom_budget_et;

    /**
     * Replaced on every city-list result. The buffer is rebuilt from scratch, so a later result
     * replaces the destination text instead of adding to it.
     */
    private ArrayList<String> citys;
    private StringBuffer citysBuffer;

    /**
     * Starts at "1" and changes only when a result with request code 1114 carries a "cityId"
     * extra.
     */
    private String cityId = "1";

    /**
     * Passenger counts start at 0. Only the picker's confirm button changes them, and the two
     * child groups are always summed before being shown or sent.
     */
    private int adultNum = 0;
    private int sevenPlusChildNum = 0;
    private int sevenMinusChildNum = 0;
    /**
     * Holds the last picked time so the date picker reopens there. Until a pick is made it is the
     * time this activity object was created.
     */
    private Calendar selectedDate = Calendar.getInstance();

    /**
     * Set to the instance in onCreate, so it refers to the most recently created screen of this
     * type.
     */
    public static CharterCarCustomMadeActivity charterCarCustomMadeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charter_car_custom_made);
        transparentScreen();
        // initView must run after setContentView, because its findViewById calls need the inflated
        // layout.
        charterCarCustomMadeActivity = this;
        initView();
    }

    private void initView() {
        choose_people_rlt = (RelativeLayout)findViewById(R.id.choose_people_rlt);
        choose_destination_rlt = (RelativeLayout)findViewById(R.id.choose_destination_rlt);
        choose_date_rlt = (RelativeLayout)findViewById(R.id.choose_date_rlt);

        custom_made_arrive_et = (EditText)findViewById(R.id.custom_made_arrive_et);
        custom_arrive_time_et = (EditText)findViewById(R.id.custom_arrive_time_et);
        choose_people_num_et = (EditText)findViewById(R.id.choose_people_num_et);

        custom_budget_et = (EditText)findViewById(R.id.custom_budget_et);

        // Each row and the field inside it share this listener, and onClick pairs their ids so
        // either tap opens the same input.
        choose_date_rlt.setOnClickListener(this);
        choose_destination_rlt.setOnClickListener(this);
        choose_people_rlt.setOnClickListener(this);

        custom_made_arrive_et.setOnClickListener(this);
        custom_arrive_time_et.setOnClickListener(this);
        choose_people_num_et.setOnClickListener(this);
    }

    // 返回
    public void backThis(View view) {
        this.finish();
    }

    // 跳转第二定制页
    public void jumpCustomTwo(View view) {

        // The checks run in a fixed order (time, budget, people, destination). The first empty
        // field shows its toast and returns, so only one message appears per tap.
        if (custom_arrive_time_et.getText().toString().isEmpty()) {

            Toast.makeText(CharterCarCustomMadeActivity.this, "请选择时间", Toast.LENGTH_SHORT).show();
            return;

        } else if (custom_budget_et.getText().toString().isEmpty()) {

            Toast.makeText(CharterCarCustomMadeActivity.this, "请填写预算", Toast.LENGTH_SHORT).show();
            return;

        } else if (choose_people_num_et.getText().toString().isEmpty()) {

            Toast.makeText(CharterCarCustomMadeActivity.this, "请选择人数", Toast.LENGTH_SHORT).show();
            return;

        } else if (custom_made_arrive_et.getText().toString().isEmpty()) {

            Toast.makeText(CharterCarCustomMadeActivity.this, "请填写目的地", Toast.LENGTH_SHORT).show();
            return;

        }
        // Worked example: confirming 2 adults, 1 child over seven and 1 under seven sends
        // adultCount 2 and childCount 2. The date goes as the text in yyyy-MM-dd HH:mm:ss form,
        // and the budget goes as raw text.
        Intent intent = new Intent(this , CustomMadeTwoActivity.class);
        intent.putExtra("date", custom_arrive_time_et.getText().toString());
        intent.putExtra("adultCount", adultNum);
        intent.putExtra("childCount", (sevenPlusChildNum + sevenMinusChildNum));
        // The city list joined with commas, each name followed by one, e.g. "A,B,". It is built in
        // onActivityResult and shown in the field, which keeps it when the screen is recreated.
        intent.putExtra("selectCitys", custom_made_arrive_et.getText().toString());
        intent.putExtra("budget", custom_budget_et.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.choose_people_rlt:
            case R.id.choose_people_num_et:

                showPeoplePicker();
                break;

            case R.id.choose_date_rlt:
            case R.id.custom_arrive_time_et:

                showDatePicker();
                break;

            case R.id.choose_destination_rlt:
            case R.id.custom_made_arrive_et:
            {
                Intent intent = new Intent(CharterCarCustomMadeActivity.this, CustomMadeCityActivity.class);
                // The chosen cities come back in onActivityResult under SELECT_CITY_CODE as a
                // "citys" string list.
                startActivityForResult(intent, SELECT_CITY_CODE);
            }
            break;

        }

    }

    // 乘客数量Dialog
    private void showPeoplePicker() {

        // A new dialog is built on each call. bindView runs once its layout is inflated, so the
        // steppers are set up again every time.
        BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {

                Button confirmButton = (Button)v.findViewById(R.id.people_number_confirm_button);
                Button cancelButton = (Button)v.findViewById(R.id.people_number_cancel_button);

                final AddSubUtils adultAddSubUtils = (AddSubUtils) v.findViewById(R.id.adult_add_sub);
                // Each stepper is limited to 0..30 and preset from the last confirmed count, so
                // reopening shows the previous choice.
                adultAddSubUtils.setBuyMax(30).setBuyMin(0).setCurrentNumber(adultNum);
                final AddSubUtils sevenPlusAddSubUtils = (AddSubUtils) v.findViewById(R.id.seven_plus_child_add_sub);
                sevenPlusAddSubUtils.setBuyMax(30).setBuyMin(0).setCurrentNumber(sevenPlusChildNum);
                final AddSubUtils sevenMinusAddSubUtils = (AddSubUtils) v.findViewById(R.id.seven_minus_child_add_sub);
                sevenMinusAddSubUtils.setBuyMax(30).setBuyMin(0).setCurrentNumber(sevenMinusChildNum);

                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only confirm copies the stepper values into the fields. For 3 adults, 1
                        // child over seven and 2 under, the text reads "成人3，儿童3".
                        adultNum = adultAddSubUtils.getNumber();
                        sevenPlusChildNum = sevenPlusAddSubUtils.getNumber();
                        sevenMinusChildNum = sevenMinusAddSubUtils.getNumber();
                        choose_people_num_et.setText("成人"+adultNum+"，儿童"+ (sevenPlusChildNum + sevenMinusChildNum));
                        bottomDialog.dismiss();
                    }
                });

                // Cancel only closes the dialog. The counts and the people text keep their earlier
                // values.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        bottomDialog.dismiss();
                    }
                });

            }
        }).setLayoutRes(R.layout.layout_choose_people_number).show();
    }

    // 使用车辆时间Dialog
    private void showDatePicker() {
        // The picker range runs from now until the end of 2050, so past times cannot be chosen.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Only the date part changes here; the end bound keeps the current time of day.
        endDate.set(2050, Calendar.DECEMBER, 31);


        // The picker shows year, month, day, hour and minute, and hides seconds. It opens at
        // selectedDate and is limited to the startDate..endDate range.
        TimePickerView timePicker = new TimePickerBuilder(CharterCarCustomMadeActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


                // Storing the pick lets the next opening start at it. The field always gets the
                // full date-time string with seconds.
                selectedDate.setTime(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                custom_arrive_time_et.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年","月","日","时","分","秒")
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setCancelColor(getResources().getColor(R.color.themeRed))
                .setSubmitColor(getResources().getColor(R.color.themeRed))
                .setTitleText(getString(R.string.choose_use_car_time))
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .isCenterLabel(true)
                .build();
        timePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result under 1114 puts "place_name" into the destination field and keeps its "cityId".
        if (requestCode == 1114 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("place_name");
            cityId = data.getStringExtra("cityId");
            custom_made_arrive_et.setText(name);
        }

        if (requestCode == SELECT_CITY_CODE && resultCode == RESULT_OK) {

            citys = data.getStringArrayListExtra("citys");
            // Example: the list ["A","B"] becomes "A,B,". An empty list gives empty text, which
            // jumpCustomTwo then rejects with the destination toast.
            citysBuffer = new StringBuffer();
            for (int j = 0; j < citys.size();j++) {
                citysBuffer.append(citys.get(j)+",");
            }

            custom_made_arrive_et.setText(citysBuffer.toString());
        }
    }

}
