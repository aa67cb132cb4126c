/*
 * Stores the vehicle load result on the personal info screen. On code 1 it clears the brand and
 * model texts, then hands vehicleList to showFirstVehicle through vehicleListPrimary when listType
 * is 3, or to showVehicleSummary through vehicleList for other types.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

import java.util.List;

class VehicleListCallback2 implements InflateListener {
    final PersonalInfoActivity activity;
    final int listType;

    VehicleListCallback2(PersonalInfoActivity personalinfoactivity, int i) {
        activity = personalinfoactivity;
        listType = i;
    }

    @Override
    public void doInflate() {
        // responseData is a shared field, so each load overwrites the last result.
        activity.responseData = activity.vehicleLoadTask
                .getResult();
        if (activity.responseData != null
                && activity.responseData.getCode() == 1) {
            // Both texts are cleared before the list is checked, so a null or empty list leaves
            // them blank.
            activity.brandNameView.setText("");
            activity.modelNameView.setText("");
            if (listType == 3) {
                activity.vehicleListPrimary = (List) activity.responseData
                        .get("vehicleList");
                if (activity.vehicleListPrimary != null
                        && activity.vehicleListPrimary.size() > 0)
                    activity.showFirstVehicle(activity.vehicleListPrimary);
            } else {
                activity.vehicleList = (List) activity.responseData
                        .get("vehicleList");
                if (activity.vehicleList != null
                        && activity.vehicleList.size() > 0)
                    activity.showVehicleSummary(activity.vehicleList);
            }
        }
    }

}
