/*
 * Shows the individuals near the user in both a pull-to-refresh list and a seven-column grid,
 * which share one backing list. onCreate builds the views and shows a progress dialog, then
 * fetchLocation runs a LocationTask whose callback starts loadIndividuals. Each
 * NearbyIndividualTask callback pulls results from the relation cache and passes them to
 * notifyListLoaded, which stores them in individualList and posts message 0. The handler then
 * dismisses the dialog and rebinds both adapters. Shared state is individualList, pageIndex (1
 * after a reload, up to 11 with load-more), refreshing (true only during a user pull) and
 * searchFilter (set by the filter screen's result).
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.adapter.GridAdapter;
import com.evvaro.chemi.adapter.IndividualListAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.common.AppConfig;
import com.evvaro.chemi.common.PrefsUtil;
import com.evvaro.chemi.common.TitleBar;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.task.LocationTask;
import com.evvaro.chemi.task.NearbyIndividualTask;
import com.evvaro.chemi.util.Helper;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.CustomListView;
import com.evvaro.chemi.view.CustomListView.IXListViewListener;
import com.evvaro.chemi.view.CustomListViewHeader;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.UpdateLocationHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives list row taps through onItemClick, and pull-to-refresh and load-more through onRefresh
 * and onLoadMore.
 */
