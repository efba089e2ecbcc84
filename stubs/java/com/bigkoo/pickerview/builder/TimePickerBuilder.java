// Stand-in for Android-PickerView 4.x's TimePickerBuilder: collects the options the callers chain and
// builds a TimePickerView (see there for what the dialog does).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type;
    private String[] labels;
    private Calendar date, start, end;
    private String title = "", submit = "确定", cancel = "取消";
    private Integer submitColor, cancelColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setCancelText(String text) { cancel = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { submit = text; return this; }

    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public TimePickerBuilder setTitleText(String text) { title = text; return this; }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }

    /** Labels always sit beside each value here. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    public TimePickerView build() {
        TimePickerView v = new TimePickerView(context, listener, type, labels, date, start, end);
        v.title = title;
        v.submitText = submit;
        v.cancelText = cancel;
        if (submitColor != null) v.submitColor = submitColor;
        if (cancelColor != null) v.cancelColor = cancelColor;
        return v;
    }
}
