/*
 * Completion callback for threadListTask's first load. It appends the results to the fragment's
 * threads and sends message 1 so ListRefreshHandler merges, sorts, shows and caches them. On an
 * empty result it picks the empty-state views from contentType, still sends message 1, and toasts
 * that no data was found.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualThreadVO;

import java.util.List;

class DataLoadCallback implements InflateListener {
	final PersonalHomeFragment owner;
	DataLoadCallback(PersonalHomeFragment personalHomeFragment) {
		this.owner = personalHomeFragment;
	}

	@SuppressWarnings("unchecked")
	public void doInflate() {
		List<IndividualThreadVO> resultsTemp = owner.threadListTask.getThreads();
		if ((resultsTemp != null) && (resultsTemp.size() > 0)) {
			owner.publishLayout.setVisibility(View.GONE);
			owner.contentList.setVisibility(View.VISIBLE);
			// Appended, not replaced; callers clear threads before a type switch.
			owner.threads.addAll(resultsTemp);
			owner.messageHandler
					.sendEmptyMessage(1);

			
		} else {
			// Types 0, 1, 4 and 5 show the publish prompt and hide the footer. Types 2 and 3 show
			// the footer with a no-data text. Type 6 shows the footer asking to follow a car
			// series and leaves the publish prompt unchanged. Any other value touches neither
			// view.
			if (owner.contentType == 0) {
				owner.publishLayout
						.setVisibility(View.VISIBLE);
				owner.footerLayout.setVisibility(View.GONE);
			} else if (owner.contentType == 1) {

				owner.publishLayout
						.setVisibility(View.VISIBLE);
				owner.footerLayout.setVisibility(View.GONE);
			} else if (owner.contentType == 2) {
				owner.publishLayout
						.setVisibility(View.GONE);
				owner.footerLayout.setVisibility(View.VISIBLE);
				owner.titleText.setText("非常抱歉！暂无相关数据");
			} else if (owner.contentType == 3) {
				owner.publishLayout
						.setVisibility(View.GONE);
				owner.footerLayout.setVisibility(View.VISIBLE);
				owner.titleText.setText("非常抱歉！暂无相关数据");
			} else if (owner.contentType == 4) {
				owner.publishLayout
						.setVisibility(View.VISIBLE);
				owner.footerLayout.setVisibility(View.GONE);
			} else if (owner.contentType == 5) {
				owner.publishLayout
						.setVisibility(View.VISIBLE);
				owner.footerLayout.setVisibility(View.GONE);
			} else if (owner.contentType == 6) {
				owner.footerLayout.setVisibility(View.VISIBLE);
				owner.titleText
						.setText("非常抱歉！您还没关注车系，请先关注车系");
			}
			// Still sent so the handler hides the loading view and caches the possibly empty list.
			owner.messageHandler.sendEmptyMessage(1);


			Toast.makeText(owner.getActivity(), "没查到数据!",
					Toast.LENGTH_SHORT).show();
		}
	}

}
