/*
 * Collects a phone number as the first step of registration. The title bar's next button hands
 * control to Register1SubmitListener, which gets this activity along with its phoneInput, the
 * shared HTTP client and the wait dialog set up in onCreate. onCreate also turns the agreement
 * label into a clickable link span, then attaches a long-click listener to it and a touch listener
 * to the root layout.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * 填写手机号界面
 * 
 */
public class Register1Activity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	private MyApplication app;
	EditText phoneInput ;
	public String phoneNumber;
	AsyncHttpClient httpClient;
    Dialog dialog;
    private TextView agreementText;// 文本框
    LinearLayout rootLayout ;
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.register_title);
		titleBar.setBackButton(this);
		
		titleBar.setTextButton(this, new Register1SubmitListener(this), getResources().getString(R.string.next_step));
	}

	/**
	 * Starts TraderParts with an explicit intent that carries no extras.
	 */
	void openTraderParts(String url) {
		Intent intent = new Intent();
		intent.setClass(this, TraderParts.class);
		startActivity(intent);
	}
	
	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.phone_input);
		agreementText = (TextView) findViewById(R.id.agreement_text);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back removes this activity through the application's activity stack.
			app.activityStack.logout(this);
			break;
				
		}
	}
    
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initTitleBar and initViews, which look up views in it.
		this.setContentView(R.layout.activity_register1);
		app =(MyApplication) getApplication();
		httpClient = HttpClientHolder.getClient(this);
		dialog = new Dialog(this,R.style.dialog_wait_style);
		dialog.setContentView(R.layout.dialog_wait_progress);
		dialog.setCanceledOnTouchOutside(true);
		initTitleBar();
		initViews();
		
		SpannableString spannableString = new SpannableString("《轰轰用户协议》 ");//内容

		// The span covers characters 0 to 8, exclusive of 8, which is the eight-character
		// bracketed agreement title; the trailing space stays unlinked, and EXCLUSIVE_EXCLUSIVE
		// keeps text inserted at either edge out of the link.
		spannableString.setSpan(new Register1LinkSpan(this,"http://www.baidu.com"), 0, 8,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//添加link

		agreementText.append(spannableString);//追加链接

		// Without LinkMovementMethod, taps would not reach the clickable span.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());//点击控件会有所反应
		
		agreementText.setOnLongClickListener(new Register1LongClickListener(this));
		agreementText.setTextIsSelectable(false);//设置不能够选中
		
		rootLayout = (LinearLayout) findViewById(R.id.register1_root_view);
		rootLayout.setOnTouchListener(new Register1TouchListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent's onPause and onResume are called in pairs for session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
