/*
 * Shows a paged list of NiurenDingyueVO entries fetched with NiurenListTask and opens
 * PersondetailsTwoActivity for a tapped one. The first page goes through loadPage with
 * NiurenPageCallback, and later pages go through onLoadMore with NiurenMoreCallback. Both append
 * to items and post message 0 to NiurenListHandler, which groups entries by the first letter of
 * their pinyin, sorts them and rebinds the adapter. items, loadTask, listView, adapter and handler
 * are package-visible because those helper classes read and replace them.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.DingyueAdapter;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.task.NiurenListTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NiurenSubscriptionFragment extends Fragment implements AdapterView.OnItemClickListener, CustomListView.IXListViewListener {
	private View rootView;
	List<NiurenDingyueVO> items = new ArrayList<NiurenDingyueVO>();
	NiurenListTask loadTask;
	CustomListView listView;
	DingyueAdapter adapter;
	/**
	 * Bound to the Looper of the thread that constructs the fragment, since NiurenListHandler uses
	 * Handler's no-argument constructor.
	 */
	Handler handler = new NiurenListHandler(this);

	private static final int PAGE_SIZE = 10;
	/**
	 * offset is the start index sent with the next request, and pageIndex counts load-more pages
	 * requested since the last refresh.
	 */
	private int offset = 0;
	private int pageSize = NiurenSubscriptionFragment.PAGE_SIZE;
	private int pageIndex = 0;
	private PinyinHelper pinyinHelper;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the child returns RESULT_CANCELED. The list is refreshed from the
		// first page, so items are cleared first.
		switch (resultCode) {
		case Activity.RESULT_CANCELED:
			onRefresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_subscription_man, null);
		listView = (CustomListView) rootView.findViewById(R.id.listview_subscriptionman);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		// The PauseOnScrollListener pauses image loading both while the list scrolls and while it
		// flings.
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));

		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);

		listView.setXListViewListener(this);

		pinyinHelper = new PinyinHelper();
		loadPage(1);

		return rootView;
	}

	/**
	 * The list's position 1 maps to items[0], and items are in the order NiurenListHandler sorted
	 * them. The account id is sent as a String, with request code 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// 得到位置
		NiurenDingyueVO item = items.get(position - 1);
		Intent intent = new Intent(getActivity(), PersondetailsTwoActivity.class);
		intent.putExtra("accountId", "" + item.getUserAccountId());
		startActivityForResult(intent, 0);
	}

	/**
	 * onLoadMore, onRefresh and loadPage synchronize on the fragment so two of them never update
	 * offset and pageIndex at once. The end is announced once offset runs more than 20 past
	 * items.size(). With 10 items and every later page empty, calls request offsets 10, 20, 30 and
	 * 40, and the fifth call stops with pull-to-load off.
	 */
	@Override
	public synchronized void onLoadMore() {
		// 如果到了最后一页
		if (items != null && offset - items.size() > 20) {
			CustomToast.showToastMessage(getActivity(), "已到末尾!");
			stopRefreshUi();
			listView.setPullLoadEnable(false);
		} else {
			// offset is computed from pageIndex before the increment, so pageIndex 0 with pageSize
			// 10 requests offset 10 and pageIndex becomes 1.
			offset = (pageIndex + 1) * pageSize;
			pageIndex++;
			loadTask = new NiurenListTask(new NiurenMoreCallback(this), offset, pageSize, 0);
			loadTask.execute();
		}
		

	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same class name for Umeng page tracking.
		MobclickAgent.onPageEnd(NiurenSubscriptionFragment.class.getName());
	}

	@Override
	public synchronized void onRefresh() {
		// Resets paging to the first page before loadPage(1) empties items.
		offset = 0;
		pageSize = PAGE_SIZE;
		pageIndex = 0;
		loadPage(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NiurenSubscriptionFragment.class.getName());
	}

	/**
	 * Tags each item in place with its sort letter and returns a new list holding the tagged
	 * items. An item whose pinyin is empty is left out. A pinyin starting with "zh" gets "Z", and
	 * one starting with a digit gets "#".
	 */
	List<NiurenDingyueVO> sortByLetter(List<NiurenDingyueVO> list) {
		List<NiurenDingyueVO> aList = new ArrayList<NiurenDingyueVO>();
		NiurenDingyueVO item = null;
		for (int i = 0; i < list.size(); i++) {
			item = list.get(i);
			// 汉字转换成拼音
			String pinyin = pinyinHelper.getPinyin(list.get(i).getDisplayName());
			if (!"".equals(pinyin)) {
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]") || sortString.matches("[a-z]")) {
					item.setNumSortLetters(sortString.toUpperCase());
				} else {
					// 所有剩余的放在#组
					item.setNumSortLetters("#");
				}
				aList.add(item);
			}
		}

		return aList;
	}
	
	/**
	 * Stops both the pull-to-refresh and the load-more indicators and stamps the refresh label
	 * with the current time as month-day hour:minute. Callbacks call it whether or not data
	 * arrived.
	 */
	final void stopRefreshUi() {
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(time);
	}

	private synchronized void loadPage(int loadMode) {
		// Mode 1 empties items and refreshes any existing adapter so old rows vanish before the
		// request. It also disables pull-to-load until NiurenPageCallback turns it back on.
		if (loadMode == 1) {
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			listView.setPullLoadEnable(false);
		}
		// The request uses the current offset and pageSize; onRefresh resets them to 0 and
		// PAGE_SIZE before calling here.
		loadTask = new NiurenListTask(new NiurenPageCallback(this, loadMode), offset, pageSize, 0);
		loadTask.execute();
	}

	private int reserved = Activity.RESULT_CANCELED;
}
