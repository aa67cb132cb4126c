/*
 * Edits a group name of at most 15 characters. onCreate sets the layout, builds the title bar with
 * its save button, and then prepares the input box. The count label is not updated here: every
 * refresh is a what-0 message to CarGroupNameWatcherHandler, which reads this activity's views.
 * That message is sent once after the starting text is in place and again after every edit.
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
 * 修改群名称
 * <p>
 * The current name comes as "qunName" (create screen) or "carGroup" (edit screen). The title
 * button returns the text as "carGroupName" with RESULT_OK (CarGroupNameSaveListener).
 */
public class CarGroupNameActivity extends BaseActivity implements TextWatcher {
	/** 群名称最多字数 */
	private static final int MAX_LENGTH = 15;
	private TitleBar titleBar;
	MyApplication app;
	EditText nameEdit;
	TextView countView;
	private TextView maxView;
	/**
	 * Created when the activity is constructed, before onCreate, and tied to this activity;
	 * initViews and afterTextChanged post what 0 to it to redraw the count.
	 */
	Handler handler = new CarGroupNameWatcherHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle("群名称");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new CarGroupNameSaveListener(this), "保存");
	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.car_group_name_edit);
		countView = (TextView) findViewById(R.id.car_group_name_count);
		maxView = (TextView) findViewById(R.id.car_group_name_max);
		maxView.setText("/" + MAX_LENGTH);
		// The filter applies to setText as well as to typing, so a prefilled name longer than 15
		// characters is cut to its first 15.
		nameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });

		String name = getIntent().getStringExtra("qunName");
		// A missing or empty "qunName" falls back to "carGroup"; if both are empty, the box starts
		// blank.
		if (TextUtils.isEmpty(name)) {
			name = getIntent().getStringExtra("carGroup");
		}
		if (!TextUtils.isEmpty(name)) {
			nameEdit.setText(name);
			// Puts the cursor after the prefilled name so that typing appends to it.
			nameEdit.setSelection(nameEdit.getText().length());
		}
		// The listener is added after setText, so the prefill does not fire afterTextChanged; the
		// explicit message on the next line shows the count for it instead.
		nameEdit.addTextChangedListener(this);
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
		// This must run before initTitleBar and initViews, because both look up views in this
		// layout.
		setContentView(R.layout.activity_car_group_name);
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
