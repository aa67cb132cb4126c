/*
 * Edits a group rule of at most 200 characters in a box that always starts empty. After the layout
 * is set, initTitleBar adds the save button and initViews caps the input. The count label is
 * refreshed only through what-0 messages to CarGroupRuleWatcherHandler. One message is posted at
 * setup and one after each edit, so the label follows the text without this class ever writing it.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改群规则
 * <p>
 * Starts empty. The title button returns the text as "rule" with RESULT_OK
 * (CarGroupRuleSaveListener).
 */
public class CarGroupRuleActivity extends BaseActivity implements TextWatcher {
	/** 群规则最多字数 */
	private static final int MAX_LENGTH = 200;
	private TitleBar titleBar;
	MyApplication app;
	EditText ruleEdit;
	TextView countView;
	private TextView maxView;
	/**
	 * Bound to this activity when it is constructed; it handles only what 0, the count refresh.
	 */
	Handler handler = new CarGroupRuleWatcherHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle("群规则");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new CarGroupRuleSaveListener(this), "保存");
	}

	private void initViews() {
		ruleEdit = (EditText) findViewById(R.id.car_group_rule_edit);
		countView = (TextView) findViewById(R.id.car_group_rule_count);
		maxView = (TextView) findViewById(R.id.car_group_rule_max);
		maxView.setText("/" + MAX_LENGTH);
		// Typing and pasting stop at 200 characters, so the count can never pass the "/200" shown
		// in maxView.
		ruleEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });

		ruleEdit.addTextChangedListener(this);
		// No text changes during setup, so without this message the count label would stay at its
		// layout default until the first edit.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 更新字数
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes first because initTitleBar and initViews both call findViewById on it.
		setContentView(R.layout.activity_car_group_rule);
		app = (MyApplication) getApplication();
		initTitleBar();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
