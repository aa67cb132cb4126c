/*
 * Static helpers that build, show and dismiss PopupWindows sized from a parent view. The make
 * methods share one setup: content view, background, size, and the focusable, touchable and
 * outside-touchable flags; they differ only in background and size. Dismissal either just closes
 * the popup or also restores the activity window's alpha first.
 */
package com.evvaro.chemi.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;

public class PopupWindows {
    
    public static PopupWindow makePopWindow(Context mContext, View popView, View parent, int heightScale) {
    	Log.v("makePopWindow>>>>>>>>>>>>>>>>", "没反应？！");
        PopupWindow popWin = new PopupWindow(mContext);
        popWin.setContentView(popView);
        popWin.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_title_selector));
        // The popup is half the parent's width and heightScale times its height, so a 600x100
        // parent with scale 3 gives a 300x300 popup.
        popWin.setWidth(parent.getWidth() / 2);
        popWin.setHeight(parent.getHeight() * heightScale);
        popWin.setFocusable(true);
        popWin.setTouchable(true);
        // With a background set, outside-touchable lets a touch outside the popup dismiss it.
        popWin.setOutsideTouchable(true);

        return popWin;
    }

    public static void dismissPopWindowResetAlpha(Activity activity,
            PopupWindow popWin) {
        // A null popup also skips the alpha reset, so the window keeps its current alpha.
        if (popWin != null) {
            WindowManager.LayoutParams lp = activity.getWindow()
                    .getAttributes();
            lp.alpha = 1.0f;
            activity.getWindow().setAttributes(lp);
            popWin.dismiss();
        }
    }
    
 	public static void showPopWindow(Context mContext, int hei,
 			PopupWindow popWin, View parent) {
         // The values computed here only feed the printed diagnostics; placement comes solely from
         // showAsDropDown below parent, using the bottom popup animation.
         int tabHeight = ((MyApplication) mContext.getApplicationContext()).getUnreadCount();
 		
 		int[] location = new int[2];
 		parent.getLocationOnScreen(location);
 		
 		int height = location[1] + popWin.getHeight();
 		System.out.println("window.getHeight():"+popWin.getHeight());
 		System.out.println("height:"+height + "xy[1]:"+ location[1]);
 		System.out.println("activityHeight::::"+ (hei-tabHeight) + "::::::bottomBarHeight::::::"+tabHeight);
		popWin.setAnimationStyle(R.style.PopupAnimationBottom);

 		popWin.showAsDropDown(parent);
	}

 	public static void dismissPopWindow( PopupWindow popWin) {
	        // Null-safe close that leaves the window attributes alone.
	        if (popWin != null) {
	            popWin.dismiss();
	        }
	}
    
    public static PopupWindow makeGrayPopWindow(Context mContext, View popView, View parent, int heightScale) {
        Log.v("makePopWindow>>>>>>>>>>>>>>>>", "没反应？！");
        PopupWindow popWin = new PopupWindow(mContext);
        popWin.setContentView(popView);

        popWin.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        popWin.setWidth(parent.getWidth() / 2);
        // Height equals the parent's height; heightScale does not affect this variant.
        popWin.setHeight(parent.getHeight());

        popWin.setFocusable(true);
        popWin.setTouchable(true);
        popWin.setOutsideTouchable(true);

        return popWin;
    }
    public static PopupWindow makeDrawablePopWindow(Context mContext, View popView, View parent, int heightScale) {
    	Log.v("makePopWindow>>>>>>>>>>>>>>>>", "没反应？！");
        PopupWindow popWin = new PopupWindow(mContext);
        popWin.setContentView(popView);
        popWin.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.listitem_drawable));
        // Full parent width here, unlike the half-width variants.
        popWin.setWidth(parent.getWidth());
        popWin.setHeight(parent.getHeight() * heightScale);
        popWin.setFocusable(true);
        popWin.setTouchable(true);
        popWin.setOutsideTouchable(true);

        return popWin;
    }
}
