/*
 * Handles the result of posting a comment on DynamicDetailActivity. On code 1 it clears the input,
 * hides the soft keyboard and appends the returned remark to the activity's remarks, then rebinds
 * and refreshes the adapter. Negative codes show the server message, and other codes are only
 * logged.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.IndividualRemarkVO;
import com.evvaro.chemi.entity.ResponseData;

class DynamicRemarkCallback implements InflateListener {

    DynamicRemarkCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doInflate() {
        ResponseData data = activity.postTask.getResult();
        // A null result is only logged, and the typed comment stays in the input.
        if (null == data) {
            Log.e("DynamicDetailActivity", "动态详情没有响应");
        } else if (data.getCode() == 1) {
            // 先清空评论框
            activity.commentInput.setText("");
            // 隐藏掉键盘
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when no view has focus, so it is checked first.
            if (activity.getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // 更新UI，把刚刚评论的信息加入到评论列表中
            Object remark = data.get("remark");
            // The cast runs only on a non-null remark. A value of any other type would throw
            // ClassCastException here.
            if (null != remark) {
                IndividualRemarkVO newItem = (IndividualRemarkVO) remark;
                if (null == newItem) {
                    Log.e("DynamicDetailActivity", "评论成功以后，服务器返回来的对象为null !!!");
                } else {
                    // The new item is added before bindRemarks and notifyDataSetChanged run, so
                    // both see the updated list.
                    activity.remarks.add(newItem);
                    activity.bindRemarks();
                    activity.remarkAdapter.notifyDataSetChanged();
                }
            }
        } else if (data.getCode() < 0) {
            Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Log.e("DynamicDetailActivity", "返回的code > 1,错误消息为 ： " + data.getMessage());
        }
    }

    final DynamicDetailActivity activity;
}
