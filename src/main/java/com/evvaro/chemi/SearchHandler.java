package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.SearchHighlightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * On message 0 with results present, the highlight adapter is created once using the search box
 * text. Later calls replace its items instead.
 */
class SearchHandler extends Handler {
	final SearcIActivity activity;
	SearchHandler(SearcIActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (activity.results != null && activity.results.size() > 0) {
				if (activity.resultAdapter == null) {
					activity.resultAdapter = new SearchHighlightAdapter(activity, activity.results, activity.searchInput.getText() + "");
					activity.resultList.setAdapter(activity.resultAdapter);
				} else {
					// The adapter receives a separate list, so the callback's later appends to
					// activity.results do not change it directly.
					List datas = new ArrayList();
					datas.addAll(activity.results);
					activity.resultAdapter.replaceItems(datas);
				}
			}
			break;
		}
		super.handleMessage(message);
	}
}
