package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached child views for one car-club group row; adds the outer layout to the row fields.
 */
class CarFriendGroupHolder {

    final CarFriendAdapter adapter;
    /**
     * 布局
     */
    LinearLayout layout;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 发布数量
     */
    TextView countText;
    /**
     * 所属类型
     */
    TextView sortNameText;
    /**
     * 发布时间
     */
    TextView timeText;
    /**
     * 车友会图片
     */
    ImageView avatarImage;

    CarFriendGroupHolder(CarFriendAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
