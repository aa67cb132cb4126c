/*
 * Lists car review summaries and lets the user narrow them. Three radio groups act as one single
 * choice: a pick clears the list, resets paging and hands the picked button's position in radioIds
 * to a DianPingHomeTask together with the page index and size. The title bar's search icon gets a
 * listener holding this activity, and a result with request code 0x01 and result code 2 carries a
 * car level and price range that start a DianpingCarSeriesTask instead. Tapping a row opens
 * DianpingCarDetailsActivity with that row's series id.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.evvaro.chemi.adapter.DianPingAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.DianPingVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DianPingHomeTask;
import com.evvaro.chemi.task.DianpingCarSeriesTask;
import com.evvaro.chemi.view.PullToRefreshView;
import com.evvaro.chemi.view.PullToRefreshView.OnFooterRefreshListener;
import com.evvaro.chemi.view.PullToRefreshView.OnHeaderRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多关注
 */
public class DianpingMoreCareActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnCheckedChangeListener,
		OnFooterRefreshListener, OnHeaderRefreshListener {

	/**
	 * 加载汽车口碑数据的类
	 */
	DianPingHomeTask loadTask;
	/**
	 * 筛选的任务
	 */
	DianpingCarSeriesTask filterTask;

	/**
	 * 展开/关闭选项
	 */
	private ImageView filterToggle;
	/**
	 * 三种级别的汽车选项组
	 */
	private RadioGroup levelGroup, priceGroup, sortGroup;

	/**
	 * 加载的汽车口碑数据
	 */
	List<DianPingVO> dianpingList = new ArrayList<DianPingVO>();

	/**
	 * 评论列表的数据适配器
	 */
	DianPingAdapter2 carAdapter;

	/**
	 * 上拉刷新控件
	 */
	PullToRefreshView refreshView;

	/**
	 * 汽车口碑列表
	 */
	ListView listView;

	/**
	 * 筛选项是否是展开的
	 */
	private boolean expanded = false;

	/**
	 * 选择的汽车级别
	 */
	private int carLevel;
	/**
	 * 价格区间
	 */
	private int priceRangeId;
	/**
	 * 品牌ID
	 */
	private int brandId;
	/**
	 * 排序方式
	 */
	private int sortId;

	/**
	 * 三个选项是否在筛选
	 */
	private boolean checkingGroup = false;
	/**
	 * 当前选中的筛选项
	 */
	private int selectedRadioId = 0;

	/**
	 * 选项列表
	 */
	private final int[] radioIds = new int[] { R.id.dianping_car_level_3,
			R.id.dianping_car_level_2, R.id.dianping_car_level_1,
			R.id.dianping_car_level_0, R.id.dianping_car_price_0,
			R.id.dianping_car_price_3, R.id.dianping_car_price_2,
			R.id.dianping_car_price_1, R.id.dianping_car_sort_0,
			R.id.dianping_car_sort_1, R.id.dianping_car_sort_2,
			R.id.dianping_car_sort_3 };

	/**
	 * 回调的Handler
	 */
	Handler handler = new DianpingMoreCareHandler(this);

	/**
	 * 当前页
	 */
	int pageIndex = 0;
	/**
	 * 每一页条数
	 */
	int pageSize = 10;
	/**
	 * 截取的首位
	 */
	int pageStart = 0;

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		TitleBar titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.more_care);
		titleBar.setBackButton(this);
		titleBar.setFirstIconButton(this, new DianpingMoreCareSearchClickListener(this),
				getResources().getDrawable(R.drawable.topbar_search));
	}

	/**
	 * 绑定界面视图
	 */
	private void bindViews() {
		// 下拉刷新
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		// This activity handles both pull directions, the filter toggle, the radio callbacks and
		// row taps itself.
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		filterToggle = (ImageView) findViewById(R.id.dianping_car_filter_toggle);
		filterToggle.setOnClickListener(this);

		levelGroup = (RadioGroup) findViewById(R.id.dianping_car_level_group);
		priceGroup = (RadioGroup) findViewById(R.id.dianping_car_price_group);
		sortGroup = (RadioGroup) findViewById(R.id.dianping_car_sort_group);
		// All three groups report to the same onCheckedChanged, which is what keeps only one of
		// them checked at a time.
		levelGroup.setOnCheckedChangeListener(this);
		priceGroup.setOnCheckedChangeListener(this);
		sortGroup.setOnCheckedChangeListener(this);

		listView = (ListView) findViewById(R.id.dianping_car_list);
		listView.setOnItemClickListener(this);

	}

	/**
	 * 查找当前选中的筛选项的位置
	 * 
	 * @return 位置, 未找到时为0
	 */
	int findSelectedIndex() {
		// Linear search over radioIds; for example R.id.dianping_car_price_0 gives 4. No match
		// returns 0, which covers the initial id 0 and the -1 that getCheckedRadioButtonId gives
		// for an empty group, so nothing picked loads the same as the first level button.
		for (int i = 0; i < radioIds.length; i++) {
			if (selectedRadioId == radioIds[i]) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 加载汽车口碑列表
	 */
	public void loadList() {
		// The task gets the filter position plus the current pageIndex and pageSize; with the
		// defaults the first call is given page 0 and size 10.
		loadTask = new DianPingHomeTask(this,
				new DianpingMoreCareDianPingLoadListener(this), findSelectedIndex(),pageIndex,pageSize);
		loadTask.execute();
	}

	public void loadFilteredList() {
		// carLevel and priceRangeId are set by onActivityResult before this call; brandId and
		// sortId are passed as the fields hold them.
		filterTask = new DianpingCarSeriesTask(this,
				new DianpingMoreCareLoadListener(this), carLevel, priceRangeId,
				brandId, sortId);
		filterTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0x01:
			// 搜索的处理
			if (resultCode == 2) {
				// A result without data is ignored, so the two filter values change only when
				// extras can be read; a missing extra becomes 0.
				if (data != null) {
					carLevel = data.getIntExtra("carLevel", 0);
					priceRangeId = data.getIntExtra("priceRangeId", 0);
					loadFilteredList();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 选项控制只能选择3个当中的一个
		if (!checkingGroup) {
			// clearCheck on the other groups fires this same callback again, and the flag set here
			// turns those nested calls into no-ops. Example: picking a price button enters with
			// priceGroup, clears level and sort (their callbacks return at once), then reads
			// priceGroup's checked id and loads the list once.
			checkingGroup = true;
			// A new choice lists from its first page instead of appending to the old list.
			dianpingList.clear();
			pageIndex = 0;
			pageStart = 0;
			// carAdapter may still be null here; the check skips the notify rather than throwing.
			if (carAdapter != null) {
				carAdapter.notifyDataSetChanged();
			}
			if (group == levelGroup) {
				priceGroup.clearCheck();
				sortGroup.clearCheck();
				// The id is read back from the group instead of from checkedId; both agree because
				// the nested clear calls never reach this branch.
				selectedRadioId = group.getCheckedRadioButtonId();
				loadList();
			} else if (group == priceGroup) {
				levelGroup.clearCheck();
				sortGroup.clearCheck();
				selectedRadioId = group.getCheckedRadioButtonId();
				loadList();
			} else if (group == sortGroup) {
				levelGroup.clearCheck();
				priceGroup.clearCheck();
				selectedRadioId = group.getCheckedRadioButtonId();
				loadList();
			}
			checkingGroup = false;
		}
	}

	@Override
	public void onClick(View view) {
		// Only the price and sort groups collapse; the level group stays visible in both states,
		// and the icon swaps to show which state is current.
		if (view == filterToggle) {
			if (!expanded) {
				// 展开时
				filterToggle.setImageResource(R.drawable.dianping_full_flter);
				expanded = true;
				priceGroup.setVisibility(View.VISIBLE);
				sortGroup.setVisibility(View.VISIBLE);
			} else {
				filterToggle
						.setImageResource(R.drawable.dianping_car_level_sort);
				expanded = false;
				priceGroup.setVisibility(View.GONE);
				sortGroup.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianping_more_care);
		bindViews();
		initTitleBar();

		loadList();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Deferred 3000 ms on the UI thread; each pull posts one task holding this activity.
		refreshView.postDelayed(new DianpingMoreCareFooterRefreshTask(this),
				3000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new DianpingMoreCareHeaderRefreshTask(this),
				3000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(this, DianpingCarDetailsActivity.class);
		// position indexes dianpingList directly, so the adapter's rows must stay in the same
		// order as this list; a position past its end throws.
		intent.putExtra("seriesId", dianpingList.get(position).getCarSeriesId());
		startActivity(intent);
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
