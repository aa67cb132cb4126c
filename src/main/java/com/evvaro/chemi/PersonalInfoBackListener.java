/*
 * Back-button listener for EditPersonalInfoActivity. While the content input is empty it shows a
 * toast and stays on the screen; otherwise it performs the normal back action.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.view.View;

import com.evvaro.chemi.view.CustomToast;

class PersonalInfoBackListener implements View.OnClickListener {

    PersonalInfoBackListener(EditPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String content = activity.contentInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CustomToast.showToastMessage(activity, "内容不能为空");
        } else {
            activity.onBackPressed();
        }
    }

    final EditPersonalInfoActivity activity;
}
