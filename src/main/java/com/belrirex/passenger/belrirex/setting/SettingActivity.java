/*
 * Settings menu that opens the feedback, password, contact and account-cancellation screens, and
 * shows a bottom confirmation dialog for clearing the cache or logging out. Both dialogs inflate
 * the same layout, so their confirm views share one id and onClick cannot tell them apart by id;
 * isClean, set by whichever show method ran last, picks the action. The cache size is read once in
 * onCreate and shown in cache_tv, then set to "0" after clearing. Logging out clears the stored
 * login flag, opens the launch screen and finishes both this activity and the home activity.
 */
package com.belrirex.passenger.belrirex.setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.HomeActivity;
import com.belrirex.passenger.belrirex.LaunchActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.myinfo.webinfo.ContactActivity;
import com.belrirex.passenger.belrirex.utils.MyDataCleanManager;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout feed_back_rlt;
    private RelativeLayout change_pwd_rlt;
    private RelativeLayout logout_rlt;
    private RelativeLayout about_us_rlt;
    private RelativeLayout clear_cache_rlt;
    private RelativeLayout logout_account_rlt;
    private TextView cache_tv;
    private Dialog dialog;
    private View dialogView;
    // the shared dialog serves both cache clearing (true) and logout (false)
    private boolean isClean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        transparentScreen();
        initView();

        // Any exception while sizing the cache is printed and cache_tv keeps whatever text the
        // layout gave it.
        try {
            String size = MyDataCleanManager.getTotalCacheSize(getApplicationContext());
            cache_tv.setText(size);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        feed_back_rlt = (RelativeLayout) findViewById(R.id.feed_back_rlt);
        change_pwd_rlt = (RelativeLayout) findViewById(R.id.change_pwd_rlt);
        logout_rlt = (RelativeLayout) findViewById(R.id.logout_rlt);
        about_us_rlt = (RelativeLayout) findViewById(R.id.about_us_rlt);
        clear_cache_rlt = (RelativeLayout) findViewById(R.id.clear_cache_rlt);
        logout_account_rlt = (RelativeLayout) findViewById(R.id.logout_account_rlt);
        cache_tv = (TextView) findViewById(R.id.cache_tv);

        // Dialog views are not wired here; each show method registers this listener on the confirm
        // and cancel views it inflates.
        feed_back_rlt.setOnClickListener(this);
        logout_account_rlt.setOnClickListener(this);
        change_pwd_rlt.setOnClickListener(this);
        logout_rlt.setOnClickListener(this);
        about_us_rlt.setOnClickListener(this);
        clear_cache_rlt.setOnClickListener(this);
    }

    public void backThis(View view) {

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back_rlt://意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.change_pwd_rlt://修改密码
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.logout_rlt://退出登录
                showLogoutDialog();
                break;
            case R.id.about_us_rlt://关于我们
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.clear_cache_rlt://清除缓存
                showCleanCacheDialog();
                break;
            // Shared by both dialogs, since both inflate dialog_logout.
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.logout_account_rlt:
                startActivity(new Intent(this, LogoutAccountActivity.class));

                break;
            // The confirm view of either dialog arrives here, and isClean decides whether it
            // clears the cache or logs out.
            case R.id.logout_tv:
                if (isClean) {
                    MyDataCleanManager.clearAllCache(this);
                    Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                    // The label is set to "0" directly, without measuring the cache again.
                    cache_tv.setText("0");
                    dialog.dismiss();
                } else {
                    // 将登录状态改成false
                    SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
                    // commit writes synchronously, so the flag is stored before the launch screen
                    // starts and reads it.
                    editor.putBoolean("isLogin", false);
                    editor.commit();
                    // 跳转页面
                    startActivity(new Intent(this, LaunchActivity.class));
                    finish();
                    // Finishing the home screen through its static reference means pressing back
                    // from the launch screen does not return to a logged-in home page.
                    HomeActivity.homeActivity.finish();
                    dialog.dismiss();

                }
                break;
        }
    }

    private void showCleanCacheDialog() {
        // Must be set before the dialog is shown, because the confirm tap reads this flag to
        // choose the cache branch.
        isClean = true;
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);

        TextView confirmTv = (TextView) dialogView.findViewById(R.id.logout_tv);
        TextView dialog_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        // Only the cache dialog relabels its confirm view; the logout dialog keeps the layout's
        // own text.
        confirmTv.setText("确定");
        confirmTv.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);

        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        // Stretches the sheet to the full display width; without this the window keeps the width
        // its style gives it.
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度


        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public void showLogoutDialog() {
        // Resetting to false matters after a cache dialog has run, or confirming logout would
        // clear the cache instead.
        isClean = false;
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);

        TextView confirmTv = (TextView) dialogView.findViewById(R.id.logout_tv);
        TextView dialog_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);

        confirmTv.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);

        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        lp.width = getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

}
