/*
 * Checks the typed reason and submits the president application with the room's id, car series id
 * and jid.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class ReasonSubmitClickListener implements View.OnClickListener {
    final OfficalApplyPresidentActivity activity;

    ReasonSubmitClickListener(OfficalApplyPresidentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String reason = this.activity.inputText.getText().toString();
        // TextUtils.isEmpty treats only an empty string as empty, so a reason made of spaces is
        // accepted.
        if(!TextUtils.isEmpty(reason)) {
            // Without a loaded room, the click does nothing and shows no message.
            if(this.activity.groupRoom != null) {
                this.activity.submitApply(this.activity.groupRoom.getRoomId(), this.activity.groupRoom.getCarSeriesId(), reason, this.activity.groupRoom.getJid());
            }
        } else {
            CustomToast.showToastMessage(this.activity, "理由不能为空！");
        }
    }
}
