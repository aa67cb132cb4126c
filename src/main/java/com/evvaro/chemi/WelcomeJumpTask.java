/*
 * Performs the delayed jump off the welcome page using the listener's fields: starts targetClass
 * from host with a slide transition, then finishes the given activity only when finish is true.
 */
package com.evvaro.chemi;

import android.content.Intent;

/**
 * 从Welcome页跳转
 *
 */
class WelcomeJumpTask implements Runnable {

    WelcomeJumpTask(final WelcomeAnimationListener task) {
        this.task = task;
    }

    public void run() {
        Intent intent = new Intent(task.activity, task.targetClass);
        task.host.startActivity(intent);
        // Must follow startActivity to apply to that transition.
        task.host.overridePendingTransition(R.anim.out_from_right, R.anim.slide_out_left);
        if (task.finish)
            task.activity.finish();
    }

    final WelcomeAnimationListener task;
}
