/*
 * Fills the like, repost and comment tabs from the loaded thread, shortening large counts. Likes
 * show "1万+" above 10000 and "2万+" above 20000, while reposts and comments stop at "1万+". Negative
 * counts match no branch and leave the tab unchanged. A null thread changes nothing.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;

class ZhuanfaDetailCountsCallback implements InflateListener {
    final CarFriendsCircleZhuanfaDetailActivity activity;

    ZhuanfaDetailCountsCallback(CarFriendsCircleZhuanfaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        // The thread is stored on the activity even when it is null.
        activity.threadInfo = activity.referenceThreadTask.getThread();
        if (activity.threadInfo != null) {
            // For example, 10000 shows "10000", 10001 shows "1万+" and 25000 shows "2万+".
            if (activity.threadInfo.getLikeCount() >= 0
                    && activity.threadInfo.getLikeCount() <= 10000) {
                activity.likeTab.setText((""
                        + activity.threadInfo.getLikeCount()));
            } else if (activity.threadInfo.getLikeCount() > 10000
                    && activity.threadInfo.getLikeCount() <= 20000) {
                activity.likeTab.setText("1万+");
            } else if (activity.threadInfo.getLikeCount() > 20000) {
                activity.likeTab.setText("2万+");
            }
            // Reposts have only one cap, so 25000 shows "1万+".
            if (activity.threadInfo.getRepostCount() >= 0
                    && activity.threadInfo.getRepostCount() <= 10000) {
                activity.repostTab.setText(("" + activity.threadInfo
                        .getRepostCount()));
            } else if (activity.threadInfo.getRepostCount() > 10000) {
                activity.repostTab.setText("1万+");
            }
            // Same rule as reposts: 9876 shows "9876", 12000 shows "1万+" and -1 leaves the tab
            // unchanged.
            if (activity.threadInfo.getRemarkCount() >= 0
                    && activity.threadInfo.getRemarkCount() <= 10000) {
                activity.remarkTab.setText(("" + activity.threadInfo
                        .getRemarkCount()));
            } else if (activity.threadInfo.getRemarkCount() > 10000) {
                activity.remarkTab.setText("1万+");
            }
        }
    }
}
