/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index
 * arrives in which.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

/**
 * 取消消息
 *
 */
class DismissDialogListener2 implements DialogInterface.OnClickListener {

    DismissDialogListener2(final NiurenNiuyuForPersonalActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface v, int which) {
        v.dismiss();
    }

    private final NiurenNiuyuForPersonalActivity activity;
}
