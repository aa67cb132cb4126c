/*
 * Runs when the search task finishes. It records the task's last keyword and appends both result
 * lists to the activity's results. It then shows the list and posts what 0 to SearchHandler, or
 * shows the empty layout if there is nothing.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.NiurenSearchTask;

import java.util.List;

class SearchDataCallback implements InflateListener {

	final SearcIActivity owner;

	SearchDataCallback(SearcIActivity owner) {
		this.owner = owner;
	}

	@Override
	public void doInflate() {
		owner.keyword = NiurenSearchTask.lastKeyword;
		List<Niuyu> niuyus = owner.searchTask.getNiuyuList();
		List<NiurenDingyueVO> niurens = owner.searchTask.getDingyueList();
		if (niuyus != null && niuyus.size() > 0) {
			// Results are appended, not replaced, so entries already in the list stay.
			owner.results.addAll(niuyus);
		}
		if (niurens != null && niurens.size() > 0) {
			owner.results.addAll(niurens);
		}
		if (owner.results != null && owner.results.size() > 0) {
			owner.emptyLayout.setVisibility(View.GONE);
			owner.resultList.setVisibility(View.VISIBLE);
			owner.handler.sendEmptyMessage(0);
		} else {
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.resultList.setVisibility(View.GONE);
		}
	}
}
