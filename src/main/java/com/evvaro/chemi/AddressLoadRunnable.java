/*
 * Adds the address markers to the map on whichever thread runs it, then posts a
 * CameraBoundsRunnable to the UI thread that fits the camera to the same address list.
 */
package com.evvaro.chemi;

import java.util.List;

class AddressLoadRunnable implements Runnable {

    final List addresses;

    final ChooseAddressActivity activity;

    AddressLoadRunnable(ChooseAddressActivity addressActivity, List addressList) {
        activity = addressActivity;
        addresses = addressList;
    }

    public void run() {
        activity.addMarkersToMap(addresses);
        activity.runOnUiThread(new CameraBoundsRunnable(this));
    }
}
