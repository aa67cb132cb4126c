/*
 * Shows the friends of the account id held in AppPrefs as a letter-grouped, searchable list.
 * loadFriends first tries the relation cache. With cached ids it builds displayedFriends from
 * CacheIndividualManager, posts message 0 and then asks the server for fresh data; with no cache
 * it only queries the server. FriendListHandler turns message 0 into a letter-tagged, sorted list
 * and a new adapter, while filterFriends narrows allFriends by name or pinyin and posts the same
 * message. onCreateView must run before loadFriends, because it creates the HTTP client, the
 * pinyin helper and the views those paths use.
 */
package com.evvaro.chemi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.IndividualListAdapter;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 好友列表
 * @package com.evvaro.chemi.fragment
 * 
 */
public class FriendListFragment extends Fragment {

	private View rootView;

	/** 好友列表控件 */
	MyPinnedHeaderListView listView;

	/** 好友列表 */
	List<IndividualVO> displayedFriends = new ArrayList<IndividualVO>();

	/** 无数据显示 布局 */
	TextView emptyView;

	/**
	 * FriendListHandler recreates this on each message 0; filterFriends only pushes items into it
	 * once it exists.
	 */
	IndividualListAdapter adapter;

	/** 正在加载对话框 */
	Dialog loadingDialog;

	/** 汉字转拼音 */
	private PinyinHelper pinyinHelper;

	/** 联网http客户端 */
	private AsyncHttpClient httpClient;

	/** 关注关系数据缓存实现 */
	private CacheIndividualRelationListManager relationManager = CacheIndividualRelationListManager
			.getInstance();

	/**
	 * Handed to the list view as its pinned header each time the list is redrawn.
	 */
	LinearLayout emptyLayout;

	/**
	 * Full friend list that filterFriends searches. In the code here only the cache path of
	 * loadFriends sets it, and it keeps the untagged cache order, because the handler assigns a
	 * new sorted list to displayedFriends.
	 */
	List<IndividualVO> allFriends;

