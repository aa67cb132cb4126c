/*
 * Turns the two signals from the data loader into UI updates on the handler's thread. Message 1
 * shows the applicant list, and message 2 updates the vice president count label and builds that
 * list. Any other message is ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.IndividualAdapter4;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.ArrayList;

class ManageVicePresidentHandler extends Handler {
    final OfficalManageVicePresidentActivity activity;

    ManageVicePresidentHandler(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (activity.candidates != null && activity.candidates.size() > 0) {
                    // The adapter is created only for the first non-empty applicant batch; on
                    // later batches the existing adapter is set on the list again.
                    if (activity.candidateAdapter == null) {
                        activity.candidateAdapter = new IndividualAdapter4(activity,
                                activity.candidates);
                        activity.listView.setAdapter(activity.candidateAdapter);
                    } else {
                        new ArrayList<IndividualVO>().addAll(activity.candidates);
                        activity.listView.setAdapter(activity.candidateAdapter);
                    }
                }
                break;
            }
            case 2: {
                if (activity.vicePresidents != null && activity.vicePresidents.size() > 0) {
                    // The label shows the count out of 3; for example, two vice presidents give
                    // 2/3. initList then builds the list from the activity's data.
                    activity.emptyText.setText("副会长 " + activity.vicePresidents.size() + "/3");
                    activity.initList();
                } else {
                    // An empty or null list still resets the label to 0/3.
                    activity.emptyText.setText("副会长 0/3");
                }
                break;
            }
            default:
                break;
        }
    }
}
