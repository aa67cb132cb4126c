/*
 * Takes the list from the finished load task into the activity. A non-empty list replaces
 * niurenList and posts message 0 for binding, while an empty one installs an empty list and shows
 * a no-data toast. Nothing happens when the task result is null.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 群牛人
 *
 *
 */
class ItemNiurenNameLoadCallback implements InflateListener {
    final ItemNiurenNameActivity activity;


    ItemNiurenNameLoadCallback(ItemNiurenNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        if (activity.loadTask.getResult() != null) {
            List<Niuyu> niurens = activity.loadTask.getNiuyuList();
            if(niurens != null && niurens.size()>0){
                activity.niurenList = niurens;
                activity.handler.sendEmptyMessage(0);
            }else{
                activity.niurenList = new ArrayList<Niuyu>();
                CustomToast.showToastMessage(activity, "暂无相关数据！");
            }
        }
    }
}
