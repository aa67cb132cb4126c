/*
 * Long-click handler for a row that returns false, leaving the event unconsumed.
 */
package com.evvaro.chemi.adapter;

import android.view.View;

class ThreadLongClickListener implements View.OnLongClickListener {
    final IndividualThreadAdapter adapter;

    ThreadLongClickListener(IndividualThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
