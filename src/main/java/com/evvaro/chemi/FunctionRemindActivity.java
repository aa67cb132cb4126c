/*
 * Settings screen with four on/off switches drawn as ImageViews. Each click flips that switch's
 * boolean and swaps its background between switch_bg_on and switch_bg_off. The flags exist only in
 * this activity instance and all start off. The title bar's save button is wired to
 * EmptyClickListener, and onCreate adds this activity to the application's activityStack.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class FunctionRemindActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBar titleBar;

	private ImageView firstSwitch;
	private ImageView secondSwitch;
	private ImageView thirdSwitch;
	private ImageView fourthSwitch;

	/**
	 * Each flag records which drawable its switch showed after the last click. Because they start
	 * false, the first tap on any switch shows the on drawable.
	 */
	private boolean firstOn = false;
	private boolean secondOn = false;
	private boolean thirdOn = false;
	private boolean fourthOn = false;

	private MyApplication app;

	private void setupTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.titleBarLayout));
		titleBar.setTitle(R.string.str_functionremind);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new EmptyClickListener(this), getResources().getString(R.string.save));
	}

	/**
	 * 初始化四个开关按钮
	 */
	private void bindViews()
	{
		firstSwitch = (ImageView) findViewById(R.id.firstSwitch);
		firstSwitch.setOnClickListener(this);
		secondSwitch = (ImageView) findViewById(R.id.secondSwitch);
		secondSwitch.setOnClickListener(this);
		thirdSwitch = (ImageView) findViewById(R.id.thirdSwitch);
		thirdSwitch.setOnClickListener(this);
		fourthSwitch = (ImageView) findViewById(R.id.fourthSwitch);
		fourthSwitch.setOnClickListener(this);

	}

	/**
	 * 开关按钮点击事件
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		// All four switch cases use the same toggle: false sets the on drawable and true, and true
		// sets the off drawable and false, so two taps return a switch to where it started.
		switch (v.getId())
		{
		case R.id.firstSwitch:
			if (firstOn == false)
			{
				firstSwitch.setBackgroundResource(R.drawable.switch_bg_on);
				firstOn = true;
			}
			else
			{
				firstSwitch.setBackgroundResource(R.drawable.switch_bg_off);
				firstOn = false;
			}
			break;
		case R.id.secondSwitch:
			if (secondOn == false)
			{
				secondSwitch.setBackgroundResource(R.drawable.switch_bg_on);
				secondOn = true;
			}
			else
			{
				secondSwitch.setBackgroundResource(R.drawable.switch_bg_off);
				secondOn = false;
			}
			break;
		case R.id.thirdSwitch:
			if (thirdOn == false)
			{
				thirdSwitch.setBackgroundResource(R.drawable.switch_bg_on);
				thirdOn = true;
			}
			else
			{
				thirdSwitch.setBackgroundResource(R.drawable.switch_bg_off);
				thirdOn = false;
			}
			break;
		case R.id.fourthSwitch:
			if (fourthOn == false)
			{
				fourthSwitch.setBackgroundResource(R.drawable.switch_bg_on);
				fourthOn = true;
			}
			else
			{
				fourthSwitch.setBackgroundResource(R.drawable.switch_bg_off);
				fourthOn = false;
			}
			break;
		case R.id.titleBarBackBtn:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_remind_layout);

		app = (MyApplication) getApplication();
		// The activity is added to the application's shared activity stack right after the
		// application object is fetched.
		app.activityStack.addActivity(this);

		setupTitleBar();
		//此界面的UI各种初始化
		bindViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
