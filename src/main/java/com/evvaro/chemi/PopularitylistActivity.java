/*
 * Ranking screen that pages through users with NearbyMoodsTask and searches them with
 * NiurenSearchTask2. Each task reports to a callback object built with this activity. UI work is
 * routed through handler messages: 0 after a new ranking list, 2 to start a search. Filter choices
 * go through popularityListener, and the area choice may detour through a city picker before the
 * ranking reloads. refresh always restarts at offset 0, while onLoadMore continues from the
 * current list size.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvaro.chemi.adapter.IndividualListAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.callback.ActivityPopularityListener;
import com.evvaro.chemi.entity.ActivityPopularityVO;
import com.evvaro.chemi.entity.CityVo;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualPersonalSortListManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NearbyMoodsTask;
import com.evvaro.chemi.task.NiurenSearchTask2;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 人气榜
 * <p>
 * The ranking (/v1/user/location/rank) is paged 10 at a time with pull-to-refresh and load-more;
 * the title icon opens a sex / area filter. The search box looks users up by keyword
 * (/v1/user/search) and shows the hits in a second list until the box is cleared.
 */
public class PopularitylistActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/** 每页人数 */
	private static final int PAGE_SIZE = 10;
	/** 地点漫游：选择城市 */
	private static final int REQUEST_CITY = 51;

	/**
	 * Built in initTitleBar; searchIndividuals retitles it while search results are shown.
	 */
	TitleBar titleBar;
	private EditText searchEdit;
	private ImageView searchButton;
	/** 首次加载时显示的加载布局 */
	View rootLayout;
	TextView emptyView;
	XListView resultListView;
	ListView searchListView;
	Dialog loadingDialog;
	/**
	 * Created lazily by showPopupDialog and kept, together with its two groups and confirm button,
	 * for later openings.
	 */
	private Dialog filterDialog;
	private RadioGroup sexGroup;
	private RadioGroup areaGroup;
	private Button filterConfirm;

	IndividualListAdapter2 listAdapter;
	/** 排行榜 */
	List<IndividualVO> personalSortList = new ArrayList<IndividualVO>();
	/** 搜索结果 */
	List<IndividualVO> searchResults = new ArrayList<IndividualVO>();
	/** true 表示显示排行榜，迟到的搜索结果被丢弃 */
	boolean searchMode = true;
	/** 上一次显示的搜索关键字 */
	String keyword = "";

	/**
	 * Filter passed unchanged to every ranking request; it starts null.
	 */
	ActivityPopularityVO popularityParams;
	private ActivityPopularityListener popularityListener = new PopularityCallback(this);
	/** 地点漫游选择的城市 */
	private int cityCode = 0;

	NearbyMoodsTask listTask;
	NiurenSearchTask2 searchTask;
	CacheIndividualPersonalSortListManager sortManager = CacheIndividualPersonalSortListManager
			.getInstance();
	/**
	 * Receives message 0 from showPersonalSortList and message 2 from startSearch.
	 */
	Handler handler = new PopularityHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("人气榜");
		titleBar.setBackButton(this);
		titleBar.setFirstIconButton(this, new RetryClickListener(this),
				getResources().getDrawable(R.drawable.filter_bg));
	}

	private void initViews() {
		rootLayout = findViewById(R.id.popularity_loading_layout);
		emptyView = (TextView) findViewById(R.id.popularity_empty_text);
		searchEdit = (EditText) findViewById(R.id.popularity_search_edit);
		searchButton = (ImageView) findViewById(R.id.popularity_search_button);
		resultListView = (XListView) findViewById(R.id.popularity_listview);
		searchListView = (ListView) findViewById(R.id.popularity_search_listview);

		searchEdit.addTextChangedListener(new SearchTextWatcher4(this));
		searchButton.setOnClickListener(this);

		// Pull-to-refresh is on from the start, while load-more starts disabled.
		resultListView.setPullRefreshEnable(true);
		resultListView.setPullLoadEnable(false);
		resultListView.setXListViewListener(this);
		resultListView.setOnItemClickListener(this);
		// Search hits have their own click listener; onItemClick serves only the ranking list.
		searchListView.setOnItemClickListener(new PersonItemClickListener(this));

		loadingDialog = new Dialog(this, R.style.custom_dialog);
		loadingDialog.setContentView(R.layout.loading_dialog);
	}

	/**
	 * 排行榜第一页
	 */
	private void refresh() {
		// Offset 0 and a page size of 10; listTask is replaced, so the field holds only the latest
		// request.
		listTask = new NearbyMoodsTask(this, new RefreshCallback(this, 0), null, null, 0, PAGE_SIZE,
				popularityParams, cityCode);
		listTask.execute();
	}

	/**
	 * Ends the pull and load-more spinners, stamps the time and drops the first-load placeholder.
	 */
	final void updateRefreshTime() {
		// Hides the first-load layout once any load finishes, then stamps the time as month-day
		// hour:minute in the China locale.
		rootLayout.setVisibility(View.GONE);
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
		resultListView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
				.format(new Date()));
	}

	final void showPersonalSortList(List<IndividualVO> individuals) {
		// The callback's list replaces the field by reference, not as a copy; onItemClick and
		// onLoadMore read it from then on.
		personalSortList = individuals;
		emptyView.setVisibility(View.GONE);
		handler.sendEmptyMessage(0);
	}

	/**
	 * Search button: message 2 shows the loading dialog and runs the search.
	 */
	private void startSearch() {
		// Text of only whitespace counts as empty, so a search needs at least one visible
		// character.
		if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
			CustomToast.showToastMessage(this, "请输入搜索内容");
			return;
		}
		handler.sendEmptyMessage(2);
	}

	/**
	 * 按关键字搜人；SearchCallback 收到结果后交给 handler 消息 1
	 */
	final void searchIndividuals() {
		String text = searchEdit.getText().toString().trim();
		// The box is read again when message 2 is handled; if it is empty then, only the loading
		// dialog is closed.
		if (TextUtils.isEmpty(text)) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}
		// Turning searchMode off before the task starts lets its result be shown; while it is
		// true, results are dropped.
		searchMode = false;
		titleBar.setTitle("搜索结果");
		// SearchCallback is given the same trimmed text as the task.
		searchTask = new NiurenSearchTask2(new SearchCallback(this, text), text, 2);
		searchTask.execute();
	}

	/**
	 * 人气筛选：性别和范围. The dialog is built in code once and reused, so it keeps the last choice.
	 */
	final void showPopupDialog() {
		if (filterDialog == null) {
			LinearLayout content = new LinearLayout(this);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setBackgroundColor(Color.WHITE);
			// Converts 16 dp to pixels: at density 2.0 the padding is 32 px on every side.
			int padding = (int) (16 * getResources().getDisplayMetrics().density);
			content.setPadding(padding, padding, padding, padding);

			sexGroup = new RadioGroup(this);
			sexGroup.setOrientation(RadioGroup.HORIZONTAL);
			for (ActivityPopularityVO.Sex sex : ActivityPopularityVO.Sex.values()) {
				// One radio button per Sex value, labelled by getStrsex and tagged with its id.
				addChoice(sexGroup, ActivityPopularityVO.Sex.getStrsex(sex.getId()), sex.getId());
			}
			areaGroup = new RadioGroup(this);
			areaGroup.setOrientation(RadioGroup.HORIZONTAL);
			// Same for the area kinds; the pilace kind later leads to the city picker.
			for (ActivityPopularityVO.PopularityKind kind : ActivityPopularityVO.PopularityKind.values()) {
				addChoice(areaGroup, kind.getName(), kind.getId());
			}
			filterConfirm = new Button(this);
			filterConfirm.setText("确定");
			filterConfirm.setOnClickListener(this);

			TextView sexTitle = new TextView(this);
			sexTitle.setText("性别");
			TextView areaTitle = new TextView(this);
			areaTitle.setText("范围");
			content.addView(sexTitle);
			content.addView(sexGroup);
			content.addView(areaTitle);
			content.addView(areaGroup);
			content.addView(filterConfirm);

			filterDialog = new Dialog(this, R.style.custom_dialog);
			filterDialog.setContentView(content);
		}
		filterDialog.show();
	}

	/**
	 * Adds one radio button whose tag is the option id; the first option of a group starts checked.
	 */
	private void addChoice(RadioGroup group, String label, int optionId) {
		RadioButton button = new RadioButton(this);
		button.setText(label);
		button.setTag(optionId);
		group.addView(button);
		// The first button added becomes the default, so a freshly built dialog always has one
		// option checked.
		if (group.getChildCount() == 1) {
			group.check(button.getId());
			button.setChecked(true);
		}
	}

	/**
	 * Id of the checked option of a group, 0 (the "all" option) when nothing is checked.
	 */
	private static int checkedOption(RadioGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton button = (RadioButton) group.getChildAt(i);
			if (button.isChecked()) {
				// The tag holds the Integer stored by addChoice.
				return (Integer) button.getTag();
			}
		}
		// Reached only when no button in the group is checked.
		return 0;
	}

	/**
	 * Builds the chosen filter and hands it over through PopularityCallback; "地点漫游" first asks
	 * for a city.
	 */
	private void applyFilter() {
		ActivityPopularityVO params = new ActivityPopularityVO();
		params.setSexAll(checkedOption(sexGroup));
		params.setPopularitycity(checkedOption(areaGroup));
		// The listener receives the new filter before either reload path runs.
		popularityListener.onPopularity(params);
		filterDialog.dismiss();

		// Roaming waits for the city picker, whose answer reloads in onActivityResult; any other
		// area reloads now with the current cityCode.
		if (params.getPopularitycity() == ActivityPopularityVO.PopularityKind.pilace.getId()) {
			startActivityForResult(new Intent(this, RegistCityActivity.class), REQUEST_CITY);
		} else {
			refresh();
		}
	}

	@Override
	public void onClick(View v) {
		// The confirm button is built in code without a layout id, so it is matched by reference.
		if (v == filterConfirm) {
			applyFilter();
		} else if (v.getId() == R.id.popularity_search_button) {
			startSearch();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 of the ranking list is the pull header.
		int index = position - resultListView.getHeaderViewsCount();
		// Taps on the header, the footer or past the loaded rows fall outside the list and are
		// ignored.
		if (personalSortList == null || index < 0 || index >= personalSortList.size()) {
			return;
		}
		IndividualVO individual = personalSortList.get(index);
		if (individual == null) {
			return;
		}
		Intent intent = new Intent(this, PersondetailsTwoActivity.class);
		intent.putExtra("accountId", individual.getUserAccountId());
		intent.putExtra("jid", individual.getJid());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadMore() {
		// The next page starts after the loaded rows: with 20 rows loaded, the request asks for
		// offset 20 and 10 more.
		int start = personalSortList == null ? 0 : personalSortList.size();
		listTask = new NearbyMoodsTask(this, new LoadMoreCallback2(this), null, null, start,
				PAGE_SIZE, popularityParams, cityCode);
		listTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list reloads even when the picker is cancelled or answers with another code.
		if (requestCode == REQUEST_CITY) {
			// The city list answers with result code 2 and the city in "carSeriesVO".
			CityVo city = (resultCode == 2 && data != null) ? (CityVo) data
					.getSerializableExtra("carSeriesVO") : null;
			// Without a chosen city the search roams in my own city.
			cityCode = parseCityCode(city != null ? city.getCityCode() : AppPrefs.getCityCode());
			refresh();
		}
	}

	/**
	 * Turns a city code string into a number: "110100" gives 110100, while "abc" or null gives 0.
	 */
	private static int parseCityCode(String code) {
		try {
			return Integer.parseInt(code);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK to the caller.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popularity_list);
		initTitleBar();
		initViews();
		// The first page loads as soon as the views exist; rootLayout shows until
		// updateRefreshTime hides it.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to the Umeng analytics agent.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
