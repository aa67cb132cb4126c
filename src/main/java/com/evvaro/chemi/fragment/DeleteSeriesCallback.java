/*
 * Completes a series unsubscribe once seriesCancelTask returns. Code 1 removes currentSeries from
 * selectedSeries, refreshes the series list and shows a success toast. Any other code shows a
 * failure toast, and a null result shows nothing.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.view.CustomToast;

class DeleteSeriesCallback implements InflateListener {
	final CarSubscribeFragment owner;
	DeleteSeriesCallback(CarSubscribeFragment outer) {
		this.owner = outer;
	}
	@Override
	public void doInflate() {
		ResponseData data = owner.seriesCancelTask.getResult();
		if(data != null) {
			if(data.getCode() == 1) {
				// Relies on currentSeries still holding the series tapped in
				// SeriesItemClickListener before the prompt was confirmed.
				owner.selectedSeries.remove(owner.currentSeries);
				owner.seriesAdapter.notifyDataSetChanged();
				CustomToast.showToastMessage(owner.getActivity(), "删除成功!");
			} else {
				CustomToast.showToastMessage(owner.getActivity(), "删除失败!");
			}
		}
	}
}
