/*
 * Callback for DynamicDetailActivity that logs a missing response or a missing first item. It
 * changes the view only when the server answers with code 1.
 */
package com.evvaro.chemi;

import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * Reads activity.praiseTask and writes the returned first item into likeCountView as the new
 * count.
 */
class ForwardDynamicCallback implements InflateListener {

    ForwardDynamicCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.praiseTask.getResult();
        if (null == data) {
            Log.e("DynamicDetailActivity", "动态详情没有响应");
        } else if (data.getCode() == 1) {
            // The item is shown through string concatenation, so any type works. For example, 12
            // becomes the text "12 " with a trailing space.
            Object likeCount = data.getFirstItem();
            if (null == likeCount) {
                Log.e("DynamicDetailActivity", "转发成功后，返回来的对象为 null !!!");
            } else {
                // 更新点赞次数
                activity.likeCountView.setText(likeCount + " ");
            }
        } else if (data.getCode() >= 0) {
            // This branch covers code 0 and every code above 1. Negative codes match no branch and
            // are dropped without a log.
            Log.e("DynamicDetailActivity", "返回的code > 1,错误消息为 ： " + data.getMessage());
        }
    }


    final DynamicDetailActivity activity;
}
