/*
 * Reverses the like callback when a like is cancelled. On code 1 it shows the returned text on the
 * like tab, unchecks the button, turns it grey with the plain like icon, sets isLike to 0 and
 * reloads the likes list if its fragment exists. Other codes toast the server message. A null
 * response is only logged.
 */
package com.evvaro.chemi;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class ZhuanfaDetailUnlikeCallback implements InflateListener {
    final CarFriendsCircleZhuanfaDetailActivity activity;

    ZhuanfaDetailUnlikeCallback(CarFriendsCircleZhuanfaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData response = this.activity.cancelLikeTask.getResult();
        if (response == null) Log.e("CarFriendsCircleDetailActivity", "没有响应");
        else {
            if (response.getCode() == 1) {
                Object like = response.getFirstItem();
                // A null item is only logged; the button and thread state below are still reset.
                if (like == null) Log.e("CarFriendsCircleDetailActivity", "取消赞后，返回来的对象为 null !!!");
                else this.activity.likeTab.setText(like.toString());
                this.activity.likeButton.setChecked(false);
                // The grey colour and action_toolbar_like icon undo the light_blue colour and
                // like_on icon set by the like callback.
                this.activity.likeButton.setTextColor(this.activity.getResources().getColor(R.color.grey));
                Drawable drawable = this.activity.getResources().getDrawable(R.drawable.action_toolbar_like);
                this.activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The value 0 undoes the 1 set by the like callback.
                this.activity.thread.setIsLike(0);
                if (activity.likeFragment != null) activity.likeFragment.loadLikes();
            } else {
                Toast.makeText(this.activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
