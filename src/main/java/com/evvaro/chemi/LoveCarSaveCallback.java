/*
 * Handles the result of saving a car in EditLoveCarActivity. On code 1 it returns the series id,
 * brand id, plate number and vehicle id to the caller under result code 440, then closes the
 * screen through the app's activity stack. Other codes only toast the message, and a null result
 * does nothing.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class LoveCarSaveCallback implements InflateListener {

    LoveCarSaveCallback(EditLoveCarActivity activity, String plateNum) {
        this.activity = activity;
        this.plateNum = plateNum;
    }

    @Override
    public void doInflate() {
        response = activity.saveTask.getResult();
        if (null != response) {
            if (response.getCode() == 1) {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The ids are turned into strings by appending an empty string, so the receiver
                // has to read all four extras as strings.
                intent.putExtra("seriseId", activity.seriesId + "");
                intent.putExtra("brandId", activity.brandId + "");
                intent.putExtra("plateNum", plateNum);
                intent.putExtra("Id", activity.vehicle.getId() + "");

                Log.d("TAG", activity.seriesId + activity.brandId + plateNum + activity.vehicle.getId());
                activity.setResult(440, intent);
                activity.app.activityStack.finishActivity(activity);
            } else {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private ResponseData response;

    final EditLoveCarActivity activity;
    final String plateNum;
}
