/*
 * Handles the response to an individual profile update. On code 1 it shows a toast, updates the
 * cached individual and reloads user info; negative codes show the server message, and positive
 * codes are logged. The failure, start and finish callbacks add nothing to the base class.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

class UpdateIndividualResponseHandler extends AsyncHttpResponseHandler {
    final PersonalInfoActivity activity;

    UpdateIndividualResponseHandler(PersonalInfoActivity personalinfoactivity) {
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
        // The map tells JsonParser to read the individualApiVO key as an IndividualVO, which is
        // why the later cast holds.
        Map<String, Class> hashmap = new HashMap<>();
        hashmap.put("individualApiVO",
                IndividualVO.class);
        ResponseData responsedata = JsonParser.parseResponse(s, hashmap);
        // Code 0 matches none of the branches, so nothing happens for it.
        if (responsedata.getCode() == 1) {
            Toast.makeText(activity, "\u66F4\u65B0\u4FE1\u606F\u6210\u529F",
                    0).show();
            Object obj = responsedata.get("individualApiVO");
            // The cache is updated only when the response carries an individual, but loadUserInfo
            // runs on every success.
            if (obj != null) {
                IndividualVO individualvo = (IndividualVO) obj;
                CacheIndividualManager.getInstance().updateIndividual(
                        individualvo);
            }
            activity.loadUserInfo();
        } else if (responsedata.getCode() < 0)
            Toast.makeText(activity, responsedata.getMessage(), 0)
                    .show();
        else if (responsedata.getCode() > 0)
            Log.e("chemi",
                    (new StringBuilder(
                            "\u6CE8\u610F\uFF01\uFF01\uFF01 -\u300B "))
                            .append(responsedata.getMessage()).toString());
    }

}
