/*
 * Keeps at most one vehicle row highlighted and records its id. A checked row uses 18-point white
 * text, and an unchecked row uses 14-point black. After the tap, the tapped holder becomes
 * selectedHolder, and vehicleId is set to that row's id, or to 0 if the row ended up unchecked.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.adapter.VehicleViewHolder2;
import com.evvaro.chemi.entity.VehicleVO;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {

    final ChezhuRenzhActivity activity;

    VehicleItemClickListener(ChezhuRenzhActivity renzhActivity) {
        activity = renzhActivity;
    }

    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        VehicleViewHolder2 vh = (VehicleViewHolder2) itemView.getTag();
        if (activity.selectedHolder != null) {
            // If a row was checked before, the tapped row is toggled and the previous row is
            // reset. Example: with row 0 checked, tapping row 2 checks row 2 and clears row 0.
            // Tapping row 2 again unchecks it, because it is also the previous holder.
            if (activity.selectedHolder.checked) {
                if (vh.checked) {
                    (vh.seriesView).setTextSize(14f);
                    (vh.seriesView).setTextColor(activity.getResources().getColor(R.color.text_black));
                    vh.checked = false;
                } else {
                    (vh.seriesView).setTextSize(18f);
                    (vh.seriesView).setTextColor(activity.getResources().getColor(com.evvaro.chemi.R.color.text_white));
                    vh.checked = true;
                }
                activity.selectedHolder.checked = false;
                (activity.selectedHolder.seriesView).setTextSize(14f);
                (activity.selectedHolder.seriesView).setTextColor(activity.getResources().getColor(R.color.text_black));
            } else {
                (vh.seriesView).setTextSize(18f);
                (vh.seriesView).setTextColor(activity.getResources().getColor(com.evvaro.chemi.R.color.text_white));
                vh.checked = true;
            }
        } else {
            (vh.seriesView).setTextSize(18f);
            (vh.seriesView).setTextColor(activity.getResources().getColor(com.evvaro.chemi.R.color.text_white));
            vh.checked = true;
        }
        // The holder is stored even when unchecked, so the next tap sees an unchecked previous
        // holder and simply checks the tapped row.
        activity.selectedHolder = vh;
        if (activity.selectedHolder.checked) {
            activity.vehicleId = activity.vehicleList.get(position).getId();
        } else {
            // 0 means no vehicle, which the confirm button checks before moving on.
            activity.vehicleId = 0;
        }
    }
}
