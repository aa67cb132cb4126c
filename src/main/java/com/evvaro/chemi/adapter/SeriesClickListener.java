/*
 * Opens ItemNiurenNameActivity when a car series text is tapped. It passes type "2", the series
 * ids as "infoTitle" and the names as "title", under request code 6. The empty-string prefix turns
 * each value into text, so a null becomes "null".
 */
package com.evvaro.chemi.adapter;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.ItemNiurenNameActivity;
import com.evvaro.chemi.entity.Niuyu;

class SeriesClickListener implements View.OnClickListener {

    final NiuyuListAdapter2 adapter;
    final Niuyu niuyu;

    SeriesClickListener(NiuyuListAdapter2 adapter, Niuyu niuyu) {
        this.adapter = adapter;
        this.niuyu = niuyu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ItemNiurenNameActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("infoTitle", "" + niuyu.getCarSeriesIds());
        intent.putExtra("title", "" + niuyu.getCarSeriesNames());
        adapter.activity.startActivityForResult(intent, 6);
    }
}
