/*
 * Opens CheZhuRenZhenActivity for the learnCars entry at the clicked position, passing that
 * entry's id as a string extra named vehicleId.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.VehicleVO;

class VehicleItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonalInfoTwoActivity activity;

    VehicleItemClickListener2(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes learnCars directly, so the list shown must keep the same order. A null
        // entry starts nothing.
        VehicleVO vehicle = activity.learnCars.get(position);
        if (vehicle != null) {
            intent.setClass(activity, CheZhuRenZhenActivity.class);
            // The id is turned into text, so it travels as a String extra, not a number.
            intent.putExtra("vehicleId",
                    (new StringBuilder()).append(vehicle.getId())
                            .toString());
            activity.startActivity(intent);
        }
    }

}
