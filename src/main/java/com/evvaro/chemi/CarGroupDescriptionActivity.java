/*
 * Lets the user edit a group's description under a length limit. initViews caps the input at
 * MAX_LENGTH, shows "/200" beside the count, fills in the description passed in, and sends message
 * 0 once so the count starts correct. After that, every edit sends message 0 through
 * afterTextChanged, and CarGroupDescriptionWatcherHandler updates countView from the text. The
 * save listener reads descriptionEdit and returns it to the caller.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改群简介
 * <p>
 * The current description comes as "carGroupJieshao" (edit screens). The title button returns
 * the text as "carGroupJieshao" with RESULT_OK (CarGroupDescriptionSaveListener).
 */
public class CarGroupDescriptionActivity extends BaseActivity implements TextWatcher {
	/** 群简介最多字数 */
	private static final int MAX_LENGTH = 200;
	private TitleBar titleBar;
	MyApplication app;
	EditText descriptionEdit;
	TextView countView;
	private TextView maxView;
	/**
	 * Message 0 refreshes the character count from descriptionEdit.
	 */
	Handler handler = new CarGroupDescriptionWatcherHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle("群简介");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new CarGroupDescriptionSaveListener(this), "保存");
	}

	private void initViews() {
		descriptionEdit = (EditText) findViewById(R.id.car_group_description_edit);
		countView = (TextView) findViewById(R.id.car_group_description_count);
		maxView = (TextView) findViewById(R.id.car_group_description_max);
		maxView.setText("/" + MAX_LENGTH);
		// The LengthFilter also applies to setText, so an incoming description longer than 200
		// characters is cut to 200 when loaded.
		descriptionEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });

		String description = getIntent().getStringExtra("carGroupJieshao");
		if (!TextUtils.isEmpty(description)) {
			descriptionEdit.setText(description);
			// Puts the cursor at the end of the loaded text.
			descriptionEdit.setSelection(descriptionEdit.getText().length());
		}
		// The watcher is added after the initial setText, so that fill does not trigger it; the
		// message on the next line sets the first count.
		descriptionEdit.addTextChangedListener(this);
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
		setContentView(R.layout.activity_car_group_description);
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
