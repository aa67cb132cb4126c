/*
 * onCreate reads the room id and type from the intent, sets up the title bar and grid, and starts
 * one RoomMemberListTask for up to PAGE_SIZE members starting at 0. The callback and handler built
 * with this activity receive and show the members; the fields are package-private so they can
 * reach memberListView, members and memberAdapter. Only this one batch is requested, so a room
 * with more members than PAGE_SIZE is shown only in part.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.evvaro.chemi.adapter.IndividualGridAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomMemberListTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 入群管理：群成员宫格
 * <p>
 * Extras "roomId" (int) and "type". Loads the room's members (/v1/room/members/info);
 * ApplyJoinGroupLoadCallback stores them and ApplyJoinGroupHandler shows them in an
 * IndividualGridAdapter, whose items can be removed from the room.
 */
public class ApplyJoinGroupManagerActivity extends BaseActivity {
	/** 一次取出的成员数 */
	private static final int PAGE_SIZE = 100;
	private TitleBar titleBar;
	GridView memberListView;
	IndividualGridAdapter memberAdapter;
	List<IndividualVO> members;
	/**
	 * Set from the intent in onCreate; 0 when the extra is missing, and the request is still sent
	 * with that value.
	 */
	Integer roomId;
	private String type;
	RoomMemberListTask memberTask;
	/**
	 * Shows the loaded members in the grid.
	 */
	Handler handler = new ApplyJoinGroupHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.join_list);
		titleBar.setBackButton(this);
	}

	private void initViews() {
		memberListView = (GridView) findViewById(R.id.apply_join_member_grid);
	}

	private void loadMembers() {
		memberTask = new RoomMemberListTask(new ApplyJoinGroupLoadCallback(this), roomId, type, 0,
				PAGE_SIZE);
		memberTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_join_group_manager);
		// Falls back to 0 when the caller gave no room id.
		roomId = getIntent().getIntExtra("roomId", 0);
		// May be null; it is passed to the task unchanged.
		type = getIntent().getStringExtra("type");
		initTitleBar();
		initViews();
		loadMembers();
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
