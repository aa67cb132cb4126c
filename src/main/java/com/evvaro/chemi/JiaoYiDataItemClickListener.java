/*
 * Opens the trade detail screen for a tapped row, passing the thread id as a string extra under
 * request code 2.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.IndividualThreadVO;

class JiaoYiDataItemClickListener implements AdapterView.OnItemClickListener
{
    final JiaoYiDataActivity activity;
    JiaoYiDataItemClickListener(JiaoYiDataActivity jiaoYiDataActivity) {
        this.activity = jiaoYiDataActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position indexes threadList directly, with no header offset, unlike the group lists.
        IndividualThreadVO threadVO = activity.threadList.get(position);
        if (threadVO != null) {
            Intent args = new Intent(activity, TeadeDetailsActivity.class);
            args.putExtra("id",""+threadVO.getId());
            activity.startActivityForResult(args,2);
        }
    }
}
