package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views for one car-club row, so a recycled row skips the findViewById lookups.
 */
class CarFriendHolder {

    final CarFriendAdapter adapter;

    /**
     * 车友会标题
     */
    TextView titleText;
    /**
     * 车友会发布数量
     */
    TextView countText;
    /**
     * 车友会所属类型
     */
    TextView sortNameText;
    /**
     * 车友会发布时间
     */
    TextView timeText;
    /**
     * 车友会图片
     */
    ImageView avatarImage;

    CarFriendHolder(CarFriendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
