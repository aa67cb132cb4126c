/*
 * Shows nearby group rooms in an expandable list grouped by location, with a keyword filter and a
 * create-group entry. loadRooms empties every list and starts NearbyGroupRoomTask, whose callback
 * fills allGroups. filterGroups rebuilds shownGroups from allGroups without replacing the list
 * object. Creating a group first asks CreateQunCountTask for the user's created-group count. Any
 * result with request code 2 clears the search box and reloads everything.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.evvaro.chemi.adapter.ExpandableGroupAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CreateQunCountTask;
import com.evvaro.chemi.task.NearbyGroupRoomTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近车友群（分组展开列表）
 * <p>
 * Sections are locations, each holding its rooms; the first section is the recommended rooms
 * (NearbyCarFriendsGroupLoader). The search box filters rooms by name inside every section, and
 * the title button checks the created-group count before opening CreateCarGroupActivity.
 */
public class NearbyCarFriendsGroupActivity extends BaseActivity {
	private TitleBar titleBar;
	Context context = this;
	ExpandableListView groupListView;
	private EditText searchEdit;
	ExpandableGroupAdapter roomAdapter;
	Dialog loadingDialog;
	/** 当前显示的分组 */
	List<GroupRoomVO> shownGroups = new ArrayList<GroupRoomVO>();
	/** 全部分组，过滤的来源 */
	List<GroupRoomVO> allGroups = new ArrayList<GroupRoomVO>();
	/** 排在最前面的分组（推荐） */
	List<GroupRoomVO> filteredGroups = new ArrayList<GroupRoomVO>();
	NearbyGroupRoomTask roomTask;
	CreateQunCountTask createCountTask;
	/** 我已创建的群数 */
	Integer pageCount = 0;
	Handler handler = new NearbyCarFriendsGroupHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
		titleBar.setTitle(R.string.car_tribe_nearby_car_chat_title);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new NearbyCarFriendsGroupClickListener(this),
				getResources().getString(R.string.nearby_qun_create));
	}

	private void initViews() {
		groupListView = (ExpandableListView) findViewById(R.id.nearby_group_expandable_listview);
		groupListView.setOnGroupClickListener(new NearbyCarFriendsGroupGroupClickListener(this));
		groupListView.setOnChildClickListener(new NearbyCarFriendsGroupChildClickListener(this));
		searchEdit = (EditText) findViewById(R.id.nearby_group_search_edit);
		searchEdit.addTextChangedListener(new NearbyCarFriendsGroupSearchWatcher(this));

		loadingDialog = new Dialog(this, R.style.custom_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
	}

	/**
	 * 加载附近的群
	 */
	private void loadRooms() {
		loadingDialog.show();
		// All three lists are emptied before the request, so a reload never mixes old and new
		// rooms.
		filteredGroups.clear();
		shownGroups.clear();
		allGroups.clear();
		// The adapter shows shownGroups itself, so it is told at once that the list is empty.
		if (roomAdapter != null) {
			roomAdapter.notifyDataSetChanged();
		}
		roomTask = new NearbyGroupRoomTask(context, new NearbyCarFriendsGroupLoader(this));
		roomTask.execute();
	}

	/**
	 * 创建群前先查询已创建的群数，一人只能创建一个群
	 */
	final void countCreatedGroups() {
		// The mobile number from AppPrefs identifies the user to the count query.
		createCountTask = new CreateQunCountTask(context, new NearbyCarFriendsCreateGroupCallback(this),
				AppPrefs.getMobile());
		createCountTask.execute();
	}

	/**
	 * Keeps, in every section, the rooms whose name contains the keyword; sections left empty are
	 * dropped. An empty keyword shows all sections again.
	 */
	final void filterGroups(String keyword) {
		List<GroupRoomVO> result = new ArrayList<GroupRoomVO>();
		if (TextUtils.isEmpty(keyword)) {
			// An empty keyword restores every section unchanged, including sections whose room
			// list is null.
			result.addAll(allGroups);
		} else {
			for (GroupRoomVO section : allGroups) {
				List<GroupRoomVO> rooms = section.getGroupRoomApi1VOList();
				if (rooms == null) {
					// Sections without a room list cannot match and are skipped.
					continue;
				}
				List<GroupRoomVO> matched = new ArrayList<GroupRoomVO>();
				for (GroupRoomVO room : rooms) {
					// The natural name is used when set. Otherwise the plain name is searched, and
					// a room with neither never matches.
					String name = TextUtils.isEmpty(room.getNaturalName()) ? room.getName()
							: room.getNaturalName();
					// Matching is a case-sensitive substring test. The keyword "车" keeps "车友会" and
					// drops "骑行群".
					if (name != null && name.contains(keyword)) {
						matched.add(room);
					}
				}
				if (!matched.isEmpty()) {
					// Matches go into a new section object that carries only the address and
					// distance. allGroups therefore keeps its full room lists for the next
					// keyword.
					GroupRoomVO copy = new GroupRoomVO();
					copy.setAddress(section.getAddress());
					copy.setDistanceForMeKm(section.getDistanceForMeKm());
					copy.setGroupRoomApi1VOList(matched);
					result.add(copy);
				}
			}
		}
		// Refilled in place, so the list object the adapter holds stays the one shown.
		shownGroups.clear();
		shownGroups.addAll(result);
		if (roomAdapter != null) {
			roomAdapter.notifyDataSetChanged();
		}
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2: back from a group detail or from creating a group; the list may have changed.
		if (requestCode == 2) {
			// Clearing the box first means no old keyword is left showing over the full reload.
			if (searchEdit.getText().length() > 0) {
				searchEdit.setText("");
			}
			loadRooms();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_car_friends_group);
		initTitleBar();
		initViews();
		loadRooms();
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
