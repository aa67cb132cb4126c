/*
 * Handles taps on CarSubscribeFragment's series list. The row is mapped back to selectedSeries in
 * reverse order. A "+" entry starts RegistCarBrandActivity with request code 1001, a series found
 * in the loaded seriesList gets a delete prompt, and any other series is removed without a
 * request.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.RegistCarBrandActivity;

class SeriesItemClickListener implements AdapterView.OnItemClickListener {
	final CarSubscribeFragment owner;
	SeriesItemClickListener(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reverses the position as CarSeriesAdapter does, so with 3 series position 0 is index 2;
		// a one-item list always resolves to index 0.
		if (owner.selectedSeries.size() == 1) {
			owner.currentSeries = owner.selectedSeries.get(position);
		} else {
			owner.currentSeries = owner.selectedSeries.get(owner.selectedSeries.size() - 1 - position);
		}
		// An empty name or the text "null" never counts as the "+" entry, so such a series falls
		// through to the delete branch.
		if (!TextUtils.isEmpty(owner.currentSeries.getSeriesName()) && !"null".equals(owner.currentSeries.getSeriesName())
				&& owner.currentSeries.getSeriesName().contains("+")) {
			Intent subscribeCarTypeIntent = new Intent(owner.context, RegistCarBrandActivity.class);
			owner.startActivityForResult(subscribeCarTypeIntent, 1001);
		} else {
			// The prompt passes action 1, so confirming it makes ConfirmDialogListener call
			// unsubscribeSeries.
			if (owner.seriesList != null && owner.seriesList.contains(owner.currentSeries)) {
				// 询问是否删除
				owner.showSubscribeDialog("你确定要删除：" + owner.currentSeries.getSeriesName() + "车型吗?", 1);
			} else {
				// 删除当前车型
				owner.selectedSeries.remove(owner.currentSeries);
				owner.seriesAdapter.notifyDataSetChanged();
			}
		}
	}
}
