/*
 * Shows a group search box above two lists. One is the industry and recommended list, loaded when
 * the content view is built; the other holds keyword search results and replaces it while a search
 * has results. Background tasks report back through callback classes in this package, which write
 * the fragment's package-private fields and send message 0 (industry data) or 1 (search data) to
 * messageHandler, which binds the lists to adapters. countCreatedGroups checks whether the user
 * may create a group before the create screen opens. Pull-to-refresh only ends the header refresh
 * after one second and reloads nothing.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.GroupRoomAdapter4;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.CreateQunCountTask;
import com.evvaro.chemi.task.KeywordGroupSearchTask;
import com.evvaro.chemi.task.NearbyGroupRoomTask;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment2 extends ParallaxHeaderFragment implements
		AbsListView.OnScrollListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	ClearEditText searchEdit;
	FrameLayout loadingLayout;
	PullToRefreshView refreshView;
	ListView industryList;
	ListView groupList;
	private ImageView searchButton;
	TextView emptyText;
	/**
	 * Each load or search replaces its task field before executing it, because the matching
	 * callback reads the results back through this field.
	 */
	NearbyGroupRoomTask industryTask;
	CreateQunCountTask createCountTask;
	KeywordGroupSearchTask searchTask;
	/**
	 * Set by CreateGroupCallback from the server response; 0 until then.
	 */
	int createdGroupCount = 0;
	GroupRoomAdapter2 groupAdapter;
	GroupRoomAdapter4 industryAdapter;
	/**
	 * Null until the first search returns. NearbySearchCallback replaces it with each search's
	 * list, and SearchTextWatcher clears it when the box is emptied.
	 */
	List<GroupRoomVO> searchResults;
	/**
	 * Industry sort rows first, then ranked groups, filled by IndustryLoadCallback;
	 * IndustryItemClickListener reads its click positions from this list.
	 */
	List<GroupRoomVO> recommendedGroups = new ArrayList<GroupRoomVO>();
	private List<GroupRoomVO> cachedGroups = new ArrayList<GroupRoomVO>();
	/**
	 * Industry sort rows that remain after rows with a sort id of 0 or less are dropped.
	 */
	List<GroupRoomVO> topIndustryGroups = new ArrayList<GroupRoomVO>();
	/**
	 * The list the industry adapter is first built on; it holds the same items as
	 * recommendedGroups.
	 */
	List<GroupRoomVO> displayedGroups = new ArrayList<GroupRoomVO>();
	/**
	 * Created during construction, so it handles messages on the looper of the thread that built
	 * the fragment.
	 */
	Handler messageHandler = new GroupListHandler(this);
	/**
	 * Number of industry sort rows at the head of recommendedGroups; list positions 1 to
	 * industryCount are those rows.
	 */
	int industryCount = 0;
	/**
	 * Every search from this class asks for page 0 with 10 items; neither value changes in this
	 * class.
	 */
	private int searchPageIndex = 0;
	private int pageSize = 10;

	private void initSearchView(View headerView) {
		this.searchEdit = ((ClearEditText) headerView
				.findViewById(R.id.search_edt));
		this.searchButton = ((ImageView) headerView
				.findViewById(R.id.search_btn));
		this.searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		this.searchButton.setOnClickListener(new SearchClickListener(this));
	}

	private void loadIndustryGroups() {
		this.industryTask = new NearbyGroupRoomTask(getActivity(),
				new IndustryLoadCallback( this));
		this.industryTask.execute(new Void[0]);
	}

	private void initListViews(View contentView) {
		this.industryList = ((ListView) contentView
				.findViewById(R.id.industry_listview));
		this.groupList = ((ListView) contentView
				.findViewById(R.id.group_listview));
		this.refreshView = ((PullToRefreshView) contentView
				.findViewById(R.id.main_pull_refresh_view));
		// Both refresh indicators start hidden, but the refresh listeners are still registered.
		this.refreshView.setHeaderVisibleView(false);
		this.refreshView.setFooterVisibleView(false);
		this.refreshView.setOnHeaderRefreshListener(this);
		this.refreshView.setOnFooterRefreshListener(this);
		setScrollListener(this);
		this.emptyText = ((TextView) contentView.findViewById(R.id.emtity_tips));
		this.industryList.setOnItemClickListener(new IndustryItemClickListener(
				this));
		this.groupList.setOnItemClickListener(new GroupItemClickListener2(this));
	}

	/**
	 * Starts a keyword search with the box's current text; NearbySearchCallback then reads the
	 * results through searchTask.
	 */
	final void searchGroups() {
		String str = this.searchEdit.getText().toString();
		if (str != null) {
			this.searchTask = new KeywordGroupSearchTask(getActivity(),
					new NearbySearchCallback(this), this.searchPageIndex,
					this.pageSize, str);
			this.searchTask.execute(new Void[0]);
		}
	}

	@Override
	public View createHeaderView(LayoutInflater inflater,
			ViewGroup container) {
		View headerView = inflater.inflate(
				R.layout.fragment_nearby_header, container, false);
		initSearchView(headerView);
		return headerView;
	}

	/**
	 * Asks the server how many groups the saved mobile number has created; CreateGroupCallback
	 * decides whether the create screen opens.
	 */
	public void countCreatedGroups() {
		this.createCountTask = new CreateQunCountTask(getActivity(),
				new CreateGroupCallback(this), AppPrefs
						.getMobile());
		this.createCountTask.execute(new Void[0]);
	}

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View contentView = inflater.inflate(
				R.layout.fragment_nearby_content, container, false);
		// The list views must exist before the load starts, because the load callback and the
		// handler write to them.
		initListViews(contentView);
		loadIndustryGroups();
		return contentView;
	}

	@Override
	public View createFooterView(LayoutInflater inflater,
			ViewGroup container) {
		// The footer is a centred progress bar. It stays visible until the handler hides it.
		ProgressBar progressBar = new ProgressBar(getActivity());
		this.loadingLayout = new FrameLayout(getActivity());
		this.loadingLayout.addView(progressBar,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		this.loadingLayout.setVisibility(View.VISIBLE);
		return this.loadingLayout;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Both refresh listeners only end the header refresh after 1000 ms; no data is reloaded.
		this.refreshView.postDelayed(new FooterRefreshRunnable(this), 1000L);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		this.refreshView.postDelayed(new HeaderRefreshRunnable2(this), 1000L);
	}

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {

	}
}
