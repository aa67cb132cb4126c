/*
 * Password recovery screen: onCreate takes the application object and the shared HTTP client from
 * HttpClientHolder, then sets up the title bar and the account input. The title bar's done button
 * is handled by FindPwdClickListener built with this activity, and touches on the root layout go
 * to HideKeyboardTouchListener.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.umeng.analytics.MobclickAgent;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBar titleBar;

	TextView messageText;
	private Button submitButton;

	EditText accountInput;
	public String account;

	LinearLayout rootLayout;

	private MyApplication app;
	AsyncHttpClient httpClient;

	private void setupTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.titleBarLayout));
		titleBar.setTitle(R.string.find_pwd);
		titleBar.setBackButton(this);

		titleBar.setTextButton(this, new FindPwdClickListener(this), getResources().getString(R.string.done));
	}

	public void bindViews()
	{
		messageText = (TextView) findViewById(R.id.messageText);
		submitButton = (Button) findViewById(R.id.submitButton);
		accountInput = (EditText) findViewById(R.id.accountInput);

		submitButton.setOnClickListener(this);

		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
		rootLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// When the screen started with request code 1 answers with result code 1, this screen
		// closes as well; other results keep it open.
		case 1:
			if (resultCode == 1)
			{
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_pwd_layout);
		app = (MyApplication) getApplication();

		httpClient = HttpClientHolder.getClient(this);

		setupTitleBar();
		bindViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Umeng analytics session tracking; each onPause call here is paired with the onResume
		// call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v)
	{
		// Only the title bar back button is handled here, and it acts like the system back key.
		switch (v.getId())
		{
		case R.id.titleBarBackBtn:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

}
