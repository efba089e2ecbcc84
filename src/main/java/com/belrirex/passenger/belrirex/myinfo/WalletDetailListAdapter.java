/*
 * Binds account-log entries to list rows and opens BillDetailActivity for a tapped entry. The
 * constructor copies the given list into the adapter's own ArrayList, and getItemCount reports
 * that copy's size. onCreateViewHolder inflates one row layout, the view holder looks up the row's
 * six views once, and onBindViewHolder fills them from the entry at each position.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

public class WalletDetailListAdapter extends RecyclerView.Adapter<WalletDetailListAdapter.WalletDetailViewHolder> {
    /**
     * Owned by the adapter: adding to or removing from the caller's list afterwards does not
     * change the rows.
     */
    private ArrayList<WalletDetail> walletDetails = new ArrayList<>();
    Context context;
    /**
     * A null list throws NullPointerException from addAll; an empty list gives a list with no
     * rows.
     */
    public WalletDetailListAdapter(Context context,ArrayList<WalletDetail> walletDetails) {
        this.walletDetails.addAll(walletDetails);
        this.context = context;
    }

    @NonNull
    @Override
    public WalletDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with parent but attachToRoot false, so the row gets the parent's
        // layout params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wallet_detail_list_item, parent, false);
        return new WalletDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletDetailViewHolder holder, int position) {
        final WalletDetail walletDetail = walletDetails.get(position);
        holder.remarkTv.setText(walletDetail.getRemark());
        // The balance is always prefixed with ¥, whatever the entry's type.
        holder.balanceTv.setText("¥"+walletDetail.getBalance());
        holder.createTimeTv.setText(walletDetail.getCreate_time());
        holder.typeTv.setText(walletDetail.getType());
        // Only entries whose type equals "退款" get a leading "+"; for example, money "12.50" shows
        // as "+12.50". Other entries show money unchanged.
        if (walletDetail.getType().equals("退款")){
            holder.moneyTv.setText("+"+walletDetail.getMoney());
        }else{
            holder.moneyTv.setText(walletDetail.getMoney());
        }
        // The listener is reset on every bind, so a recycled row opens the entry it now shows; it
        // captures the final walletDetail for that position.
        holder.wallet_detail_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,BillDetailActivity.class);
                // BillDetailActivity receives the entry's id under the key "id".
                intent.putExtra("id",walletDetail.getId());
                // The context comes from the constructor; WalletDetailActivity passes itself, so
                // this starts from an activity context.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return walletDetails.size();
    }

    /**
     * Holds the looked-up views of one row so that binding avoids repeated findViewById calls.
     */
    class WalletDetailViewHolder extends RecyclerView.ViewHolder{
        private TextView typeTv;

        private TextView remarkTv,createTimeTv,moneyTv,balanceTv;
        private RelativeLayout wallet_detail_list_item;
        public WalletDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.wallet_detail_list_item_tag_tv);
            remarkTv = (TextView) itemView.findViewById(R.id.remark_tv);
            createTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            moneyTv = (TextView) itemView.findViewById(R.id.num_tv);
            balanceTv = (TextView) itemView.findViewById(R.id.balance_tv);
            wallet_detail_list_item = (RelativeLayout) itemView.findViewById(R.id.wallet_detail_list_item);
        }
    }

}
