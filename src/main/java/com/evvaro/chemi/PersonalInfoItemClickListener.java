/*
 * Keeps a single selected row on the personal info screen, marking the clicked row and unmarking
 * the one chosen before it.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class PersonalInfoItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoItemClickListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Clicking the row that is already selected changes no marks. Otherwise the new row is
        // marked first, then the stored currentItemView is unmarked unless selectedPosition is -1,
        // meaning none.
        if (activity.selectedPosition != i) {
            activity.markSelected(view, i);
            if (activity.selectedPosition != -1)
                activity.markUnselected(activity.currentItemView,
                        activity.selectedPosition);
        }
        // Both fields are set on every click, so the stored view always follows the latest click.
        activity.currentItemView = view;
        activity.selectedPosition = i;
        Log.e("chemi", (new StringBuilder()).append("selectedIndex -- ")
                .append(activity.selectedPosition).toString());
    }

}
