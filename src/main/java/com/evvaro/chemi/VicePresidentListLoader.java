/*
 * Stores the admin list from the load task on the activity and shows it through a new
 * IndividualSimpleAdapter. When the list is null, it shows the empty view and a toast instead.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.adapter.IndividualSimpleAdapter;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.CustomToast;

class VicePresidentListLoader implements InflateListener {
    final OfficalVicePresidentListActivity activity;

    VicePresidentListLoader(OfficalVicePresidentListActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        activity.individuals = activity.loadTask.getAdminList();

        // Only null counts as empty here; an empty list still hides the empty view and shows a
        // list with no rows.
        if (activity.individuals != null) {
            activity.emptyView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.adapter = new IndividualSimpleAdapter(activity, activity.individuals);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            CustomToast.showToastMessage(activity, "空");
        }
    }
}
