/*
 * Fills the first action icon and stat title on the personal space screen from the "info" entry of
 * niuyuTask's reply. It also stores the entry on the activity and records the subscription flag on
 * it. A null reply does nothing, and a code other than 1 shows the server message.
 */
package com.evvaro.chemi;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;

/**
 * Fills the action icon and title from the "info" entry of niuyuTask's reply.
 */
class NiuyuInfoCallback implements InflateListener {

    final PersonalSpaceActivity activity;
    /**
     * Holds the latest reply, replaced on each call.
     */
    private ResponseData response;

    NiuyuInfoCallback(PersonalSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        // Reads getResponse from the activity's niuyuTask, so that task must have finished.
        response = activity.niuyuTask.getResponse();
        if (null != response) {
            if (response.getCode() == 1) {
                // 图片路径为空时隐藏图标，否则加载并显示
                Object obj = response.get("info");
                if (null != obj) {
                    // The entry is cast to Niuyu, so any other type there throws
                    // ClassCastException.
                    activity.niurenInfo = (Niuyu) obj;
                    if (null != activity.niurenInfo) {
                        // Log.e throws on a null message, so a null full path or title is logged
                        // through String.valueOf before the checks below.
                        Log.e("TAG", String.valueOf(activity.niurenInfo.getFullPath()));
                        // Only an exactly empty path hides the icon. Any other value, null
                        // included, goes to the bitmap loader with img_niuren as the fallback
                        // image.
                        if ("".equals(activity.niurenInfo.getFullPath())) {
                            activity.actionIconOne.setVisibility(View.GONE);
                        } else {
                            CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(activity.actionIconOne,
                                    activity.niurenInfo.getFullPath(),
                                    R.drawable.img_niuren);
                            activity.actionIconOne.setVisibility(View.VISIBLE);
                        }

                        Log.e("TAG", String.valueOf(activity.niurenInfo.getTitle()));
                        if (!TextUtils.isEmpty(activity.niurenInfo.getTitle())) {
                            activity.statOneText.setText(activity.niurenInfo.getTitle());
                        } else {
                            activity.statOneText.setText(R.string.hotniuren);
                        }

                        // Concatenating with "" turns a missing isSubscribed entry into the text
                        // "null".
                        activity.niurenInfo.setIsSubscribed(response.get("isSubscribed")
                                + "");
                    }
                }
            } else {
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
