/*
 * Shows cached posts first and then asks the server. The background step reads the cached list for
 * the viewed account into fragment.threads, and the UI step redraws it when it is non-empty.
 */
package com.evvaro.chemi.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CachePersonalDynamicManager;
import com.evvaro.chemi.session.AppPrefs;

import java.util.List;

class LoadDynamicTask extends AsyncTask<Void, Void, List<IndividualThreadVO>> {

	final PersonalDynamicFragment fragment;

	LoadDynamicTask(PersonalDynamicFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected List<IndividualThreadVO> doInBackground(Void... params) {
		// Assigned off the UI thread, so threads is already replaced when onPostExecute runs.
		fragment.threads = CachePersonalDynamicManager.getInstance().getPersonalDynamicList(AppPrefs.getAccountId(), fragment.accountId);
		return fragment.threads;
	}

	@Override
	protected void onPostExecute(List<IndividualThreadVO> dynamicLists) {
		if (fragment.threads != null && fragment.threads.size() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.refreshHandler.sendEmptyMessage(0);
		}
		// Runs whether or not the cache had data, so a network load always follows.
		fragment.loadThreads(fragment.page);
	}
}
