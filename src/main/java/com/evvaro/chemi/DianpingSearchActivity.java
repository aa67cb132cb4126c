/*
 * Lets the user pick one car level and one price range for a search. Eleven level buttons and ten
 * price buttons are each spread over three radio groups, and onCheckedChanged makes each set
 * behave as a single choice while recording the picked button id. findSelectedLevelIndex and
 * firstPriceFlag turn those ids back into positions in levelIds and priceIds. The title bar's
 * search button gets a listener holding this activity.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索车系
 */
public class DianpingSearchActivity extends BaseActivity implements
		OnCheckedChangeListener {

	/**
	 * 三种级别选项组
	 */
	private RadioGroup levelGroupA, levelGroupB, levelGroupC;
	/**
	 * 汽车级别的选项按钮
	 */
	private RadioButton[] levelButtons;
	/**
	 * 10个价格区间
	 */
	private RadioButton[] priceButtons;

	/**
	 * Re-entry guards for onCheckedChanged; clearCheck on a sibling group calls it again while the
	 * flag is set.
	 */
	private Boolean checkingLevel = false;
	private Boolean checkingPrice = false;
	/**
	 * 汽车级别
	 */
	private int[] levelIds = new int[] { R.id.dianping_car_level_id0,
			R.id.dianping_car_level_id1, R.id.dianping_car_level_id2,
			R.id.dianping_car_level_id3, R.id.dianping_car_level_id4,
			R.id.dianping_car_level_id5, R.id.dianping_car_level_id6,
			R.id.dianping_car_level_id7, R.id.dianping_car_level_id8,
			R.id.dianping_car_level_id9, R.id.dianping_car_level_id10 };
	/**
	 * 价格区间选项ID
	 */
	private int[] priceIds = new int[] { R.id.dianping_car_price_id0,
			R.id.dianping_car_price_id1, R.id.dianping_car_price_id2,
			R.id.dianping_car_price_id3, R.id.dianping_car_price_id4,
			R.id.dianping_car_price_id5, R.id.dianping_car_price_id6,
			R.id.dianping_car_price_id7, R.id.dianping_car_price_id8,
			R.id.dianping_car_price_id9 };

	/**
	 * 选中的汽车级别
	 */
	private int selectedLevelId = levelIds[0];
	/**
	 * 选中的价格区间
	 */
	private int selectedPriceId = priceIds[0];

	/**
	 * 初始化头部
	 */
	private void initTitleBar() {
		TitleBar titleBar = new TitleBar(this.findViewById(R.id.titlebar));
		titleBar.setTitle("筛选");
		titleBar.setBackButton(this);
		titleBar.setTextButton(this, new DianpingSearchClickListener(this),
				getResources().getString(R.string.js_search));

	}

	/**
	 * 绑定视图元素
	 */
	private void bindViews() {
		// Arrays are sized from the id arrays, so adding an id adds a button; findViewById yields
		// null for an id missing from the layout.
		levelButtons = new RadioButton[levelIds.length];
		for (int i = 0; i < levelIds.length; i++) {
			levelButtons[i] = (RadioButton) findViewById(levelIds[i]);
		}
		priceButtons = new RadioButton[priceIds.length];
		for (int i = 0; i < priceIds.length; i++) {
			priceButtons[i] = (RadioButton) findViewById(priceIds[i]);
		}

		levelGroupA = (RadioGroup) findViewById(R.id.dianping_car_level_group_a);
		levelGroupB = (RadioGroup) findViewById(R.id.dianping_car_level_group_b);
		levelGroupC = (RadioGroup) findViewById(R.id.dianping_car_level_group_c);
		levelGroupA.setOnCheckedChangeListener(this);
		levelGroupB.setOnCheckedChangeListener(this);
		levelGroupC.setOnCheckedChangeListener(this);

		priceGroupA = (RadioGroup) findViewById(R.id.dianping_car_price_group_a);
		priceGroupB = (RadioGroup) findViewById(R.id.dianping_car_price_group_b);
		priceGroupC = (RadioGroup) findViewById(R.id.dianping_car_price_group_c);
		priceGroupA.setOnCheckedChangeListener(this);
		priceGroupB.setOnCheckedChangeListener(this);
		priceGroupC.setOnCheckedChangeListener(this);
	}

	/**
	 * Declared after bindViews, but still set there before any callback reads it.
	 */
	private RadioGroup priceGroupA, priceGroupB, priceGroupC;

	/**
	 * 获取当前选中的汽车级别的位置
	 * 
	 * @return 位置, 未找到时为0
	 */
	int findSelectedLevelIndex() {
		// Position of the picked level; for example dianping_car_level_id3 gives 3. Before any
		// pick the default levelIds[0] gives 0, and an unmatched id such as -1 also gives 0.
		for (int i = 0; i < levelIds.length; i++) {
			if (selectedLevelId == levelIds[i]) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 获取当前选中的价格区间的位置
	 * 
	 * @return 位置, 未找到时为0
	 */
	int firstPriceFlag() {
		// Same lookup for prices; the initial priceIds[0] and any unmatched id both return 0.
		for (int i = 0; i < priceIds.length; i++) {
			if (selectedPriceId == priceIds[i]) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 汽车级别单选组的切换
		if (!checkingLevel) {
			// Both blocks run on every call. Example: picking in levelGroupB clears A and C; each
			// nested call skips the level block because checkingLevel is set and finds no price
			// group in the price block, so only selectedLevelId changes.
			checkingLevel = true;
			if (group == levelGroupA) {
				levelGroupB.clearCheck();
				levelGroupC.clearCheck();
				// The id is read from the group itself rather than from checkedId.
				selectedLevelId = group.getCheckedRadioButtonId();
			} else if (group == levelGroupB) {
				levelGroupA.clearCheck();
				levelGroupC.clearCheck();
				selectedLevelId = group.getCheckedRadioButtonId();
			} else if (group == levelGroupC) {
				levelGroupA.clearCheck();
				levelGroupB.clearCheck();
				selectedLevelId = group.getCheckedRadioButtonId();
			}
			checkingLevel = false;
		}
		// 价格区间的处理
		if (!checkingPrice) {
			checkingPrice = true;
			if (group == priceGroupA) {
				priceGroupB.clearCheck();
				priceGroupC.clearCheck();
				selectedPriceId = group.getCheckedRadioButtonId();
			} else if (group == priceGroupB) {
				priceGroupA.clearCheck();
				priceGroupC.clearCheck();
				selectedPriceId = group.getCheckedRadioButtonId();
			} else if (group == priceGroupC) {
				priceGroupA.clearCheck();
				priceGroupB.clearCheck();
				selectedPriceId = group.getCheckedRadioButtonId();
			}
			checkingPrice = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dianping_search);
		// The layout is set first so bindViews and initTitleBar find their views.
		bindViews();
		initTitleBar();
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
