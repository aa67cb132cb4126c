/*
 * Shows one short toast at a time: a new message cancels the one still showing. The toast is built
 * on the application context when there is one, so the static field does not keep an Activity
 * alive.
 */
package com.evvaro.chemi.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Short text toasts. Showing a new one replaces the one still on screen.
 */
public class CustomToast {

    private static Toast toast;

    public static void showToastMessage(Context context, String message) {
        if (context == null)
            return;
        if (toast != null)
            toast.cancel();
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same as showToastMessage; both names reach the same single static toast.
     */
    public static void showToast(Context context, String message) {
        showToastMessage(context, message);
    }
}
