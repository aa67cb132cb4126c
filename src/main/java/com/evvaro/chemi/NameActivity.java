/*
 * Shows one name field filled from the "name" intent extra, with a save button in the title bar
 * handled by NameSaveClickListener. That listener receives this activity, whose input field is
 * package-visible.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class NameActivity extends BaseActivity {
	private TitleBar titleBar;
	EditText nameInput;
	MyApplication app;
	private String name;

	/**
	 * 初始化titleBar
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout_titlebar));
		titleBar.setTitle(R.string.title_set_name);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new NameSaveClickListener(this),
				this.getResources().getString(R.string.save));
	}

	/**
	 * 初始化姓名填写框
	 */
	private void initNameInput() {
		nameInput = (EditText) findViewById(R.id.name_input);
		// Joining with "" turns a missing extra into the text "null" instead of an empty field.
		nameInput.setText("" + name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name);
		app = (MyApplication) getApplication();
		initTitleBar();
		Intent intent = getIntent();
		// name must be read before initNameInput, which writes it into the field.
		name = intent.getStringExtra("name");
		initNameInput();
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
