/*
 * Loads the evaluations drivers gave the user into a RecyclerView. onCreateView reuses the
 * fragment_driver_evaluation layout and its RecyclerView id, then calls initData. initData takes
 * the token from the "Login" preferences and sends it as a header in a GET to the comment-me
 * endpoint. The reply is parsed with Gson into EvaluationData. Status 1 fills the list through
 * EvaluationAdapter; other statuses toast the server's msg.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.utils.ScreenUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

public class MyEvaluationFragment extends Fragment {
  private RecyclerView recyclerView;
  /**
   * Taken from preferences on each initData call and used only for that request's header.
   */
  private String token;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_driver_evaluation, container, false);
    recyclerView = view.findViewById(R.id.driver_evaluation_recyclerView);
    // initData starts an asynchronous request whose callback uses recyclerView, so recyclerView is
    // looked up first.
    initData();
    return view;
  }

  private void initData() {
    SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
    token = sp.getString("token", "");
    // When the token is empty, the user gets a toast and no request is sent, leaving the list
    // blank.
    if ("".equals(token) || token == null || token.length() == 0) {
      Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
      return;
    }
    RequestParams params = new RequestParams("https://api.ridehub.example/user/comment-me");
    params.addHeader("token", token);
    x.http().get(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        // A reply that arrives after the screen has gone is dropped.
        if (getActivity() == null) return;
        Log.i("comment", result);
        EvaluationData evaluationData = new Gson().fromJson(result, EvaluationData.class);
        // Only status 1 attaches a layout manager, decoration and adapter; otherwise the
        // RecyclerView stays empty and msg is shown.
        if (evaluationData.getStatus()==1){
          ArrayList<EvaluationInfo> list=evaluationData.getData().getList();
          EvaluationAdapter evaluationAdapter=new EvaluationAdapter(getActivity(),list);
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          // Rows are spaced by a SpaceItemDecoration built from the value ScreenUtil.dp2px returns
          // for 10.
          recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 10)));
          recyclerView.setAdapter(evaluationAdapter);
        }else {
          Toast.makeText(getActivity(),evaluationData.getMsg(),Toast.LENGTH_SHORT).show();
        }

      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // A network failure shows this toast only while the fragment is attached to an activity.
        if (getActivity() != null) Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {
      }
    });
  }
}
