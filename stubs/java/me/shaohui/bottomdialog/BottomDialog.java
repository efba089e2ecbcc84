// Stand-in for BottomDialog's BottomDialog: a DialogFragment that shows a layout along the bottom of the
// screen and hands the inflated view to a ViewListener to bind.
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Unlike the library's dialog, this stub offers no dim amount, outside-touch cancel or custom tag,
 * and always shows under the tag "bottom_dialog".
 */
public class BottomDialog extends DialogFragment {
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager manager;
    private ViewListener listener;
    private int layoutRes;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog d = new BottomDialog();
        d.manager = manager;
        return d;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog show() {
        show(manager, "bottom_dialog");
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(layoutRes, container, false);
        if (listener != null) listener.bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
