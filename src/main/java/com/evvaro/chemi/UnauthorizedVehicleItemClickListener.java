/*
 * Shows a fixed toast for any click on an item in the attached list and starts nothing, whichever
 * item was clicked.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.view.CustomToast;

class UnauthorizedVehicleItemClickListener implements
        AdapterView.OnItemClickListener {

    final PersonalInfoTwoActivity activity;

    UnauthorizedVehicleItemClickListener(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        CustomToast.showToastMessage(activity,
                "\u5F53\u524D\u4E3A\u610F\u5411\u8F66\u7CFB\uFF0C\u4E0D\u80FD\u7533\u8BF7\u8BA4\u8BC1\uFF01");
    }

}
