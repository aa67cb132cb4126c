/*
 * Provides a comment-entry screen. onCreate sets the layout, reads the IndividualThreadVO passed
 * as the serializable extra "info", then sets up a title bar with a back button and a submit text
 * button handled by CommentSubmitClickListener, and binds the content input. Umeng analytics are
 * notified on pause and resume.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.EditText;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;
import com.umeng.analytics.MobclickAgent;

/**
 * 评论输入
 */
public class PingLunActivity extends BaseActivity {

	private TitleBar titleBar;
	
	EditText contentInput;
	IndividualThreadVO thread;
	SpaceThreadRemarkTask commentTask;
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_comment);
		
		titleBar.setBackButton(this);
		// The submit listener receives this activity.
		titleBar.setTextButton(this, new CommentSubmitClickListener(this), getResources().getString(R.string.title_comment_submit));
	}

	public void initViews() {
		contentInput = (EditText) findViewById(R.id.comment_content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pingluninput);

		// getSerializableExtra returns null when "info" is absent, and in that case thread stays
		// null.
		thread = (IndividualThreadVO) getIntent().getSerializableExtra("info");
		
		initTitleBar();
		initViews();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
