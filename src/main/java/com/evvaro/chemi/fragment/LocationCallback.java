/*
 * After the location fetch finishes, ignores its result, sends the location to the server and then
 * loads the nearby lists with no filter.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.view.UpdateLocationHelper;

class LocationCallback implements InflateListener {
    final NearbyFragment fragment;

    LocationCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        this.fragment.locationTask.getResult();
        UpdateLocationHelper.sendLocationToServer();
        this.fragment.loadLocalIndividuals(null);
    }
}
