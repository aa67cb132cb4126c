package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.DianpingRemarkAdapter;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

/**
 * Updates views on the UI thread; what 1 binds the review list, and what 2 fills the detail header
 * from paramMap.
 */
class DianpingCarDetailsHandler extends Handler {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsHandler(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 设置评论adapter
				if (activity.remarkAdapter == null) {
					activity.remarkAdapter = new DianpingRemarkAdapter(activity, activity.remarks);
					activity.remarkList.setAdapter(activity.remarkAdapter);
				} else {
					activity.remarkAdapter.setRemarks(activity.remarks);
				}
				break;
			case 2:
				// A logo path is relative and gets prefixed with the resource host; with no logo a
				// default banner is shown.
				if (activity.paramMap.get("logo") != null) {
					String logourl = TBUrlManager.getHOST_RESCOURCE() + activity.paramMap.get("logo");
					ImageDisplayHelper.getInstance(activity).displayImage(logourl, activity.coverImage, R.drawable.vendor_inspection_default_logo);
				} else {
					activity.coverImage.setImageResource(R.drawable.recomm_zansandianping_banner);
				}
				// Each value is joined with an empty string, so a missing key shows the text
				// "null" instead of throwing.
				activity.seriesNameText.setText(activity.paramMap.get("seriesName") + "");
				activity.totalIndexText.setText(activity.paramMap.get("totalIndex") + "");
				activity.remarkCountHeaderText.setText(activity.paramMap.get("remarkCount") + "");
				activity.remarkCountText.setText(activity.paramMap.get("remarkCount") + "");
				activity.remarkCountRankText.setText(activity.paramMap.get("remarkCountRank") + "");
				activity.remarkCountLevelRankText.setText(activity.paramMap.get("remarkCountLevelRank") + "");
				activity.regretIndexText.setText(activity.paramMap.get("regretIndex") + "");
				activity.regretIndexRankText.setText(activity.paramMap.get("regretIndexRank") + "");
				activity.regretIndexLevelRankText.setText(activity.paramMap.get("regretIndexLevelRank") + "");
				activity.bilityIndexText.setText(activity.paramMap.get("bilityIndex") + "");
				activity.bilityIndexRankText.setText(activity.paramMap.get("bilityIndexRank") + "");
				activity.bilityIndexLevelRankText.setText(activity.paramMap.get("bilityIndexLevelRank") + "");
				activity.appearanceIndexText.setText(activity.paramMap.get("appearanceIndex") + "");
				activity.appearanceIndexRankText.setText(activity.paramMap.get("appearanceIndexRank") + "");
				activity.appearanceIndexLevelRankText.setText(activity.paramMap.get("appearanceIndexLevelRank") + "");
				activity.interiorFeatureIndexText.setText(activity.paramMap.get("interiorFeatureIndex") + "");
				activity.interiorFeatureIndexRankText.setText(activity.paramMap.get("interiorFeatureIndexRank") + "");
				activity.interiorFeatureIndexLevelRankText.setText(activity.paramMap.get("interiorFeatureIndexLevelRank") + "");
				activity.comfortIndexText.setText(activity.paramMap.get("comfortIndex") + "");
				activity.comfortIndexRankText.setText(activity.paramMap.get("comfortIndexRank") + "");
				activity.comfortIndexLevelRankText.setText(activity.paramMap.get("comfortIndexLevelRank") + "");
				activity.qualityIndexText.setText(activity.paramMap.get("qualityIndex") + "");
				activity.qualityIndexRankText.setText(activity.paramMap.get("qualityIndexRank") + "");
				activity.qualityIndexLevelRankText.setText(activity.paramMap.get("qualityIndexLevelRank") + "");
				activity.controlIndexText.setText(activity.paramMap.get("controlIndex") + "");
				activity.controlIndexRankText.setText(activity.paramMap.get("controlIndexRank") + "");
				activity.controlIndexLevelRankText.setText(activity.paramMap.get("controlIndexLevelRank") + "");
				activity.powerIndexText.setText(activity.paramMap.get("powerIndex") + "");
				activity.powerIndexRankText.setText(activity.paramMap.get("powerIndexRank") + "");
				activity.powerIndexLevelRankText.setText(activity.paramMap.get("powerIndexLevelRank") + "");
				break;
		}
	}
}
