/*
 * Takes messages sent by DianpingCarDetailsLoadListener and copies the loaded remarks and the
 * seriesDetails map into the details activity's views. The work runs on the thread whose Looper
 * the handler was created on.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.DianpingRemarkAdapter;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

/**
 * Updates views on the UI thread; what 1 binds the review list, and what 2 fills the detail header
 * from seriesDetails.
 */
class DianpingCarDetailsHandler extends Handler {
	final DianpingCarDetailsActivity activity;

	DianpingCarDetailsHandler(DianpingCarDetailsActivity outerObj) {
		activity = outerObj;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		switch (msg.what) {
			case 1:
				// 设置评论adapter
				if (activity.remarkAdapter == null) {
					// The first what 1 creates the adapter and attaches it to the list; later
					// messages pass the new remarks to the existing adapter through setRemarks
					// instead of building a new one.
					activity.remarkAdapter = new DianpingRemarkAdapter(activity, activity.remarks);
					activity.remarkList.setAdapter(activity.remarkAdapter);
				} else {
					activity.remarkAdapter.setRemarks(activity.remarks);
				}
				break;
			case 2:
				// With no logo, the recomm_zansandianping_banner drawable is shown. Otherwise the
				// value is appended to the resource host, so host "H/" and logo "x.jpg" give
				// "H/x.jpg", which goes to ImageDisplayHelper along with
				// vendor_inspection_default_logo.
				if (activity.seriesDetails.get("logo") != null) {
					String logourl = TBUrlManager.getHOST_RESCOURCE() + activity.seriesDetails.get("logo");
					ImageDisplayHelper.getInstance(activity).displayImage(logourl, activity.coverImage, R.drawable.vendor_inspection_default_logo);
				} else {
					activity.coverImage.setImageResource(R.drawable.recomm_zansandianping_banner);
				}
				// Each value becomes text through + "", so a missing key shows as "null" and a
				// number such as 4.5 shows as "4.5".
				activity.seriesNameText.setText(activity.seriesDetails.get("seriesName") + "");
				activity.totalIndexText.setText(activity.seriesDetails.get("totalIndex") + "");
				// remarkCount fills both this header view and the remarkCountText view below.
				activity.remarkCountHeaderText.setText(activity.seriesDetails.get("remarkCount") + "");
				activity.remarkCountText.setText(activity.seriesDetails.get("remarkCount") + "");
				activity.remarkCountRankText.setText(activity.seriesDetails.get("remarkCountRank") + "");
				activity.remarkCountLevelRankText.setText(activity.seriesDetails.get("remarkCountLevelRank") + "");
				// Each aspect below follows one pattern: its index value, its Rank and its
				// LevelRank, each in its own text view.
				activity.regretIndexText.setText(activity.seriesDetails.get("regretIndex") + "");
				activity.regretIndexRankText.setText(activity.seriesDetails.get("regretIndexRank") + "");
				activity.regretIndexLevelRankText.setText(activity.seriesDetails.get("regretIndexLevelRank") + "");
				activity.bilityIndexText.setText(activity.seriesDetails.get("bilityIndex") + "");
				activity.bilityIndexRankText.setText(activity.seriesDetails.get("bilityIndexRank") + "");
				activity.bilityIndexLevelRankText.setText(activity.seriesDetails.get("bilityIndexLevelRank") + "");
				activity.appearanceIndexText.setText(activity.seriesDetails.get("appearanceIndex") + "");
				activity.appearanceIndexRankText.setText(activity.seriesDetails.get("appearanceIndexRank") + "");
				activity.appearanceIndexLevelRankText.setText(activity.seriesDetails.get("appearanceIndexLevelRank") + "");
				activity.interiorFeatureIndexText.setText(activity.seriesDetails.get("interiorFeatureIndex") + "");
				activity.interiorFeatureIndexRankText.setText(activity.seriesDetails.get("interiorFeatureIndexRank") + "");
				activity.interiorFeatureIndexLevelRankText.setText(activity.seriesDetails.get("interiorFeatureIndexLevelRank") + "");
				activity.comfortIndexText.setText(activity.seriesDetails.get("comfortIndex") + "");
				activity.comfortIndexRankText.setText(activity.seriesDetails.get("comfortIndexRank") + "");
				activity.comfortIndexLevelRankText.setText(activity.seriesDetails.get("comfortIndexLevelRank") + "");
				activity.qualityIndexText.setText(activity.seriesDetails.get("qualityIndex") + "");
				activity.qualityIndexRankText.setText(activity.seriesDetails.get("qualityIndexRank") + "");
				activity.qualityIndexLevelRankText.setText(activity.seriesDetails.get("qualityIndexLevelRank") + "");
				activity.controlIndexText.setText(activity.seriesDetails.get("controlIndex") + "");
				activity.controlIndexRankText.setText(activity.seriesDetails.get("controlIndexRank") + "");
				activity.controlIndexLevelRankText.setText(activity.seriesDetails.get("controlIndexLevelRank") + "");
				activity.powerIndexText.setText(activity.seriesDetails.get("powerIndex") + "");
				activity.powerIndexRankText.setText(activity.seriesDetails.get("powerIndexRank") + "");
				activity.powerIndexLevelRankText.setText(activity.seriesDetails.get("powerIndexLevelRank") + "");
				break;
		}
	}
}
