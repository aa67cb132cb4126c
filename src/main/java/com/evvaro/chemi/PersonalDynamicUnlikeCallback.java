/*
 * Reverses a like on the personal dynamic detail screen. It updates the like tab, unchecks the
 * button with the dark colour and plain icon, marks the thread as not liked and reloads the like
 * list. Other codes show the server message, and a missing response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class PersonalDynamicUnlikeCallback implements InflateListener {
    final PersonalDynamicDetailActivity activity;

    PersonalDynamicUnlikeCallback(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData responseData = activity.unlikeTask.getResult();
        if (responseData == null)
            Log.e("CarFriendsCircleDetailActivity", "\u6CA1\u6709\u54CD\u5E94");
        else if (responseData.getCode() == 1) {
            // The first item supplies the like tab text. If it is null, the old text stays and a
            // log line records it.
            Object obj = responseData.getFirstItem();
            if (obj == null)
                Log.e("CarFriendsCircleDetailActivity",
                        "\u53D6\u6D88\u8D5E\u540E\uFF0C\u8FD4\u56DE\u6765\u7684\u5BF9\u8C61\u4E3A null !!!");
            else
                activity.likeTab.setText(obj.toString());
            activity.likeAction.setChecked(false);
            activity.likeAction.setTextColor(activity.getResources().getColor(
                    R.color.color_dark));
            activity.likeAction
                    .setCompoundDrawablesWithIntrinsicBounds(
                            activity.getResources()
                                    .getDrawable(
                                            R.drawable.like), null, null,
                            null);
            // setIsLike(0) matches the unchecked button; the like callback sets 1.
            activity.thread.setIsLike(0);
            // With no likeFragment, only the button, tab and thread change.
            if (activity.likeFragment != null)
                activity.likeFragment.loadLikes();
        } else {
            Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
