/*
 * Shows a pull-to-refresh, paged list of items under a banner header and opens NiuyuDetailActivity
 * for a tapped item. loadData and onLoadMore run NiuyuSearchTask, and LastInfoCallback and
 * LastMoreCallback fill infoList and focusList. HotInfoHandler turns messages into list,
 * empty-view and banner-pager updates. Paging state lives in offset, pageSize and pageIndex. The
 * banner auto-flip state lives in currentIndex, autoForward and autoBackward, shared by
 * HotInfoHandler and the LastFocusAutoFlipper thread.
 */
package com.evvaro.chemi.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.ImageBannerPager;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NiuyuListAdapter;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.NiuyuSearchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomListView.IXListViewListener;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 牛语列表Fragment（支持下拉刷新，上拉加载）<BR>
 * 左右滑动图片，自动轮播<BR>
 */

public class NiuyuHotInfoFragment extends Fragment implements
		OnItemClickListener, IXListViewListener {

	private View rootView;

	/**
	 * infoList is filled by the callbacks and shown by the adapter, and focusList feeds the banner
	 * header.
	 */
	List<Niuyu> infoList = new ArrayList<Niuyu>();
	List<Niuyu> focusList = new ArrayList<Niuyu>();

	NiuyuSearchTask loadTask;
	NiuyuListAdapter adapter;
	CustomListView listView;
	TextView emptyView;

	private LayoutInflater inflater;

	Dialog loadingDialog;

	private String accountId = "";
	ViewPager focusPager;

	private int pageNo = 0;
	/**
	 * The flipper thread changes currentIndex, and the handler reverses the direction at either
	 * end.
	 */
	boolean autoForward = true; // 是否自动轮播
	boolean autoBackward = false;
	int currentIndex = 0;

	/**
	 * 头条的播报
	 */
	Handler handler = new HotInfoHandler(this);

	/**
	 * offset is the row offset sent to NiuyuSearchTask, and onLoadMore sets it to (pageIndex + 1)
	 * × pageSize.
	 */
	private int offset = 0;
	private int pageSize = 10;
	private int pageIndex = 0;
	int type;

	/**
	 * Ends both the refresh and the load-more indicator, then stamps the list with the current
	 * time as month-day hour:minute.
	 */
	final void finishRefreshing() {

		String timeStr = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(timeStr);
	}

	/**
	 * Builds one JSON object per banner with its image, title, id, remark count and creator id,
	 * then adds an ImageBannerPager view as a list header; with no banners, no header is added.
	 */
	final void addFocusHeader() {
		this.inflater = LayoutInflater.from(getActivity());
		JSONArray banners = new JSONArray();
		if (focusList != null && focusList.size() > 0) {
			for (int i = 0; i < focusList.size(); i++) {
				try {
					JSONObject banner = new JSONObject();
					banner.put("head_img",
							focusList.get(i).getFocusFullPath());
					banner.put("head_text", 
							focusList.get(i).getTitle());
					banner.put("infoId",
							focusList.get(i).getId());
					banner.put("remark",
							focusList.get(i).getRemarkCount());
					banner.put("accountId",
							focusList.get(i).getCreatorAccountId());
					banners.add(i, banner);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			View headerView = new ImageBannerPager(getActivity(), true,
					inflater, 3000, "niuren").createView(banners);
			listView.addHeaderView(headerView);
		}
	}

	/**
	 * Mode 111 resets paging and empties both lists before fetching, so its results fill them
	 * afresh; other modes keep both lists and fetch the page at the current offset. Pull-to-load
	 * stays off until LastInfoCallback turns it on again.
	 */
	public void loadData(int mode) {

		if (mode == 111) {

			offset = 0;
			pageSize = 10;
			pageIndex = 0;
			infoList.clear();
			focusList.clear();
		}

		listView.setPullLoadEnable(false);
		loadTask = new NiuyuSearchTask(new LastInfoCallback(this, mode),
				accountId, offset + "", pageSize + "", type,
				1);
		loadTask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 reloads in mode 1, which only overwrites listed items whose ids come back
		// in the page at the current offset.
		switch (resultCode) {
		case 1:
			loadData(1);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.list_fragment_view, null);
		emptyView = (TextView) rootView.findViewById(R.id.tv_empty_niuyu);
		listView = (CustomListView) rootView.findViewById(R.id.listview_niuyu);
		ImageDisplayHelper.getInstance(getActivity());
		ImageLoader imageLoader = ImageDisplayHelper.imageLoader;
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));// 优化加载图片
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		// The account id is read from the hosting activity's intent extra accountId and passed to
		// every search.
		accountId = getActivity().getIntent().getStringExtra(
				"accountId");

		FragmentActivity owner = getActivity();
		loadingDialog = new Dialog(owner, R.style.custom_dialog);
		loadingDialog.setContentView(R.layout.custom_loading_dialog);
		loadingDialog.setCanceledOnTouchOutside(true);

		// The loading dialog is shown before the first load and dismissed by LastInfoCallback or
		// HotInfoHandler.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		loadData(0);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Niuyu niuyuBean = null;
		// Row positions include header rows: one is subtracted in every case and a second when
		// banners are held, so with banners position 2 opens infoList[0].
		if (focusList != null && focusList.size() > 0) {
			niuyuBean = infoList.get(position - 2);
		} else {
			niuyuBean = infoList.get(position - 1);
		}

		if (niuyuBean != null) {
			Intent intent = new Intent(getActivity(), NiuyuDetailActivity.class);
			intent.putExtra("infoId", niuyuBean.getId()); // 参数为infoId
			intent.putExtra("infoTitle", niuyuBean.getTitle());
			intent.putExtra("previewFullPath",
					niuyuBean.getPreviewFullPath());
			intent.putExtra("remark", niuyuBean.getRemarkCount());
			intent.putExtra("accountId", niuyuBean
					.getCreatorAccountId() + "");
			// A result code of 1 from this request triggers a reload in onActivityResult.
			startActivityForResult(intent, 1);
		}

	}

	@Override
	public synchronized void onLoadMore() {
		
		if (infoList != null) {
			// Paging stops once the offset runs more than 20 rows past what is listed; e.g. with
			// 10 items and offset 40, 40 − 10 = 30 > 20, so no request is sent.
			if (offset - infoList.size() > 20) {
				CustomToast.showToastMessage(getActivity(), "已到末尾");
				listView.setPullLoadEnable(false);
				finishRefreshing();
				return;
			}
		}
		
		// Starting from pageIndex 0 and pageSize 10, offset becomes 10 and pageIndex 1; the next
		// call gives 20 and 2.
		offset = (pageIndex + 1) * pageSize;
		pageIndex = pageIndex + 1;
		loadTask = new NiuyuSearchTask(new LastMoreCallback(this), accountId,
				offset + "", pageSize + "", type,
				1);
		loadTask.execute();
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(NiuyuHotInfoFragment.class.getName());
	}

	@Override
	public synchronized void onRefresh() {
		// The list is hidden until new data arrives and message 0 shows it again.
		listView.setVisibility(View.GONE);

		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		// loadData(111) repeats these resets and also clears both lists.
		offset = 0;
		pageSize = 10;
		pageIndex = 0;

		loadData(111);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NiuyuHotInfoFragment.class.getName());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		/**
		 * 设置点击事件
		 */
		listView.setOnItemClickListener(this);
	}
}
