/*
 * Search box click on the main expert page; instead of searching in place, it opens SearcIActivity
 * without waiting for a result.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

/**
 * 牛人牛遇搜索框点击事件
 *
 */
class NiurenSearchClickListener implements View.OnClickListener {

    NiurenSearchClickListener(final NiurenNiuyuMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 跳转到搜索页面
        Intent intent = new Intent();
        intent.setClass(activity, SearcIActivity.class);
        activity.startActivity(intent);
    }

    private final NiurenNiuyuMainActivity activity;

}
