/*
 * Starts blacklisting from the person details screen, the same way the personal space screen does.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class DetailsBlacklistClickListener implements View.OnClickListener {
    final PersondetailsTwoActivity activity;
    final String jid;
    final AlertDialog dialog;

    DetailsBlacklistClickListener(PersondetailsTwoActivity activity, String jid, AlertDialog dialog) {
        this.activity = activity;
        this.jid = jid;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // A null or empty jid only shows the "already blacklisted" toast. Otherwise a confirmation
        // opens in mode 0, the blacklist mode.
        if (TextUtils.isEmpty(jid)) {
            CustomToast.showToastMessage(activity, "该用户已经被拉黑");
        } else {
            activity.showConfirmDialog(dialog, "", this.jid, "提示", "拉黑后将不会收到对方发来的消息",
                    0);
        }
    }
}