	/** 初始化界面 */
	private void initViews() {
		emptyView = (TextView) rootView.findViewById(R.id.no_search_content);
		listView = (MyPinnedHeaderListView) rootView
				.findViewById(R.id.lv_idol_human_list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.id_empty_layout);
		// The listener reads displayedFriends by row position, so that field must always hold the
		// list given to the adapter.
		listView.setOnItemClickListener(new FriendListItemClickListener(this));
	}

	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}

	/**
	 * @description handler
	 */
	Handler handler = new FriendListHandler(this);

	/**
	 * 为列表设置拼音首字母，去掉拼音为空的项
	 */
	List<IndividualVO> buildLetterList(List<IndividualVO> users) {
		List<IndividualVO> letterIndividuals = new ArrayList<IndividualVO>();
		for (int i = 0; i < users.size(); i++) {
			IndividualVO user = users.get(i);
			// Entries whose display name converts to empty pinyin are left out of the result. The
			// rest keep their input order and are tagged in place, so the caller's objects change
			// too.
			String temp = pinyinHelper.toPinyin(users.get(i).getDisplayName());
			if (!"".equals(temp)) {
				// Only the first pinyin character counts: "zhang" gives "Z", while a leading "3"
				// fails the letter test and becomes "#".
				String pinyinStr = temp.substring(0, 1).toUpperCase();
				if (pinyinStr.matches("[A-Z]")|| pinyinStr.matches("[a-z]")) {
					user.setSortLetters(pinyinStr.toUpperCase());
				} else {
					user.setSortLetters("#");
				}
				Log.v("TAG", user.getSortLetters() + "测试");
				letterIndividuals.add(user);
			}
		}
		return letterIndividuals;
	}

	/**
	 * 异步加载好友列表
	 */
	public void loadFriends(int dataSource) {
		// clear() works in place, so it also empties allFriends whenever both fields hold the same
		// list object.
		if (displayedFriends != null && displayedFriends.size() > 0) {
			displayedFriends.clear();
		}
		// 从缓存获取
		String userAccountId = AppPrefs.getAccountId();
		// Cached friend relations are keyed by the account id and RelationType.friend.
		IndividualRelationList relationList = CacheIndividualRelationListManager
				.getInstance().getIndividualRelations(userAccountId,
						RelationType.friend);
		// This branch posts no message itself; the display waits on FriendRelationsHandler.
		if (relationList == null) {
			// 缓存里没有
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			String url = HttpUtil.buildUrl(
					TBUrlManager.getUrlUserRelationFriendList(), paramsMap);
			Log.e("TAG", url + "..........Test1");
			httpClient.get(getActivity(), url,
					new FriendRelationsHandler(this));
		} else {
			// 缓存获取
			CacheIndividualManager cacheIndividualManager = CacheIndividualManager
					.getInstance();
			// A fresh list replaces the cleared one, with one entry per cached account id in
			// getAccountIds order.
			displayedFriends = new ArrayList<IndividualVO>();
			String[] accIds = relationList.getAccountIds();
			for (int i = 0; i < accIds.length; i++) {
				IndividualVO userTemp = cacheIndividualManager
						.getIndividualVO(accIds[i]);
				displayedFriends.add(userTemp);
			}
			// allFriends and displayedFriends share one list object until message 0 assigns the
			// sorted copy to displayedFriends.
			allFriends = displayedFriends;
			// 显示缓存
			Log.e("CarFriendFragment", "friendList -缓存后的- "
					+ displayedFriends.size());
			// Message 0 is queued rather than run now, so the server request below starts before
			// the cached list is drawn.
			handler.sendEmptyMessage(0);
			// 向服务器联网更新
			loadRelationsFromServer();
		}
	}

	/**
	 * 过滤好友列表
	 */
	public void filterFriends(String value) {
		List<IndividualVO> matches = new ArrayList<IndividualVO>();
		// An empty query restores the full list, hides the empty view and resets its text to the
		// loading message.
		if (TextUtils.isEmpty(value)) {
			matches = allFriends;
			emptyView.setVisibility(View.GONE);
			emptyView.setText(getResources().getString(
					R.string.message_empty_loading));
		} else {
			// 过滤好友
			for (IndividualVO user : allFriends) {
				String userName = user.getDisplayName();
				// A match needs the query anywhere in the display name or at the start of its
				// pinyin. Both tests are case-sensitive, so "Zh" does not match a pinyin that
				// starts with "zh".
				if (userName.indexOf(value.toString()) != -1
						|| pinyinHelper.toPinyin(userName).startsWith(
								value.toString())) {
					matches.add(user);
				}
			}
		}

		// Message 0 later re-tags and sorts this into a new list, so displayedFriends ends up as a
		// copy even for an empty query.
		displayedFriends = matches;
		if (adapter != null) {
			adapter.setItems(matches);
		}
		// 没有好友
		if (matches == null || matches.size() == 0) {
			// 显示没有好友
			emptyView.setVisibility(View.VISIBLE);
			// This text remains if message 0 finds the list empty, because that branch only makes
			// the view visible.
			emptyView.setText(getResources().getString(
					R.string.message_empty_search));
		}
		handler.sendEmptyMessage(0);
	}

	/**
	 * Returns the unfiltered list, not the one currently displayed.
	 */
	public List<IndividualVO> getFriends() {
		return allFriends;
	}

	/**
	 * 从服务器更新关系列表
	 */
	public void loadRelationsFromServer() {
		// Sends the same request as the no-cache branch of loadFriends, but
		// FriendRelationsRetryHandler answers it.
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		String url = HttpUtil.buildUrl(
				TBUrlManager.getUrlUserRelationFriendList(), paramsMap);
		httpClient.get(getActivity(), url, new FriendRelationsRetryHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because the parent is null, the layout root's layout_* attributes are not applied.
		rootView = inflater.inflate(R.layout.friendlist_activity, null);
		httpClient = HttpClientHolder.getClient(getActivity());
		pinyinHelper = PinyinHelper.getInstance();
		loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_layout);
		loadingDialog.setCanceledOnTouchOutside(true);
		// Runs after inflation so the views can be found in rootView.
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list reloads on every resume, so returning to the fragment shows the cache again and
		// requests a server update.
		loadFriends(0);
	}
}
