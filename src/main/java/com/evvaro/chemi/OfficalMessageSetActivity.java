/*
 * Message settings for one room, with two image switches that flip on tap. The room id from the
 * "roomId" extra, or 0 when absent, is turned into text that keys the push flag in AppPrefs.
 * initViews reads that flag to set the push image and the notice row, and each push toggle writes
 * the new value back under the same key. The sound switch only flips its image and field.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;

public class OfficalMessageSetActivity extends BaseActivity implements
		OnClickListener {
	private TitleBar titleBar;
	private Integer roomId;
	private ImageView pushSwitch;
	private ImageView soundSwitch;
	/**
	 * Both switches start on in memory; the push switch is read back from preferences when the
	 * screen opens.
	 */
	private boolean pushTag = true;
	private boolean soundTag = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		roomId = this.getIntent().getIntExtra("roomId", 0);
		setContentView(R.layout.activity_offical_message_set);
		this.initTitleBar();
		this.initViews();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.searchbar));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.title_activity_offical_message_set);
	}
	/**
	 * Notice row shown only while push is on; initViews and the push toggle keep its visibility
	 * matched to pushTag.
	 */
	private RelativeLayout llMsgNotice;
	private void initViews() {
		pushSwitch = (ImageView) findViewById(R.id.push_switch);
		soundSwitch = (ImageView) findViewById(R.id.sound_switch);
		pushSwitch.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		llMsgNotice = (RelativeLayout) findViewById(R.id.ll_msg_notice);
		pushTag = AppPrefs.isFlagEnabled(roomId + "");
		pushSwitch.setBackgroundResource(pushTag ? R.drawable.switch_on : R.drawable.switch_off);
		llMsgNotice.setVisibility(pushTag ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Flips pushTag, its image and the notice row together, then saves the new value so the
		// next opening of the screen starts from it.
		case R.id.push_switch:
			if (!pushTag) {
				pushSwitch.setBackgroundResource(R.drawable.switch_on);
				pushTag = true;
				llMsgNotice.setVisibility(View.VISIBLE);
			} else {
				pushSwitch.setBackgroundResource(R.drawable.switch_off);
				pushTag = false;
				llMsgNotice.setVisibility(View.GONE);
			}
			AppPrefs.saveBoolean((roomId + ""), pushTag);
			break;
		// Changes only soundTag and the image; nothing here saves it, so it starts on again each
		// time the screen opens.
		case R.id.sound_switch:
			if (!soundTag) {
				soundSwitch.setBackgroundResource(R.drawable.switch_on);
				soundTag = true;
			} else {
				soundSwitch.setBackgroundResource(R.drawable.switch_off);
				soundTag = false;
			}
			break;

		default:
			break;
		}
	}
}
