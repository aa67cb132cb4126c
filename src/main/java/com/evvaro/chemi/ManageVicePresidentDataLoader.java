/*
 * Copies the load task's admin and applicant lists into the activity and signals its handler.
 * Applicants are appended and trigger message 1; vice presidents are appended and trigger message
 * 2.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualVO;

import java.util.List;

class ManageVicePresidentDataLoader implements InflateListener {
    final OfficalManageVicePresidentActivity activity;

    ManageVicePresidentDataLoader(OfficalManageVicePresidentActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        List<IndividualVO> vice = activity.loadTask.getAdminList();
        List<IndividualVO> candidate = activity.loadTask.getApplyAdminList();

        if (candidate != null && candidate.size() > 0) {
            activity.candidates.addAll(candidate);
            activity.handler.sendEmptyMessage(1);
        }

        // If there are no vice presidents, message 2 is never sent, so the zero count label is set
        // directly here instead.
        if (vice != null && vice.size() > 0) {
            activity.vicePresidents.addAll(vice);
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.emptyText.setText("副会长 0/3");
        }
    }
}
