/*
 * Drives the nearby screen. Creating the content view binds the views and starts a location fetch,
 * whose callback loads the nearby and popularity lists. Those lists come from the in-memory and
 * relation caches unless the cached relations count as expired; in that case refreshNearby starts
 * a network task whose callback stores the fresh lists. Either way sendLoadedMessage posts to
 * ListUpdateHandler, which renders both lists and writes them back to the caches. The
 * package-private fields are the shared state that those helper classes read and write, and filter
 * is sent with every network request.
 */
package com.evvaro.chemi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.FilterActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.UserHeadAdapter;
import com.evvaro.chemi.entity.Individual4UI;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualPersonalSortListManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.NearbyIndividualTask;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.CacheState;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends ParallaxHeaderFragment implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    IndividualAdapter2 nearbyAdapter;
    UserHeadAdapter popularAdapter;
    FrameLayout loadingView;
    CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager.getInstance();
    CacheIndividualPersonalSortListManager personSortCache = CacheIndividualPersonalSortListManager.getInstance();
    CacheIndividualManager individualCache;
    /**
     * Replaced, not mutated, by loadLocalIndividuals and the list callback; ListUpdateHandler
     * reorders it in place, and the save task reads it from another thread.
     */
    List<IndividualVO> nearbyList = new ArrayList();
    List<IndividualVO> popularList = new ArrayList();
    GridView popularGrid;
    ListView nearbyListView;
    LinearLayout emptyView;
    PullToRefreshView refreshView;
    private LinearLayout bottomPanel;
    private RelativeLayout topPanel;
    IndividualFetchTask locationTask;
    NearbyIndividualTask listTask;
    /**
     * Null means no filter; it is set from the FilterActivity result and passed to each
     * NearbyIndividualTask.
     */
    Individual4UI filter = null;
    /**
     * Reset to 1 by refreshNearby; ListUpdateHandler keeps the list at the top on page 1 and
     * otherwise scrolls to the first new row.
     */
    int pageIndex = 1;
    /**
     * Set by the list callback after a response; when true, refreshNearby closes the refresh
     * indicators before starting.
     */
    boolean refreshPending = true;
    private CacheState loadLock = new CacheState();
    private int contentWidth;
    boolean hasSelfInList = false;
    private List<IndividualVO> pendingList = new ArrayList();
    private StatusBarTintHelper tintHelper = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it.
     */
    Handler handler = new ListUpdateHandler(this);

    /**
     * The argument is replaced by an empty list when null but is not sent; the message carries
     * only code 0, and the handler reads nearbyList and popularList from the fragment.
     */
    void sendLoadedMessage(List<IndividualVO> individuals) {
        if (individuals == null) {
            individuals = new ArrayList();
        }

        Message message = new Message();
        message.what = 0;

        handler.sendMessage(message);
    }

    /**
     * True when a filter is present and any of the five checked criteria is zero or more.
     */
    private boolean hasFilter(Individual4UI filterNearby) {
        return filterNearby != null && (filterNearby.getSex() >= 0 || filterNearby.getIdentityKind() >= 0 || filterNearby.getTimeFromNowId() >= 0 || filterNearby.getCarSeriesId() >= 0 || filterNearby.getHobbyId() >= 0);
    }

    /**
     * Decides whether cached relations need a network refresh: never when offline, always when the
     * relations or their ids are missing, otherwise when at least five seconds have passed since
     * the saved request time.
     */
    private boolean isRelationExpired(IndividualRelationList list) {
        boolean checkSubscription = false;
        boolean checkCommentSubscription = false;
        if (NetworkUtils.isNetworkAvailable()) {
            if (list == null || list.getAccountIds() == null) {
                return true;
            } else {
                long checkTime = AppPrefs.getCallNearbyIndividualTime();
                // Both time branches lead to true, so e.g. 3 seconds elapsed gives false while 10
                // seconds or 2 hours gives true.
                if (System.currentTimeMillis() - checkTime > 60 * 60 * 1000) {
                    checkSubscription = true;
                } else if (System.currentTimeMillis() - checkTime >= 5000) {
                    checkCommentSubscription = true;
                }
                return checkSubscription || checkCommentSubscription;
            }
        } else {
            return false;
        }
    }

    private boolean isRelationExpiredForFilter(IndividualRelationList relationList, Individual4UI filterNearby) {
        boolean hourPassed = false;
        boolean secondsPassed = false;
        boolean expired;
        if (NetworkUtils.isNetworkAvailable()) {
            if (relationList == null || relationList.getAccountIds() == null) {
                return true;
            }
            long callTime = AppPrefs.getCallNearbyIndividualTime();
            if (System.currentTimeMillis() - callTime > 60L * 60L * 1000L) {
                hourPassed = true;
            } else if (System.currentTimeMillis() - callTime >= 5000L) {
                secondsPassed = true;
            }
            // && binds before ||, so after an hour the relations always expire, while 5 seconds to
            // an hour counts only with a filter; e.g. 10 seconds with a null filter gives false.
            expired = hourPassed || secondsPassed && this.hasFilter(filterNearby);
        } else {
            expired = false;
        }
        return expired;
    }

    /**
     * The callback runs when the fetch completes and continues with the location upload and list
     * loading.
     */
    private void loadLocation() {
        locationTask = new IndividualFetchTask(new LocationCallback(this), AppPrefs.getAccountId(), AppPrefs.getMobile());
        locationTask.execute(new Void[0]);
    }

    private void bindViews(View homeView) {
        topPanel = (RelativeLayout) homeView.findViewById(R.id.popularity_display);
        bottomPanel = (LinearLayout) homeView
                .findViewById(R.id.nearby_header_bottom_layout);
        popularGrid = (GridView) homeView
                .findViewById(R.id.popularity_gridview);
        AdapterView.OnItemClickListener itemClickListener = new PopularityClickListener(this);
        popularGrid.setOnItemClickListener(itemClickListener);
        TextView filterLabel = (TextView) homeView
                .findViewById(R.id.meet_panel_filter_text);
        // The grid items and the filter label both open other screens through listener classes
        // that hold this fragment.
        filterLabel.setOnClickListener(new PopularityClickListener2(this));
    }

    private void setupViews(View homeView) {
        bindViews(homeView);
        emptyView = (LinearLayout) homeView.findViewById(R.id.empty_view);
        nearbyListView = (ListView) homeView
                .findViewById(R.id.meet_nearby_listview);
        refreshView = (PullToRefreshView) homeView
                .findViewById(R.id.meet_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Only the footer pull is shown, though the header refresh listener is still registered.
        refreshView.setHeaderVisibleView(false);
        refreshView.setFooterVisibleView(true);
        setScrollListener(this);
        nearbyListView.setOnItemClickListener(this);
    }

    /**
     * Tries the caches first and starts a network refresh only when no cached nearby list exists
     * and a relation list counts as expired.
     */
    void loadLocalIndividuals(Individual4UI filterNearby) {
        System.out.println("getIndividualListAndInflate我进来了!");
        nearbyList = relationCache.popupNearbyIndividuals4welcomeActivity();
        popularList = personSortCache.getPersonalSortIndividuals();
        IndividualRelationList relationList = relationCache.getIndividualRelations(AppPrefs.getAccountId(), IndividualRelationList.RelationType.nearby);
        IndividualRelationList sortRelationList = personSortCache.getIndividualRelations(AppPrefs.getAccountId(), IndividualRelationList.RelationType.personSort);
        // This local flag shadows the field of the same name; the field is not changed here.
        boolean refreshPending = false;
        // Expiry is checked only when the cache held no nearby list; with a cached list, the
        // cached data is always shown.
        if (nearbyList == null){
            if(isRelationExpiredForFilter(relationList, filterNearby)){
                refreshPending = true;
            }else if(isRelationExpired(sortRelationList)){
                refreshPending = true;
            }
        }
        if (!refreshPending) {
            if (nearbyList == null || nearbyList.size() <= 0) {
                // An empty cached list is rebuilt from the stored relation ids, looking up each
                // one in the individual cache in order.
                if (relationList != null && relationList.getAccountIds() != null) {
                    nearbyList = new ArrayList();
                    String[] accountIds = relationList.getAccountIds();
                    int length = accountIds.length;
                    for (int index = 0; index < length; ++index) {
                        String accountId = accountIds[index];
                        IndividualVO individualVO = individualCache.getIndividualVO(accountId);
                        nearbyList.add(individualVO);
                    }
                }
            }

            if (popularList == null || popularList.size() <= 0) {
                if (sortRelationList != null && sortRelationList.getAccountIds() != null) {
                    popularList = new ArrayList();
                    String[] sortAccountIds = sortRelationList.getAccountIds();
                    int i = sortAccountIds.length;

                    for (int j = 0; j < i; ++j) {
                        String accountId = sortAccountIds[j];
                        IndividualVO individualVO = individualCache.getIndividualVO(accountId);
                        popularList.add(individualVO);
                    }
                }
            }
            // Both lists are shown from cache, and no request is made.
            this.sendLoadedMessage(nearbyList);
            return;
        }
        refreshNearby();
    }

    final synchronized void refreshNearby() {
        // Uses the field flag, not the local one in loadLocalIndividuals.
        if (refreshPending) stopRefreshing();
        pageIndex = 1;
        //保存当前请求时间
        AppPrefs.saveCallNearbyTime(System.currentTimeMillis());
        long startGet = System.currentTimeMillis();
        // Every refresh asks for page 1 with the current coordinates, city code and filter;
        // IndividualListCallback handles the result.
        listTask = new NearbyIndividualTask(getActivity(), new IndividualListCallback(this),
                AppPrefs.getLon(), AppPrefs.getLat(), "" + AppPrefs.getCityCode(), pageIndex, filter);
        listTask.execute(new Void[0]);
    }

    /**
     * Ends both the header and footer refresh animations; refreshView must already be bound.
     */
    final void stopRefreshing() {
        refreshView.onHeaderRefreshComplete();
        refreshView.onFooterRefreshComplete();
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.meet_topwrap, parent, false);
    }

    public void openFilterActivity() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("individual4search", filter);
        // Request code 111 is handled in onActivityResult, which reads the returned filter.
        startActivityForResult(intent, 111);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View homeView = inflater.inflate(R.layout.meet_pull_refresh_listview, parent, false);
        individualCache = CacheIndividualManager.getInstance();
        contentWidth = this.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Integer division drops the remainder first, e.g. width 1085 gives 108 * 9 = 972.
        contentWidth = contentWidth / 10 * 9;
        setupViews(homeView);
        // Views are bound first because the callbacks from this fetch use refreshView and the list
        // views.
        loadLocation();
        return homeView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        ProgressBar progressBar = new ProgressBar(getActivity());
        // Kept as a field so ListUpdateHandler can hide it once data has been rendered.
        loadingView = new FrameLayout(getActivity());
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView.addView(progressBar, layout);
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 筛选人的界面返回刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Return from the popularity list screen opened with request code 1: the panels come
            // back and the list is refreshed.
            case 1:
                topPanel.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                refreshNearby();
                break;
            case 111:
                // 搜索Activity返回
                this.getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    Serializable individual4UI = data.getSerializableExtra("individual4search");
                    if (individual4UI == null) {
                        filter = null;
                    } else {
                        filter = (Individual4UI) individual4UI;
                    }
                    // Panels are hidden when any of these six criteria is above zero and shown
                    // otherwise; either way a refresh with the new filter follows.
                    if (filter.getSex() > 0 || filter.getIdentityKind() > 0
                            || filter.getTimeFromNowId() > 0
                            || filter.getCarSeriesId() > 0
                            || filter.getHobbyId() > 0
                            || filter.getOccupationId() > 0) {
                        topPanel.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                    } else {
                        topPanel.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.VISIBLE);
                    }
                    refreshNearby();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Footer pulls schedule LoadMoreTask one second later on the UI thread.
        refreshView.postDelayed(new LoadMoreTask(this), 1000L);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Header pulls schedule LocationSendTask the same way.
        refreshView.postDelayed(new LocationSendTask(this), 1000L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while there is no nearby list.
        if (nearbyList == null || nearbyList.size() <= 0) {
            return;
        }
        // The position is shifted down by one before indexing, so position 1 maps to the first
        // entry.
        IndividualVO data = nearbyList.get(position - 1);
        if (data == null) {
            // A null entry shows a toast asking the user to refresh instead of opening the details
            // screen.
            Toast.makeText(getActivity(), "网络故障，请刷新再试", Toast.LENGTH_SHORT).show();
        } else {
            String accountId = data.getUserAccountId();
            String jid = data.getJid();
            Intent intent = new Intent(getActivity(),
                    PersondetailsTwoActivity.class);
            intent.putExtra("accountId", accountId);
            intent.putExtra("jid", jid);
            startActivity(intent);
        }
    }

}