public class NearbyActivity extends BaseActivity implements OnItemClickListener,
		IXListViewListener {

	public static AppConfig sharedConfig = AppConfig.getInstance();

	CustomListView listView;

	private Context context;

	GridView gridView;
	GridAdapter gridAdapter;

	/**
	 * view header
	 */
	CustomListViewHeader headerView;
	/**
	 * Header shown above the grid; loadIndividuals gives it a visible height of 50, against 150
	 * for the list header.
	 */
	CustomListViewHeader gridHeaderView;

	/**
	 * 空页面
	 */
	LinearLayout emptyView;

	/*
	 * dialog
	 */
	Dialog progressDialog;

	/*
	 * data
	 */
	CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager
			.getInstance();
	/**
	 * Assigned in onCreate and used by loadIndividualList to turn cached account ids into
	 * individuals.
	 */
	CacheIndividualManager individualCache;

	/**
	 * Load-more never appends to this list in place; it assigns a merged copy, and the handler
	 * then binds the new reference to both adapters.
	 */
	List<IndividualVO> individualList = new ArrayList<IndividualVO>();// 个人列表

	private List<IndividualVO> pendingIndividuals = new ArrayList<IndividualVO>();// 待处理的个人列表

	/**
	 * Null means no filter; it is passed to every NearbyIndividualTask and replaced by
	 * onActivityResult.
	 */
	Individual4UI searchFilter = null;

	LocationTask locationTask;

	IndividualListAdapter adapter;

	NearbyIndividualTask individualListTask;

	private TitleBar titleBar;

	/* 当前页码 */
	private int pageIndex = 1;
	/**
	 * Set in onCreate to nine tenths of the display width, dividing first: 1085 / 10 * 9 = 972.
	 */
	private int screenWidth;

	/**
	 * 是否正在刷新
	 */
	boolean refreshing = false;

	private Helper helper = new Helper();

	boolean dataLoaded = false;

	/**
	 * The callback ignores its text and always calls loadIndividuals, so the first list load waits
	 * until the location task reports progress.
	 */
	private void fetchLocation() {

		locationTask = new LocationTask(new ProgressCallback() {
			@Override
			public void updateProgressText(String text) {
					loadIndividuals();
			}
		}, PrefsUtil.getLongitude(), PrefsUtil.getLatitude());
		locationTask.execute();

	}

	/**
	 * 用于notifyDataSetChanged
	 */
	private Handler handler = new Handler() {
		// Posted through sendMessage, so this runs on the handler's looper after the task callback
		// returns, not inside it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 加载附近的人
			case 0:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Covers a null field as well as an empty one.
				if (individualList == null
						|| individualList.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setEmptyView(emptyView);
				}
				// The grid adapter is created once and later only given the new list, while the
				// list adapter is rebuilt on every message.
				if (gridAdapter == null) {
					gridAdapter = new GridAdapter(NearbyActivity.this,
							helper, individualList, screenWidth);
				}
				adapter = new IndividualListAdapter(NearbyActivity.this,
						individualList, -1, helper, screenWidth);
				listView.setAdapter(adapter);
				gridAdapter.setList(individualList);
				gridView.setAdapter(gridAdapter);
				gridAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 将处理好的数据通知列表进行更新
	 * 
	 * @param individuals
	 */
	@SuppressWarnings("unchecked")
	private void notifyListLoaded(List<IndividualVO> individuals) {
		// Null is replaced with an empty list so the handler shows the empty view instead of
		// failing.
		if (individuals == null) {
			individuals = new ArrayList<IndividualVO>();
		}
		// Only msg.what is sent; the argument is stored in the individualList field, which the
		// handler reads.
		individualList = individuals;
		// Only what = 0 is sent; the handler ignores any other value.
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * A field value of 0 or more counts as set; with sex -1 and hobbyId 3 the filter is active.
	 */
	private boolean hasActiveFilter(Individual4UI filter) {

		return filter != null
				&& (filter.getSex() >= 0 || filter.getIdentityKind() >= 0
						|| filter.getTimeFromNowId() >= 0
						|| filter.getCarSeriesId() >= 0 || filter
						.getHobbyId() >= 0);
	}

	/**
	 * Always false without a network. With data cached, last refresh 2 hours ago gives true, 2
	 * seconds ago gives false, and 10 minutes ago gives true only with an active filter.
	 */
	private boolean shouldRefresh(IndividualRelationList relationList,
			Individual4UI filter) {

		boolean shouldRefresh = false;
		if (NetworkUtils.isNetworkAvailable()) {
			if (relationList == null || relationList.getAccountIds() == null) {
				// 若当前周边的人列表没有数据，则自动刷新
				shouldRefresh = true;
			} else {
				// 若设备上次刷新时间超过1小时，则自动刷新
				long lastRefreshTime = PrefsUtil.getLastRefreshTime();
				// 3600000 ms is one hour; a stored time of 0 always passes this test.
				if (System.currentTimeMillis() - lastRefreshTime > 3600000) {
					shouldRefresh = true;
				}
				// 5秒内不允许重复刷新
				else if (System.currentTimeMillis() - lastRefreshTime < 5000) {
					shouldRefresh = false;
				}
				// 若有筛选条件，则允许刷新
				else {
					shouldRefresh = hasActiveFilter(filter);
				}
			}
		}
		return shouldRefresh;
	}

	/**
	 * 加载附近的人
	 */
	private synchronized void loadIndividuals() {
		// 显示下拉进度
		if (!refreshing) {
			// Skipped during a user pull because the list already shows its own header then;
			// otherwise both headers are forced into loading state 2.
			headerView.setVisibility(View.VISIBLE);
			headerView.setState(2);
			headerView.setVisiableHeight(150);
			gridHeaderView.setVisibility(View.VISIBLE);
			gridHeaderView.setState(2);
			gridHeaderView.setVisiableHeight(50);
			
		}

		// Each reload starts again at page 1, so the next load-more asks for page 2.
		pageIndex = 1;
		// 记录周边的人刷新时间
		PrefsUtil.setLastRefreshTime(System.currentTimeMillis());

		long startTime = System.currentTimeMillis();

		// The text "***" marks a failed request; any other text means results are waiting in the
		// relation cache.
		individualListTask = new NearbyIndividualTask(
				context,
				new ProgressCallback() {

					@Override
					public void updateProgressText(String text) {
						List<IndividualVO> individuals = null;
						// If the cache yields nothing, the current list is kept so the screen is
						// not blanked.
						if (!"***".equals(text)) {
							individuals = relationCache
									.popupNearbyIndividuals4welcomeActivity();
							if (individuals == null
									|| individuals.size() == 0) {
								individuals = individualList;
							}
							notifyListLoaded(individuals);
							refreshFinished();
						} else {
							// Storing 0 makes the next shouldRefresh call see more than an hour
							// elapsed and refresh again.
							PrefsUtil.setLastRefreshTime(0);
							notifyListLoaded(individualList);
							refreshFinished();
							CustomToast.showToastMessage(NearbyActivity.this, "服务器繁忙，请稍后重试！");
						}
					}

				}, PrefsUtil.getSexPreference(), PrefsUtil.getAgeRange(),
				pageIndex, this.searchFilter, null);
		individualListTask.execute();
	}

	/**
	 * 加载附近的人
	 */
	@SuppressWarnings("unchecked")
	final void loadIndividualList(Individual4UI filter) {
		System.out.println("getIndividualListAndInflate我进来了!");
		boolean shouldRefresh = false;
		// Clears the pull flag so a later loadIndividuals shows the headers itself.
		refreshing = false;
		individualList = relationCache
				.popupNearbyIndividuals4welcomeActivity();
		IndividualRelationList relationList = relationCache
				.getIndividualRelations(PrefsUtil.getLongitude(),
						RelationType.nearby);

		// A reload is tried only when the cache returned null and shouldRefresh agrees.
		shouldRefresh = (individualList == null) ? true : false;
		if (shouldRefresh && shouldRefresh(relationList, filter)) {
			loadIndividuals();
		} else {
			// Otherwise an empty list is rebuilt from the cached account ids; this only fills the
			// field and does not notify the adapters.
			if ((individualList == null || individualList.size() <= 0)) {
				if (relationList != null && relationList.getAccountIds() != null) {
					individualList = new ArrayList<IndividualVO>();
					String[] accountIds = relationList.getAccountIds();
					for (int i = 0; i < accountIds.length; i++) {
						String accountId = accountIds[i];
						// onItemClick treats a null entry here as a network error.
						individualList.add(individualCache
								.getIndividualVO(accountId));
					}
				}
			}
		}
	}

	private void initViews() {
		/* 空内容页面 */
		emptyView = (LinearLayout) findViewById(R.id.no_content);

		headerView = (CustomListViewHeader) findViewById(R.id.viewHeader);
		gridHeaderView = (CustomListViewHeader) findViewById(R.id.gridviewHeader);
		listView = (CustomListView) findViewById(R.id.nearbyusers);
		ImageDisplayHelper.getInstance(this);
		// Universal Image Loader pauses image loading while the list scrolls and while it flings.
		listView.setOnScrollListener(new PauseOnScrollListener(
				ImageDisplayHelper.imageLoader, true, true));
		
		/** 进度圈控件 */
		progressDialog = new Dialog(this, R.style.pro2Dialog);// 创建自定义样式dialog
		progressDialog.setContentView(R.layout.progressbar_layout);
		progressDialog.setCanceledOnTouchOutside(true);
		// Shown at startup; the handler dismisses it on the first message 0, and onDestroy
		// dismisses it if it is still showing.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();// 显示dialog
		}
		
		// Enables the footer that triggers onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		gridView = (GridView) findViewById(R.id.activity_earby_gridview);
		gridView.setNumColumns(7);
		// Returning false leaves each touch to the grid's own handling.
		gridView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.nearbytitle));
		titleBar.setActivity(this);
		titleBar.setContext((Context) this);
		titleBar.setTitle(R.string.nearby_person);
		// The filter button and the popularity text below have empty click handlers.
		titleBar.setRightButton(this, new OnClickListener() {
			@Override
			public void onClick(View v) {
			}

		}, getResources().getDrawable(R.drawable.saixuan));

		TextView text_popularity_list_save = (TextView) findViewById(R.id.text_popularity_list);
		text_popularity_list_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		
	}

	/**
	 * Sets refreshing before loading so loadIndividuals leaves the pulled header as it is, and
	 * sends the location to the server first.
	 */
	@Override
	public void onRefresh() {
		// 正在刷新
		refreshing = true;
		UpdateLocationHelper.sendLocationToServer();
		loadIndividuals();
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public synchronized void onLoadMore() {
		// pageIndex goes from 1 up to 11, so at most ten extra pages are requested; after that
		// each call only shows a toast.
		if (pageIndex < 11) {
			pageIndex = pageIndex + 1;
			Log.e("chemi", "index - " + pageIndex);
			individualListTask = new NearbyIndividualTask(context,
					new ProgressCallback() {
						@Override
						public void updateProgressText(String text) {
							// 数据处理完后通知到列表进行更新
							Log.e("chemi", "onLoadMore.notifyListLoaded");
							// A failed page yields null and leaves the list unchanged, but
							// notifyListLoaded still runs so the adapters rebind.
							List<IndividualVO> more = "***".equals(text) ? null
									: relationCache.popupNearbyIndividuals4welcomeActivity();
							if (more != null && more.size() > 0) {
								List<IndividualVO> merged = new ArrayList<IndividualVO>(individualList);
								merged.addAll(more);
								individualList = merged;
							}
							notifyListLoaded(individualList);
							refreshFinished();
						}
					}, PrefsUtil.getSexPreference(),
					PrefsUtil.getAgeRange(), pageIndex, this.searchFilter,
					null);
			Log.e("chemi", "index -- onLoadMore -" + pageIndex);
			individualListTask.execute();

		} else {
			CustomToast.showToastMessage(this, "超过最大限制数量!");
			refreshFinished();
		}
	}
	/**
	 * Stops whichever list indicator is running and stamps it with the current time as month-day
	 * hour:minute.
	 */
	final void refreshFinished() {

		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		String currTime = format.format(new Date());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(currTime);
	}

	/**
	 * Only request 111 with RESULT_OK is handled; a missing "individual4search" extra clears the
	 * filter before page 1 is reloaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case 111:
			if (resultCode == RESULT_OK) {
				Serializable serializable = data.getSerializableExtra("individual4search");
				this.searchFilter = (serializable == null) ? null : (Individual4UI)serializable;
				loadIndividuals();
			}
			break;
		}
	}
	/**
	 * Order matters: context, the cache and screenWidth must be set, and the headers found in
	 * initViews, before fetchLocation's callback starts loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_main);
		context = this;
		individualCache = CacheIndividualManager.getInstance();
		this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		this.screenWidth = this.screenWidth / 10 * 9;
		initTitleBar();
		initViews();
		fetchLocation();
	}

	/**
	 * Dismisses the dialog before the window goes away.
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 处理点击事件，进入其他用户的信息页
		if (individualList != null && individualList.size() > 0) {
			// Position is shifted by one, so row position 1 maps to index 0 of individualList.
			IndividualVO individual = individualList.get(position - 1);
			if (individual == null) {
				Toast.makeText(this, "网络故障，请刷新再试", Toast.LENGTH_SHORT).show();
			} else {
				String accountId = individual.getUserAccountId();
				String jid = individual.getJid();
				// Opens the tapped person's page, passing the account id and jid as extras.
				Intent intent = new Intent(this, PersonalSpaceActivity.class);
				intent.putExtra("accountId", accountId);
				intent.putExtra("jid", jid);
				startActivity(intent);
			}
		}
	}
}
