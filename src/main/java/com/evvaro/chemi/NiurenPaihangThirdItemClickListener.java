/*
 * Opens the profile screen for a tapped row of the third ranking list, passing that row's user
 * account id as a string extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.NiurenDingyueVO;

class NiurenPaihangThirdItemClickListener implements AdapterView.OnItemClickListener {
    final NiurenPaihangActivity activity;

    NiurenPaihangThirdItemClickListener(NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
        if (this.activity.thirdList != null) {
            // List positions are offset by one, so a tap at position 3 opens thirdList element 2.
            NiurenDingyueVO vo = this.activity.thirdList.get(index - 1);
            Intent intent = new Intent(this.activity, PersondetailsTwoActivity.class);
            intent.putExtra("accountId", new StringBuilder(String.valueOf(vo.getUserAccountId())).toString());
            // Request code 3 marks results returning from the third list; the first and second
            // lists use 1 and 2.
            this.activity.startActivityForResult(intent, 3);
        }
    }
}
