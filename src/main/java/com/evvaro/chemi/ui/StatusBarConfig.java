/*
 * Reads the status and navigation bar sizes once, in the constructor, and keeps them in final
 * fields that the getters return. Navigation sizes are looked up only when a bar is detected, with
 * the height dimension chosen by orientation. The bar's position follows from orientation and the
 * screen's smallest width.
 */
package com.evvaro.chemi.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars for StatusBarTintHelper, read from the framework's dimension
 * resources when it is built. A size the framework does not define reads as 0.
 */
public class StatusBarConfig {

	private final int statusBarHeight;
	private final boolean hasNavigationBar;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean navigationAtBottom;

	public StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		Resources res = activity.getResources();
		boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		statusBarHeight = frameworkDimension(res, "status_bar_height");
		// Detection comes before the size lookups, so a device without a bar reports 0 for both
		// navigation sizes.
		hasNavigationBar = detectNavigationBar(activity, res);
		if (hasNavigationBar) {
			navigationBarHeight = frameworkDimension(res,
					portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
			navigationBarWidth = frameworkDimension(res, "navigation_bar_width");
		} else {
			navigationBarHeight = 0;
			navigationBarWidth = 0;
		}

		// Phones put the bar on the right in landscape; tablets (600dp and wider) keep it at the
		// bottom.
		DisplayMetrics dm = res.getDisplayMetrics();
		// Smallest width in dp: a 1080x1920 screen at density 3 gives 1080 / 3 = 360, under 600,
		// so in landscape the bar counts as not at the bottom.
		float smallestWidthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
		navigationAtBottom = smallestWidthDp >= 600 || portrait;
	}

	private static int frameworkDimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, which is why any id of 0 or less is read as
		// an absent dimension.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * The framework's config_showNavigationBar, overridden by the qemu.hw.mainkeys property that
	 * StatusBarTintHelper reads ("1" = hardware keys, no bar; "0" = bar). Without either, a device
	 * with no permanent menu key is taken to have the bar.
	 */
	private static boolean detectNavigationBar(Activity activity, Resources res) {
		// The property outranks the framework flag; any value other than "1" or "0", including
		// null, falls through to the resource check.
		if ("1".equals(StatusBarTintHelper.navKeyProperty))
			return false;
		if ("0".equals(StatusBarTintHelper.navKeyProperty))
			return true;
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0)
			return res.getBoolean(id);
		return !ViewConfiguration.get(activity).hasPermanentMenuKey();
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	public int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	public int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	public boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}
}
