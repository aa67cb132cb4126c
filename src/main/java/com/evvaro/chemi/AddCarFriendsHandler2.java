/*
 * Handles the HTTP call that loads a user's relations for AddCarFriendsActivity. It shows the
 * activity's loading dialog while the call runs and reports back through the activity's handler.
 * On success it parses the response into the friends list, tags each entry and posts message 2. On
 * failure it posts message 3 with an error text under the key errMsg.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

class AddCarFriendsHandler2 extends AsyncHttpResponseHandler {

    AddCarFriendsHandler2(AddCarFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The error text travels in the message's Bundle rather than in obj, so the receiver has
        // to read it with getData().
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("errMsg", "网络请求失败!");
        msg.setData(bundle);
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        super.onFinish();
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // This is an unchecked cast. A null result skips the tagging loop but is still copied into
        // fans below.
        activity.friends = (List<IndividualVO>) HttpUtil.parseJsonValue("userRelations", IndividualVO.class, new String(responseBody));
        if (activity.friends != null && activity.friends.size() > 0) {
            for (int index = 0; index < activity.friends.size(); index++) {
                activity.friends.get(index).setSortLetters("新关注您的车友");
                activity.friends.get(index).setRelationForObserver(1);
            }
        }
        // After this line, fans and friends refer to the same list object, so a change made
        // through one is seen through the other.
        activity.fans = activity.friends;
        activity.handler.sendEmptyMessage(2);
    }

    final AddCarFriendsActivity activity;
}
