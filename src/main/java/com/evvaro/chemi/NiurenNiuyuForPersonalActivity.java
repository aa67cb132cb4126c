/*
 * Shows one niuren's header and niuyu list, and lets the viewer subscribe or unsubscribe. onCreate
 * settles accountId first, because the title, the header buttons and every request depend on it.
 * It then fills the header from the niuRen extra and starts NiuyuSearchTask with
 * NiurenPersonalDataCallback. The follow buttons open a confirm dialog whose type, 1 or 2, is
 * handed to NiurenPersonalDialogListener. subscribe and unsubscribe each start their own task with
 * their own callback.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.NiuyuAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiurenCancelTask;
import com.evvaro.chemi.task.NiuyuDetailTask;
import com.evvaro.chemi.task.NiuyuSearchTask;
import com.evvaro.chemi.util.ListViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个牛人的牛语页：头部是牛人的头像、名字、粉丝和牛语数以及订阅/取消订阅按钮，下面是他发表的
 * 牛语列表（行内点击打开牛语详情或评论）。从个人页以 extra niuRen（Niuyu）和 accountId 打开。
 */
public class NiurenNiuyuForPersonalActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Passed as a string to NiuyuSearchTask in the single list request made when the screen opens.
	 */
	private static final String FETCH_SIZE = "50";

	private TitleBar titleBar;

	private ImageView avatarView;
	private TextView nameText;
	private TextView countText;
	Button subscribeButton;
	Button unsubscribeButton;
	/** 加载中的提示，列表有数据时隐藏 */
	View loadingHint;
	ListView niuyuListView;

	List<Niuyu> niuyuList = new ArrayList<Niuyu>();
	NiuyuAdapter2 listAdapter;
	Handler handler = new NiurenPersonalHandler(this);

	/** 该牛人的牛语列表 */
	NiuyuSearchTask niuyuListTask;
	/** 订阅该牛人 */
	NiuyuDetailTask subscribeTask;
	/** 取消订阅该牛人 */
	NiurenCancelTask unsubscribeTask;

	private Niuyu niuRen;
	private String accountId;

	private boolean isSelf() {
		// A null accountId is never self. For example, accountId "123" with a saved account id of
		// "123" gives the "我的牛语" title and hides both follow buttons.
		return accountId != null && accountId.equals(AppPrefs.getAccountId());
	}

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle(isSelf() ? "我的牛语" : "TA的牛语");
		titleBar.setBackButton(this);
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.niuren_personal_avatar);
		nameText = (TextView) findViewById(R.id.niuren_personal_creator_name);
		countText = (TextView) findViewById(R.id.niuren_personal_digest);
		subscribeButton = (Button) findViewById(R.id.niuren_personal_follow);
		unsubscribeButton = (Button) findViewById(R.id.niuren_personal_follow_cancel);
		TextView loadingText = (TextView) findViewById(R.id.niuren_personal_hint);
		ScrollView scrollView = (ScrollView) findViewById(R.id.niuren_personal_list_container);

		subscribeButton.setText("订阅");
		unsubscribeButton.setText("取消订阅");
		subscribeButton.setOnClickListener(this);
		unsubscribeButton.setOnClickListener(this);

		loadingText.setText("正在加载牛语…");
		// The loading text view is kept as loadingHint so that it can be hidden once the list has
		// rows.
		loadingHint = loadingText;

		// The list sits in the scroll view at its full height (fitListViewHeight).
		niuyuListView = new ListView(this);
		scrollView.addView(niuyuListView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The list view is created in code and starts hidden, leaving the loading text as the only
		// content below the header.
		niuyuListView.setVisibility(View.GONE);
	}

	private void showNiuren() {
		// The default avatar is set first, so it stays when niuRen is null or has no avatar URL.
		avatarView.setImageResource(R.drawable.default_avatar);
		if (niuRen != null) {
			nameText.setText(niuRen.getCreatorName() == null ? "" : niuRen.getCreatorName());
			// For 12 fans and 5 articles this reads "粉丝 12    牛语 5".
			countText.setText("粉丝 " + niuRen.getFansCount() + "    牛语 " + niuRen.getArticleCount());
			if (!TextUtils.isEmpty(niuRen.getCreatorAvatar())) {
				CacheIndividualManager.getInstance().showAvatarBitmap(avatarView, niuRen.getCreatorAvatar());
			}
		}
		if (isSelf()) {
			subscribeButton.setVisibility(View.GONE);
			unsubscribeButton.setVisibility(View.GONE);
		} else if (niuRen != null && "1".equals(niuRen.getIsSubscribed())) {
			subscribeButton.setVisibility(View.GONE);
			unsubscribeButton.setVisibility(View.VISIBLE);
		} else {
			subscribeButton.setVisibility(View.VISIBLE);
			unsubscribeButton.setVisibility(View.GONE);
		}
	}

	private void loadNiuyuList() {
		niuyuListTask = new NiuyuSearchTask(new NiurenPersonalDataCallback(this), accountId, "0",
				FETCH_SIZE, 0, 0);
		niuyuListTask.execute();
	}

	/**
	 * 让列表高度等于全部行高之和，整页随 ScrollView 滚动。
	 */
	void fitListViewHeight(ListView listView) {
		ListViewUtil.setListViewHeight(listView);
	}

	/**
	 * 确认框 type 1 的“确定”：订阅该牛人。
	 */
	void subscribe() {
		subscribeTask = new NiuyuDetailTask(new NiurenPersonalFollowCallback(this), accountId);
		subscribeTask.execute();
	}

	/**
	 * 确认框其他 type 的“确定”：取消订阅该牛人。
	 */
	void unsubscribe() {
		// NiurenCancelTask takes an int id. A null or non-numeric accountId makes parseInt throw,
		// and the method returns without a request: "abc" does nothing, while "88" sends 88.
		int niurenAccountId;
		try {
			niurenAccountId = Integer.parseInt(accountId);
		} catch (NumberFormatException e) {
			return;
		}
		unsubscribeTask = new NiurenCancelTask(new NiurenPersonalUnfollowCallback(this), niurenAccountId);
		unsubscribeTask.execute();
	}

	private void showConfirmDialog(String message, int type) {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new NiurenPersonalDialogListener(this, type))
				.setNegativeButton("取消", new DismissDialogListener2(this))
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.niuren_personal_follow:
			// The number passed here is the type that NiurenPersonalDialogListener receives when
			// the dialog is confirmed.
			showConfirmDialog("确定订阅该牛人吗？", 1);
			break;
		case R.id.niuren_personal_follow_cancel:
			showConfirmDialog("确定取消订阅该牛人吗？", 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niuren_niuyu_personal);
		Intent intent = getIntent();
		niuRen = (Niuyu) intent.getSerializableExtra("niuRen");
		accountId = intent.getStringExtra("accountId");
		// The accountId extra wins. Without it, the niuRen creator's id is used, so a creator id
		// of 88 becomes "88". With neither, accountId stays null and the screen shows the "TA的牛语"
		// title with the subscribe button.
		if (accountId == null && niuRen != null) {
			accountId = String.valueOf(niuRen.getCreatorAccountId());
		}
		initTitleBar();
		initViews();
		showNiuren();
		loadNiuyuList();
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
