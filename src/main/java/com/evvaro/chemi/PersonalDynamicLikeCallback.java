/*
 * Applies a successful like on the personal dynamic detail screen. It updates the like tab, checks
 * the like button with the highlight colour and icon, marks the thread as liked and reloads the
 * like list. Other codes show the server message, and a missing response is only logged.
 */
package com.evvaro.chemi;

import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class PersonalDynamicLikeCallback implements InflateListener {
    final PersonalDynamicDetailActivity activity;

    PersonalDynamicLikeCallback(PersonalDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData responseData = activity.likeTask.getResult();
        if (responseData == null)
            Log.e("CarFriendsCircleDetailActivity", "\u70B9\u8D5E\u6CA1\u6709\u54CD\u5E94");
        else if (responseData.getCode() == 1) {
            // The first item supplies the like tab text. If it is null, the old text stays and
            // only a log line records it.
            Object obj = responseData.getFirstItem();
            if (obj == null)
                Log.e("CarFriendsCircleDetailActivity",
                        "\u8D5E\u6210\u529F\u540E\uFF0C\u8FD4\u56DE\u6765\u7684\u5BF9\u8C61\u4E3A null !!!");
            else
                activity.likeTab.setText(obj.toString());
            activity.likeAction.setChecked(true);
            activity.likeAction.setTextColor(activity.getResources().getColor(
                    R.color.color_weak_blue));
            activity.likeAction
                    .setCompoundDrawablesWithIntrinsicBounds(
                            activity.getResources()
                                    .getDrawable(
                                            R.drawable.like_hover), null, null,
                            null);
            // setIsLike(1) keeps the thread in step with the checked button; the unlike callback
            // sets it back to 0.
            activity.thread.setIsLike(1);
            // likeFragment may be null, and then no like list is reloaded while the button still
            // changes.
            if (activity.likeFragment != null)
                activity.likeFragment.loadLikes();
        } else {
            Toast.makeText(activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
