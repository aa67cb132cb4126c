/*
 * Lists the people who follow the current account but are not yet its friends, and lets the user
 * search all users by a typed keyword. onCreate builds the title bar and views, then loadNewFans
 * requests the fans list through the shared AsyncHttpClient, with AddCarFriendsHandler2 passing
 * the response on to handler. Typing is watched by AddCarFriendsSearchWatcher, and search() starts
 * a NiurenSearchTask2 whose LoadIndividualsCallback fills the result list. Two lists share the
 * screen: friendsListView for the fans and searchListView for results, which starts hidden.
 * onDestroy drops any queued search before telling refresher to reload.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.adapter.IndividualAdapter3;
import com.evvaro.chemi.adapter.IndividualListAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiurenSearchTask2;
import com.evvaro.chemi.task.UserSearchTask;
import com.evvaro.chemi.ui.ResultCallback;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新的车友 / 添加车友：列出新关注我的车友（非好友的粉丝），输入框输入关键字 1.5 秒后按
 * 轰轰号、昵称或车牌号搜索用户。离开时通知车友页（NearbyFragment2）刷新各列表。
 */
public class AddCarFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** 车友页，关闭本页时刷新它的列表（可能关注了新车友） */
	public static ResultCallback refresher;

	TitleBar titleBar;
	/**
	 * Set to this in onCreate; kept so helper classes given this activity can reach a Context.
	 */
	Context context;
	EditText searchInput;
	/** 提示文字：无数据、无结果或错误信息 */
	TextView countView;
	/** 分组字母的悬停头 */
	LinearLayout emptyLayout;
	MyPinnedHeaderListView friendsListView;
	ListView searchListView;
	Dialog loadingDialog;

	/** 新关注我的车友 */
	List<IndividualVO> friends;
	List<IndividualVO> fans;
	/** 搜索结果 */
	List<IndividualVO> matchedFriends = new ArrayList<IndividualVO>();
	IndividualAdapter3 friendsAdapter;
	IndividualListAdapter2 searchAdapter;

	/** 输入框已清空时为 true，此时迟到的搜索结果不再显示 */
	boolean loaded = true;
	/** 当前显示的搜索结果对应的关键字 */
	String searchKeyword = "";
	/**
	 * Only the latest search task is kept; starting a new one replaces the reference and does not
	 * stop the earlier task.
	 */
	NiurenSearchTask2 searchTask;
	UserSearchTask fetchTask;

	/**
	 * Message 4 runs search(); onDestroy removes queued 4 messages so no search starts after the
	 * screen is gone.
	 */
	Handler handler = new AddCarFriendsHandler(this);
	/**
	 * Taken from HttpClientHolder in onCreate, before loadNewFans uses it.
	 */
	private AsyncHttpClient httpClient;

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("新的车友");
		titleBar.setBackButton(this);
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.car_friends_edit_search);
		searchInput.setHint("请输入轰轰号/昵称/车牌号进行搜索");
		searchInput.addTextChangedListener(new AddCarFriendsSearchWatcher(this));

		countView = (TextView) findViewById(R.id.car_friends_hint_text);
		countView.setVisibility(View.GONE);

		emptyLayout = (LinearLayout) findViewById(R.id.car_friends_list_header);
		// IndividualAdapter3 writes the section letter into R.id.header_text of the pinned header.
		TextView headerText = new TextView(this);
		headerText.setId(R.id.header_text);
		emptyLayout.addView(headerText);
		emptyLayout.setVisibility(View.GONE);

		friendsListView = (MyPinnedHeaderListView) findViewById(R.id.car_friends_list_view);
		friendsListView.setOnItemClickListener(this);

		searchListView = (ListView) findViewById(R.id.car_friends_result_list);
		searchListView.setOnItemClickListener(new FriendItemClickListener(this));
		searchListView.setVisibility(View.GONE);
	}

	/**
	 * 加载新关注我的车友（粉丝中还不是好友的），结果由 AddCarFriendsHandler2 交给 handler。
	 */
	private void loadNewFans() {
		// The fans URL is built with an empty parameter map, so no query values are added.
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlMyFriendsFans(), new HashMap<String, Object>());
		httpClient.get(this, url, new AddCarFriendsHandler2(this));
	}

	/**
	 * 按输入框的关键字搜索用户（handler 消息 4 触发），结果由 LoadIndividualsCallback 显示。
	 */
	void search() {
		// Trimming makes input that is only spaces count as empty, so no request goes out for it.
		String keyword = searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			return;
		}
		// Clearing the box empties the shown results, so the same keyword typed again must be
		// applied again.
		if (keyword.equals(searchKeyword)) {
			searchKeyword = "";
		}
		// The keyword goes to the callback as well as the task, so the results arrive tagged with
		// the keyword they were requested for.
		searchTask = new NiurenSearchTask2(new LoadIndividualsCallback(this, keyword), keyword, 2);
		searchTask.execute();
	}

	/**
	 * 点击新车友列表的一行，打开其详情页。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into friends, so clicks before the list has loaded
		// or outside its range are ignored.
		if (friends == null || position < 0 || position >= friends.size()) {
			return;
		}
		IndividualVO item = friends.get(position);
		if (item != null) {
			// The detail screen is given both the account id and the chat jid of the tapped user.
			Intent intent = new Intent(this, PersondetailsTwoActivity.class);
			intent.putExtra("accountId", item.getUserAccountId());
			intent.putExtra("jid", item.getJid());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car_friends);
		context = this;
		// Must come before loadNewFans below, which sends its request through this client.
		httpClient = HttpClientHolder.getClient(this);
		loadingDialog = new Dialog(this, R.style.dialog_wait_style);
		loadingDialog.setContentView(R.layout.dialog_wait_progress);
		// The wait dialog can be dismissed by touching outside it; it is only built here.
		loadingDialog.setCanceledOnTouchOutside(true);
		initTitleBar();
		initViews();
		loadNewFans();
	}

	@Override
	protected void onDestroy() {
		// Without this, a search queued by recent typing could run against a destroyed activity.
		handler.removeMessages(4);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// refresher is static and may be null when no car-friends page has registered; onCancel
		// serves as its signal to reload.
		if (refresher != null) {
			refresher.onCancel();
		}
		super.onDestroy();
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
