/*
 * Adds plain tint views over the status bar and navigation bar areas of an activity's decor view,
 * on KitKat and later, when the theme or the window flags make those bars translucent. The
 * constructor settles both flags, lets StatusBarConfig turn off the navigation tint, then adds the
 * views. After that, only the status view can be recoloured or shown.
 */
package com.evvaro.chemi.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTintHelper {

    /**
     * Holds the qemu.hw.mainkeys system property. It stays null below KitKat or when the
     * reflective lookup fails for any reason.
     */
    static String navKeyProperty = null;

    // 通过反射读取系统属性qemu.hw.mainkeys
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is a hidden class, so its get(String) method is reached by
                // reflection and made accessible first.
                Method getMethod = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                navKeyProperty = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                navKeyProperty = null;
            }
        }
    }

    private boolean statusTranslucent;
    private boolean navTranslucent;
    private View statusBarView;
    private View navBarView;

    private final StatusBarConfig config;

    private boolean tintVisible;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTintHelper(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 如果想适用于其他的android版本,请更改下面的if条件
            int[] idAttr = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray a = activity.obtainStyledAttributes(idAttr);
            try {
                // Indexes 0 and 1 follow the order of idAttr; both default to false when the theme
                // does not set them.
                statusTranslucent = a.getBoolean(0, false);
                navTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The window flag alone is enough, so a bar counts as translucent if either the theme
            // attribute or the flag says so.
            if ((winParams.flags & bits) != 0) {
                statusTranslucent = true;
            }

            final int bitsNav = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bitsNav) != 0) {
                navTranslucent = true;
            }
        }

        // Below KitKat both flags stay false, so no tint view is added.
        config = new StatusBarConfig(activity, statusTranslucent,
                navTranslucent);
        // 判断下，如果没有导航条，也要关闭导航条Tint
        if (!config.hasNavigationBar()) {
            // This reset must come before addStatusBarView, which reads navTranslucent to decide
            // the status view's right margin.
            navTranslucent = false;
        }

        if (statusTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (navTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams statusLayloutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        statusLayloutParams.gravity = Gravity.TOP;
        // When a translucent navigation bar sits on the side, this margin keeps the status tint
        // from overlapping the navigation tint's column.
        if (navTranslucent && !config.isNavigationAtBottom()) {
            statusLayloutParams.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(statusLayloutParams);
        statusBarView.setBackgroundColor(-1728053248);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);

    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams navLayloutParams;
        // A bottom bar gets a full-width strip of the bar's height; a side bar gets a full-height
        // strip of its width, placed on the right.
        if (config.isNavigationAtBottom()) {
            navLayloutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            navLayloutParams.gravity = Gravity.BOTTOM;
        } else {
            navLayloutParams = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            navLayloutParams.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(navLayloutParams);
        navBarView.setBackgroundColor(-1728053248);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    public void setTintResource(int resId) {
        // statusBarView exists only when statusTranslucent is true, so this check avoids a
        // NullPointerException when no status tint was added.
        if (statusTranslucent) {
            statusBarView.setBackgroundResource(resId);
        }
    }

    public void setTintVisible(boolean visible) {
        // The flag is recorded even when there is no status view; only the status view's
        // visibility follows it.
        this.tintVisible = visible;
        if (statusTranslucent) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
