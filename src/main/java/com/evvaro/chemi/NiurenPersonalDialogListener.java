/*
 * Dialog button handler whose type, fixed at construction, selects whether a click subscribes or
 * unsubscribes on the personal expert page; the pressed button index is ignored.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class NiurenPersonalDialogListener implements DialogInterface.OnClickListener {

    NiurenPersonalDialogListener(final NiurenNiuyuForPersonalActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onClick(DialogInterface v, int which) {
        // Type 1 subscribes; any other value unsubscribes.
        if (type == 1)
            activity.subscribe();
        else
            activity.unsubscribe();
    }

    private final NiurenNiuyuForPersonalActivity activity;
    private final int type;
}
