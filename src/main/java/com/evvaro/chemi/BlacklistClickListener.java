package com.evvaro.chemi;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

/**
 * An empty jid is taken to mean the user is already blacklisted; otherwise a mode 0 (blacklist)
 * confirmation is shown.
 */
class BlacklistClickListener implements View.OnClickListener {
    final PersonalSpaceActivity activity;
    final String jid;
    final AlertDialog dialog;

    BlacklistClickListener(PersonalSpaceActivity activity, String jid, AlertDialog dialog) {
        this.activity = activity;
        this.jid = jid;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(jid)) {
            CustomToast.showToastMessage(activity, "该用户已经被拉黑");
        } else {
            activity.showConfirmDialog(dialog, "", this.jid, "提示", "拉黑后将不会收到对方发来的消息",
                    0);
        }
    }
}
