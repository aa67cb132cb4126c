/*
 * Car review home screen. onCreate gets the fragment manager, sets up the title bar, builds the
 * list with a header made in code, and then loadData starts two independent tasks:
 * DianPingHomeTask for the ranking list and DianPingLikeTask for the suggestion pages, each with
 * its own callback. The list, pager and adapter fields are package-private so those callbacks and
 * CarDianpingMainHandler, all built with this activity, can reach them. The header starts hidden.
 * List clicks take away the header count before indexing dianpingList.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.DianPingAdapter2;
import com.evvaro.chemi.adapter.FragmentPageAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DianPingHomeTask;
import com.evvaro.chemi.task.DianPingLikeTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱车点评首页：头部是“猜你喜欢”的车系分页（每页 5 个，点击打开车系点评详情），下面是车系口碑
 * 排行列表（点击打开详情）。标题栏“更多”打开可筛选的更多关注页。
 */
public class CarDianpingMainActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/** 排行列表一次加载的条数 */
	private static final int LIST_FETCH_SIZE = 20;
	/** 猜你喜欢加载的条数，分成每页 5 个 */
	private static final int LIKE_FETCH_SIZE = 15;

	private TitleBar titleBar;

	ListView listView;
	DianPingAdapter2 dianpingAdapter;
	/** 口碑排行 */
	List<DianPingVO> dianpingList;
	/** 猜你喜欢 */
	List<DianPingVO> cachedList;

	/** 头部：猜你喜欢的分页，加载到数据后才显示 */
	View headerLayout;
	ViewPager viewPager;
	/**
	 * Number of suggestion pages; at 5 per page, a full load of 15 gives 3.
	 */
	int pageCount;
	List<Fragment> fragments;
	FragmentPageAdapter pagerAdapter;
	/**
	 * Taken in onCreate, before the views are built, for the pager's fragment adapter.
	 */
	FragmentManager fragmentManager;

	Handler handler = new CarDianpingMainHandler(this);

	DianPingHomeTask dianpingTask;
	DianPingLikeTask likeListTask;

	/**
	 * Converts dp to pixels and truncates; for example, 180 dp at density 2.0 gives 360 px.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	private void initTitleBar() {
		titleBar = new TitleBar(getActionBar().getCustomView());
		titleBar.setTitle("爱车点评");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, this, "更多");
	}

	/**
	 * 头部在代码里建：标题加固定高度的 ViewPager，作为列表的 header。
	 */
	private void initHeader() {
		LinearLayout header = new LinearLayout(this);
		header.setOrientation(LinearLayout.VERTICAL);
		// The header is a direct child of the ListView, so it needs AbsListView layout params.
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));

		TextView likeTitle = new TextView(this);
		likeTitle.setText("猜你喜欢");
		int pad = dpToPx(10);
		// The bottom padding is half of the other sides, so the title sits close to the pager.
		likeTitle.setPadding(pad, pad, pad, pad / 2);
		header.addView(likeTitle);

		viewPager = new ViewPager(this);
		// A ViewPager that pages fragments needs a view id, and a ViewPager made in code has none.
		viewPager.setId(R.id.dianping_main_viewpager);
		// A fixed 180 dp height is used because a ViewPager does not size itself to its pages.
		header.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				dpToPx(180)));

		headerLayout = header;
		headerLayout.setVisibility(View.GONE);
		// Added as a non-selectable header, so it takes list position 0 but ignores clicks.
		listView.addHeaderView(headerLayout, null, false);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.dianping_main_listview);
		initHeader();
		listView.setOnItemClickListener(this);
	}

	private void loadData() {
		// 8：“综合”在更多关注页筛选项中的位置，即全部车系按综合得分排行
		dianpingTask = new DianPingHomeTask(this, new CarDianpingCommentCallback(this), 8, 0, LIST_FETCH_SIZE);
		dianpingTask.execute();
		// Asks for LIKE_FETCH_SIZE items starting at 0, enough for three pages of 5.
		likeListTask = new DianPingLikeTask(this, new CarDianpingLikeCallback(this), 0, LIKE_FETCH_SIZE);
		likeListTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With one header, list position 1 maps to dianpingList index 0; the header itself gives
		// -1 and is ignored.
		int index = position - listView.getHeaderViewsCount();
		if (dianpingList == null || index < 0 || index >= dianpingList.size()) {
			return;
		}
		Intent intent = new Intent(this, DianpingCarDetailsActivity.class);
		intent.putExtra("seriesId", dianpingList.get(index).getCarSeriesId());
		startActivity(intent);
	}

	/**
	 * 标题栏“更多”：打开更多关注（可按级别、价格、排序筛选）。
	 */
	@Override
	public void onClick(View v) {
		// v is not checked; the title text button is the only view registered with this listener.
		startActivity(new Intent(this, DianpingMoreCareActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_dianping_main);
		fragmentManager = getSupportFragmentManager();
		initTitleBar();
		initViews();
		loadData();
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
