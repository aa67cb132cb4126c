package com.evvaro.chemi;

import android.view.KeyEvent;
import android.view.View;

class NiuyuDetailBackKeyListener implements View.OnKeyListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailBackKeyListener(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != 0 || keyCode != 4 || !this.activity.webView.canGoBack()) {
            return false;
        }
        this.activity.webView.goBack();
        return true;
    }
}
