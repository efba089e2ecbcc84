/*
 * Binds EvaluationInfo records to evaluation_list_item rows. The constructor copies the given
 * records into the adapter's own list, so later changes to the caller's list are not shown. Each
 * row's avatar, comment, order number, time, nickname and star rating come from one record.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder> {
  Context context;
  private ArrayList<EvaluationInfo> evaluationInfos = new ArrayList<>();

  /**
   * The list passed in must be non-null, because ArrayList.addAll throws NullPointerException on
   * null.
   */
  public EvaluationAdapter(Context context, ArrayList<EvaluationInfo> evaluationInfos) {
    this.context = context;
    this.evaluationInfos.addAll(evaluationInfos);
  }

  @NonNull
  @Override
  public EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.evaluation_list_item, parent, false);
    return new EvaluationViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull EvaluationViewHolder holder, int position) {
    EvaluationInfo evaluationInfo = evaluationInfos.get(position);
    holder.draweeView.setImageURI(Uri.parse(evaluationInfo.getHeadimg()));
    holder.commentTv.setText(evaluationInfo.getComment());
    // The id is shown with the label "订单编号:" before it, for example id 42 shows as "订单编号:42".
    holder.orderTv.setText("订单编号:" + evaluationInfo.getId());
    holder.timeTv.setText(evaluationInfo.getCreate_time());
    holder.nicknameTv.setText(evaluationInfo.getNickname());
    holder.ratingBar.setRating(evaluationInfo.getStar());

  }

  @Override
  public int getItemCount() {
    // The count is that of the copy taken in the constructor.
    return evaluationInfos.size();
  }

  /**
   * Looks up the six row views once per inflated row, so binding reuses them without searching
   * again.
   */
  class EvaluationViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView draweeView;
    TextView orderTv;
    TextView timeTv;
    TextView nicknameTv;
    TextView commentTv;
    RatingBar ratingBar;

    public EvaluationViewHolder(@NonNull View itemView) {
      super(itemView);
      draweeView = itemView.findViewById(R.id.icon_sdv);
      nicknameTv = itemView.findViewById(R.id.nickname_tv);
      ratingBar = itemView.findViewById(R.id.ratingBar);
      timeTv = itemView.findViewById(R.id.time_tv);
      orderTv = itemView.findViewById(R.id.order_tv);
      commentTv = itemView.findViewById(R.id.comment_tv);
    }
  }
}
