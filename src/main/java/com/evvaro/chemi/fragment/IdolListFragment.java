/*
 * Fragment showing a pinned-header user list. onCreateView inflates it, gets the shared HTTP
 * client and pinyin helper, builds the loading dialog and wires the views. loadFollowList requests
 * the list, with FansRelationsResponseHandler handling the reply. buildSortedList tags users with
 * index letters. filterUsers narrows allUsers by name or pinyin prefix into displayedUsers,
 * updates the adapter and sends message 3 to ListMessageHandler.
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
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fans list (FansRelationsResponseHandler reads "fansRelations") with pinyin index letters and
 * name search over allUsers.
 */
public class IdolListFragment extends Fragment {
	private View rootView;
	TextView emptyTipView;
	MyPinnedHeaderListView listView;
	IndividualListAdapter adapter;
	Dialog loadingDialog;
	LinearLayout emptyLayout;
	private PinyinHelper pinyinHelper;

	/**
	 * Receives message 3 after every filter, even when nothing matched.
	 */
	Handler handler = new ListMessageHandler(this);

	/**
	 * filterUsers iterates it, so it must be set before any filtering.
	 */
	List<IndividualVO> allUsers;

	/**
	 * Current filter result; when the filter is empty it is the same list object as allUsers.
	 */
	List<IndividualVO> displayedUsers = new ArrayList<IndividualVO>();

	private AsyncHttpClient httpClient;

	// Assigns each user the first pinyin letter (or "#") as its index letter
	List<IndividualVO> buildSortedList(List<IndividualVO> src) {

		List<IndividualVO> sortedList = new ArrayList<IndividualVO>();

		for (int i = 0; i < src.size(); i++) {
			IndividualVO su = src.get(i);
			// pinyinHelper is set in onCreateView, so this must run after the view is created.
			String enu = pinyinHelper.toPinyin(src.get(i).getDisplayName());

			// Users with empty pinyin are dropped, so the result can be shorter than src. Items
			// are mutated in place, and src order is kept.
			if (!"".equals(enu)) {
				String c = enu.substring(0, 1).toUpperCase();
				// Example: pinyin "zhang" gives "Z", while pinyin starting with "3" gives "#".
				if (c.matches("[A-Z]") || c.matches("[a-z]"))
					su.setSortLetters(c.toUpperCase());
				else
					su.setSortLetters("#");
				Log.v("TAG", su.getSortLetters() + "测试");
				sortedList.add(su);
			}
		}

		return sortedList;
	}

	/**
	 * 初始化view
	 */
	private void initViews() {

		emptyTipView = (TextView) rootView.findViewById(R.id.list_empty);
		listView = (MyPinnedHeaderListView) rootView
				.findViewById(R.id.mphlv_list);
		listView.setVisibility(View.VISIBLE);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.emtpy_layout);
		// The listener receives this fragment to reach its lists and views.
		listView.setOnItemClickListener(new FriendItemClickListener(this));
	}

	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}

	public void filterUsers(String filterString) {
		List<IndividualVO> filteredList = new ArrayList<IndividualVO>();
		// A null or empty filter restores the whole list, hides the tip and presets its no-content
		// text.
		if (TextUtils.isEmpty(filterString)) {
			filteredList = allUsers;
			emptyTipView.setVisibility(View.GONE);
			emptyTipView.setText(getResources().getString(
					R.string.tb_tip_search_friend_nocontent));
		} else {
			for (IndividualVO user : allUsers) {
				String name = user.getDisplayName();
				// Matches a substring of the display name or a prefix of its pinyin, both
				// case-sensitive. Example: filter "li" matches pinyin "liming".
				if ((name.indexOf(filterString.toString()) != -1)
						|| (pinyinHelper.toPinyin(name).startsWith(
								filterString.toString()))) {
					filteredList.add(user);
				}
			}
		}

		displayedUsers = filteredList;
		// adapter may be null; displayedUsers is updated regardless.
		if (adapter != null) {
			adapter.setItems(filteredList);
		}

		// An empty filter over an empty or null allUsers also reaches the empty tip.
		if (filteredList != null && filteredList.size() != 0) {

		} else {
			emptyTipView.setVisibility(View.VISIBLE);
			emptyTipView.setText(getResources().getString(
					R.string.tb_tip_search_friend_empty));

		}
		handler.sendEmptyMessage(3);

	}

	public List<IndividualVO> getAllUsers() {
		return allUsers;
	}

	public void loadFollowList() {

		// No query parameters are added to the URL.
		HashMap<String, Object> params = new HashMap<String, Object>();
		String urls = HttpUtil.buildUrl(
				TBUrlManager.getUrlUserFensAndRelationIdolList(), params);
		Log.e("TAG", urls + "..........Test3");
		// httpClient is assigned in onCreateView, so this must be called after the view exists.
		httpClient.get(getActivity(), urls, new FansRelationsResponseHandler(
				this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		rootView = inflater.inflate(R.layout.activity_friendlist, null);
		httpClient = HttpClientHolder.getClient(getActivity());
		pinyinHelper = PinyinHelper.getInstance();
		loadingDialog = new Dialog(getActivity(),
				R.style.custom_dialog_without_stroke_and_dim);
		loadingDialog.setContentView(R.layout.loading_dialog);

		loadingDialog.setCanceledOnTouchOutside(true);
		initViews();
		return rootView;
	}
}
