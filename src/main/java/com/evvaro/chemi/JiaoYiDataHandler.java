/*
 * Updates the list screen after a load. What 0 ends the pull-to-refresh header, shows the list and
 * fills the adapter; what 1 hides the list and shows the empty text set by JiaoYiDataLoadCallback.
 * The loading dialog is dismissed in case 1, and in case 0 only when threadList has items.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.ArrayList;
import java.util.List;

class JiaoYiDataHandler extends Handler {
    final JiaoYiDataActivity activity;
    JiaoYiDataHandler(JiaoYiDataActivity jiaoYiDataActivity) {
        this.activity = jiaoYiDataActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.GONE);

                if (activity.threadList != null && activity.threadList.size() > 0) {
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }

                    // The first load creates the adapter. Later loads hand it a separate copy of
                    // threadList, so additions to threadList do not reach that copy until the next
                    // message.
                    if (activity.adapter == null) {
                        activity.adapter = new IndividualThreadAdapter2(activity, activity.threadList);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        List<IndividualThreadVO> temps = new ArrayList<IndividualThreadVO>();
                        temps.addAll(activity.threadList);
                        activity.adapter.replaceThreads(temps);
                    }

                }
                break;
            case 1:
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
