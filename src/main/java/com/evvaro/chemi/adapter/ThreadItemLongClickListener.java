/*
 * Long-press handler for image grid items that does nothing and returns false, so the event is not
 * consumed.
 */
package com.evvaro.chemi.adapter;

import android.view.View;
import android.widget.AdapterView;

class ThreadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IndividualThreadAdapter adapter;

    ThreadItemLongClickListener(IndividualThreadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
