// Stand-in for Android-PickerView 4.x's OptionsPickerView: one wheel (tag "options1") over the items
// given to setPicker, shown by their toString(); submit gives the listener the picked position.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selected) {
        super(context);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> items) {
        wheels.removeAllViews();
        wheel = addWheel("options1", 0, Math.max(0, items.size() - 1), 0);
        if (!items.isEmpty()) {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
            wheel.setDisplayedValues(names);
        }
        wheel.setValue(Math.min(Math.max(selected, 0), wheel.getMaxValue()));
    }

    @Override
    protected void submit(View v) {
        listener.onOptionsSelect(wheel == null ? 0 : wheel.getValue(), 0, 0, v);
    }
}
