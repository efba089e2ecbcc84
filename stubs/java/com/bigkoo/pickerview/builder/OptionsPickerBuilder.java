// Stand-in for Android-PickerView 4.x's OptionsPickerBuilder: collects the options the callers chain and
// builds an OptionsPickerView (see there for what the dialog does).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends BaseBuilder<OptionsPickerBuilder> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int selected;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Position the wheel starts at. */
    public OptionsPickerBuilder setSelectOptions(int option1) { selected = option1; return this; }

    public <T> OptionsPickerView<T> build() {
        return apply(new OptionsPickerView<T>(context, listener, selected));
    }
}
