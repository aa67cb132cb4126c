/*
 * Handles the server reply to the password-recovery request. A code of 1 with an accountId saves
 * the account and opens PwdReSetActivity. Negative codes are shown as toasts, and any other code
 * is logged.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.HttpUtil;

import org.apache.http.Header;

	class FindPwdResponseHandler extends AsyncHttpResponseHandler {
		final FindPwdClickListener clickListener;
	    
	    FindPwdResponseHandler(FindPwdClickListener clickListener) {
			super();
			this.clickListener = clickListener;
		}

		@Override
	    public void onStart() {
	    	super.onStart();
	    }
	    
	    @Override
	    public void onFinish() {
	    	super.onFinish();
	    }

	    @Override
	    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
	    	// Decoded with the platform default charset.
	    	String responseStr = new String(responseBody);
	    	ResponseData responseData = HttpUtil.parseResponse(responseStr);
	    	// A null parse result is ignored without feedback.
	    	if (responseData != null) {
	    		if (responseData.getCode() == 1) {
	    			String accountId = ConvertUtils.stringOf(responseData.get("accountId"));
	    	        if (accountId != null) {
	    	        	// Stores the id with the entered account and an empty third value before
	    	        	// PwdReSetActivity starts; request code 1 lets FindPwdActivity match the
	    	        	// result when it returns.
	    	        	AppPrefs.saveAccount(accountId, clickListener.activity.account, "");
		    	        Intent intent = new Intent(clickListener.activity, PwdReSetActivity.class);
		    	        clickListener.activity.startActivityForResult(intent, 1);
	    	        } else {
	    	        	Log.e("chemi", "注意！！！- accountId = (" + accountId + ")");
	    	        }
	    		} else if (responseData.getCode() < 0) {
	    			Toast.makeText(clickListener.activity, responseData.getMessage(), Toast.LENGTH_SHORT).show();
	    		} else {
	    			Log.e("FindPwdActivity", "Find back password failed: " + responseData.getMessage());
	    		}
	    	}
	    }

	    @Override
	    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	    }
	};
