// Stand-in for Android-PickerView 4.x's picker dialog: a bottom dialog with a bar (cancel, title, submit)
// over NumberPicker wheels. Drivable by tag: the buttons are tagged "cancel"/"submit", the wheels as the
// subclasses say; the submit button reads the wheels, calls the listener and closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * This stub shows the picker as a platform Dialog over NumberPicker wheels. The library draws its
 * own WheelView wheels, and unless it is set to dialog mode it lays the picker over the activity's
 * decor view instead of opening a Dialog.
 */
public abstract class BasePickerView {
    // Set by the builders.
    public String title = "", submitText = "确定", cancelText = "取消";
    public int submitColor = 0xFF1E88E5, cancelColor = 0xFF1E88E5;
    protected final Context context;
    protected final LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
    }

    /** Reads the wheels and tells the listener. */
    protected abstract void submit(View v);

    protected NumberPicker addWheel(String tag, int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setTag(tag);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        wheels.addView(p);
        return p;
    }

    private TextView button(String text, int color, String tag, View.OnClickListener l) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(color);
        b.setTag(tag);
        b.setPadding(40, 30, 40, 30);
        b.setOnClickListener(l);
        return b;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.addView(button(cancelText, cancelColor, "cancel", v -> dismiss()));
            TextView t = new TextView(context);
            t.setText(title);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER);
            bar.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button(submitText, submitColor, "submit", v -> {
                submit(v);
                dismiss();
            }));
            root.addView(bar);
            root.addView(wheels);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window w = dialog.getWindow();
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
