/*
 * Shows a text box for reposting the item whose id comes from the intent extra "id", which is 0
 * when absent. The title bar's text button is wired to ForwardClickListener, and onResume and
 * onPause report this screen to the analytics agent.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.EditText;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.SpaceThreadRepostTask;
import com.umeng.analytics.MobclickAgent;

public class ZhuanFaActivity extends BaseActivity {
	private TitleBar titleBar;
	private Integer maxLength = 5;
	EditText contentEdit;
	SpaceThreadRepostTask forwardTask;
	Integer targetId;
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.zhuanfa_title);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new ForwardClickListener(this),
				getResources().getString(R.string.zhuanfa));
	}
	public void initViews() {
		contentEdit = (EditText) findViewById(R.id.content_edittext);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanfa);
		targetId = getIntent().getIntExtra("id", 0);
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
		// Must stay paired with the onPause call so the analytics agent can time the session.
		super.onResume();
		MobclickAgent.onResume(this);
		
		
	}
}
