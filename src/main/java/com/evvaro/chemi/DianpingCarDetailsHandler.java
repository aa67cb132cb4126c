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
				activity.infoTextN.setText(activity.paramMap.get("seriesName") + "");
				activity.infoTextM.setText(activity.paramMap.get("totalIndex") + "");
				activity.infoTextNN.setText(activity.paramMap.get("remarkCount") + "");
				activity.infoTextO.setText(activity.paramMap.get("remarkCount") + "");
				activity.infoTextP.setText(activity.paramMap.get("remarkCountRank") + "");
				activity.infoTextQ.setText(activity.paramMap.get("remarkCountLevelRank") + "");
				activity.infoTextR.setText(activity.paramMap.get("regretIndex") + "");
				activity.infoTextS.setText(activity.paramMap.get("regretIndexRank") + "");
				activity.infoTextT.setText(activity.paramMap.get("regretIndexLevelRank") + "");
				activity.infoTextU.setText(activity.paramMap.get("bilityIndex") + "");
				activity.infoTextV.setText(activity.paramMap.get("bilityIndexRank") + "");
				activity.infoTextW.setText(activity.paramMap.get("bilityIndexLevelRank") + "");
				activity.infoTextX.setText(activity.paramMap.get("appearanceIndex") + "");
				activity.infoTextY.setText(activity.paramMap.get("appearanceIndexRank") + "");
				activity.infoTextZ.setText(activity.paramMap.get("appearanceIndexLevelRank") + "");
				activity.infoTextA.setText(activity.paramMap.get("interiorFeatureIndex") + "");
				activity.infoTextB.setText(activity.paramMap.get("interiorFeatureIndexRank") + "");
				activity.infoTextC.setText(activity.paramMap.get("interiorFeatureIndexLevelRank") + "");
				activity.infoTextD.setText(activity.paramMap.get("comfortIndex") + "");
				activity.infoTextE.setText(activity.paramMap.get("comfortIndexRank") + "");
				activity.infoTextF.setText(activity.paramMap.get("comfortIndexLevelRank") + "");
				activity.infoTextG.setText(activity.paramMap.get("qualityIndex") + "");
				activity.infoTextH.setText(activity.paramMap.get("qualityIndexRank") + "");
				activity.infoTextI.setText(activity.paramMap.get("qualityIndexLevelRank") + "");
				activity.infoTextJ.setText(activity.paramMap.get("controlIndex") + "");
				activity.infoTextK.setText(activity.paramMap.get("controlIndexRank") + "");
				activity.infoTextL.setText(activity.paramMap.get("controlIndexLevelRank") + "");
				activity.infoTextOO.setText(activity.paramMap.get("powerIndex") + "");
				activity.infoTextPP.setText(activity.paramMap.get("powerIndexRank") + "");
				activity.infoTextQQ.setText(activity.paramMap.get("powerIndexLevelRank") + "");
				break;
		}
	}
}
