/*
 * Row clicks on the ranking list open PersondetailsTwoActivity for the expert in that row, passing
 * its mobile value as the jid extra and expecting a result under request code 1.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.NiurenDingyueVO;

/**
 * 行事件和牛人列表
 *
 */
class NiurenRankItemClickListener implements AdapterView.OnItemClickListener {

    NiurenRankItemClickListener(final NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Rows are ignored until searchResults is loaded; the row index maps directly into that
        // list.
        if (activity.searchResults != null) {
            NiurenDingyueVO callBack = activity.searchResults.get(arg2);
            Intent intent = new Intent(activity, PersondetailsTwoActivity.class);
            intent.putExtra("jid", callBack.getMobile());
            activity.startActivityForResult(intent, 1);
        }
    }

    private final NiurenPaihangActivity activity;
}
