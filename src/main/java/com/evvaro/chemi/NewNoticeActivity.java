/*
 * Lets the user write a group notice and submit it through RoomNoticeTask. The room id is parsed
 * once in onCreate and checked again before each submit.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomNoticeTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布群公告
 * <p>
 * The room comes as the "roomId" extra (a String). The title button (NewNoticeSubmitListener)
 * posts the text to /v1/group/notice/add; NewNoticeResultCallback leaves the screen on success,
 * and the notice lists reload when they get control back.
 */
public class NewNoticeActivity extends BaseActivity {
	/** 公告最多字数 */
	private static final int MAX_LENGTH = 500;
	private TitleBar titleBar;
	EditText contentEdit;
	RoomNoticeTask publishTask;
	private Integer roomId;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle("群公告");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new NewNoticeSubmitListener(this), "发布");
	}

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.new_notice_content);
		// LengthFilter cuts input at 500 characters. Pasting 600 characters keeps only the first
		// 500.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
	}

	/**
	 * 提交公告
	 */
	final void publish(String content) {
		// A null room id means the extra was missing or was not a number. In that case no request
		// is sent.
		if (roomId == null) {
			CustomToast.showToastMessage(this, "群信息有误，无法发布");
			return;
		}
		publishTask = new RoomNoticeTask(new NewNoticeResultCallback(this), roomId, content);
		publishTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_notice);
		String id = getIntent().getStringExtra("roomId");
		try {
			// A missing extra also makes Integer.valueOf(null) throw NumberFormatException. Both a
			// null extra and text such as "12a" therefore end as a null room id.
			roomId = Integer.valueOf(id);
		} catch (NumberFormatException e) {
			roomId = null;
		}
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
