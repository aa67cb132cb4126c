/*
 * Shows a screen whose title bar has a back button and whose own button is handled by
 * RenzhChezhuClickListener. It finishes itself when any result comes back for request code 0x01,
 * whatever the result code. It extends Activity directly rather than BaseActivity.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class RenzhChezhuTequan extends Activity {
	private TitleBar titleBar;

	private Button backButton;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title));
		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.f_car_specific);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.carOwerSpecificBackButton);
		backButton.setOnClickListener(new RenzhChezhuClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultData) {
		// Only request code 0x01 closes the screen; results for other codes change nothing here.
		switch (requestCode) {
		case 0x01:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_specific);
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
