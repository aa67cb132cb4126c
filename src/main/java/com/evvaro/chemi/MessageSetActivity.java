/*
 * Shows the message notification settings: three on/off switches stored in AppPrefs, plus entries
 * that open the mute-time and function reminder screens. initViews reads the saved values once to
 * set each switch's image and the mute-time text. Each switch click reads the stored value, saves
 * the opposite and swaps the image, so the screen follows the saved state. When the mute-time
 * screen returns result 1, the text is read again from AppPrefs.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息设置
 */
public class MessageSetActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_set_activity);
		// Views and listeners are set up and the saved values applied before the title bar.
		initViews();
		initTitleBar();
	}

	private TitleBar titleBar;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.common_action_bar));
		titleBar.setTitle(R.string.title_message_set);
		// The back button's clicks come to onClick under common_action_bar_button_back.
		titleBar.setBackButton(this);
	}

	/**
	 * By the code, vibrateSwitch follows isSoundEnabled and ledSwitch follows isSnockEnabled,
	 * while soundSwitch follows isAccept.
	 */
	private ImageView soundSwitch;
	private ImageView vibrateSwitch;
	private ImageView ledSwitch;
	private TextView muteTimeText;
	private View soundDetail;

	private void initViews() {
		soundSwitch = ((ImageView) findViewById(R.id.switch_sound));
		soundSwitch.setOnClickListener(this);

		vibrateSwitch = ((ImageView) findViewById(R.id.switch_vibrate));
		vibrateSwitch.setOnClickListener(this);
		ledSwitch = ((ImageView) findViewById(R.id.switch_led));
		ledSwitch.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.layout_sound)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.layout_mute_time)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.layout_function_remind)).setOnClickListener(this);

		muteTimeText = (TextView) findViewById(R.id.text_mute_time);
		soundDetail = findViewById(R.id.sound_detail);

		// 根据现有设置更新背景
		if (AppPrefs.isAccept()) {
			soundDetail.setVisibility(View.VISIBLE);
			soundSwitch.setBackgroundResource(R.drawable.common_switch_on_normal);
		} else {
			soundDetail.setVisibility(View.GONE);
			soundSwitch.setBackgroundResource(R.drawable.common_switch_off_normal);
		}
		if (AppPrefs.isSoundEnabled()) {
			vibrateSwitch.setBackgroundResource(R.drawable.common_switch_on_normal);
		} else {
			vibrateSwitch.setBackgroundResource(R.drawable.common_switch_off_normal);
		}
		if (AppPrefs.isSnockEnabled()) {
			ledSwitch.setBackgroundResource(R.drawable.common_switch_on_normal);
		} else {
			ledSwitch.setBackgroundResource(R.drawable.common_switch_off_normal);
		}
		// The mute period text comes straight from AppPrefs, the same source onActivityResult
		// reads again.
		muteTimeText.setText(AppPrefs.getBetweenTime());
	}

	private static final int REQUEST_CODE_MUTE_TIME = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 from the mute-time screen refreshes the text, which is reread from
		// AppPrefs rather than taken from the returned intent.
		switch (requestCode) {
		case REQUEST_CODE_MUTE_TIME:
			if (resultCode == 1) {
				muteTimeText.setText(AppPrefs.getBetweenTime());

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.switch_sound:
			// Switched on, the detail section appears and true is saved; switched off, false is
			// saved and the section is hidden.
			if (!AppPrefs.isAccept()) {
				soundSwitch.setBackgroundResource(R.drawable.common_switch_on_normal);
				soundDetail.setVisibility(View.VISIBLE);
				AppPrefs.saveAccept(true);
			} else {
				soundSwitch.setBackgroundResource(R.drawable.common_switch_off_normal);
				AppPrefs.saveAccept(false);
				soundDetail.setVisibility(View.GONE);
			}
			break;
		case R.id.switch_vibrate:
			if (!AppPrefs.isSoundEnabled()) {
				vibrateSwitch
						.setBackgroundResource(R.drawable.common_switch_on_normal);
				AppPrefs.saveSound(true);
			} else {
				vibrateSwitch
						.setBackgroundResource(R.drawable.common_switch_off_normal);
				AppPrefs.saveSound(false);
			}
			break;
		case R.id.switch_led:
			if (!AppPrefs.isSnockEnabled()) {
				ledSwitch.setBackgroundResource(R.drawable.common_switch_on_normal);
				AppPrefs.saveSnock(true);
			} else {
				ledSwitch.setBackgroundResource(R.drawable.common_switch_off_normal);
				AppPrefs.saveSnock(false);
			}
			break;
		case R.id.layout_mute_time:
			// Opens the mute-time screen with request code 1 so that onActivityResult can refresh
			// the text.
			Intent i = new Intent(this, MuteSetActivity.class);
			startActivityForResult(i, REQUEST_CODE_MUTE_TIME);
			break;
		case R.id.layout_function_remind:
			Intent intent = new Intent(this, FunctionRemindActivity.class);
			startActivity(intent);
			break;
		case R.id.common_action_bar_button_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Every onResume report here is paired with this onPause report.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
