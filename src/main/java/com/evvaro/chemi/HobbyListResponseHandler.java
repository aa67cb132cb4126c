/*
 * Parses a hobby list from an HTTP response body and stores it on the personal info screen and in
 * a local hobby table. It then opens a hobby picker dialog that reports choices to the screen's
 * hobby select listener. The failure, start and finish callbacks add nothing to the base class, so
 * a failed request opens no dialog.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.db.dao2.HobbyDao;
import com.evvaro.chemi.entity.HobbyVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

class HobbyListResponseHandler extends AsyncHttpResponseHandler {
    final PersonalInfoActivity activity;

    HobbyListResponseHandler(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onFailure(int i, Header aheader[], byte abyte0[],
                          Throwable throwable) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        // new String(byte[]) decodes the body with the platform default charset.
        String s = new String(abyte0);
        ResponseData responsedata = (ResponseData) HttpUtil.parseJsonValue("firstItem",
                HobbyVO.class, s);
        if (responsedata != null) {
            // The first item is cast to a list without a check, and hobbies may be null; the log
            // line and the next test both allow for that.
            activity.hobbies = (List) responsedata.getFirstItem();
            Log.e("chemi",
                    (new StringBuilder())
                            .append("list size -- ")
                            .append(activity.hobbies != null ? activity.hobbies.size() : 0)
                            .toString());
            // size() is never negative, so every non-null list, including an empty one, is saved
            // and opens the dialog.
            if (activity.hobbies != null
                    && activity.hobbies.size() >= 0) {
                HobbyDao.getInstance(activity)
                        .saveHobbies(activity.hobbies);
                // Each successful response builds a new dialog, which replaces any earlier one
                // held in hobbyDialog.
                activity.hobbyDialog = new HobbyPickerDialog(
                        activity, activity.hobbies,
                        activity.hobbySelectListener);
                activity.hobbyDialog.show();
            }
        }
    }

}
