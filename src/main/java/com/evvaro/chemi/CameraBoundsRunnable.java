/*
 * Fits the map camera around every address held by the AddressLoadRunnable that posted it;
 * BoundsUtil computes the bounds, and the camera move keeps a padding of 5 around them.
 */
package com.evvaro.chemi;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.evvaro.chemi.util.BoundsUtil;

class CameraBoundsRunnable implements Runnable {

    final AddressLoadRunnable task;

    CameraBoundsRunnable(AddressLoadRunnable loadTask) {
        task = loadTask;
    }

    public void run() {
        LatLngBounds bounds = BoundsUtil.computeBounds(task.addresses);
        int padding = 5;
        (task.activity.map).moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }
}
