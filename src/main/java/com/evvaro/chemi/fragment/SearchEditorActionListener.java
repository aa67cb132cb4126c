/*
 * Opens the all-content search when the keyboard's search action fires in the home search box.
 */
package com.evvaro.chemi.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evvaro.chemi.HomeSearchAllActivity;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final HomeFragment fragment;

	SearchEditorActionListener(HomeFragment outer) {
		fragment = outer;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		//点击搜索键
		if(actionId==EditorInfo.IME_ACTION_SEARCH){
			
			// Hides the soft keyboard through the focused view's window token before leaving the
			// screen.
			InputMethodManager imm =(InputMethodManager) fragment.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), HomeSearchAllActivity.class);
            String mSubName = fragment.searchEdit.getText().toString();
            // An empty box still opens the search, with keyword set to an empty string.
            if (!TextUtils.isEmpty(mSubName)) {
                intent.putExtra("keyword", mSubName);
            }else{
            	intent.putExtra("keyword", "");
            }
            
            fragment.startActivity(intent);
			// Returning true marks the search action as handled; any other action returns false so
			// the default editor behaviour runs.
			return true;
		}
		return false;
	}
}
