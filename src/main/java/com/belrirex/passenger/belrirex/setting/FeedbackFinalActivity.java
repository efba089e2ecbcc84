/*
 * The screen shown after a feedback submission: it reads the "msg" extra that FeedbackActivity
 * passes and shows it at once in a CustomToastDialog styled with R.style.Dialog.
 */
package com.belrirex.passenger.belrirex.setting;

import android.content.Intent;
import android.os.Bundle;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.widget.CustomToastDialog;

public class FeedbackFinalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_final);
        transparentScreen();
        Intent intent=getIntent();
        // A missing extra gives null here, which is passed to the dialog as is.
        String msg=intent.getStringExtra("msg");
        CustomToastDialog dialog=new CustomToastDialog(FeedbackFinalActivity.this,R.style.Dialog,msg);
        dialog.show();
    }
}
