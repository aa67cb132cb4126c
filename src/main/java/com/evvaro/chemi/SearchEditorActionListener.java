/*
 * Runs a search when the keyboard's search action is pressed. It hides the soft keyboard, stores
 * the typed text in activity.keyword, and reloads page 1 of the tab currently shown.
 * TabPageChangeListener reuses the same keyword when the user switches tabs. Other editor actions
 * return false, so the default handling still applies.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evvaro.chemi.view.CustomToast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final HomeSearchAllActivity activity;
    SearchEditorActionListener(HomeSearchAllActivity homeSearchAllActivity) {
        this.activity = homeSearchAllActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.keywordEdit
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyword is saved on the activity rather than kept locally, so page switches load
            // with the same keyword.
            activity.keyword = activity.keywordEdit.getText().toString();
            if (!TextUtils.isEmpty(activity.keyword)) {
                //重新加载
                if (activity.viewPager.getCurrentItem() == 0) {
                    // Pager indexes 0 to 5 map to the all, person, group, niuyu, circle and trade
                    // fragments; any other index loads nothing.
                    activity.allFragment.loadData(1, activity.keyword);
                } else if (activity.viewPager.getCurrentItem() == 1) {
                    activity.personFragment.loadPage(1, activity.keyword);
                } else if (activity.viewPager.getCurrentItem() == 2) {
                    activity.groupFragment.loadData(1, activity.keyword);
                } else if (activity.viewPager.getCurrentItem() == 3) {
                    activity.niuyuFragment.loadPage(1, activity.keyword);
                } else if (activity.viewPager.getCurrentItem() == 4) {
                    activity.circleFragment.loadData(1, activity.keyword);
                } else if (activity.viewPager.getCurrentItem() == 5) {
                    activity.tradeFragment.loadPage(1, activity.keyword);
                }
            } else {
                // An empty keyword loads nothing but still consumes the action.
                CustomToast.showToastMessage(activity,"搜索条件不能为空");
            }
            return true;
        }

        return false;
    }
}
