// Stand-in for Android-PickerView 4.x's OnTimeSelectListener: told the picked time when the user confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
