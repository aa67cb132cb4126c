/*
 * Lists members who can be invited to a room, lets the user filter and select them, and sends the
 * invitations. onCreate reads roomId and type from the intent and starts NewMemberFetchTask.
 * buildSortedList gives each member an initial letter from the pinyin of their name. filterMembers
 * narrows allMembers into displayedMembers. sendInvitation maps the selected positions onto
 * displayedMembers and sends their jids, joined by commas, to InviteFriendsTask.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.evvaro.chemi.adapter.IndividualSelectAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.InviteFriendsTask;
import com.evvaro.chemi.task.NewMemberFetchTask;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YaoQingNewMemberActivity extends BaseActivity implements OnClickListener, OnItemClickListener {
	private static final Integer maxSelectable = 6;
	private static final int FILTER = 0;
	private CacheGroupRoomManager groupRoomCache = CacheGroupRoomManager.getInstance();
	private CacheIndividualManager individualCache = CacheIndividualManager.getInstance();
	private TitleBar titleBar;
	MyPinnedHeaderListView listView;
	TextView emptyView;
	NewMemberFetchTask loadTask;
	InviteFriendsTask inviteTask;
	IndividualSelectAdapter adapter;
	List<IndividualVO> allMembers = new ArrayList<IndividualVO>();
	List<IndividualVO> displayedMembers = new ArrayList<IndividualVO>();
	/**
	 * Receives FILTER after each filter pass.
	 */
	Handler handler = new MemberListHandler(this);
	private Integer roomId;
	private String type;
	private ClearEditText searchEdit;
	// jids of the selected members
	private List<String> selectedJids = new ArrayList<String>();
	
	public
	YaoQingNewMemberActivity() {
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.footer));
		titleBar.setTitle(R.string.yaoqing);
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new ConfirmInviteClickListener(this),
				getResources().getString(R.string.complete));
	}
	
	private void initViews() {
		listView = (MyPinnedHeaderListView) findViewById(R.id.list);

		listView.setOnItemClickListener(this);
		emptyView = (TextView) findViewById(R.id.empty);
		searchEdit = (ClearEditText) findViewById(R.id.search_input);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoqing_new_member);
		initTitleBar();
		initViews();
		// A missing roomId defaults to 0; sendInvitation parses type as an integer, so the extra
		// must hold a decimal number.
		roomId = getIntent().getIntExtra("roomId", 0);
		type = getIntent().getStringExtra("type");
		loadTask = new NewMemberFetchTask(new MemberListCallback(this), roomId, type);
		loadTask.execute();
	}

	// filter the member list according to the search key
	void filterMembers(String searchKey) {
		List<IndividualVO> filterList = new ArrayList<IndividualVO>();

		// An empty or null key shows every member and hides the empty view, with its text set for
		// the next search.
		if (TextUtils.isEmpty(searchKey)) {
			filterList = allMembers;
			emptyView.setVisibility(View.GONE);
			emptyView.setText(getResources().getString(R.string.memberlist_search_searching));
		} else {

			// A member matches when the key appears anywhere in the display name or when the
			// name's pinyin starts with it. For example, "zh" matches a name whose pinyin begins
			// with "zh". pinyinUtil is set only in buildSortedList, so that must run before a
			// non-empty search.
			for (IndividualVO sortModel : allMembers) {
				String name = sortModel.getDisplayName();
				if (name.indexOf(searchKey.toString()) != -1 ||
				pinyinUtil.toPinyin(name).startsWith(searchKey.toString())) {
					filterList.add(sortModel);
				}
			}
		}
		// displayedMembers must match the adapter data, because item clicks and selections index
		// into it.
		displayedMembers = filterList;
		if (adapter != null) {
			adapter.setData(filterList);
		}

		// With no matches, the empty view shows the no-result text.
		if (filterList == null || filterList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(getResources().getString(R.string.memberlist_search_noresault));
		}
		handler.sendEmptyMessage(FILTER);
	}

	private PinyinHelper pinyinUtil;
	// build a sorted list based on the member list
	List<IndividualVO> buildSortedList(List<IndividualVO> members) {

		// Members whose name gives empty pinyin are left out of the returned list; the same
		// objects are changed in place.
		pinyinUtil = PinyinHelper.getInstance();

		List<IndividualVO> list = new ArrayList<IndividualVO>();
		for (int i = 0; i < members.size(); i++) {
			IndividualVO user = members.get(i);
			String pinyin = pinyinUtil.toPinyin(members.get(i).getDisplayName());
			if (!"".equals(pinyin)) {
				// The first pinyin letter, upper-cased, becomes the sort letter when it is A to Z;
				// anything else, such as a digit, becomes "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
					user.setSortLetters(sortString.toUpperCase());
				} else {
					user.setSortLetters("#");
				}
				list.add(user);
			}
		}
		return list;
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.goback:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used as an index into displayedMembers, the filtered list the adapter shows.
		String accountId = displayedMembers.get(position).getUserAccountId();
		String jid = displayedMembers.get(position).getJid();
		Intent intent = new Intent(YaoQingNewMemberActivity.this,PersondetailsTwoActivity.class);
		intent.putExtra("accountId", accountId);
		intent.putExtra("jid", jid);
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	// send invitation to someone
	final void sendInvitation() {
		// The map's keys are list positions; each entry marked true becomes the jid at that
		// position in displayedMembers.
		Map<Integer, Boolean> selectedList = IndividualSelectAdapter.getSelectionMap();
		for (Object number : selectedList.keySet()) {

			if (selectedList.get(number)) {
				selectedJids.add(displayedMembers.get(Integer.parseInt(number.toString())).getJid());
			}
		}
		if (selectedJids.size() > 0) {
			String toJid = "";
			// Jids are joined with commas and no trailing one: a, b and c give "a,b,c".
			for (int i = 0; i < selectedJids.size(); i++) {
				if (i < selectedJids.size() - 1) {
					toJid += selectedJids.get(i) + ",";
				} else {
					toJid += selectedJids.get(i);
				}
			}
			System.out.println("-----------------toJid:"+toJid);
			inviteTask = new InviteFriendsTask(
					new InviteCallback(this), roomId, Integer.parseInt(type), toJid);
			inviteTask.execute();
		} else {
			CustomToast.showToastMessage(YaoQingNewMemberActivity.this, "请选择新成员");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
