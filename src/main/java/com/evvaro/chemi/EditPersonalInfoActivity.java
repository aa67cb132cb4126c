/*
 * A single-field editor titled by the "isNumber" extra: 1 for company, 2 for position, and a
 * generic title otherwise. Leaving with non-empty text returns it as "editContent", with that mode
 * as the result code.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;

public class EditPersonalInfoActivity extends BaseActivity {
	
	private TitleBar titleBar;
	
	EditText contentInput;
	
	/**
	 * Read in onCreate before initTitleBar, which picks the title from it.
	 */
	private Integer numberMode = 0;
	
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.topmenu_head_bar));
		
		titleBar.setBackButton(this);
		if (numberMode.intValue() == 1) {
			titleBar.setTitle("编辑公司");
		} else if (numberMode.intValue() == 2) {
			titleBar.setTitle("编辑职位");
		} else {
			titleBar.setTitle("编辑");
		}
		
		titleBar.setTextButton(this, new PersonalInfoBackListener(this), this.getResources().getString(R.string.save));
	}
	
	private void initViews() {
		contentInput = (EditText) findViewById(R.id.et_personinfo_edit_content);
	}
	
	@Override
	public void onBackPressed() {
		String content = contentInput.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			Intent intent = new Intent();
			intent.putExtra("editContent", content);
			// Mode 0 equals RESULT_CANCELED, so a generic edit returns its text under that code;
			// with empty text no result is set, and the caller also sees RESULT_CANCELED.
			setResult(numberMode, intent);
		}
		
		finish();
		
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_info);
		
		numberMode = getIntent().getIntExtra("isNumber", 0);
		
		initTitleBar();
		initViews();
	}
}
