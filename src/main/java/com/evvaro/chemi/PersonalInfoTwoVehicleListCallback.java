/*
 * Reads the vehicle load result for the second personal info screen. On code 1 it stores
 * vehicleList in learnCars when listType is 3, or in ownedCars otherwise, then posts message 1 or
 * 2 so the handler builds the adapter.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

import java.util.List;

class PersonalInfoTwoVehicleListCallback implements InflateListener {
    final PersonalInfoTwoActivity activity;
    final int listType;

    PersonalInfoTwoVehicleListCallback(PersonalInfoTwoActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    @Override
    public void doInflate() {
        // responseData is a shared field, so each load overwrites the previous result.
        activity.responseData = activity.loadVehicleTask
                .getResult();
        if (activity.responseData != null
                && activity.responseData.getCode() == 1)
            if (listType == 3) {
                activity.learnCars = (List) activity.responseData
                        .get("vehicleList");
                if (activity.learnCars != null
                        && activity.learnCars.size() > 0)
                    activity.handler.sendEmptyMessage(1);
            } else {
                activity.ownedCars = (List) activity.responseData
                        .get("vehicleList");
                if (activity.ownedCars != null
                        && activity.ownedCars.size() > 0)
                    activity.handler.sendEmptyMessage(2);
            }
    }

}
