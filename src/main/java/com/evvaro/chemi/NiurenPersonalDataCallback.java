package com.evvaro.chemi;

import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

import java.util.List;

/**
 * 牛遇列表数据请求回调
 *
 */
class NiurenPersonalDataCallback implements InflateListener {

    NiurenPersonalDataCallback(final NiurenNiuyuForPersonalActivity activity) {
        this.activity = activity;
    }

    public void doInflate() {
        // Starts with the list hidden and the hint shown, so a null response or null data leaves
        // the hint visible.
        activity.niuyuListView.setVisibility(View.GONE);
        activity.loadingHint.setVisibility(View.VISIBLE);
        response = activity.niuyuListTask.getResult();
        if (response != null && response.getData() != null) {
            if (response.getCode() == 1) {
                List list = (List) response.getData().get("infoApi1VOList");
                if (list != null && list.size() > 0) {
                    // Appends rather than replaces, so repeated calls accumulate items.
                    activity.niuyuList.addAll(list);
                    activity.niuyuListView.setVisibility(View.VISIBLE);
                    activity.loadingHint.setVisibility(View.GONE);
                    activity.handler.sendEmptyMessage(0);
                } else {
                    // An empty list hides both the list and the hint.
                    activity.niuyuListView.setVisibility(View.GONE);
                    activity.loadingHint.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final NiurenNiuyuForPersonalActivity activity;
    private ResponseData response;
}
