/*
 * Shows two per-room on/off switches, one for message reminders and one for silencing their sound,
 * and saves each change at once. The switch states are stored in AppPrefs under keys made of the
 * room id text followed by "openRemenber" or "noSoundRem"; for example, room "12" uses
 * "12openRemenber". onCreate also registers the activity in MyApplication.activityStack.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 车友会主人管理中心==新闻入住提醒
 * 
 */
public class GroupNewsRemenberActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleBar titleBar;
	private ImageView openRemenberSwitch; // 开启消息提醒
	private ImageView noSoundSwitch; // 消息不提示声音

	/* 开启提醒 */
	private boolean openRemenber = false;
	/* 消息不提示声音 */
	private boolean noSoundRemenber = false;

	private MyApplication app;
	/**
	 * Room id as text, used only as the prefix of the preference keys.
	 */
	private String roomId;

	private void initSwitches() {
		openRemenberSwitch = (ImageView) findViewById(R.id.openRemSwitch);
		openRemenberSwitch.setOnClickListener(this);
		noSoundSwitch = (ImageView) findViewById(R.id.noSoundSwitch);
		noSoundSwitch.setOnClickListener(this);
		
		// The saved flags set both the drawables and the fields the clicks flip.
		openRemenber = AppPrefs.isFlagEnabled(roomId + "openRemenber");
		noSoundRemenber = AppPrefs.isFlagEnabled(roomId + "noSoundRem");
		if (openRemenber){
			openRemenberSwitch.setBackgroundResource(R.drawable.kaiguan_on);
		}else{
			openRemenberSwitch.setBackgroundResource(R.drawable.kaiguan_off);
		}
		if (noSoundRemenber){
			noSoundSwitch.setBackgroundResource(R.drawable.kaiguan_on);
		}else{
			noSoundSwitch.setBackgroundResource(R.drawable.kaiguan_off);
		}
	}
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout));
		titleBar.setTitle(R.string.Newsremenber);

		titleBar.setBackButton(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuiLayout:
			onBackPressed();
			break;
		case R.id.openRemSwitch:
			// Each click flips the field, swaps the drawable to match and writes the new value, so
			// the saved flag and the picture stay in step.
			if (!openRemenber) {
				openRemenberSwitch.setBackgroundResource(R.drawable.kaiguan_on);
				openRemenber = true;
			}else{
				openRemenberSwitch.setBackgroundResource(R.drawable.kaiguan_off);
				openRemenber = false;
			}
			AppPrefs.saveBoolean(roomId + "openRemenber", openRemenber);
			break;

		case R.id.noSoundSwitch:
			if (!noSoundRemenber) {
				noSoundSwitch.setBackgroundResource(R.drawable.kaiguan_on);
				noSoundRemenber = true;
			}else{
				noSoundSwitch.setBackgroundResource(R.drawable.kaiguan_off);
				noSoundRemenber = false;
			}
			AppPrefs.saveBoolean(roomId + "noSoundRem", noSoundRemenber);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_newsremenber);
		
		app = (MyApplication) this.getApplication();
		MyApplication.activityStack.addActivity(this);
		
		// roomId must be read before initSwitches, since the preference keys are built from it. A
		// missing extra makes the keys start with "null".
		roomId = getIntent().getStringExtra("roomId");
		initTitleBar();
		initSwitches();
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
