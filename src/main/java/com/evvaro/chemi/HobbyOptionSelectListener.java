/*
 * Shows the chosen hobby's option text on the personal info screen and keeps its option value in
 * hobbyIds.
 */
package com.evvaro.chemi;

import android.text.TextUtils;

import com.evvaro.chemi.entity.HobbyVO;

class HobbyOptionSelectListener implements HobbySelectListener {

    final PersonalInfoActivity activity;

    HobbyOptionSelectListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onHobbySelected(HobbyVO hobbyvo) {
        if (hobbyvo != null) {
            // An empty option text clears the field but leaves hobbyIds unchanged, and a null
            // choice changes nothing.
            if (TextUtils.isEmpty(hobbyvo.getOptionText()))
                activity.hobbyView.setText("");
            else {
                activity.hobbyView.setText(hobbyvo
                        .getOptionText());
                activity.hobbyIds=hobbyvo.getOptionValue();
            }
        }
    }

}
