/*
 * Shows a paged, pull-to-refresh list of threads for the text taken from the fragment arguments.
 * Pulling down or up posts a CircleRefreshRunnable or CircleLoadMoreRunnable one second later, and
 * each one starts a HomeListTask. The task's callback appends results to threadList and posts to
 * handler, which rebinds the adapter. threadList, the paging fields and loadTask are
 * package-visible state shared with those helper classes, and loadTask holds the task started most
 * recently.
 */
package com.evvaro.chemi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.base.BaseFragment;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.HomeListTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车友圈
 */
public class CircleListFragment extends BaseFragment implements
        OnFooterRefreshListener, OnHeaderRefreshListener {

    private View rootView;

    PullToRefreshView refreshView;
    ListView listView;
    TextView emptyView;
    /**
     * categoryId, status and flag are not changed after construction and are sent to every
     * HomeListTask as they are.
     */
    Integer categoryId = 0;

    Integer status = 0;
    Integer flag = 0;

    // 分页
    Integer offset = 0; // 数据偏移量
    Integer pageSize = 10; // 每页显示记录条数
    Integer pageIndex = 0; // 页数

    List<IndividualThreadVO> threadList = new ArrayList<IndividualThreadVO>();

    IndividualThreadAdapter2 threadAdapter;

    String text;
    /**
     * Created together with the fragment, so messages run on the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new CircleHandler(this);

    HomeListTask loadTask;

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.list);

        refreshView = (PullToRefreshView) rootView
                .findViewById(R.id.refreshable_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        listView.setOnItemClickListener(new CircleItemClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle data = getArguments();
        // Arguments must be set before onCreate, since getArguments() is dereferenced without a
        // check.
        text = data.getString("text");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_common_list, null);
        initViews();
        return rootView;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new CircleLoadMoreRunnable(this), 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new CircleRefreshRunnable(this), 1000);
    }

    /**
     * messageType 1 restarts paging from offset 0 and empties threadList, so the new results
     * replace the old ones. Any other value keeps the paging state and appends.
     */
    public void loadData(int messageType, String text) {
        this.text = text;
        if (messageType == 1) {
            offset = 0;
            pageSize = 10;
            pageIndex = 0;
            threadList.clear();
        }
        // Type code 4 matches the one CircleLoadMoreRunnable sends, so both load paths query the
        // same list.
        loadTask = new HomeListTask(getActivity(), new CircleLoadCallback(this),
                4, offset, pageSize, categoryId, text, status, flag,
                this.text);
        loadTask.execute();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling lets CircleLoadCallback see isCancelled() and skip touching the views once
        // the fragment has stopped.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

}
