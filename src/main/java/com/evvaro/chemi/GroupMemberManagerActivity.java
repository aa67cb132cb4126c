/*
 * Shows the members of one group in a swipe-menu list for management, taking them from the network
 * or from local caches. onCreate requests the first page of 50 members when the network is up and
 * the cached group is missing or incomplete. Otherwise it builds the list from the cached member
 * map and stores it through setMembers, which posts message 0 to the handler. refreshAdapter
 * creates the adapter and swipe menu on its first call and only refreshes data after that.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.adapter.IndividualGridAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomKickTask;
import com.evvaro.chemi.task.RoomMemberListTask;
import com.evvaro.chemi.util.NetworkUtils;
import com.shjp.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupMemberManagerActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Fewer cached members than this counts as incomplete and forces a network fetch.
	 */
	private static final Integer MIN_MEMBERS = 6;

	private TitleBar titleBar;

	private SwipeMenuListView memberListView;

	RoomMemberListTask loadTask;
	RoomKickTask deleteTask;

	IndividualGridAdapter adapter;

	Integer roomId;

	private String type;

	private CacheGroupRoomManager groupRoomCache = CacheGroupRoomManager
			.getInstance();
	private CacheIndividualManager individualCache = CacheIndividualManager
			.getInstance();

	List<IndividualVO> members = null;

	Handler handler = new ManagerHandler(this);
	private int pageSize = 50;
	private int pageIndex = 0;

	/**
	 * Converts dp to pixels using the screen's density and truncates the result. For example, 90
	 * dp at density 2.0 gives 180.
	 */
	int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initListView() {
		memberListView = (SwipeMenuListView) findViewById(R.id.groupMemberList);
		memberListView.setOnItemClickListener(this);
	}

	private void setMembers(List<IndividualVO> members) {
		// A null list is ignored: members keeps its old value and no message is sent.
		if (members != null) {
			this.members = members;

			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.layout));
		titleBar.setTitle(R.string.membermgt);

		titleBar.setBackButton(this);
	}

	final void refreshAdapter() {
		// The first call builds the adapter, attaches the swipe menu creator and menu-click
		// listener, then sets the adapter. Later calls only tell the existing adapter that its
		// data changed.
		if (adapter == null) {
			adapter = new IndividualGridAdapter(this, members, roomId);

			// step 1. create a MenuCreator
			DeleteMenuCreator creator = new DeleteMenuCreator(this);

			// set creator
			memberListView.setMenuCreator(creator);
			// step 2. listener item click event
			memberListView
					.setOnMenuItemClickListener(new DeleteMenuItemListener(this));

			memberListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageButton:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmembermanager);

		initTitleBar();
		initListView();
		roomId = getIntent().getIntExtra("roomId", 0);
		type = getIntent().getStringExtra("type");
		GroupRoomVO group = groupRoomCache.getGroupRoomItem(roomId);

		// Fetches when online and the cache is missing or short. For example, total 30 with 20
		// cached fetches; total 4 with 4 cached also fetches, because 4 is below 6; total 10 with
		// 10 cached uses the cache. When offline, the cache is always used.
		if (NetworkUtils.isNetworkAvailable()
				&& (group == null
						|| group.getMemberMap() == null
						|| group.getTotalMembers() > group.getMemberMap()
								.size() || group.getMemberMap().size() < MIN_MEMBERS)) {
			loadTask = new RoomMemberListTask(new ManagerLoadCallback(
					this), roomId, type, pageIndex,
					pageSize);
			loadTask.execute();
		} else {
			// 无网络且缓存中没有该群时没有成员可显示
			Map<String, String> memberMap = group != null ? group.getMemberMap() : null;
			List<IndividualVO> list = new ArrayList<IndividualVO>();
			if (memberMap != null) {
				for (Map.Entry<String, String> members : memberMap.entrySet()) {
					if (members == null) {
						continue;
					}

					String memberJid = members.getKey();
					IndividualVO m = individualCache
							.getIndividualVOByJid(memberJid);

					// A member not in the individual cache becomes a placeholder holding only the
					// jid and the avatar value from the map.
					if (m == null) {
						m = new IndividualVO();

						m.setJid(members.getKey());
						m.setAvatar(members.getValue());
					}

					list.add(m);
				}

				setMembers(list);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes members directly, so the list shown must follow the order of
		// members.
		String accountId = members.get(position).getUserAccountId();
		String jid = members.get(position).getJid();
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		intent.putExtra("accountId", accountId);
		intent.putExtra("jid", jid);
		startActivity(intent);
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
