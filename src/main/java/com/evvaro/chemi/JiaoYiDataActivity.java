/*
 * A pull-to-refresh list of threads, loaded a page at a time through SuggestionTask and filtered
 * by a category chosen on another screen. onCreate shows a loading dialog, builds the title bar
 * with its choose and write buttons, and loads with status 0. Pulling down or up posts
 * RefreshRunnable or LoadMoreRunnable one second later. Results from other screens come back
 * through onActivityResult and reload with status 1. offset, pageSize, cursor, threadList and
 * selectedId are package-visible and are shared with the helper listener, runnable, callback and
 * handler classes that are given this activity.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.SuggestionTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

public class JiaoYiDataActivity extends BaseActivity implements
		OnClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {
	PullToRefreshView refreshView;
	ListView listView;
	IndividualThreadAdapter2 adapter;
	TextView emptyText;

	SuggestionTask loadTask;
	Dialog loadingDialog;
	private TitleBar titleBar;

	/**
	 * The category id sent to SuggestionTask. It starts at 0 and is replaced by the id returned
	 * from the chooser under request code 1.
	 */
	Integer selectedId = 0;
	// 分页参数
	Integer offset = 0;
	Integer pageSize = 10;
	// 游标
	Integer cursor = 0;

	List<IndividualThreadVO> threadList = new ArrayList<IndividualThreadVO>();
	Handler handler = new JiaoYiDataHandler(this);
	private LinearLayout contentLayout;

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.title_thread);
		titleBar.setBackButton(this);
		titleBar.setSecondIconButton(this,
				new JiaoYiDataChooseClickListener(this),
				getResources().getDrawable(R.drawable.selctor_title));
		titleBar.setThirdIconButton(this,
				new JiaoYiDataWriterClickListener(this), getResources()
						.getDrawable(R.drawable.selctor_write));
	}

	void loadThreads(int refreshStatus) {
		// 状态为 1 时重置分页并清空列表
		if (refreshStatus == 1) {
			offset = 0;
			pageSize = 10;
			cursor = 0;
			threadList.clear();
		}

		// The callback receives the same refreshStatus, so it can tell a reset load from an
		// appending one.
		loadTask = new SuggestionTask(JiaoYiDataActivity.this,
				new JiaoYiDataLoadCallback(this, refreshStatus), offset,
				pageSize, 2, selectedId);
		loadTask.execute();
	}

	private void initViews() {
		this.contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		this.listView = (ListView) this.findViewById(R.id.listView);
		this.refreshView = (PullToRefreshView) this
				.findViewById(R.id.pull_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		emptyText = (TextView) findViewById(R.id.empty_text);
		listView.setOnItemClickListener(new JiaoYiDataItemClickListener(this));
	}

	private UMSocialService shareService;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// 按所选类型刷新列表
			data.getStringExtra("name");
			// A missing "id" gives 0, the same as the field's starting value.
			selectedId = data.getIntExtra("id", 0);
			loadThreads(1);
			break;

		case 2:
			// 刷新列表
			loadThreads(1);
			break;
		// Request code 10011 reloads only when the result code is 3; any other result leaves the
		// list as it is.
		case 10011:
			if (resultCode == 3) {
				loadThreads(1);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jiaoyi_data_list);

		loadingDialog = new Dialog(JiaoYiDataActivity.this,
				R.style.dialog_loading);
		loadingDialog.setContentView(R.layout.progress_bar);
		// The dialog is shown before the views are built and can be dismissed by touching outside
		// it.
		loadingDialog.setCanceledOnTouchOutside(true);
		// 显示进度条
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}

		shareService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");

		initTitleBar();
		initViews();
		loadThreads(0);
	}

	/**
	 * 下拉
	 * 
	 * @param view
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The refresh is delayed 1000 ms; postDelayed runs the runnable on the UI thread through
		// the view's message queue.
		refreshView.postDelayed(new RefreshRunnable(this), 1000);

	}

	/**
	 * 上拉
	 * 
	 * @param view
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new LoadMoreRunnable(this), 1000);

	}

}
