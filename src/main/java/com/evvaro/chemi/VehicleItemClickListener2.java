package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.VehicleVO;

/**
 * Opens owner certification for the vehicle at the tapped position in learnCars.
 */
class VehicleItemClickListener2 implements AdapterView.OnItemClickListener {
    final PersonalInfoTwoActivity activity;

    VehicleItemClickListener2(PersonalInfoTwoActivity personalinfotwoactivity) {
        activity = personalinfotwoactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        // The position must lie inside learnCars, or get() throws.
        VehicleVO vehiclevo = activity.learnCars.get(i);
        if (vehiclevo != null) {
            intent.setClass(activity, CheZhuRenZhenActivity.class);
            // The id is sent as a String extra, so the receiver must read it with getStringExtra.
            intent.putExtra("vehicleId",
                    (new StringBuilder()).append(vehiclevo.getId())
                            .toString());
            activity.startActivity(intent);
        }
    }

}
