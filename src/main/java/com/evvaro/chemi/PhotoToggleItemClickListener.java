package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.GroupPhoteVo;

// Referenced classes of package com.evvaro.chemi:
//            PhoteSpecificsActivity

class PhotoToggleItemClickListener implements AdapterView.OnItemClickListener {

    PhotoToggleItemClickListener(PhoteSpecificsActivity photeSpecificsActivity) {
        activity = photeSpecificsActivity;
    }

    /**
     * Same toggle as the select listener: "1" becomes "0", any other value becomes "1".
     */
    public void onItemClick(AdapterView parent, View view, int i, long id) {
        GroupPhoteVo groupphotevo = activity.photos.get(i);
        if ("1".equals((activity.photos.get(i).getIsNum()))) {
            groupphotevo.setIsNum("0");
        } else {
            groupphotevo.setIsNum("1");
        }
        // Posting message 1 redraws the grid and resyncs the selection.
        activity.handler.sendEmptyMessage(1);
    }

    final PhoteSpecificsActivity activity;
}
