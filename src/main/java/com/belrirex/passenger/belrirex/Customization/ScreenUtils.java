/*
 * Static helpers that read the display size in pixels from the window manager and convert dp
 * values to whole pixels using the display density; the private constructor keeps the class from
 * being instantiated.
 */
package com.belrirex.passenger.belrirex.Customization;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    private ScreenUtils() {

    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context){
       WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
       DisplayMetrics outMetrics =new DisplayMetrics();
       windowManager.getDefaultDisplay().getMetrics(outMetrics);
       return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高
     */
    public static int getScreenHeight(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics =new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * dp 转换为 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

}
