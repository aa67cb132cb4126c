/*
 * Opens NiuyuRemarkActivity for one post when its remark area is tapped. It passes only the post
 * id under "infoId" and asks for a result with request code 3, which goes back to the hosting
 * activity.
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.NiuyuRemarkActivity;
import com.evvaro.chemi.entity.Niuyu;

class NiuyuRemarkClickListener implements View.OnClickListener
{

    final NiuyuAdapter2 adapter;

    final Niuyu niuyu;
    NiuyuRemarkClickListener(NiuyuAdapter2 adapter, Niuyu niuyu)
    {
        this.adapter = adapter;
        this.niuyu = niuyu;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.activity,
                NiuyuRemarkActivity.class);
        intent.putExtra("infoId", niuyu.getId());
        adapter.activity.startActivityForResult(intent, 3);
    }
}
