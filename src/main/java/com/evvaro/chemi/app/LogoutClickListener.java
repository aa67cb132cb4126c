/*
 * Dialog button handler: it closes the dialog, then logs out using the activity ActivityManagement
 * reports as current as the context.
 */
package com.evvaro.chemi.app;

import android.content.DialogInterface;

import com.evvaro.chemi.session.ActivityManagement;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final MyApplication application;
    LogoutClickListener(MyApplication application) {
        this.application=application;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.logout(ActivityManagement.getInstance().getCurrentActivity());
    }
}
