// Stand-in for Android-PickerView 4.x's TimePickerView: one wheel per field the type flags show (tags
// "year", "month" (1-12), "day", "hour", "min", "second");
// hidden fields keep the initial date's (setDate, else now) values.
// Submit gives the listener the picked time, kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] TAGS = {"year", "month", "day", "hour", "min", "second"};
    private final OnTimeSelectListener listener;
    private final Calendar start, end, date;
    private final int[] values = new int[6];
    private final android.widget.NumberPicker[] pickers = new android.widget.NumberPicker[6];

    /** type: year, month, day, hour, minute, second shown; labels: text after each value; null = defaults. */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar start, Calendar end) {
        super(context);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = clamp(date == null ? Calendar.getInstance() : (Calendar) date.clone());
        int[][] ranges = {{start == null ? 1900 : start.get(Calendar.YEAR), end == null ? 2100 : end.get(Calendar.YEAR)},
                {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            values[i] = this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (type != null && !type[i]) continue;
            pickers[i] = addWheel(TAGS[i], ranges[i][0], ranges[i][1], values[i]);
            final String label = labels == null ? "" : labels[i];
            pickers[i].setFormatter(v -> v + label);
        }
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) return (Calendar) start.clone();
        if (end != null && c.after(end)) return (Calendar) end.clone();
        return c;
    }

    @Override
    protected void submit(View v) {
        for (int i = 0; i < 6; i++) if (pickers[i] != null) values[i] = pickers[i].getValue();
        Calendar c = (Calendar) date.clone();
        c.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Date picked = clamp(c).getTime();
        listener.onTimeSelect(picked, v);
    }
}
