/*
 * Appends a finished ranking page to the list chosen by the activity's rankType and refreshes the
 * shared adapter.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.NiurenDingyueVO;

import java.util.List;

class NiurenPaihangFetchCallback implements InflateListener {
	final NiurenPaihangActivity activity;

	NiurenPaihangFetchCallback(NiurenPaihangActivity activity) {
		this.activity = activity;
	}

	public void doInflate() {
		List<NiurenDingyueVO> list = this.activity.rankLoadTask.getNiurenList();
		// finishRefresh runs before the null check, so the refresh indicator stops even when the
		// task returned no list.
		this.activity.finishRefresh(this.activity.rankType);
		if (list != null) {
			// rankType is read when the callback runs, not when the request was made. 2 feeds
			// firstList, 3 feeds secondList, 4 feeds thirdList, and any other value drops the
			// page.
			if (this.activity.rankType == 2) {
				this.activity.firstList.addAll(list);
				this.activity.listAdapter.notifyDataSetChanged();
			} else if (this.activity.rankType == 3) {
				this.activity.secondList.addAll(list);
				this.activity.listAdapter.notifyDataSetChanged();
			} else if (this.activity.rankType == 4) {
				this.activity.thirdList.addAll(list);
				this.activity.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
