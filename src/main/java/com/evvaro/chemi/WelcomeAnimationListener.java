/*
 * Waits for the welcome animation to end, then posts a WelcomeJumpTask one second later that opens
 * targetClass; the fields are package-visible because that task reads them. Start and repeat
 * events are ignored.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.os.Handler;
import android.view.animation.Animation;

/**
 * 动画监听器
 *
 */
class WelcomeAnimationListener implements Animation.AnimationListener {

    WelcomeAnimationListener(
        final New_WelcomeActivity host, final Activity activity, final Class targetClass,
        final boolean finish
    ) {
        this.host = host;
        this.activity = activity;
        this.targetClass = targetClass;
        this.finish = finish;
    }

    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's looper, here the one delivering the
        // animation callback.
        new Handler().postDelayed(new WelcomeJumpTask(this), 1000);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    final New_WelcomeActivity host;
    final Activity activity;
    final Class targetClass;
    final boolean finish;
}
