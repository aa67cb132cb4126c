/*
 * Opens WriterTeadeActivity for a result under request code 2, the same code the detail screen
 * uses.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class JiaoYiDataWriterClickListener implements View.OnClickListener {
    final JiaoYiDataActivity activity;
    JiaoYiDataWriterClickListener(JiaoYiDataActivity jiaoYiDataActivity) {
        this.activity = jiaoYiDataActivity;
    }

    @Override
    public void onClick(View v) {
        Intent teade=new Intent(activity,WriterTeadeActivity.class);
        activity.startActivityForResult(teade, 2);
    }
}
