/*
 * Handles taps on the detail screen's popup menu, then always dismisses the popup. Position 0
 * opens the author's profile. Position 1 opens the publish screen for the user's own post, or
 * subscribes to another author. Position 2 opens the share dialog.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.PopupWindows;
import com.evvaro.chemi.util.ShareDialog;

class NiuyuDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NiuyuDetailActivity activity;

    NiuyuDetailItemClickListener(NiuyuDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(this.activity, PersondetailsTwoActivity.class);
                // selectedIndex holds the creator account id, which the read callback and the web
                // view client set.
                intent.putExtra("accountId", new StringBuilder(String.valueOf(this.activity.selectedIndex)).toString());
                this.activity.startActivity(intent);
                break;
            case 1:
                // When the current account id matches the post's account id, the publish screen
                // opens instead of a subscription. It receives the post's id, title, preview path
                // and account id.
                if (this.activity.accountId.equals(AppPrefs.getAccountId())) {
                    intent.setClass(this.activity, CarFriendPublishedActivity.class);
                    intent.putExtra("infoId", this.activity.infoId);
                    intent.putExtra("infoTitle", this.activity.infoTitle);
                    intent.putExtra("previewFullPath", this.activity.previewFullPath);
                    intent.putExtra("accountId", this.activity.accountId);
                    this.activity.startActivity(intent);
                    break;
                }

                this.activity.subscribeAuthor();
                break;
            case 2:
                Integer id = this.activity.titleContainer.getId();
                // The share dialog takes the title container's view id and the root layout along
                // with the post details.
                new ShareDialog(this.activity, id, this.activity.rootLayout, this.activity.infoTitle, this.activity.infoId, 0, 0, this.activity.previewFullPath, this.activity.accountId).show();
                break;
        }
        // Runs after every position, including positions that match no case.
        PopupWindows.dismissPopWindow(this.activity.popupWindow);
    }
}
