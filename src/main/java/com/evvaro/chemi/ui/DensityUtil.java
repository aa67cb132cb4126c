/*
 * Converts dp to pixels with the display density and finds the status bar height, preferring the
 * laid-out window frame over the system dimension.
 */
package com.evvaro.chemi.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * dp to px conversion and the status bar height.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px instead of 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * The status bar height in px: from the window's visible frame when it is laid out, otherwise
     * from the system dimension "status_bar_height"; 0 for a null activity.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null)
            return 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.top;
        // A frame top of 0 or less is treated as unknown, and the framework dimension is tried
        // instead; if that is missing too, 0 is returned.
        if (height <= 0) {
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0)
                height = activity.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }
}
