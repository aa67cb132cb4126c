/*
 * Dialog button listener used with PersonalDynamicDetailActivity that only dismisses the dialog it
 * is attached to and leaves the activity untouched.
 */
package com.evvaro.chemi;

import android.content.DialogInterface;

class DynamicDetailDismissListener implements DialogInterface.OnClickListener {
    final PersonalDynamicDetailActivity activity;

    DynamicDetailDismissListener(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
    }
}
