/*
 * Loads the next page of nearby people for NearbyFragment, using the saved longitude, latitude and
 * city code and the fragment's filter; results go to LoadMoreCallback2.
 */
package com.evvaro.chemi.fragment;

import android.util.Log;

import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.NearbyIndividualTask;
import com.evvaro.chemi.view.CustomToast;

class LoadMoreTask implements Runnable {


	final NearbyFragment owner;

	LoadMoreTask(NearbyFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void run() {
		// pageIndex is raised before the request, so with pageIndex 10 this loads page 11 and the
		// next call hits the limit.
		if (owner.pageIndex < 11) {
			NearbyFragment fragment = owner;
			fragment.pageIndex = (1 + fragment.pageIndex);

			// listTask is replaced before execute, so the callback reads this request's results.
			owner.listTask = new NearbyIndividualTask(owner.getActivity(), new LoadMoreCallback2(this), AppPrefs.getLon(), AppPrefs.getLat(), ""
					+ AppPrefs.getCityCode(), owner.pageIndex, owner.filter);
			Log.e("chemi", "index -- onLoadMore -" + owner.pageIndex);
			owner.listTask.execute(new Void[0]);
			return;
		}
		// At the limit it shows a toast and ends the footer refresh instead of loading.
		CustomToast.showToastMessage(owner.getActivity(), "超过最大限制数量!");
		owner.refreshView.onFooterRefreshComplete();
	}
}
