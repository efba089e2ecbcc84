// Stand-in for EasyPopup's EasyPopup: a PopupWindow built from a layout, shown beside an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private View content;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        content = LayoutInflater.from(context).inflate(layoutId, null);
        popup.setContentView(content);
        return this;
    }

    /** Focusable, and a touch outside closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popup.setFocusable(enable);
        popup.setOutsideTouchable(enable);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
        return this;
    }

    /** Measures the content so showAtAnchorView can place it. */
    public EasyPopup apply() {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return content.findViewById(id);
    }

    /**
     * vertical: 1 above the anchor, 2 level with it, anything else below; horizontal: 1 to its left,
     * 2 to its right, anything else centred on it.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int x = horizontal == 1 ? -w : horizontal == 2 ? anchor.getWidth() : (anchor.getWidth() - w) / 2;
        int y = vertical == 1 ? -h - anchor.getHeight() : vertical == 2 ? -(h + anchor.getHeight()) / 2 : 0;
        popup.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
