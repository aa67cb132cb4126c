/*
 * Handles the reply to a like request. On code 1 it shows the returned text on the like tab,
 * switches the button to its checked, light-blue, like_on look, sets the thread's isLike to 1 and
 * reloads the likes list if its fragment exists. Other codes toast the server message. A null
 * response is only logged.
 */
package com.evvaro.chemi;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class ZhuanfaDetailLikeCallback implements InflateListener {
    final CarFriendsCircleZhuanfaDetailActivity activity;

    ZhuanfaDetailLikeCallback(CarFriendsCircleZhuanfaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        final ResponseData resposne = this.activity.likeTask.getResult();
        if (resposne == null) Log.e("CarFriendsCircleDetailActivity", "点赞没有响应");
        else {
            if (resposne.getCode() == 1) {
                Object like = resposne.getFirstItem();
                // Even with a null item, the button and thread state below still switch to liked.
                if (like == null) Log.e("CarFriendsCircleDetailActivity", "赞成功后，返回来的对象为 null !!!");
                else this.activity.likeTab.setText(like.toString());
                this.activity.likeButton.setChecked(true);
                this.activity.likeButton.setTextColor(this.activity.getResources().getColor(R.color.light_blue));
                Drawable drawable = this.activity.getResources().getDrawable(R.drawable.action_toolbar_like_on);
                this.activity.likeButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The value 1 here pairs with the 0 set by the unlike callback.
                this.activity.thread.setIsLike(1);
                if (activity.likeFragment != null) activity.likeFragment.loadLikes();
            } else {
                Toast.makeText(this.activity, resposne.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
