/*
 * Hosts a GroupDetailFragment in rlContainer and titles the page with the group name from the
 * serialized "groupRoomApi1VO" extra. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores it. Back and the right title button both finish with
 * result 2.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.fragment.GroupDetailFragment;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * NearByCarFriendsMyGroupDetailInfoActivity
 * 功     能：显示某个群的详细信息
 */
public class NearByCarFriendsMyGroupDetailInfoActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;

	private GroupRoomVO groupRoom;
	private GroupDetailFragment detailFragment;

	private Integer roomId;

	private void initViews() {
		// 标题栏
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		// Needs the room extra, since the title is read from it.
		titleBar.setTitle(groupRoom.getNaturalName());

		//显示右上角按钮
		LinearLayout ll_right_home_btn = (LinearLayout)findViewById(R.id.btnTitleRight);
		ll_right_home_btn.setVisibility(View.VISIBLE);
		ll_right_home_btn.setOnClickListener(this);
	}

	/**
	 * @功能：当返回键操作时，关闭该页面。
	 */
	@Override
	public void onBackPressed() {
		setResult(2);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnTitleRight:
				onBackPressed();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby_circle_groupdetail_layout);

		// On recreation the restored fragment is kept, and detailFragment stays null in this
		// instance.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			if (detailFragment == null) {
				detailFragment = new GroupDetailFragment();
			}
			ft.add(R.id.rlContainer, detailFragment).commit();
		}

		groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupRoomApi1VO");
		// The "groupRoomApi1VO" extra must be present, because groupRoom is dereferenced here.
		roomId = groupRoom.getRoomId();
		initViews();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ImageDisplayHelper.getInstance(this);
		// imageLoader is static, so this clears bitmaps cached by every screen that uses the
		// helper, not only this one.
		ImageDisplayHelper.imageLoader.clearMemoryCache();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume for Umeng page timing.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
