/*
 * Consumes every group click on the remark list by returning true, so tapping a group never
 * expands or collapses it.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.ExpandableListView;

class NiuyuRemarkGroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final NiuyuRemarkActivity activity;

    NiuyuRemarkGroupClickBlocker(NiuyuRemarkActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
        return true;
    }
}
