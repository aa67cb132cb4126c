/*
 * Shows a paged list of Niuyu entries for the account id from the host activity's intent, with an
 * optional image banner above it, and opens NiuyuDetailActivity for a tapped entry. loadPage sends
 * an InfoSearchSubTask to NiuyuListCallback, and onLoadMore sends one to NiuyuMoreCallback. items,
 * bannerItems, listView, loadingDialog and handler are package-visible for those callbacks and
 * UiHandler. offset, pageSize and pageIndex track paging and are reset to the first page in
 * onRefresh, onViewCreated and loadPage mode 111.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.ImageBannerPager;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.InfoSearchSubTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NiuyuListFragment2 extends Fragment implements AdapterView.OnItemClickListener, CustomListView.IXListViewListener {
	private View rootView;
	ViewPager viewPager;
	List<Niuyu> bannerItems = new ArrayList<Niuyu>();
	List<Niuyu> items = new ArrayList<Niuyu>();
	CustomListView listView;
	InfoSearchSubTask loadTask;
	NiuyuListAdapter2 adapter;
	private int reserved = 0;
	boolean autoRefresh = true;
	boolean loading = false;
	Dialog loadingDialog;
	int headerCount = 0;
	Handler handler = new UiHandler(this);
	TextView titleView;

	/**
	 * Read in onCreate from the activity's "accountId" extra. It is null when that extra is absent
	 * and is passed as is to every request.
	 */
	private String accountId;
	private int offset = 0;
	private int pageSize = 10;
	private int pageIndex = 0;
	int initialPage = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code returning RESULT_FIRST_USER triggers loadPage(1), which, unlike mode
		// 111, keeps the current offset and the existing items.
		switch (resultCode) {
		case Activity.RESULT_FIRST_USER:
			loadPage(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		accountId = getActivity().getIntent().getStringExtra("accountId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_niuyu_list, null);

		titleView = (TextView) rootView.findViewById(R.id.tv_person_details_two_niuyu);
		listView = (CustomListView) rootView.findViewById(R.id.listview_niuyu);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		// The loading dialog is shown before any request, and touching outside it cancels it.
		loadingDialog = new Dialog(getActivity(), R.style.MyDialog);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingDialog.setCanceledOnTouchOutside(true);
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		// When items still hold entries from an earlier view, message 0 is posted instead of a new
		// request. Otherwise mode 0 requests the first page.
		if (items != null && items.size() > 0) {
			handler.sendEmptyMessage(0);
		} else {
			loadPage(0);
		}

		return rootView;
	}

	/**
	 * Positions are offset by the rows above the entries. With banner entries present, position 2
	 * maps to items[0]; otherwise position 1 does. The check uses bannerItems, so it must agree
	 * with whether addBannerHeader added a header.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Niuyu niuyu = null;
		if (bannerItems != null && bannerItems.size() > 0) {
			niuyu = items.get(position - 2);
		} else {
			niuyu = items.get(position - 1);
		}
		if (null != niuyu) {
			Intent intent = new Intent(getActivity(), NiuyuDetailActivity.class);
			intent.putExtra("infoId", niuyu.getId());
			intent.putExtra("remark", niuyu.getRemarkCount());
			intent.putExtra("infoTitle", niuyu.getTitle());
			intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
			intent.putExtra("accountId", "" + niuyu.getCreatorAccountId());
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * The end is announced once offset runs more than 20 past items.size(). With 10 items and
	 * every later page empty, calls request offsets 10, 20, 30 and 40, and the fifth call stops
	 * with pull-to-load off.
	 */
	@Override
	public synchronized void onLoadMore() {
		// 如果到了最后一页
		if (items != null && offset - items.size() > 20) {
			CustomToast.showToastMessage(getActivity(), "已到末尾");
			stopRefreshUi();
			listView.setPullLoadEnable(false);
		} else {
			// offset comes from pageIndex before it is incremented, so pageIndex 0 with pageSize
			// 10 requests offset 10. Both values go to the task as strings.
			offset = (pageIndex + 1) * pageSize;
			pageIndex++;
			loadTask = new InfoSearchSubTask(new NiuyuMoreCallback(this), accountId, "" + offset, "" + pageSize, 0, 0);
			loadTask.execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume under the same class name for Umeng page tracking.
		MobclickAgent.onPageEnd(NiuyuListFragment2.class.getName());
	}

	@Override
	public synchronized void onRefresh() {
		// Hides the list and shows the loading dialog while the first page is fetched again.
		listView.setVisibility(View.GONE);
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		offset = 0;
		pageSize = 10;
		pageIndex = 0;

		// Mode 111 also clears items and bannerItems, on top of the paging reset done just above.
		loadPage(111);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NiuyuListFragment2.class.getName());
	}

	/**
	 * Runs after onCreateView has already created its first request, so this reset governs later
	 * onLoadMore calls rather than that request.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		offset = 0;
		pageSize = 10;
		pageIndex = 0;

		listView.setOnItemClickListener(this);
	}

	final void stopRefreshUi() {
		String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(time);
	}

	/**
	 * Builds one JSON object per banner entry, holding image path, title, id, remark count and
	 * creator account, and adds the resulting ImageBannerPager view as a list header. Nothing is
	 * added when bannerItems is empty, which matches the one-row offset in onItemClick.
	 */
	final void addBannerHeader() {
		LayoutInflater mInflater = LayoutInflater.from(getActivity());
		JSONArray imageData = new JSONArray();
		JSONObject imgData = null;
		if (bannerItems != null && bannerItems.size() > 0) {

			for (int i = 0; i < bannerItems.size(); i++) {
				try {
					imgData = new JSONObject();
					imgData.put("head_img", bannerItems.get(i).getFocusFullPath());
					imgData.put("head_text", bannerItems.get(i).getTitle());
					imgData.put("infoId", bannerItems.get(i).getId());
					imgData.put("remark", bannerItems.get(i).getRemarkCount());
					imgData.put("accountId", bannerItems.get(i).getCreatorAccountId());
					imageData.add(i, imgData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			ImageBannerPager imageBannerPager = new ImageBannerPager(getActivity(), true, mInflater, 3000, "niuren");
			View view = imageBannerPager.createView(imageData);
			listView.addHeaderView(view);
		}
	}

	/**
	 * Mode 111 starts over from the first page with empty lists. Any other mode keeps the current
	 * items and requests at the current offset.
	 */
	public synchronized void loadPage(int loadMode) {
		if (loadMode == 111) {
			offset = 0;
			pageSize = 10;
			pageIndex = 0;

			items.clear();
			bannerItems.clear();
		}
		loadTask = new InfoSearchSubTask(new NiuyuListCallback(this, loadMode), accountId, "" + offset, "" + pageSize, 0, 1);
		loadTask.execute();
	}
}
