/*
 * Walks the profile and wallet screens reached from Home against the backend, checking what the
 * screens show and, where it matters, what the server stored. Screens open through Backend's open
 * helper by item text or view id. toastAfter clears recorded toasts, runs an action and waits for
 * a new one, so each check reads only the toast that action caused. Expected figures come from the
 * passenger logged in by setUp: a 5000.00 balance, two wallet log rows and one evaluation each
 * way, while a charter order placed through the API feeds the contacts test.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.Backend;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static com.belrirex.passenger.belrirex.Backend.home;
import static com.belrirex.passenger.belrirex.Backend.open;
import static com.belrirex.passenger.belrirex.Backend.text;
import static com.belrirex.passenger.belrirex.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile, wallet, withdrawals, evaluations, contacts, as reached from Home.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    /**
     * Token from setUp, used for direct API calls that check stored data.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        token = Backend.login("13800000000", "123456");
    }

    /**
     * Without the reset, a toast from an earlier step would end the wait at once; the assertion
     * fails the test if no toast shows before Backend.waitFor gives up.
     */
    static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        assertTrue(Backend.waitFor(() -> ShadowToast.shownToastCount() > 0));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks a view by id inside the most recent dialog, such as an option in a chooser.
     */
    static void dialogClick(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void editProfileSavesNicknameSexAndAvatar() throws Exception {
        Activity home = home();
        EditInfoActivity edit = open(home, "个人资料");
        // The phone number appearing marks that the profile reply has filled the form.
        assertTrue(Backend.waitFor(() -> text(edit, R.id.edit_info_tel_tv).equals("13800000000")));
        assertEquals("旅行者小王", text(edit, R.id.edit_info_nickname_tv));
        type(edit, R.id.edit_info_nickname_tv, "小李");
        edit.findViewById(R.id.sex_rlt).performClick();
        // The sex dialog's option with this id is expected to set the female value checked next.
        dialogClick(R.id.choosePhoto);
        assertEquals("女", text(edit, R.id.edit_info_sex_tv));

        // A 4x4 PNG in the cache dir serves as the gallery result.
        File png = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permission is granted before the avatar click that starts the pick.
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SimpleDraweeView avatar = edit.findViewById(R.id.edit_info_sdv);
        // Id of the controller showing the current avatar; a different id later shows that a new
        // image from the picked file was set.
        String shown = ((AbstractDraweeController) avatar.getController()).getId();
        edit.findViewById(R.id.edit_icon_llt).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(Backend.waitFor(() -> !shown.equals(((AbstractDraweeController) avatar.getController()).getId())));

        // Saving must toast and finish the screen; reopening it from Home and reading headimgurl
        // from the server then check that nickname, sex and the uploaded avatar were stored.
        assertEquals("修改完成", toastAfter(() -> Backend.click(edit.getWindow().getDecorView(), "保存")));
        assertTrue(edit.isFinishing());
        EditInfoActivity again = open(home, "个人资料");
        assertTrue(Backend.waitFor(() -> text(again, R.id.edit_info_nickname_tv).equals("小李")));
        assertEquals("女", text(again, R.id.edit_info_sex_tv));
        String url = Backend.call("GET", "/user/info", token).getJSONObject("data").getJSONObject("info").getString("headimgurl");
        assertTrue(url, url.contains("/uploads/"));
    }

    @Test
    public void refusedProfileSaveKeepsTheScreen() throws Exception {
        EditInfoActivity edit = open(home(), "个人资料");
        assertTrue(Backend.waitFor(() -> text(edit, R.id.edit_info_tel_tv).equals("13800000000")));
        Backend.restart(); // the session is gone
        assertEquals("您的账号已在其他设备登录，请重新登录", toastAfter(() -> Backend.click(edit.getWindow().getDecorView(), "保存")));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void unknownTokenOnProfileOpensLogin() throws Exception {
        // An unknown token written before the screen starts makes its first request fail, after
        // which it finishes and opens login.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("token", "gone").commit();
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        assertTrue(Backend.waitFor(edit::isFinishing));
        assertTrue(Backend.next(edit) instanceof LoginActivity);
    }

    @Test
    public void withdrawLowersTheBalanceAndRefusesMoreThanIt() throws Exception {
        Activity home = home();
        Activity wallet = open(home, "我的钱包");
        // Waits for the balance to be filled before reading the three amounts.
        assertTrue(Backend.waitFor(() -> text(wallet, R.id.wallet_num_tv).length() > 0));
        assertEquals("5000.00", text(wallet, R.id.wallet_num_tv));
        assertEquals("5250.00", text(wallet, R.id.wallet_recharge_tv));
        assertEquals("即将到账0.00元", text(wallet, R.id.wallet_freeze_tv));
        WithDrawActivity withdraw = open(wallet, R.id.wallet_withdraw_rlt);
        assertTrue(Backend.waitFor(() -> text(withdraw, R.id.cash_balance_tv).equals("可提现余额5000.0，")));
        // 10000 exceeds the 5000 balance and is refused; 120.5 below is accepted.
        type(withdraw, R.id.rmb_wd_et, "10000");
        assertEquals("可提现余额不足", toastAfter(() -> Backend.click(withdraw.getWindow().getDecorView(), "确认提现")));
        type(withdraw, R.id.rmb_wd_et, "120.5");
        assertEquals("提现申请已提交", toastAfter(() -> Backend.click(withdraw.getWindow().getDecorView(), "确认提现")));
        Activity after = open(home, "我的钱包");
        // A new wallet screen shows 5000.00 - 120.50 = 4879.50 left and 120.50 withdrawn.
        assertTrue(Backend.waitFor(() -> text(after, R.id.wallet_num_tv).equals("4879.50")));
        assertEquals("120.50", text(after, R.id.wallet_withdraw_tv));
        // With the backend stopped, pressing the button on the still open withdraw screen yields
        // the network error toast.
        Backend.stop();
        assertEquals("网络异常，请稍后重试！", toastAfter(() -> Backend.click(withdraw.getWindow().getDecorView(), "确认提现")));
    }

    @Test
    public void walletLogRowOpensItsBill() throws Exception {
        Activity wallet = open(home(), "我的钱包");
        WalletDetailActivity log = open(wallet, "零钱明细");
        RecyclerView rows = log.findViewById(R.id.detail_rcv);
        // Two log rows are expected; the first holds the 250.00 booking payment next to the
        // 5000.00 balance.
        assertTrue(Backend.waitFor(() -> rows.getChildCount() == 2));
        List<String> first = Backend.texts(rows.getChildAt(0));
        assertTrue(first.toString(), first.contains("余额支付预约用车订单") && first.contains("250.00") && first.contains("¥5000.00"));
        rows.getChildAt(0).performClick();
        BillDetailActivity bill = Backend.next(log);
        // The first row opens bill id 2, whose details then load from the server.
        assertEquals(2, bill.getIntent().getIntExtra("id", 0));
        assertTrue(Backend.waitFor(() -> text(bill, R.id.bill_detail_order).equals("202612032")));
        assertEquals("¥250.00", text(bill, R.id.bill_detail_tv));
        assertEquals("预约用车订单", text(bill, R.id.bill_detail_type));
    }

    @Test
    public void bindWithdrawAccountIsSavedAndShownAgain() throws Exception {
        Activity wallet = open(home(), "我的钱包");
        BindWithDrawActivity bind = open(wallet, R.id.wallet_bind_withdraw_rlt);
        EditText bsb = bind.findViewById(R.id.bsb_et);
        // Waits for the BSB field's hint to be set before filling the form.
        assertTrue(Backend.waitFor(() -> bsb.getHint() != null));
        bind.findViewById(R.id.aud_rlt).performClick();
        dialogClick(R.id.dialog_aud_rlt);
        type(bind, R.id.account_et, "Wang Li");
        type(bind, R.id.account_no_et, "12345678");
        type(bind, R.id.bsb_et, "062000");
        type(bind, R.id.abn_et, "51824753556");
        assertEquals("绑定成功", toastAfter(() -> Backend.click(bind.getWindow().getDecorView(), "立即绑定")));
        // Reopening the screen must fill all four fields from what was saved.
        BindWithDrawActivity again = open(wallet, R.id.wallet_bind_withdraw_rlt);
        assertTrue(Backend.waitFor(() -> text(again, R.id.account_et).equals("Wang Li")));
        assertEquals("062000", text(again, R.id.bsb_et));
        assertEquals("12345678", text(again, R.id.account_no_et));
        assertEquals("51824753556", text(again, R.id.abn_et));
    }

    @Test
    public void rechargeComplaintsAndCollectedTripsOpen() throws Exception {
        Activity home = home();
        // Only checks that each entry opens the expected activity type.
        assertTrue(open(open(home, "我的钱包"), R.id.wallet_recharge_rlt) instanceof RechargeActivity);
        assertTrue(open(home, "投诉中心") instanceof ComplaintCenterActivity);
        assertTrue(open(home, "我的收藏") instanceof CollectTripActivity);
    }

    @Test
    public void evaluationTabsListBothSidesWithStars() throws Exception {
        EvaluationActivity evaluation = open(home(), "我的评价");
        List<Fragment> tabs = evaluation.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof DriverEvaluationFragment && tabs.get(1) instanceof MyEvaluationFragment);
        // Row i of expect belongs to tab i, giving the text to find and the star value as
        // getRating prints it, for example 5.0f becomes "5.0".
        String[][] expect = {{"准时，车很干净", "5.0"}, {"乘客很守时", "4.0"}};
        for (int i = 0; i < 2; i++) {
            // Both tabs use the same list id.
            RecyclerView rows = tabs.get(i).getView().findViewById(R.id.driver_evaluation_recyclerView);
            assertTrue(Backend.waitFor(() -> rows.getChildCount() == 1));
            assertTrue(Backend.texts(rows.getChildAt(0)).contains(expect[i][0]));
            assertEquals(expect[i][1], "" + ((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingBar)).getRating());
        }
    }

    @Test
    public void contactsAndAddressesComeFromOrders() throws Exception {
        // Places a charter order with is_offen_contact set and a boarding place, which the
        // contacts and addresses tabs are expected to list.
        JSONObject made = Backend.call("POST", "/charter/charter", token, "id", "1", "date", "2027-01-10", "adults", "2",
                "children", "0", "contact_name", "李雷", "contact_mobile", "0400111222", "area_code", "+61",
                "is_offen_contact", "1", "car_price_id", "1", "boarding_time", "08:00", "boarding_place", "联邦广场",
                "payment", "2", "coupon_id", "");
        assertEquals(made.toString(), 1, made.getInt("status"));
        AddressContactActivity fromHome = open(home(), "常用联系人");
        List<Fragment> tabs = fromHome.getSupportFragmentManager().getFragments();
        // Each tab's root view is itself the RecyclerView.
        RecyclerView contacts = (RecyclerView) tabs.get(0).getView(), addresses = (RecyclerView) tabs.get(1).getView();
        assertTrue(Backend.waitFor(() -> contacts.getChildCount() == 1 && addresses.getChildCount() == 1));
        assertEquals("联邦广场", ((TextView) addresses.getChildAt(0)).getText().toString());
        contacts.getChildAt(0).performClick();
        // Opened from Home, picking a contact leaves the screen open.
        assertTrue(!fromHome.isFinishing());
    }
}
