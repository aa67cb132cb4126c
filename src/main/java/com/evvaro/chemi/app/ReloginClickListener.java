/*
 * Dialog button handler that starts a fresh XMPP login through MyApplication.reLogin, ignoring the
 * dialog and button index it receives.
 */
package com.evvaro.chemi.app;

import android.content.DialogInterface;

class ReloginClickListener implements DialogInterface.OnClickListener {

    final MyApplication application;
    ReloginClickListener(MyApplication application) {
        this.application=application;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	MyApplication.reLogin();
    }
}
