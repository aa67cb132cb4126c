/*
 * Handles picks in the share popup menu: the first item opens the group photo manager, and every
 * pick then closes the popup.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.util.PopupWindows;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final OfficakEditQunZiliaoActivity activity;

    MenuItemClickListener(OfficakEditQunZiliaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch(position) {
            case 0:
                Intent intent = new Intent(this.activity, GroupPhoteManAgeActivity.class);
                intent.putExtra("roomId", "" + this.activity.roomId);
                // Request code 7 identifies this result in onActivityResult, and the banner's
                // auto-scroll timer is cancelled as that screen opens.
                this.activity.startActivityForResult(intent, 7);
                if(this.activity.pageTimerTask != null) {
                    this.activity.pageTimerTask.cancel();
                }
        }

        // Runs for every position, dismissing the popup, resetting the window alpha and hiding the
        // share layer.
        PopupWindows.dismissPopWindowResetAlpha(this.activity, this.activity.sharePopup);
        this.activity.shareLayout.setVisibility(View.GONE);
    }
}
