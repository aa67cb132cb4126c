/*
 * Opens PersondetailsTwoActivity for the blacklist row the user taps, passing that user's account
 * id as the accountId extra.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.IndividualVO;

class BlackListItemClickListener implements AdapterView.OnItemClickListener {

	final BlackListActivity activity;

	BlackListItemClickListener(BlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 到点击的用户的详情页
		IndividualVO individualVO = activity.blackList.get(position);
		// A null entry at the tapped position is ignored, so the tap does nothing.
		if (individualVO != null) {
			Intent intent = new Intent(activity.context,
					PersondetailsTwoActivity.class);
			intent.putExtra("accountId", individualVO.getUserAccountId());
			activity.context.startActivity(intent);
		}
	}
}
