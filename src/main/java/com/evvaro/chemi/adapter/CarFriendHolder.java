/*
 * Holds the creator name, time, content and reply-button texts and the avatar image of one row,
 * together with the CarFriendAdapter that created it. It has no behavior of its own.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CarFriendHolder {

    final CarFriendAdapter adapter;

    /**
     * 评论者名称
     */
    TextView creatorNameText;
    /**
     * 评论时间
     */
    TextView timeText;
    /**
     * 评论内容
     */
    TextView contentText;
    /**
     * 回复按钮
     */
    TextView replyButton;
    /**
     * 车友会图片
     */
    ImageView avatarImage;

    CarFriendHolder(CarFriendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
