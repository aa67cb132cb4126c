/*
 * Loads car brands over HTTP for the brand screen. It shows the loading dialog for the life of the
 * request, then parses and sorts the brands and tallies them per initial letter. Last, it asks the
 * screen's handler to redraw.
 */
package com.evvaro.chemi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.util.HttpUtil;

import java.util.Collections;
import java.util.Iterator;

import org.apache.http.Header;

class CarBrandResponseHandler2 extends AsyncHttpResponseHandler {
    final OfficalCarBrandActivity activity;

    CarBrandResponseHandler2(OfficalCarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        // Dismissed in onFinish, which the library calls after success or failure, so the dialog
        // does not stay up after the request ends.
        if(this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.dismiss();
        }

        super.onFinish();
    }

    @Override
    public void onStart() {
        if(this.activity.loadingDialog != null && !this.activity.loadingDialog.isShowing()) {
            this.activity.loadingDialog.show();
        }

        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        ResponseData data = HttpUtil.parseResponse(new String(responseBody));
        if(data != null) {
            this.activity.parseBrandData(data);
            // Sorting happens before counting, so the list order lines up with the per-letter
            // sections built from the counts.
            Collections.sort(this.activity.shownBrands, this.activity.pinyinComparator);
            Iterator iterator = this.activity.shownBrands.iterator();

            while(iterator.hasNext()) {
                CarBrandVO brand = (CarBrandVO)iterator.next();
                // The letter's place in the alphabet picks the slot, e.g. 'C' adds one to
                // letterCounts[2]; counts add to what the array already holds.
                int letterIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(brand.getFirstLetter());
                int[] counts = this.activity.letterCounts;
                ++counts[letterIndex];
            }

            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
