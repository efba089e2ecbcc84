/*
 * Keeps its text and listener from the constructor and applies them in onCreate, after the layout
 * exists, so they take effect when the dialog is first shown.
 */
package com.belrirex.passenger.belrirex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

/**
 * 确认对话框：显示提示内容，点确认按钮时回调 sureDelete 并关闭
 */
public class CustomDeleteDialog extends Dialog {
    private String content;
    private String sureText;
    /**
     * The confirm button calls this listener with no null check, so it must be given.
     */
    private OnDeleteDialogSureListener listener;

    public CustomDeleteDialog(Context context, int themeResId, String content, String sureText, OnDeleteDialogSureListener listener) {
        super(context, themeResId);
        this.content = content;
        this.sureText = sureText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_delete);
        ((TextView) findViewById(R.id.delete_content_tv)).setText(content);
        TextView sure = (TextView) findViewById(R.id.delete_sure_tv);
        sure.setText(sureText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs after it has been asked to
                // close.
                dismiss();
                listener.sureDelete();
            }
        });
        findViewById(R.id.delete_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The caller implements this to run the confirmed action; the cancel button never calls it.
     */
    public interface OnDeleteDialogSureListener {
        void sureDelete();
    }
}
