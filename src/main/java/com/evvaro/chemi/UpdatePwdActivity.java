/*
 * Lets a signed-in user change their password. onCreate gets the HTTP client, inflates the layout,
 * registers the activity on the application's stack, then wires the title bar and input fields.
 * The title bar's text button gets a PwdConfirmClickListener built with this activity, while back
 * and recovery-link taps come to onClick. submitUpdate reads the old and new fields and posts
 * them, Base64-encoded, to the update-password URL, with ChangePwdResponseHandler receiving the
 * reply. Pause and resume are reported to the analytics agent.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener{

	public String oldPassword;
	public String newPassword;
	public String confirmPassword;

	EditText oldPasswordInput;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	TextView hintText;

	private TitleBar titleBar;
	private MyApplication application;
	private AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before the views are wired, so the client exists whenever a submit listener can
		// fire.
		httpClient = HttpClientHolder.getClient(this);
		setContentView(R.layout.activity_pwdupdate);
		this.application = (MyApplication) this.getApplication();
		MyApplication.activityStack.addActivity(this);
		initTitleBar();
		initViews();
	}

	/**
	 * Posts only when both old and new text are non-empty; otherwise it returns without a request
	 * or a hint.
	 */
	final void submitUpdate() {
		this.oldPassword = oldPasswordInput.getText().toString();
		this.newPassword = newPasswordInput.getText().toString();
		if (StringUtils.isNotEmpty(oldPassword) && StringUtils.isNotEmpty(newPassword)){
			Log.e("update", AppPrefs.getMobile() + " ");
			Map<String, String> map = new HashMap<String, String>();
			map.put("mobile", AppPrefs.getMobile());			
			// Base64.DEFAULT ends the encoded text with a newline, so the sent values carry it.
			map.put("password", Base64.encodeToString(oldPassword.getBytes(), Base64.DEFAULT));
			map.put("newPassword",Base64.encodeToString(newPassword.getBytes(), Base64.DEFAULT));
			String godUrl = HttpUtil.buildUrl(TBUrlManager.getUrlUpdaePassword(), null);
			this.httpClient.post(this, godUrl, new RequestParams(map), new ChangePwdResponseHandler(this));
		}
	}

	private void initTitleBar(){
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.pwd_update);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new PwdConfirmClickListener(this), "完成");
	}

	public void initViews(){
		oldPasswordInput = (EditText) findViewById(R.id.account_pwd_old);
		newPasswordInput = (EditText) findViewById(R.id.account_pwd_new);
		confirmPasswordInput = (EditText) findViewById(R.id.account_pwd_confirm);
		hintText = (TextView) findViewById(R.id.hint_text);
		
		// Tapping this view reaches onClick, which opens the password-recovery screen.
		TextView findword = (TextView)findViewById(R.id.textView99);
		findword.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap with this id just leaves the screen through onBackPressed.
		case R.id.right_text_btn:
			this.onBackPressed();
			break;
		case R.id.textView99:
			startActivity(new Intent(this, FindPwdActivity.class));
			break;
		}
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
