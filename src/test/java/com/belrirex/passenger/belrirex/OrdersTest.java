/*
 * Checks the order lists shown as tabs on Home and the screens they open. Orders are first created
 * with direct Backend.call requests using the login token. tab then opens Home, turns the pager to
 * the titled page and waits for its fragment to show the expected text, keeping home and fragment
 * in fields for later steps. filter, cancelWithRefund, payWithBalance and deleteRow drive the
 * status popup, the refund dialog, the payment sheet and the delete confirmation. Each step waits
 * on the view before asserting, because lists reload later.
 */
package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrirex.passenger.belrirex.Adapter.OrderCustomMadeAdapter;
import com.belrirex.passenger.belrirex.Adapter.OrderViewPagerAdapter;
import com.belrirex.passenger.belrirex.bean.OrderCustomMadeBean;
import com.belrirex.passenger.belrirex.home.TranslateHistoryOderDetailActivity;
import com.belrirex.passenger.belrirex.home.TranslateHistoryOrderActivity;
import com.belrirex.passenger.belrirex.share.TripFinishShareActivity;
import com.belrirex.passenger.belrirex.trip.OderCharterTravelDetailActivity;
import com.belrirex.passenger.belrirex.trip.PayOrderActivity;
import com.belrirex.passenger.belrirex.trip.ReserveCarOrderDetailActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belrirex.passenger.belrirex.Backend.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order tabs on Home, the order detail screens and the licence-translation orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // room for every row
public class OrdersTest {
    /**
     * Login token for the direct requests that create orders.
     */
    private String token;
    /**
     * Set by tab, and used as the host whose started activities payWithBalance and next read.
     */
    private HomeActivity home;
    /**
     * The current tab's fragment, held in a field so that tab's wait lambda can read it.
     */
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        restart();
        token = login("13800000000", "123456");
    }

    /** A charter order on route 1 with car 1 (250.00), paid from the balance if asked; returns the reply's data. */
    private JSONObject charterOrder(boolean pay) throws Exception {
        // Creates an order on route 1 with car price id 1, which the tab shows at 250.0.
        JSONObject data = call("POST", "/charter/charter", token, "id", "1", "date", "2027-02-01", "adults", "2", "children", "0",
                "big_baggage", "1", "small_baggage", "1", "contact_name", "王", "contact_mobile", "13800000000",
                "car_price_id", "1", "boarding_time", "08:00", "boarding_place", "联邦广场", "payment", "2", "coupon_id", "")
                .getJSONObject("data");
        // Balance payment goes by out_trade_no; an unpaid order keeps its pay button on the tab.
        if (pay) call("POST", "/order/balance-pay", token, "out_trade_no", data.getString("out_trade_no"));
        return data;
    }

    /** Opens Home, turns to the tab with this title and returns its view once the text shows. */
    private View tab(String title, String text) throws Exception {
        home = home();
        ViewPager pager = home.findViewById(R.id.home_pager);
        OrderViewPagerAdapter adapter = (OrderViewPagerAdapter) pager.getAdapter();
        // Scans page titles from page 0 until one equals the wanted title.
        int i = 0;
        while (!title.contentEquals(adapter.getPageTitle(i))) i++;
        // Passing false jumps to the page without a smooth scroll, so no animation has to finish.
        pager.setCurrentItem(i, false);
        fragment = adapter.getItem(i);
        assertTrue(waitFor(() -> fragment.getView() != null && find(fragment.getView(), text) != null));
        return fragment.getView();
    }

    /** Picks a status in the tab's filter popup. */
    private void filter(View tab, int option) {
        tab.findViewById(R.id.order_status_tv).performClick();
        // The status options live in the latest PopupWindow, found through the application's
        // shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /** Cancels the row's order: the refund dialog shows the quote, its button confirms. */
    private void cancelWithRefund(View tab, String quote) throws Exception {
        click(tab, "取消订单");
        // The dialog may appear later, so wait until it is showing; its first text is the refund
        // quote.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(quote, texts(dialog.getWindow().getDecorView()).get(0));
        click(dialog.getWindow().getDecorView(), "取消用车");
    }

    /** Pays from the balance (the sheet's default) in the payment sheet; the success screen follows. */
    private void payWithBalance(Activity host) throws Exception {
        // Waits for a dialog that holds the confirm button, which tells the payment sheet apart
        // from other dialogs.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.online_payment_confirm_button) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.online_payment_confirm_button).performClick();
        // A one-element array carries the started intent out of the lambda, which cannot assign a
        // local.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        // Only the class-name suffix is checked, so the success screen need not be imported.
        assertTrue(next[0].getComponent().getClassName().endsWith(".OnlinePaymentSuccessActivity"));
    }

    /**
     * Confirms the delete dialog with its positive button.
     */
    private void deleteRow(View tab) {
        click(tab, "删除订单");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void charterTabCancelsWithRefundFiltersAndDeletes() throws Exception {
        String no = charterOrder(true).getString("out_trade_no");
        View tab = tab("包车订单", "大洋路一日游");
        // A paid order shows its number on a line under the label, along with status, car, price
        // and a cancel button, and shows no pay button.
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("订单号\n" + no, "待接单", "舒适5座", "¥250.0", "取消订单")));
        assertNull(find(tab, "去支付"));
        // Cancelling a 250.0 order quotes a refund of 250.0.
        cancelWithRefund(tab, "取消该预约将给您退款￥250.0");
        assertTrue(waitFor(() -> find(tab, "已取消") != null && find(tab, "删除订单") != null));
        // Filtering to waiting orders leaves none, so the no-data text shows; filtering to
        // cancelled brings the row back for deletion.
        filter(tab, R.id.daijiedan_tv);
        assertTrue(waitFor(() -> tab.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
        filter(tab, R.id.yiquxiao_tv);
        assertTrue(waitFor(() -> find(tab, "删除订单") != null));
        deleteRow(tab);
        assertTrue(waitFor(() -> find(tab, "大洋路一日游") == null && tab.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
    }

    @Test
    public void charterRowPaysOpensDetailAndShareSheet() throws Exception {
        String id = charterOrder(false).getString("id");
        View tab = tab("包车订单", "大洋路一日游");
        click(tab, "去支付");
        payWithBalance(home);
        ((View) find(tab, "大洋路一日游").getParent()).performClick();
        // Clicking the row's parent layout starts the detail screen, read from home's started
        // activities.
        OderCharterTravelDetailActivity detail = next(home);
        View root = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "待接单") != null));
        // The detail joins the route title and its stops with four dashes.
        assertTrue(texts(root).contains("大洋路一日游----十二门徒石、伦敦断桥"));
        detail.findViewById(R.id.share_btn_iv).performClick();
        TripFinishShareActivity share = next(detail);
        click(share.getWindow().getDecorView(), "分享行程");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps a text intent in a chooser, and the text must hold the order id with its
        // type.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("订单号：" + id + "（类型4）"));
    }

    @Test
    public void customMadeTabShowsRequestInProgress() throws Exception {
        // A custom request posted straight to the backend appears on the tab as in progress.
        call("POST", "/charter/private-custom", token, "date", "2027-03-01 09:00:00", "adults", "2", "children", "1",
                "citys", "墨尔本,悉尼,", "budget", "8000");
        View tab = tab("定制订单", "定制中");
        ((View) find(tab, "定制中").getParent()).performClick();
        // Tapping an in-progress row toasts that the trip is still being made.
        assertEquals("您的旅程正在定制中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // a row bound to a request in progress, then reused for a confirmed one, no longer shows the message
        java.util.ArrayList<OrderCustomMadeBean.DataBean.ListBean> two = new Gson().fromJson(
                "[{\"title\":\"a\",\"status\":1},{\"title\":\"b\",\"status\":2}]",
                new TypeToken<java.util.ArrayList<OrderCustomMadeBean.DataBean.ListBean>>() { }.getType());
        // A separate adapter over two hand-made rows, with status 1 then 2, binds one holder twice
        // to check that rebinding drops the in-progress tap.
        RecyclerView.Adapter adapter = new OrderCustomMadeAdapter(home, two);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder((RecyclerView) tab.findViewById(R.id.order_custom_made_recyclerView), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Toasts are reset so the count below covers only this click.
        ShadowToast.reset();
        row.itemView.findViewById(R.id.linearLayout).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        // No request awaits confirmation, so that filter shows the no-data text.
        filter(tab, R.id.daiqueren_tv);
        assertTrue(waitFor(() -> tab.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void companionBusTabShowsTenRows() throws Exception {
        // The h3000dp height gives the RecyclerView room to lay out all ten rows, since it creates
        // children only for visible positions.
        RecyclerView rows = tab("伴游巴士", "").findViewById(R.id.order_bus_recyclerView);
        assertTrue(waitFor(() -> rows.getChildCount() == 10));
    }

    @Test
    public void reserveCarTabPaysCallsDriverOpensDetailCancelsAndDeletes() throws Exception {
        // A reserve-car order posted directly, then paid on the tab and taken through the dialer,
        // detail, cancel and delete.
        call("POST", "/appoint-car/make", token, "departure[]", "悉尼歌剧院", "destination[]", "悉尼中央车站", "city_id", "2",
                "use_time", "2027-02-02 10:00", "area_code", "+86", "mobile", "13800000000", "contact_name", "王", "payment", "2", "car_id", "2");
        View tab = tab("预约用车", "悉尼歌剧院");
        click(tab, "去支付");
        payWithBalance(home);
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("2027-01-05 09:00出发", "墨尔本机场", "¥250.0", "待接送")));
        click(tab, "联系司机"); // the dialer needs no permission: the driver's number comes beside the request for it
        Intent[] dial = new Intent[1];
        // The wait keeps taking started activities until one is ACTION_DIAL, and its number must
        // be the driver's.
        assertTrue(waitFor(() -> (dial[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_DIAL.equals(dial[0].getAction())));
        assertEquals("tel:+61400000001", dial[0].getDataString());
        ((View) find(tab, "墨尔本中央车站").getParent()).performClick();
        ReserveCarOrderDetailActivity detail = next(home);
        // The detail must show the driver's number and the order number.
        assertTrue(waitFor(() -> find(detail.getWindow().getDecorView(), "+61400000001") != null));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("订单号：202612032"));
        // Cancelling happens on the tab behind the open detail screen, with the same 250.0 refund
        // quote.
        cancelWithRefund(tab, "取消该预约将给您退款￥250.0");
        assertTrue(waitFor(() -> find(tab, "已取消") != null && find(tab, "删除订单") != null));
        deleteRow(tab);
        // After deleting, the delete button is gone while a row for the same departure remains.
        assertTrue(waitFor(() -> find(tab, "删除订单") == null && find(tab, "悉尼歌剧院") != null));
    }

    @Test
    public void translationOrderPaysThenShowsCancelWhileAllowed() throws Exception {
        // The translation list opens from Home; its row is found by its time and opened through
        // the parent layout.
        TranslateHistoryOrderActivity list = open(home(), "驾照翻译订单");
        View root = list.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, "2026-12-02 11:00:00") != null));
        ((View) find(root, "2026-12-02 11:00:00").getParent()).performClick();
        TranslateHistoryOderDetailActivity detail = next(list);
        View d = detail.getWindow().getDecorView();
        // Before payment the detail already shows the order number and offers cancel.
        assertTrue(waitFor(() -> find(d, "202612021") != null && find(d, "取消订单") != null));
        click(d, "确认支付");
        payWithBalance(detail);
        // Reopened after paying, the detail shows the translating status and no longer offers
        // payment.
        View paid = translationDetail(list, "翻译中");
        assertNull(find(paid, "确认支付"));
        click(paid, "取消订单");
        // Cancelling the paid translation refunds 200.00, as stated in the toast.
        assertTrue(waitFor(() -> "取消成功，已退款￥200.00".equals(ShadowToast.getTextOfLatestToast())));
        View cancelled = translationDetail(list, "已取消");
        // Once the order is cancelled, the cancel button is gone.
        assertNull(find(cancelled, "取消订单"));
    }

    /** Opens the licence-translation order's detail again from its list row, once the status shows. */
    private View translationDetail(Activity list, String status) throws Exception {
        ((View) find(list.getWindow().getDecorView(), "2026-12-02 11:00:00").getParent()).performClick();
        // next(list) returns the detail started by this click, so each call reads a fresh screen.
        View root = next(list).getWindow().getDecorView();
        assertTrue(waitFor(() -> find(root, status) != null));
        return root;
    }

    @Test
    public void homeOpensPayOrderPage() throws Exception {
        PayOrderActivity pay = open(home(), "支付订单");
        // Tapping the back text must finish the pay page.
        click(pay.getWindow().getDecorView(), "返回");
        assertTrue(pay.isFinishing());
    }
}
