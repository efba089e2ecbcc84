/*
 * Renders system message rows and opens a message's detail page when a row is tapped. The
 * constructor copies the given items into its own list and keeps the token. onBindViewHolder fills
 * the time and title and attaches a click listener to the row layout. A tap calls getMessageDetail
 * with the item's id, which requests the detail with the token header and an id query parameter
 * and parses the reply with Gson. On status 1 it starts BaseWebActivity with the detail's title
 * and url as extras; any other status shows the server message, and request errors are only
 * logged.
 */
package com.belrirex.passenger.belrirex.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseWebActivity;
import com.belrirex.passenger.belrirex.bean.SystemMessageDetailBean;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder>{

    /**
     * Filled by addAll in the constructor, so items added to the caller's list afterwards do not
     * appear here.
     */
    private ArrayList<MessageInfo> messageInfos = new ArrayList<>();
    private String token;
    /**
     * Used to inflate rows, and also to start the detail activity and show toasts from inside the
     * request callback.
     */
    Context context;

    public SystemMessageAdapter(Context context, ArrayList<MessageInfo> items, String token) {
        this.token = token;
        messageInfos.addAll(items);
        this.context = context;
    }

    @NonNull
    @Override
    public SystemMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are not applied at
        // inflation time.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_message_system_list_item, null);
        return new SystemMessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMessageViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's item.
        final MessageInfo messageInfo = messageInfos.get(position);


        holder.timeTv.setText(messageInfo.getCreate_time());
        holder.titleTv.setText(messageInfo.getTitle());

        holder.system_list_item_detail_rlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "" suffix makes a null id "null" in the query parameter.
                getMessageDetail(messageInfo.getId() + "");
            }
        });
    }

    private void getMessageDetail(String messageId) {
        RequestParams params = new RequestParams("https://api.rideapp.example/msg/system-detail");
        params.addHeader("token", token);
        params.addQueryStringParameter("id", messageId);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                SystemMessageDetailBean messageDetailBean = gson.fromJson(result, SystemMessageDetailBean.class);

                // Only status 1 opens the page; the detail's title and url are passed as the
                // "title" and "url" extras.
                if (messageDetailBean.getStatus() == 1) {
                    Intent intent = new Intent(context, BaseWebActivity.class);
                    intent.putExtra("title", messageDetailBean.getData().getTitle());
                    intent.putExtra("url", messageDetailBean.getData().getUrl());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, messageDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, so the tapped row gives no visible response.
                Log.i("homeLog-Error", "" + ex.getMessage());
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
        return messageInfos.size();
    }

    /**
     * Holds the row's time and title labels, and the clickable row layout that starts the detail
     * request.
     */
    class SystemMessageViewHolder extends RecyclerView.ViewHolder{

        private TextView timeTv;
        private TextView titleTv;
        RelativeLayout system_list_item_detail_rlt;

        public SystemMessageViewHolder(@NonNull View itemView) {
            super(itemView);

            timeTv = itemView.findViewById(R.id.time_message);
            titleTv = itemView.findViewById(R.id.title_message);
            system_list_item_detail_rlt = itemView.findViewById(R.id.system_list_item_detail_rlt);
        }
    }
}
