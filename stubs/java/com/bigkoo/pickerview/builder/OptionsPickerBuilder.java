// Stand-in for Android-PickerView 4.x's OptionsPickerBuilder: collects the options the callers chain and
// builds an OptionsPickerView (see there for what the dialog does).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private int selected;
    private String title = "", submit = "确定", cancel = "取消";
    private Integer submitColor, cancelColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setCancelText(String text) { cancel = text; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { submit = text; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public OptionsPickerBuilder setTitleText(String text) { title = text; return this; }

    /** Position the wheel starts at. */
    public OptionsPickerBuilder setSelectOptions(int option1) { selected = option1; return this; }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> v = new OptionsPickerView<>(context, listener, selected);
        v.title = title;
        v.submitText = submit;
        v.cancelText = cancel;
        if (submitColor != null) v.submitColor = submitColor;
        if (cancelColor != null) v.cancelColor = cancelColor;
        return v;
    }
}
