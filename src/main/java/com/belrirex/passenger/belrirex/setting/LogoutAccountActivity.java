/*
 * A screen whose only action is its start button, which opens LogoutAccountSecondActivity on top
 * of it. backLogout takes a View so it can serve as a click handler, and it just closes this
 * screen.
 */
package com.belrirex.passenger.belrirex.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

public class LogoutAccountActivity extends BaseActivity implements View.OnClickListener{
    Button logout_begin_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account);
        transparentScreen();
        initView();
    }

    private void initView() {
         logout_begin_btn=findViewById(R.id.logout_begin_btn);
         logout_begin_btn.setOnClickListener(this);
    }

    public void backLogout(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the start button is registered with this listener, so any other id falls through
        // with no effect.
        switch (view.getId()){
            case R.id.logout_begin_btn:
                // The next screen is pushed without finishing this one, so going back returns
                // here.
                Intent intent=new Intent(LogoutAccountActivity.this,LogoutAccountSecondActivity.class);
                startActivity(intent);
                break;
        }
    }
}
