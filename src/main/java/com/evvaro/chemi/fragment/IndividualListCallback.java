/*
 * Consumes the nearby-list task result. On code 1 it stores the nearby and rank lists on the
 * fragment and posts the loaded message; on code 400 it shows a toast asking the user to turn on
 * location or network.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class IndividualListCallback implements InflateListener {
    final NearbyFragment fragment;

    IndividualListCallback(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        // Refresh indicators are stopped first, so they close whatever the outcome.
        this.fragment.stopRefreshing();
        ResponseData response = this.fragment.listTask.getResult();

        if (response != null) {
            if (response.getCode() == 1) {
                this.fragment.nearbyList = this.fragment.listTask.getNearbyList();
                this.fragment.popularList = this.fragment.listTask.getRankList();
                this.fragment.sendLoadedMessage(this.fragment.nearbyList);
                if (!this.fragment.refreshPending) {
                }
            } else {
                if (response.getCode() == 400) {
                    Toast.makeText(this.fragment.getActivity(), "经纬度为空，请打开GPS或网络再试", Toast.LENGTH_SHORT).show();
                } else if (response.getCode() == 408) {
                }
            }
            // Set for every non-null response; a null response leaves the flag as it was.
            this.fragment.refreshPending = true;
        }
    }
}
