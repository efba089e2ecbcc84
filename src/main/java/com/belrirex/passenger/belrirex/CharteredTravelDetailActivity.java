/*
 * Loads one charter route by id, builds its detail page from the reply, and lets the user pick a
 * date and start a booking. onCreate sets today's date, wires the picker and buttons, then calls
 * initData. initData's reply is parsed into DData and handed to show, which stores info for book
 * and fills five LinearLayouts with rows made by addRow. date_tv is shared: the picker, a tapped
 * group-date row and show's first group date all write it, and book reads it.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.charteredcar.JoinGroupActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.CComment;
import com.belrirex.passenger.belrirex.charteredtraveldetail.DData;
import com.belrirex.passenger.belrirex.charteredtraveldetail.Iinfo;
import com.belrirex.passenger.belrirex.charteredtraveldetail.MapViewInfoActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.Recomment;
import com.belrirex.passenger.belrirex.charteredtraveldetail.Schedule;
import com.belrirex.passenger.belrirex.charteredtraveldetail.TeamAB;
import com.belrirex.passenger.belrirex.charteredtraveldetail.Viewpoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Route detail (charter/detail, String extra "id"): head, group dates, view points, schedule,
 * reviews and recommended routes. The date (picked, or a group date tapped) goes with either book
 * button to CharteredTravelOrderActivity; a view point opens the map, "拼团" the group list.
 */
public class CharteredTravelDetailActivity extends BaseActivity {

