package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrirex.passenger.belrirex.arrivelocation.ArriveSelectActivity;
import com.belrirex.passenger.belrirex.charteredcar.CharteredCarActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the charter and booking screens: lists, dialogs, results and the way to an order form.
 */
final class Screens {
    private Screens() {
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", Backend.waitFor(condition));
    }

    /** Hands the callee's result back to the caller, as the system does when it finishes. */
    static void back(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Waits until the list shows rows and returns row i, laid out. */
    static View row(Activity activity, int listId, int i) throws Exception {
        RecyclerView rv = activity.findViewById(listId);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The name_tv of the list's first row, or null while there is none. */
    static String rowText(Activity activity, int listId) {
        try {
            return Backend.text(row(activity, listId, 0), R.id.name_tv);
        } catch (Throwable e) {
            return null;
        }
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the BottomDialog the activity shows. */
    static View sheet(FragmentActivity activity) throws Exception {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("bottom_dialog") != null
                && activity.getSupportFragmentManager().findFragmentByTag("bottom_dialog").getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bottom_dialog")).getView();
    }

    /** Submits the picker dialog shown last, with its initial values. */
    static void submitPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** Picks the place found for the text in ArriveSelectActivity opened by the view with the id. */
    static void pickPlace(Activity caller, int id, String text) throws Exception {
        ArriveSelectActivity select = Backend.open(caller, id);
        Backend.type(select, R.id.arrive_select_et, text);
        row(select, R.id.search_place_rcv, 0).performClick();
        back(caller, select);
    }

    /** Logs in a new passenger (empty wallet) bound through the phone-binding calls. */
    static void loginNewUser(String mobile) throws Exception {
        Backend.call("POST", "/system/send-code", null, "mobile", mobile, "areaCode", "+86", "type", "5");
        Backend.call("POST", "/account/bind-phone", null, "mobile", mobile, "areaCode", "+86", "code", Backend.lastCode(mobile),
                "pwd", "123456", "pwd_confirmation", "123456");
        Backend.login(mobile, "123456");
    }

    /** Opens route 1's detail from its row in Home's route list and waits for it to show. */
    static CharteredTravelDetailActivity detail() throws Exception {
        CharteredCarActivity list = Backend.open(Backend.home(), "包车旅游");
        row(list, R.id.minority_rv, 0).findViewById(R.id.linearLayout).performClick();
        CharteredTravelDetailActivity detail = Backend.next(list);
        waitFor(() -> Backend.text(detail, R.id.title_tv).equals("大洋路一日游"));
        return detail;
    }

    /** Opens route 1's detail, and books it in the given mode. */
    static CharteredTravelOrderActivity order(int bookButton) throws Exception {
        CharteredTravelDetailActivity detail = detail();
        assertTrue(Backend.texts(detail.findViewById(R.id.schedule_llt)).contains("07:30  联邦广场出发"));
        Backend.click(detail.findViewById(R.id.team_date_llt), "2027-01-17  ¥100.00  100%发团");
        CharteredTravelOrderActivity order = Backend.open(detail, bookButton);
        assertEquals("2027-01-17", order.getIntent().getStringExtra("date"));
        waitFor(() -> Backend.text(order, R.id.textView88).equals("墨尔本"));
        return order;
    }
}
