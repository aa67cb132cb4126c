/*
 * Click handler that opens the info-detail screen for a shared link. It copies the info id, title,
 * preview path, remark count and creator id out of the thread captured when the row was bound.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;

class NiuyuDetailClickListener2 implements View.OnClickListener {
    final IndividualThreadAdapter adapter;
    final IndividualThreadVO thread;

    NiuyuDetailClickListener2(IndividualThreadAdapter adapter, IndividualThreadVO thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, NiuyuDetailActivity.class);
        intent.putExtra("infoId", thread.getInfoId());
        intent.putExtra("infoTitle", thread.getInfoTitle());
        intent.putExtra("previewFullPath", thread.getInfoPreviewFullPath());
        intent.putExtra("remark", thread.getRemarkCount());
        // The creator id is sent as a String, made by concatenating it with an empty string; the
        // other extras keep their getters' types.
        intent.putExtra("accountId", thread.getCreatorId() + "");
        adapter.activity.startActivity(intent);
    }
}
