/*
 * Handles the HTTP reply to a personal info update. The body is parsed with individualApiVO mapped
 * to IndividualVO. On success the handler updates the cache, saves the profile, reloads the
 * individual and closes the screen.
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

class PersonalInfoUpdateHandler extends AsyncHttpResponseHandler {

    final PersonalInfoTwoActivity activity;

    PersonalInfoUpdateHandler(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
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
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        // Tells JsonParser to build the individualApiVO entry as an IndividualVO.
        Map<String, Class> classMap = new HashMap<String, Class>();
        classMap.put("individualApiVO", IndividualVO.class); // 获取用户信息
        ResponseData response = JsonParser.parseResponse(new String(arg2), classMap);
        if (response.getCode() == 1) {// 成功
            Toast.makeText(activity, "更新信息成功", Toast.LENGTH_LONG).show();
            Object idldividualObject = response.get("individualApiVO");
            // The cache is updated only when the reply includes an individual.
            if (idldividualObject != null) {
                IndividualVO individual = (IndividualVO) idldividualObject;
                CacheIndividualManager.getInstance().updateIndividual(individual);
            }

            // 报存用户信息到本地
            activity.saveProfile();
            // 需要重新load数据
            activity.loadIndividual();
            // finish runs after the save and the reload have been started.
            activity.finish();
        } else if (response.getCode() < 0) {// 提示信息
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
        } else if (response.getCode() > 0) {// 错误信息
            Log.e("chemi", "注意！！！ -》 " + response.getMessage());
        }
    }

}
