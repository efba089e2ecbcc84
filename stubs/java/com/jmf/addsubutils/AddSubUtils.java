// Stand-in for AddSubUtils' AddSubUtils: a minus / number / plus counter (children 0, 1, 2) showing the
// number it is set to; the buttons step it within a minimum and a maximum, and each step tells the
// listener (new value first, then the old).
package com.jmf.addsubutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AddSubUtils extends LinearLayout {
    public interface OnChangeValueListener {
        void onChangeValue(int value, int oldValue);
    }

    private final TextView number;
    private int min = 1, max = Integer.MAX_VALUE, value = 1;
    private OnChangeValueListener listener;

    public AddSubUtils(Context context) {
        this(context, null);
    }

    public AddSubUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context), plus = new Button(context);
        minus.setText("-");
        plus.setText("+");
        number = new TextView(context);
        number.setPadding(20, 0, 20, 0);
        addView(minus);
        addView(number);
        addView(plus);
        minus.setOnClickListener(v -> step(-1));
        plus.setOnClickListener(v -> step(1));
        show();
    }

    private void step(int by) {
        int old = value;
        if (value + by < min || value + by > max) return;
        value += by;
        show();
        if (listener != null) listener.onChangeValue(value, old);
    }

    private void show() {
        number.setText(String.valueOf(value));
    }

    public AddSubUtils setBuyMin(int min) {
        this.min = min;
        return this;
    }

    public AddSubUtils setBuyMax(int max) {
        this.max = max;
        return this;
    }

    /** Shows the number as given; the minimum and maximum bound only the buttons' steps. */
    public AddSubUtils setCurrentNumber(int number) {
        value = number;
        show();
        return this;
    }

    public int getNumber() {
        return value;
    }

    public void setOnChangeValueListener(OnChangeValueListener listener) {
        this.listener = listener;
    }
}
