/*
 * Dispatches messages for the second personal info screen on the handler's looper. Codes 1 and 2
 * build a vehicle adapter from one of two car lists, 3 opens dialog 1, and 0 shows the loaded
 * individual; other codes are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.VehicleSelectAdapter;

class PersonalInfoTwoHandler extends Handler {
    final PersonalInfoTwoActivity activity;

    PersonalInfoTwoHandler(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 1:
                // Code 1 builds mode 1 from learnCars onto ownerCarListView, and code 2 builds
                // mode 0 from ownedCars onto learnCarListView. A null or empty list leaves the
                // list view unchanged.
                if (activity.learnCars != null && activity.learnCars.size() > 0) {
                    // Both cases assign the shared vehicleAdapter field, so the later message's
                    // adapter replaces the earlier reference.
                    activity.vehicleAdapter = new VehicleSelectAdapter(
                            activity, activity.learnCars, 1);
                    activity.ownerCarListView
                            .setAdapter(activity.vehicleAdapter);
                }
                break;

            case 2:
                if (activity.ownedCars != null && activity.ownedCars.size() > 0) {
                    activity.vehicleAdapter = new VehicleSelectAdapter(
                            activity, activity.ownedCars, 0);
                    activity.learnCarListView
                            .setAdapter(activity.vehicleAdapter);
                }
                break;

            case 3:
                activity.showDialog(1);
                break;
            // The load callback sends code 0 after it sets individual.
            case 0:
                activity.showIndividual(activity.individual);
                break;
        }
    }

}
