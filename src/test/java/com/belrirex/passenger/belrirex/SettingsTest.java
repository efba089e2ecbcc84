/*
 * Drives the settings screens against the test backend after setUp restarts it and logs in the
 * seeded passenger. Screens are reached through Home's settings item or by building the activity
 * directly. Dialogs are answered by clicking the view with a given text in the latest dialog, and
 * the checks read toasts, finishing states and server replies. The feedback tests share one helper
 * that answers the gallery pick with a local file and waits for the upload to end.
 */
package com.belrirex.passenger.belrirex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.myinfo.webinfo.CustomWebView;
import com.belrirex.passenger.belrirex.setting.ChangePasswordActivity;
import com.belrirex.passenger.belrirex.setting.FeedbackActivity;
import com.belrirex.passenger.belrirex.setting.LogoutAccountActivity;
import com.belrirex.passenger.belrirex.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.belrirex.passenger.belrirex.AccountTest.login;
import static com.belrirex.passenger.belrirex.AccountTest.submit;
import static com.belrirex.passenger.belrirex.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: cache, logout, change password, feedback, account cancelling, about us.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by settings() so the logout test can check that Home was finished as well.
     */
    private HomeActivity home;
    /**
     * Token of the setUp login, kept so the account-cancel test can ask /user/info about the
     * account after the app has cancelled it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000", "123456");
    }

    /**
     * Opens settings the way a user does, from Home's item with that text, and records that Home
     * in the field.
     */
    private SettingActivity settings() throws Exception {
        home = Backend.home();
        return Backend.open(home, "设置");
    }

    /**
     * Clicks the view showing the given text anywhere in the latest dialog's window, so it only
     * works after the step under test has shown a dialog.
     */
    private static void confirm(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        Backend.click(d.getWindow().getDecorView(), text);
    }

    @Test
    public void clearCacheEmptiesItAndShowsZero() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A 2048-byte file in the app cache dir; the screen reports 2048 / 1024 = 2.00 KB, hence
        // the expected label.
        Files.write(new File(cache, "img").toPath(), new byte[2048]);
        SettingActivity s = settings();
        TextView size = s.findViewById(R.id.cache_tv);
        assertEquals("2.00KB", size.getText().toString());
        s.findViewById(R.id.clear_cache_rlt).performClick();
        confirm("确定");
        assertEquals("0", size.getText().toString());
        assertEquals(0, cache.list().length);
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        SettingActivity s = settings();
        s.findViewById(R.id.logout_rlt).performClick();
        confirm("退出登录");
        // The default of true means a missing isLogin key fails too; only an explicit false
        // passes.
        assertFalse(login().getBoolean("isLogin", true));
        assertTrue(home.isFinishing() && s.isFinishing());
        // The login screen is not started by settings itself but by the screen settings starts,
        // two steps along the chain.
        assertTrue(Backend.next(Backend.next(s)) instanceof LoginActivity);
    }

    @Test
    public void aboutUsShowsContactPage() throws Exception {
        SettingActivity s = settings();
        s.findViewById(R.id.about_us_rlt).performClick();
        Activity about = Backend.next(s);
        assertEquals(CustomWebView.CONTACT_URL, shadowOf((android.webkit.WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void changePasswordChecksLocallyThenChanges() throws Exception {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.old_pwd_et, "wrong1");
        type(a, R.id.new_pwd_et, "12345");
        type(a, R.id.sure_new_pwd_et, "12345");
        a.findViewById(R.id.sure_change_btn).performClick();
        type(a, R.id.new_pwd_et, "1234567");
        type(a, R.id.sure_new_pwd_et, "7654321");
        a.findViewById(R.id.sure_change_btn).performClick();
        // Runs pending main-looper work ten times with 100 ms pauses, about a second, so a server
        // reply to either click would have had time to toast.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // no server reply ("原密码错误") arrives: the checks sent nothing
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("请输入6位以上密码") && ShadowToast.showedToast("您的新密码确认错误"));
        // A correct old password and a matching six-character pair, sent through submit this time.
        type(a, R.id.old_pwd_et, "123456");
        type(a, R.id.new_pwd_et, "654321");
        type(a, R.id.sure_new_pwd_et, "654321");
        submit(a, R.id.sure_change_btn);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Logs in with the new password, so the change is exercised against the backend too.
        Backend.login("13800000000", "654321");
    }

    /** Opens the feedback screen and picks an image from the gallery there. */
    private static FeedbackActivity feedbackWithPickedImage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(a, R.id.feedback_content_et, "车很干净");
        RecyclerView images = a.findViewById(R.id.recycler_view);
        // The image list starts with a single cell; clicking it starts the gallery pick for a
        // result.
        Backend.waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).performClick();
        // The request is taken from the for-result queue so its intent can route the answer back
        // through receiveResult.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity(); // the picker
        File img = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.png");
        // A PNG from the project's resources stands in for the picked photo, copied into the files
        // dir and returned as a file Uri.
        Files.copy(Paths.get("src/main/res/mipmap-xxhdpi/feedback_add_img.png"), img.toPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // The loading indicator being hidden marks the end of the upload, whether it worked or
        // not.
        Backend.waitFor(() -> a.findViewById(R.id.rotateloading).getVisibility() != android.view.View.VISIBLE);
        return a;
    }

    @Test
    public void feedbackWithImageShowsServerMsg() throws Exception {
        FeedbackActivity a = feedbackWithPickedImage();
        a.findViewById(R.id.feedback_submit_btn).performClick();
        // Submitting starts another activity; it is taken from the queue before the dialog's
        // message is read.
        Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Backend.next(a);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.toast_msg_tv);
        assertEquals("感谢您的反馈，我们会尽快处理", msg.getText().toString());
    }

    @Test
    public void feedbackImageThatFailsToUploadIsTakenAway() throws Exception {
        Backend.stop();
        FeedbackActivity a = feedbackWithPickedImage();
        assertEquals("网络异常，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // With the backend stopped before the pick, the upload fails and the list is back to its
        // one starting cell, so the picked image was removed.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void cancelAccountNeedsTickThenCancels() throws Exception {
        LogoutAccountActivity first = Robolectric.buildActivity(LogoutAccountActivity.class).setup().get();
        first.findViewById(R.id.logout_begin_btn).performClick();
        // The begin button leads to the second step, which holds the tick box and the final
        // button.
        Activity a = Backend.next(first);
        a.findViewById(R.id.logout_btn).performClick();
        assertEquals("请查看勾选协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.log_out_cb)).setChecked(true);
        a.findViewById(R.id.logout_btn).performClick();
        confirm("确认注销");
        TextView result = a.findViewById(R.id.submit_result_tv);
        // The result text stays empty until the server answers, so it is awaited rather than read
        // at once.
        Backend.waitFor(() -> result.getText().length() > 0);
        assertEquals("提交成功", result.getText().toString());
        assertNotNull(((ImageView) a.findViewById(R.id.submit_iv)).getDrawable());
        // The old token now gets status -90 from the user info call, which shows the server really
        // cancelled the account.
        assertEquals(-90, Backend.call("GET", "/user/info", token).getInt("status"));
    }
}
