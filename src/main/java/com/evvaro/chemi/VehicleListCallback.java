/*
 * Reads the vehicle search reply and tells the activity's handler what to show. Message 1 is sent
 * only for code 1 with a non-empty vehicleList. Message 0 is sent for a null reply, another code,
 * or a missing or empty list.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

class VehicleListCallback implements InflateListener {

    private ResponseData response;

    final ChezhuRenzhActivity activity;

    VehicleListCallback(ChezhuRenzhActivity renzhActivity) {
        activity = renzhActivity;
    }

    public void doInflate() {
        response = ((activity.searchTask).getResult());
        if (response == null) {
            (activity.handler).sendEmptyMessage(0);
        } else if (response.getCode() == 1) {
            // The vehicleList value is cast to a raw List without checking its element type.
            List list = (List) ((response).get("vehicleList"));
            if (list == null) {
                (activity.handler).sendEmptyMessage(0);
            } else {
                activity.vehicleList = list;
                // An empty list is still stored in the activity but reported as message 0, just
                // like a missing one.
                if (activity.vehicleList != null && activity.vehicleList.size() != 0) {
                    (activity.handler).sendEmptyMessage(1);
                } else {
                    (activity.handler).sendEmptyMessage(0);
                }
            }
        } else {
            (activity.handler).sendEmptyMessage(0);
        }
    }
}
