package com.belrirex.passenger.belrirex.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

/**
 * A dialog that shows one message; a tap outside closes it.
 */
public class CustomToastDialog extends Dialog {

    public CustomToastDialog(Context context, int theme, String msg) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_toast);
        ((TextView) findViewById(R.id.toast_msg_tv)).setText(msg);
        setCanceledOnTouchOutside(true);
    }
}
