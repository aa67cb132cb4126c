/*
 * Opens ItemNiurenNameActivity when a sort name text is tapped. It passes type "1", the sort id as
 * "infoTitle" and the sort name as "title", under request code 6, the same code
 * SeriesClickListener uses. The empty-string prefix makes a null value "null".
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ItemNiurenNameActivity;
import com.evvaro.chemi.entity.Niuyu;

class SortNameClickListener implements View.OnClickListener {

    final NiuyuListAdapter2 adapter;
    final Niuyu niuyu;

    SortNameClickListener(NiuyuListAdapter2 adapter, Niuyu niuyu) {
        this.adapter = adapter;
        this.niuyu = niuyu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ItemNiurenNameActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("infoTitle", "" + niuyu.getSortId());
        intent.putExtra("title", "" + niuyu.getSortName());
        adapter.activity.startActivityForResult(intent, 6);
    }
}
