/*
 * Opens ChooseTeadeActivity for a result with the int extra type set to 1; the pick returns to the
 * activity's onActivityResult under request code 1.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

class JiaoYiDataChooseClickListener implements View.OnClickListener {
    final JiaoYiDataActivity activity;
    JiaoYiDataChooseClickListener(JiaoYiDataActivity jiaoYiDataActivity) {
        this.activity = jiaoYiDataActivity;
    }

    @Override
    public void onClick(View v) {
        Intent teade=new Intent(activity, ChooseTeadeActivity.class);
        teade.putExtra("type",1);
        activity.startActivityForResult(teade,1);
    }
}
