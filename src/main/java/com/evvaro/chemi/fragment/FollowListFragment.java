/*
 * Lists people in a pinned-header view and narrows the list by a search string. onCreateView
 * inflates the layout, fetches the shared HTTP client and the pinyin helper, builds a dialog and
 * looks up the views; filter, buildLetterList and loadFensAndIdols all use what it sets, so it
 * must run first. loadFensAndIdols starts the request whose reply handler receives this fragment,
 * and filter reads the individuals field, hands matches to the adapter and posts message 2 to the
 * handler.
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

public class FollowListFragment extends Fragment {

	private AsyncHttpClient httpClient;
	MyPinnedHeaderListView listView;
	TextView emptyView;
	IndividualListAdapter adapter;
	private View rootView;
	List<IndividualVO> individuals;
	private PinyinHelper pinyinUtils;
	/**
	 * Returns a new list of the same objects, each tagged with the upper-cased first letter of its
	 * pinyin name, or "#" for a non-letter; e.g. pinyin "zhang" gives "Z" and "3d" gives "#".
	 * Entries whose pinyin is empty are dropped, so the result can be shorter than the input.
	 */
	List<IndividualVO> buildLetterList(List<IndividualVO> list) {
		List<IndividualVO> result = new ArrayList<IndividualVO>();
		for (int i = 0; i < list.size(); i++) {
			IndividualVO individual = list.get(i);
			String input = pinyinUtils.toPinyin(list.get(i).getDisplayName());
			if (!"".equals(input)) {
				// 取首字母
				String sortString = input.substring(0, 1).toUpperCase();
				// 正则匹配
				if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
					// The tag is set on the input object itself, so the caller's list sees it too.
					individual.setSortLetters(sortString.toUpperCase());
				} else {
					individual.setSortLetters("#");
				}
				Log.v("TAG", individual.getSortLetters() + "测试");
				result.add(individual);
			}
		}
		return result;
	}

	Handler handler = new FollowListHandler(this);
	LinearLayout emptyLayout;
	private void initViews() {
		emptyView = (TextView) rootView.findViewById(R.id.emptyView);
		listView = (MyPinnedHeaderListView) rootView
				.findViewById(R.id.listview);

		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.emptyLayout); 

		listView.setOnItemClickListener(new IdolItemClickListener(this));
	}
	
	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}
	/**
	 * Last filter result; for an empty query it is the individuals list itself, not a copy.
	 */
	List<IndividualVO> filteredList = new ArrayList<IndividualVO>();

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	public void filter(String filterStr) {
		List<IndividualVO> filterList = new ArrayList<IndividualVO>();
		// A null or empty query shows the whole list and hides the empty view.
		if (TextUtils.isEmpty(filterStr)) {
			filterList = individuals;
			emptyView.setVisibility(View.GONE);
			emptyView.setText(getResources().getString(
					R.string.search_no_data));
		} else {
			for (IndividualVO sortModel : individuals) {
				String name = sortModel.getDisplayName();
				// Case-sensitive match: the name contains the query, or its pinyin begins with it.
				if (name.indexOf(filterStr.toString()) != -1
						|| pinyinUtils.toPinyin(name).startsWith(
								filterStr.toString())) {
					filterList.add(sortModel);
				}
			}

		}
		filteredList = filterList;
		if (adapter != null)
			adapter.setItems(filterList);
		// Runs after either branch, so even an empty full list shows no_result, replacing the text
		// set above.
		if (filterList == null || filterList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText(getResources().getString(R.string.no_result));
		}
		handler.sendEmptyMessage(2);
	}

	public List<IndividualVO> getIndividuals() {
		return individuals;
	}

	/**
	 * Requests fans and idols with no parameters; the reply goes to IdolRelationsResponseHandler.
	 */
	public void loadFensAndIdols() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		String url = HttpUtil.buildUrl(
				TBUrlManager.getUrlUserFensAndRelationIdolList(), params);
		Log.e("TAG", url);
		// httpClient is set in onCreateView, so this must not be called before it.
		httpClient.get(getActivity(), url,
				new IdolRelationsResponseHandler(this));
	}

	Dialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_follow_list, null);
		httpClient = HttpClientHolder.getClient(getActivity());
		pinyinUtils = PinyinHelper.getInstance();
		// 创建对话框 
		dialog = new Dialog(getActivity(),R.style.dialog);
		dialog.setContentView(R.layout.item_persontype_merchant);
		dialog.setCanceledOnTouchOutside(true);
		initViews();
		return rootView;
	}
}
