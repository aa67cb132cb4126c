/*
 * Lists car-friend chat groups and searches them by keyword. onCreate sets up the title bar and
 * two list views with pull paging turned off, then starts NearbyGroupRoomTask with a
 * NearbyCarFriendGroupListLoader bound to this activity. A text watcher and a clear button are
 * attached to the search box. searchGroups starts KeywordGroupSearchTask with the box text, offset
 * 0 and page size 10. countCreatedGroups asks how many groups were created under the stored mobile
 * number.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.GroupRoomAdapter4;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.CreateQunCountTask;
import com.evvaro.chemi.task.KeywordGroupSearchTask;
import com.evvaro.chemi.task.NearbyGroupRoomTask;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.CustomListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NearbyCarFriendGroupListActivity extends BaseActivity {
	private TitleBar titleBar;
	private Context context = this;

	CustomListView groupListView;
	CustomListView searchResultView;
	ClearEditText searchInput;
	private ImageView clearButton;
	TextView emptyText;
	GroupRoomAdapter4 groupAdapter;
	GroupRoomAdapter2 searchAdapter;
	int selectedIndex = 0;

	// 我加入的群
	List<GroupRoomVO> joinedGroups = new ArrayList<GroupRoomVO>();
	// 我创建的群
	private List<GroupRoomVO> myGroups = new ArrayList<GroupRoomVO>();
	// 附近群
	List<GroupRoomVO> nearbyGroups = new ArrayList<GroupRoomVO>();
	List<GroupRoomVO> favoriteGroups = new ArrayList<GroupRoomVO>();
	// 查找到群组
	List<GroupRoomVO> searchResults;

	/**
	 * Tasks are kept in fields, so each new call replaces the reference to the previous one.
	 */
	NearbyGroupRoomTask groupListTask;
	CreateQunCountTask createCountTask;
	KeywordGroupSearchTask searchTask;


	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titleBar));
        titleBar.setTitle(R.string.car_tribe_nearby_car_chat_title);
        titleBar.setBackButton(this);
        titleBar.finishWithResult(this);
        titleBar.setTextButton(this, new NearbyCarFriendGroupListClickListener(this),
                getResources().getString(R.string.nearby_car_friend_group_list_finish));
	}

	private void initViews() {
		groupListView = (CustomListView) findViewById(R.id.car_tribe_nearby_car_friend_group_list_group_listview);
		searchResultView = (CustomListView) findViewById(R.id.car_tribe_nearby_car_friend_group_list_result_listview);
		// Both lists have pull-to-load and pull-to-refresh turned off, so neither pages or
		// refreshes by gesture.
		groupListView.setPullLoadEnable(false);
		groupListView.setPullRefreshEnable(false);
		searchResultView.setPullLoadEnable(false);
		searchResultView.setPullRefreshEnable(false);
		emptyText = (TextView) findViewById(R.id.car_tribe_nearby_car_friend_group_list_empty);

		// 搜索输入框
		searchInput = (ClearEditText) findViewById(R.id.car_tribe_nearby_car_friend_search_input);
		clearButton = (ImageView) findViewById(R.id.iv_search_clear);

		// Watcher and listeners are each given this activity, so they work on its fields.
		searchInput.addTextChangedListener(new NearbyCarFriendGroupSearchWatcher(this));

		clearButton.setOnClickListener(new NearbyCarFriendGroupSearchClickListener(this));
		searchResultView.setOnItemClickListener(new NearbyCarFriendGroupItemClickListener(this));
	}

	private void loadGroupList() {
		groupListTask = new NearbyGroupRoomTask(context, new NearbyCarFriendGroupListLoader(this));
		groupListTask.execute();
	}

	final void searchGroups() {
		// The keyword is the box text as typed, not trimmed; an empty box passes the check and
		// still starts a search.
		String keyword = searchInput.getText().toString();
		if (keyword != null) {
			// offset and pageSize are declared below, but field initializers run at construction,
			// so they are 0 and 10 here.
			searchTask = new KeywordGroupSearchTask(this, new NearbyCarFriendGroupListDataCallback(this), offset, pageSize, keyword);
			searchTask.execute();
		}
	}

	/**
	 * The count is delivered to a CreateGroupCallback built with this activity, not returned.
	 */
	public void countCreatedGroups() {
		// The count is queried by the mobile number stored in AppPrefs.
		createCountTask = new CreateQunCountTask(context, new CreateGroupCallback(this), AppPrefs.getMobile());
		createCountTask.execute();
	}

	Handler handler = new NearbyCarFriendGroupListHandler(this);

	/**
	 * offset stays 0 in this class, so each search asks for the first page of 10.
	 */
	private int offset = 0;

	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_car_tribe_nearby_car_friend_group_list);
        initTitleBar();
        initViews();
        // Views are found before the group task starts.
        loadGroupList();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume for Umeng page timing.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
