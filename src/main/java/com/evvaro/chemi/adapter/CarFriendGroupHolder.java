/*
 * Holds the layout, the creator name, content, time and reply-button texts and the avatar image of
 * one row, together with the CarFriendAdapter that created it. It has no behavior beyond keeping
 * these references.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CarFriendGroupHolder {

    final CarFriendAdapter adapter;
    /**
     * 布局
     */
    LinearLayout layout;
    /**
     * 回复者名称
     */
    TextView creatorNameText;
    /**
     * 回复内容
     */
    TextView contentText;
    /**
     * 回复时间
     */
    TextView timeText;
    /**
     * 回复按钮
     */
    TextView replyButton;
    /**
     * 车友会图片
     */
    ImageView avatarImage;

    CarFriendGroupHolder(CarFriendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
