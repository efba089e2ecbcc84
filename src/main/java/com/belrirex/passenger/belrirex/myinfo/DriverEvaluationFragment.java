/*
 * Loads the evaluations the user gave drivers into a RecyclerView. onCreateView inflates the
 * layout, keeps the RecyclerView and then calls initData. initData reads the token from the
 * "Login" preferences and sends it as a header in a GET to the my-comment endpoint. Gson maps the
 * reply into EvaluationData. On status 1 the list goes to a new EvaluationAdapter; any other
 * status shows the server's msg.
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

public class DriverEvaluationFragment extends Fragment {
  private RecyclerView recyclerView;
  /**
   * Read fresh from preferences on every initData call; nothing else in this class uses it.
   */
  private String token;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_driver_evaluation, container, false);
    recyclerView = view.findViewById(R.id.driver_evaluation_recyclerView);
    // recyclerView must already be assigned here, because the asynchronous success callback
    // started by initData writes to it.
    initData();
    return view;
  }

  private void initData() {
    // The "Login" preferences file is the same one EditInfoActivity and MyEvaluationFragment read
    // the token from.
    SharedPreferences sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
    token = sp.getString("token", "");
    // An empty token stops here with a toast and no request, so the list stays blank.
    if ("".equals(token) || token == null || token.length() == 0) {
      Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
      return;
    }
    RequestParams params = new RequestParams("https://api.ridehub.example/user/my-comment");
    params.addHeader("token", token);
    x.http().get(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        // A reply that arrives after the screen has gone is dropped.
        if (getActivity() == null) return;
        Log.i("comment", result);
        EvaluationData evaluationData = new Gson().fromJson(result, EvaluationData.class);
        // Any status other than 1 leaves the RecyclerView without a layout manager or adapter and
        // only shows msg.
        if (evaluationData.getStatus()==1){
          ArrayList<EvaluationInfo> list=evaluationData.getData().getList();
          EvaluationAdapter evaluationAdapter=new EvaluationAdapter(getActivity(),list);
          // The layout manager, the 10-based spacing decoration and the adapter are attached only
          // once a successful reply arrives, not when the view is created.
          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 10)));
          recyclerView.setAdapter(evaluationAdapter);
        }else {
          Toast.makeText(getActivity(),evaluationData.getMsg(),Toast.LENGTH_SHORT).show();
        }

      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        // Network failures produce only this toast, and only while the fragment still has an
        // activity.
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
