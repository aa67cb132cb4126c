/*
 * Shows the review details of one car series. onCreate reads the series id from the launching
 * intent, looks up thirty score and rank labels, builds the title bar, then starts a
 * DianpingRemarkTask whose load listener is handed this activity. Pulling the header or footer
 * schedules a refresh task on the refresh view three seconds later. A result with request code
 * 0x01 and result code 2 fetches the remarks again for the same series id, and Umeng analytics is
 * told of each pause and resume.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.DianpingRemarkAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.DianpingRemark;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DianpingRemarkTask;
import com.evvaro.chemi.view.MyListView;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 车系的评论明细
 */
public class DianpingCarDetailsActivity extends BaseActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	/**
	 * 加载汽车口碑的数据
	 */
	DianpingRemarkTask loadTask;

	/**
	 * Score, rank and level-rank labels; each is looked up once in bindViews and stays null until
	 * then.
	 */
	TextView interiorFeatureIndexText;

	TextView interiorFeatureIndexRankText;

	TextView interiorFeatureIndexLevelRankText;

	TextView comfortIndexText;

	TextView comfortIndexRankText;

	TextView comfortIndexLevelRankText;

	TextView qualityIndexText;

	TextView qualityIndexRankText;

	TextView qualityIndexLevelRankText;

	TextView controlIndexText;

	TextView controlIndexRankText;

	TextView controlIndexLevelRankText;

	TextView totalIndexText;

	TextView seriesNameText;

	TextView remarkCountHeaderText;

	TextView remarkCountText;

	TextView powerIndexText;

	TextView remarkCountRankText;

	TextView powerIndexRankText;

	TextView remarkCountLevelRankText;

	TextView powerIndexLevelRankText;

	TextView regretIndexText;

	TextView regretIndexRankText;

	TextView regretIndexLevelRankText;

	TextView bilityIndexText;

	TextView bilityIndexRankText;

	TextView bilityIndexLevelRankText;

	TextView appearanceIndexText;

	TextView appearanceIndexRankText;

	TextView appearanceIndexLevelRankText;

	/**
	 * 车系ID
	 */
	int seriesId = 0;

	/**
	 * 加载的汽车口碑数据
	 */
	List<DianpingRemark> remarks;

	/**
	 * 车系信息的图片
	 */
	ImageView coverImage;

	/**
	 * 刷新的视图
	 */
	PullToRefreshView refreshView;

	/**
	 * 汽车口碑的评论列表
	 */
	MyListView remarkList;
	/**
	 * 口碑评论的适配器
	 */
	DianpingRemarkAdapter remarkAdapter;

	/**
	 * 回调处理
	 */
	Handler handler = new DianpingCarDetailsHandler(this);

	/**
	 * 加载到的车系详情
	 */
	HashMap seriesDetails;

	/**
	 * 当前用户信息
	 */
	IndividualVO individual;

	/**
	 * 正在刷新
	 */
	private boolean refreshing = false;

	/**
	 * 绑定界面元素
	 */
	private void bindViews() {
		// Every lookup here needs setContentView to have run first, since findViewById returns
		// null otherwise and the listener registrations below would throw.
		coverImage = (ImageView) findViewById(R.id.dianping_car_details_image);

		// 刷新视图
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// Registering this activity for both directions routes each pull to onHeaderRefresh or
		// onFooterRefresh below.
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		remarkList = (MyListView) findViewById(R.id.dianping_car_details_remark_list);
		// The letter suffixes of the layout ids do not follow field order: n is the series name, o
		// to q the remark count, r to z the regret, bility and appearance indexes, a to l the
		// interior, comfort, quality and control indexes, and m the total, so read each pair here
		// before moving a label.
		seriesNameText = (TextView) findViewById(R.id.dianping_car_remark_info_text_n);
		remarkCountText = (TextView) findViewById(R.id.dianping_car_remark_info_text_o);
		remarkCountRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_p);
		remarkCountLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_q);
		regretIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_r);
		regretIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_s);
		regretIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_t);
		bilityIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_u);
		bilityIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_v);
		bilityIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_w);
		appearanceIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_x);
		appearanceIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_y);
		appearanceIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_z);
		interiorFeatureIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_a);
		interiorFeatureIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_b);
		interiorFeatureIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_c);
		comfortIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_d);
		comfortIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_e);
		comfortIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_f);
		qualityIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_g);
		qualityIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_h);
		qualityIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_i);
		controlIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_j);
		controlIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_k);
		controlIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_l);
		totalIndexText = (TextView) findViewById(R.id.dianping_car_remark_info_text_m);
		remarkCountHeaderText = (TextView) findViewById(R.id.dianping_car_remark_info_text_nn);
		// The power labels do not follow the pattern: two use dianping_car_details_info ids and
		// the rank label uses the p2 id.
		powerIndexText = (TextView) findViewById(R.id.dianping_car_details_info_text_o);
		powerIndexRankText = (TextView) findViewById(R.id.dianping_car_remark_info_text_p2);
		powerIndexLevelRankText = (TextView) findViewById(R.id.dianping_car_details_info_text_q);
	}

	/**
	 * 加载汽车口碑列表
	 */
	final void loadDetails() {
		// Each call builds a new task for the seriesId held at that moment, so the field must be
		// set before the first call; the listener is handed this activity.
		loadTask = new DianpingRemarkTask(this,
				new DianpingCarDetailsLoadListener(this), seriesId);
		loadTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0x01 together with result code 2 reloads; any other pair, including a
		// cancelled result, leaves the screen as it is.
		switch (requestCode) {
		case 0x01:
			if (resultCode == 2) {
				// 重新加载车系跟用户评论相关的汽车口碑
				loadDetails();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout must be set before bindViews and initTitleBar look up views,
		// and seriesId must be read before loadDetails uses it.
		setContentView(R.layout.activity_dianping_car_details);
		bindViews();
		initTitleBar();

		Intent intent = getIntent();
		// A missing extra gives 0, and the task is then started with series id 0.
		seriesId = intent.getIntExtra("seriesId", 0);
		// 加载界面数据
		loadDetails();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer refresh runs on the UI thread after a fixed 3000 ms delay through the refresh
		// view's queue; a second pull during that time posts a second task.
		refreshView.postDelayed(new DianpingCarDetailsFooterRefreshTask(this),
				3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Same 3000 ms deferral for the header pull, with a header task holding this activity.
		refreshView.postDelayed(new DianpingCarDetailsHeaderRefreshTask(this),
				3000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause and onResume of MobclickAgent are called as a pair so Umeng can time each visit
		// to this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		TitleBar titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.title_dianping);
		titleBar.setBackButton(this);
		// The current user's cached record is looked up by the stored account id and kept in the
		// individual field; nothing in this method reads it.
		individual = CacheIndividualManager.getInstance().getIndividualVO(
				AppPrefs.getAccountId());

		// The release text button gets a click listener that holds this activity.
		titleBar.setTextButton(this, new DianpingCarDetailsReviewClickListener(
				this), getResources().getString(R.string.title_dianping_release));
	}
}
