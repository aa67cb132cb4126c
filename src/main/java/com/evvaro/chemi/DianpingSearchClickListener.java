/*
 * Sends the chosen car level index and price range id back to the caller with result code 2, then
 * finishes the search screen through the activity stack.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;

import com.evvaro.chemi.app.MyApplication;

class DianpingSearchClickListener implements View.OnClickListener {
	final DianpingSearchActivity activity;

	DianpingSearchClickListener(DianpingSearchActivity outerObj) {
		activity = outerObj;
	}

	// 返回车价和车级别值
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("carLevel", activity.findSelectedLevelIndex());
		intent.putExtra("priceRangeId", activity.firstPriceFlag());
		activity.setResult(2, intent);
		MyApplication.activityStack.finishActivity(activity);
	}
}
