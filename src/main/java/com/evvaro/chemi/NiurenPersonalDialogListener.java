package com.evvaro.chemi;

import android.content.DialogInterface;

class NiurenPersonalDialogListener implements DialogInterface.OnClickListener {

    NiurenPersonalDialogListener(final NiurenNiuyuForPersonalActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onClick(DialogInterface v, int which) {
        // Type 1 reloads the subscribe status; any other value reloads user info.
        if (type == 1)
            activity.loadSubscribeStatus();
        else
            activity.loadUserInfo();
    }

    private final NiurenNiuyuForPersonalActivity activity;
    private final int type;
}
