/*
 * Handles a tap on an album row of the photo manager screen. It looks up the album at the tapped
 * position in the activity's albums list. It then either shows the empty notice or opens the
 * detail screen for that album's first attachment.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupPhoteVo;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.List;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    AlbumItemClickListener(PhoteManAgeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the first photo of the tapped album, or shows the empty notice when that album
     * has no attachments.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        GroupRoomVO groupRoomVO = activity.albums.get(position);
        List list = groupRoomVO.getAttachmentList();
        Intent intent;
        // An album without attachments shows the empty text while the list stays available.
        if(list == null || list.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.albumListView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("\u975E\u5E38\u62B1\u6B49\uFF0C\u6682\u65F6\u8FD8\u6CA1\u6709\u7FA4\u76F8\u518C\uFF01");
        }else{
            activity.emptyView.setVisibility(View.GONE);
            activity.albumListView.setVisibility(View.VISIBLE);
            // Only the first attachment is read; its album id and creator id identify the album
            // for the detail screen.
            GroupPhoteVo photo = (GroupPhoteVo)list.get(0);
            if(groupRoomVO != null && photo != null){
                intent = new Intent(activity, PhoteSpecificsActivity.class);
                // The ids and the room id become strings by appending "", so all three extras are
                // String values.
                intent.putExtra("albumId", photo.getAlbumId() + "");
                intent.putExtra("creatorAccountId", photo.getCreatorAccountId() + "");
                intent.putExtra("roomId", activity.roomId + "");
                activity.startActivity(intent);
            }
        }
    }

    final PhoteManAgeActivity activity;
}
