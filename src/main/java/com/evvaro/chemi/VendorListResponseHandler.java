/*
 * Runs the vendor list request, showing the activity's progress dialog while it runs and
 * dismissing it at the end. A parsed reply fills vendorList, which is sorted with the activity's
 * comparator and counted by initial letter before an empty message goes to activity.handler.
 * Failures change nothing, and onFinish still closes the dialog.
 */
package com.evvaro.chemi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import java.util.Collections;
import java.util.Iterator;

import org.apache.http.Header;

class VendorListResponseHandler extends AsyncHttpResponseHandler {
	final RegistVendorActivity activity;
	
	VendorListResponseHandler(RegistVendorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		ResponseData data = HttpUtil.parseResponse(new String(arg2));
		// A body that cannot be parsed sends no message, so the list stays as it was.
		if (data == null) {
			return;
		}
		
		activity.parseVendors(data);
		Collections.sort(activity.vendorList, activity.comparator);

		// Count the vendors under each initial letter for the section index
		Iterator<CarBrandVO> iter = activity.vendorList.iterator();
		while (iter.hasNext()) {
			CarBrandVO vo = iter.next();
			// Each first letter must be one of A–Z. "M" gives 12 and adds one to
			// sectionCounts[12]; counts add to what the array already holds.
			int section = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(vo.getFirstLetter());
			activity.sectionCounts[section]++;
		}
		
		activity.handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
	}
	
	@Override
	public void onStart() {
		if (activity.dialog != null && !activity.dialog.isShowing()) {
			activity.dialog.show();
		}
		super.onStart();
	}
	
	@Override
	public void onFinish() {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		super.onFinish();
	}
}
