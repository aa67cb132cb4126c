/*
 * Hosts PersonalHomeFragment in circle_fragment_container under a title bar with a back button and
 * a publish icon. A fresh start adds the fragment, and a recreated activity looks up the one the
 * fragment manager restored, so homeFragment always points at the live instance. The grey mask
 * starts hidden. Activity results for requests started through this activity are handed on to the
 * fragment.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.fragment.PersonalHomeFragment;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 车友圈
 * <p>
 * Host of PersonalHomeFragment: the parallax header with the user's avatar and background, and the
 * feed of dynamics filtered by the header tabs. The title's publish button opens PublishedActivity.
 */
public class CarFriendsCircleActivity extends BaseActivity {

	private TitleBar titleBar;

	/**
	 * Grey mask under the background photo picker; the fragment shows it while the picker is open
	 * and its dismiss listener hides it again.
	 */
	private RelativeLayout maskLayout;

	/**
	 * Holds the fragment's parallax header and feed.
	 */
	private FrameLayout fragmentContainer;

	PersonalHomeFragment homeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friends_circle);
		initTitleBar();
		maskLayout = (RelativeLayout) findViewById(R.id.layout3);
		// Hidden at start; it shows only while the background picker is open.
		maskLayout.setVisibility(View.GONE);
		fragmentContainer = (FrameLayout) findViewById(R.id.circle_fragment_container);

		// Only a fresh start adds the fragment; after recreation the fragment manager restores it.
		if (savedInstanceState == null) {
			homeFragment = new PersonalHomeFragment();
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// commit runs later, but homeFragment is assigned at once so results forwarded before
			// then still have a target.
			ft.add(fragmentContainer.getId(), homeFragment).commit();
		} else {
			// Fields are lost on recreation, so the reference is found again through the container
			// id.
			homeFragment = (PersonalHomeFragment) getSupportFragmentManager()
					.findFragmentById(R.id.circle_fragment_container);
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.car_friends_circle_title);
		titleBar.setBackButton(this);
		titleBar.setFirstIconButton(this, new CarFriendsCircleAddClickListener(this),
				getResources().getDrawable(R.drawable.publish));
	}

	/**
	 * The fragment starts the camera (22) and the gallery (23) through this activity, and the row
	 * adapters start the detail, comment and repost screens through it too, so those results are
	 * handed on to the fragment. Requests the fragment started itself carry its index in the upper
	 * bits and are already delivered to it by the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The upper 16 bits tell the two cases apart: a request code of 22 started here gives 22
		// >> 16 = 0 and is forwarded, while a fragment-started code such as 0x10016 gives 1 and is
		// skipped.
		if ((requestCode >> 16) == 0 && homeFragment != null) {
			homeFragment.onActivityResult(requestCode, resultCode, data);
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
