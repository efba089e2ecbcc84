/*
 * Converts dp to pixels by the display density and rounds: 10dp at density 1.5 gives 15.
 */
package com.belrirex.passenger.belrirex.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
