/*
 * Lets the back key step back through the detail WebView's history before the activity handles the
 * key.
 */
package com.evvaro.chemi;

import android.view.KeyEvent;
import android.view.View;

class NiuyuDetailBackKeyListener implements View.OnKeyListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailBackKeyListener(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false for key-up events, other keys or an empty history leaves the key to
        // default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || !this.activity.webView.canGoBack()) {
            return false;
        }
        this.activity.webView.goBack();
        return true;
    }
}
