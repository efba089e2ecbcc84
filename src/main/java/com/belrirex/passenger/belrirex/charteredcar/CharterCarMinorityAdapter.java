/*
 * Shows charter route items in a RecyclerView from a list copied at construction. Each row shows
 * the title, collect count, days, price, description, image, rating, a top badge and a collect
 * checkbox. Tapping a row opens CharteredTravelDetailActivity with the item id. Tapping the
 * checkbox posts the id with the token header to the collection endpoint, and the reply either
 * flips the item's is_collect flag or rebinds the rows. When isWishList is set the checkbox is
 * hidden.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrirex.passenger.belrirex.CharteredTravelDetailActivity;
import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CharterCarMinorityAdapter extends RecyclerView.Adapter<CharterCarMinorityAdapter.MinorityViewHolder> {

    /**
     * The adapter's own list. Rows are never added or removed after construction, so later changes
     * to the caller's list do not show.
     */
    private List<BeanDataListInfo> list = new ArrayList<>();
    /**
     * When true, every row hides its checkbox (GONE), so collect requests cannot be started from
     * that list.
     */
    private boolean isWishList  = false;
    private Activity activity;
    /**
     * Sent as the "token" header on each collect request.
     */
    private String token;

    public CharterCarMinorityAdapter(Activity activity,String token , List<BeanDataListInfo> list , boolean isWishList) {

        // A null list throws NullPointerException here, so CharteredCarActivity checks getList()
        // for null before building the adapter.
        this.list.addAll(list);
        this.isWishList = isWishList;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public MinorityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.charter_car_minority_list_item, parent, false);

        return new MinorityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MinorityViewHolder holder, int position) {

        // Final so the click listeners created below keep the item bound to this position.
        final BeanDataListInfo beanDataListInfo = list.get(position);

        holder.name_tv.setText(beanDataListInfo.getTitle());
        // Example: a collection count of 12 and a days value of 3 show as "12人收藏" and "3天".
        holder.collection_tv.setText(beanDataListInfo.getCollection()+"人收藏");
        holder.charter_days.setText(beanDataListInfo.getDays()+"天");
        holder.money_tv.setText(beanDataListInfo.getPrice());
        holder.info_tv.setText(beanDataListInfo.getDescript());

        // Set on every bind because holders are reused: 0 means unchecked and any other value
        // means checked.
        if (beanDataListInfo.getIs_collect()==0) {
            holder.charter_cb.setChecked(false);
        } else {
            holder.charter_cb.setChecked(true);
        }

        // INVISIBLE keeps the badge's space in the layout, so rows stay aligned whether or not
        // they are marked top.
        if (beanDataListInfo.getIs_top()==0) {
            holder.charter_iv.setVisibility(View.INVISIBLE);
        } else {
            holder.charter_iv.setVisibility(View.VISIBLE);
        }

        holder.charter_car_sdv.setImageURI(Uri.parse(beanDataListInfo.getImg()));
        holder.charter_rb.setRating((float) beanDataListInfo.getStar());

        // Visibility is set on each bind, so a reused holder never keeps an old state.
        if (isWishList) {
            holder.charter_cb.setVisibility(View.GONE);
        } else {
            holder.charter_cb.setVisibility(View.VISIBLE);
        }

        // Each bind attaches a new listener, which replaces the one a reused holder had for its
        // previous item.
        holder.charter_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checkbox flips locally at once. The item's flag follows the server's reply,
                // and a failed request turns the checkbox back.
                collectionClick(beanDataListInfo);

            }
        });

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity , CharteredTravelDetailActivity.class);
                // The id goes as a string, for example 15 becomes "15".
                intent.putExtra("id" , beanDataListInfo.getId()+"");
                activity.startActivity(intent);

            }
        });

    }

    // 收藏
    private void collectionClick(final BeanDataListInfo info){
        // The id is posted as a body parameter. What the request does is decided by the server,
        // and only the reply's status is read.
        String id = info.getId()+"";
        RequestParams params = new RequestParams("https://api.backend.example/charter/collection");
        params.addHeader("token",token);
        params.addBodyParameter("id",id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("charter--" , result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Both branches show the server message. Status 1 flips the item's flag;
                    // any other status redraws the row from the unchanged flag.
                    if (object.getInt("status")==1){
                        // The ternary maps 0 to 1 and any other value to 0, so a flag of 2 becomes
                        // 0.
                        info.setIs_collect(info.getIs_collect()==0 ? 1 : 0);
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }else {
                        // notifyDataSetChanged rebinds every row, not just the tapped one.
                        notifyDataSetChanged();
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error" , "" + ex.getMessage());
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at the size of the list copied in the constructor.
        return list.size();
    }


    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    public class MinorityViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv,collection_tv,charter_days,money_tv,info_tv;
        CheckBox charter_cb;
        ImageView charter_iv;
        SimpleDraweeView charter_car_sdv;
        RatingBar charter_rb;
        LinearLayout linearLayout;

        public MinorityViewHolder(View itemView) {
            super(itemView);

            name_tv = itemView.findViewById(R.id.name_tv);
            collection_tv = itemView.findViewById(R.id.collection_tv);
            charter_days = itemView.findViewById(R.id.charter_days);
            money_tv = itemView.findViewById(R.id.money_tv);
            info_tv = itemView.findViewById(R.id.info_tv);
            charter_cb = itemView.findViewById(R.id.charter_cb);
            charter_iv = itemView.findViewById(R.id.charter_iv);
            charter_car_sdv = itemView.findViewById(R.id.charter_car_sdv);
            charter_rb = itemView.findViewById(R.id.charter_rb);
            linearLayout = itemView.findViewById(R.id.linearLayout);

        }
    }
}