    private String id;
    /**
     * Set by show once the detail arrives. book returns at once while it is null, so a tap before
     * the reply does nothing.
     */
    private Iinfo info;
    private TextView date_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartered_travel_detail);
        transparentScreen();
        // The route id from the caller. It is the detail query's id and is passed on to the group
        // list, the map and the order screen.
        id = getIntent().getStringExtra("id");
        date_tv = findViewById(R.id.date_tv);
        // Today is the default until a group date or a picked date replaces it.
        date_tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        date_tv.setOnClickListener(v -> {
            Calendar end = Calendar.getInstance();
            end.set(2050, 11, 31);
            // Only year, month and day are shown, matching the "yyyy-MM-dd" text. The range starts
            // now, so earlier days cannot be picked.
            new TimePickerBuilder(this, (date, view) -> date_tv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(Calendar.getInstance(), end)
                    .build().show();
        });
        // Opens the group list for the same route id.
        findViewById(R.id.join_group_tv).setOnClickListener(v ->
                startActivity(new Intent(this, JoinGroupActivity.class).putExtra("id", id)));
        findViewById(R.id.charter_book_btn).setOnClickListener(v -> book("chartered"));
        findViewById(R.id.group_book_btn).setOnClickListener(v -> book("group"));
        initData();
    }

    /**
     * parentActivity picks the order form. For "chartered" the route price goes through as is. For
     * any other value, the adult price is parsed and cut to a whole number by the (int) cast, so
     * "99.8" gives "¥99/人".
     */
    private void book(String parentActivity) {
        if (info == null) {
            return;
        }
        // Both kinds of booking also send the raw adult and child prices and the date text as
        // shown, whether it is picked, tapped or the default.
        Intent intent = CharteredTravelOrderActivity.makeIntent(this);
        intent.putExtra("id", id);
        intent.putExtra("date", date_tv.getText().toString());
        // The group form reads a whole per-person price such as "¥100/人".
        intent.putExtra("price", "chartered".equals(parentActivity) ? info.getPrice()
                : "¥" + (int) Double.parseDouble(info.getAdult_price()) + "/人");
        intent.putExtra("parentActivity", parentActivity);
        intent.putExtra("adult_price", info.getAdult_price());
        intent.putExtra("child_price", info.getChild_price());
        startActivity(intent);
    }

    private void initData() {
        // GET with the token header and the route id. Status 1 parses data into DData and calls
        // show; any other status shows msg. A JSONException is only printed, and network errors do
        // nothing, so the page stays unfilled and info stays null.
        RequestParams params = new RequestParams("https://api.charter-service.example/charter/detail");
        params.addHeader("token", getToken());
        params.addQueryStringParameter("id", id);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        show(new Gson().fromJson(object.getJSONObject("data").toString(), DData.class));
                    } else {
                        Toast.makeText(CharteredTravelDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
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

    private void show(DData data) {
        // Stored before any view is filled; from here on book can run.
        info = data.getInfo();
        ((SimpleDraweeView) findViewById(R.id.detail_sdv)).setImageURI(Uri.parse(info.getImg()));
        ((TextView) findViewById(R.id.title_tv)).setText(info.getTitle());
        ((TextView) findViewById(R.id.descript_tv)).setText(info.getDescript());
        ((TextView) findViewById(R.id.price_tv)).setText("¥" + info.getPrice() + "  " + info.getDays() + "天");
        ((RatingBar) findViewById(R.id.star_rb)).setRating(info.getStar());

        LinearLayout teamLlt = findViewById(R.id.team_date_llt);
        // One row per group date; tapping it copies that date into date_tv. A less_num of 3 shows
        // "还差3人".
        for (TeamAB team : data.getTeam_avaliable_date()) {
            // A full date reads "100%发团", as in the group list.
            addRow(teamLlt, team.getDate() + "  ¥" + team.getPrice() + "  "
                            + (team.getLess_num() == 0 ? "100%发团" : "还差" + team.getLess_num() + "人"),
                    v -> date_tv.setText(team.getDate()));
        }
        // The first group date, if any, replaces today's default. With no group dates, today
        // stays.
        if (data.getTeam_avaliable_date().size() > 0) {
            date_tv.setText(data.getTeam_avaliable_date().get(0).getDate());
        }
        LinearLayout viewpointLlt = findViewById(R.id.viewpoint_llt);
        for (Viewpoint viewpoint : data.getViewpoint()) {
            // lat and lng arrive as strings and are parsed to doubles only when the row is tapped,
            // then passed to the map with the route id.
            addRow(viewpointLlt, viewpoint.getName(), v -> startActivity(new Intent(this, MapViewInfoActivity.class)
                    .putExtra("id", id)
                    .putExtra("lat", Double.parseDouble(viewpoint.getLat()))
                    .putExtra("lng", Double.parseDouble(viewpoint.getLng()))));
        }
        LinearLayout scheduleLlt = findViewById(R.id.schedule_llt);
        // Each day gets a name row followed by its item rows, so a day with two items adds three
        // rows.
        for (Schedule day : data.getSchedule()) {
            addRow(scheduleLlt, day.getName(), null);
            for (Schedule.Item item : day.getSchedule()) {
                addRow(scheduleLlt, item.getStart_time() + "  " + item.getDescripte(), null);
            }
        }
        CComment comment = data.getComment();
        LinearLayout commentLlt = findViewById(R.id.comment_llt);
        // A header row with the total from the reply, then one two-line row per listed review.
        addRow(commentLlt, "评价(" + comment.getTotal() + ")", null);
        for (CComment.Item item : comment.getList()) {
            addRow(commentLlt, item.getNickname() + "  " + item.getStar() + "星  " + item.getCreate_time() + "\n" + item.getComment(), null);
        }
        LinearLayout recommentLlt = findViewById(R.id.recomment_llt);
        for (Recomment recomment : data.getRecomment()) {
            addRow(recommentLlt, recomment.getTitle() + "  ¥" + recomment.getPrice(), null);
        }
    }

    /**
     * Builds a plain TextView row with 12 pixels of padding above and below. The schedule, review
     * and recommendation rows pass a null listener and so have no tap action.
     */
    private void addRow(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        row.setOnClickListener(listener);
        parent.addView(row);
    }

    public void backThis(View view) {
        finish();
    }
}
