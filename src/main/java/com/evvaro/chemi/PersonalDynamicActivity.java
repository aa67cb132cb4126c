/*
 * Hosts PersonalDynamicFragment in a frame container and passes activity results on to it.
 * onCreate reads the accountId extra before building the title, because the owner check needs it.
 * It then hides the popup mask and either adds a new fragment or picks up the restored one from
 * the container. dynamicFragment holds that fragment for result forwarding.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.fragment.PersonalDynamicFragment;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人动态
 * <p>
 * Host of PersonalDynamicFragment, which shows the dynamics of the account in the "accountId"
 * extra under a header with its avatar, name, signature and background. The fragment reads the
 * extra from this activity's intent. Only the owner gets the publish button in the title.
 */
public class PersonalDynamicActivity extends BaseActivity {

	private TitleBar titleBar;

	/**
	 * Mask under the background camera/album menu; the fragment shows it while the menu is open.
	 */
	private RelativeLayout popupContainer;
	private FrameLayout fragmentContainer;

	private String accountId;

	PersonalDynamicFragment dynamicFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_dynamic);
		accountId = getIntent().getStringExtra("accountId");
		initTitleBar();
		popupContainer = (RelativeLayout) findViewById(R.id.popup_container);
		// The mask starts hidden, so the popup menu is closed when the screen opens.
		popupContainer.setVisibility(View.GONE);
		fragmentContainer = (FrameLayout) findViewById(R.id.dynamic_fragment_container);

		// Only a fresh start adds the fragment; after recreation the fragment manager restores it.
		if (savedInstanceState == null) {
			dynamicFragment = new PersonalDynamicFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(fragmentContainer.getId(), dynamicFragment).commit();
		} else {
			dynamicFragment = (PersonalDynamicFragment) getSupportFragmentManager()
					.findFragmentById(fragmentContainer.getId());
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		// The owner sees "my space", anyone else's dynamics are titled plainly.
		if (accountId != null && accountId.equals(AppPrefs.getAccountId())) {
			titleBar.setTitle(R.string.my_space);
			titleBar.setFirstIconButton(this, new DynamicPublishClickListener(this),
					getResources().getDrawable(R.drawable.publish));
		} else {
			titleBar.setTitle("动态");
		}
		titleBar.setBackButton(this);
	}

	/**
	 * The fragment starts the camera (22) and the gallery (23) through this activity, and the row
	 * adapters start their screens (2, 3, 8...) through it as well, so those results are handed on
	 * to the fragment. Requests the fragment started itself are already routed by the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests started by a fragment carry its index in the upper 16 bits, so only codes with
		// nothing there are passed on. For example, 22 from the camera gives 0 after the shift and
		// is forwarded. A fragment's own request such as 0x10016 gives 1 and is left to the
		// superclass.
		if ((requestCode >> 16) == 0 && dynamicFragment != null) {
			dynamicFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
