package com.evvaro.chemi;

import android.view.View;

class NiuyuDetailActionClickListener implements View.OnClickListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailActionClickListener(NiuyuDetailActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.showMenuPopup();
    }
}
