/*
 * Applies the fetched profile. Code 1 stores the individual on the fragment and redraws the header
 * and list through refreshViews; any other code shows a failure toast.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;

class UserInfoResultCallback implements InflateListener {

    final PersonalDynamicFragment fragment;

    UserInfoResultCallback(PersonalDynamicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doInflate() {
        // getResult() must be non-null here, since its code is read directly.
        if (fragment.userInfoTask.getResult().getCode() == 1) {
            fragment.individual = fragment.userInfoTask.getIndividual();
            fragment.refreshViews();
        } else {
            Toast.makeText(fragment.getActivity(), "获取用户信息失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
