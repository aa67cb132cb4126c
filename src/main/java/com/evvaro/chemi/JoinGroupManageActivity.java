/*
 * Lists requests to join a group, taken from cached notices and not from a network task. onCreate
 * reads the roomId and content extras before initList, so the adapter is built with them. The list
 * comes straight from the CacheNoticeManager singleton.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.evvaro.chemi.adapter.NoticeAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class JoinGroupManageActivity extends BaseActivity implements
		OnClickListener {

	private TitleBar titleBar;

	/**
	 * The singleton is fetched when the field is initialised, before onCreate runs.
	 */
	private CacheNoticeManager noticeManager = CacheNoticeManager.getInstance();
	private NoticeAdapter adapter;
	private ListView listView;
	private List<NoticeVO> noticeList;
	private String roomId;

	private String content;
	
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);

		// The list is read once, in onCreate; nothing in this class reloads it later.
		noticeList = noticeManager.getApplyJoinedGroupListByType();

		// roomId and content can be null here if the launching intent did not set those extras.
		adapter = new NoticeAdapter(this, noticeList, roomId, content);
		listView.setAdapter(adapter);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.join_list);
		titleBar.setBackButton(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.join_group_manager);

		roomId = getIntent().getStringExtra("roomId");
		content = getIntent().getStringExtra("content");

		initTitleBar();
		initList();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
