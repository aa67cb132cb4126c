/*
 * Shows the users this account has blocked. onCreate sets context and then starts
 * BlackListFetchTask, whose BlackListLoadCallback gets the result. showBlackList shows a list by
 * building a new adapter and switching the empty text. Row clicks go to
 * BlackListItemClickListener, which reads blackList by position, so blackList and the adapter's
 * rows must stay in the same order.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.BlacklistAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.BlackListFetchTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 黑名单列表：从服务器加载被拉黑的用户，每行可解除拉黑，点击行打开该用户详情。
 */
public class BlackListActivity extends BaseActivity {

	private TitleBar titleBar;
	private ListView blackListView;
	private TextView emptyText;
	private BlacklistAdapter adapter;

	/**
	 * Set in onCreate before loadBlackList, which gives it to the task.
	 */
	Context context;
	/** 黑名单数据，行点击按位置读取 */
	List<IndividualVO> blackList;
	BlackListFetchTask loadBlackListTask;

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("黑名单");
		titleBar.setBackButton(this);
	}

	private void initViews() {
		blackListView = (ListView) findViewById(R.id.blacklist_listview);
		emptyText = (TextView) findViewById(R.id.blacklist_empty_text);
		emptyText.setText("黑名单为空");
		emptyText.setVisibility(View.GONE);
		blackListView.setOnItemClickListener(new BlackListItemClickListener(this));
	}

	private void loadBlackList() {
		loadBlackListTask = new BlackListFetchTask(context, new BlackListLoadCallback(this));
		loadBlackListTask.execute();
	}

	/**
	 * 显示黑名单；适配器与 blackList 共用同一个列表，解除拉黑时行会从中移除。
	 */
	void showBlackList(List<IndividualVO> list) {
		// Each call builds a new adapter; a null list is passed to it unchanged.
		adapter = new BlacklistAdapter(context, list);
		blackListView.setAdapter(adapter);
		// The empty text shows for both a null list and an empty list.
		if (list == null || list.isEmpty()) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist);
		context = this;
		initTitleBar();
		initViews();
		loadBlackList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
