// Stand-in for Android-PickerView 4.x's builders' shared options (texts and colours of the dialog's bar).
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.view.BasePickerView;

@SuppressWarnings("unchecked")
abstract class BaseBuilder<B> {
    /**
     * Only the bar's texts and colours are kept here, while the library's builders also take wheel
     * styling such as text size and divider colour.
     */
    private String title = "", submit = "确定", cancel = "取消";
    private Integer submitColor, cancelColor;

    public B setCancelText(String text) { cancel = text; return (B) this; }

    public B setSubmitText(String text) { submit = text; return (B) this; }

    public B setCancelColor(int color) { cancelColor = color; return (B) this; }

    public B setSubmitColor(int color) { submitColor = color; return (B) this; }

    public B setTitleText(String text) { title = text; return (B) this; }

    <V extends BasePickerView> V apply(V v) {
        v.title = title;
        v.submitText = submit;
        v.cancelText = cancel;
        if (submitColor != null) v.submitColor = submitColor;
        if (cancelColor != null) v.cancelColor = cancelColor;
        return v;
    }
}
