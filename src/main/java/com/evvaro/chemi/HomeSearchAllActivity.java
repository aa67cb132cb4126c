/*
 * Searches all content for one keyword across six tabs held in a ViewPager. onCreate reads the
 * "keyword" extra. initViews then binds the edit box, search button, tab RadioGroup and pager, and
 * initTabs builds the six fragments; initTabs has to run second because it reads keywordEdit,
 * viewPager and the tab colors. Only the first fragment is loaded at start. Checking a radio
 * button moves the pager to the matching page, and returning from another activity reloads page 1
 * of whichever fragment is current.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.PagerFragmentAdapter;
import com.evvaro.chemi.adapter.PageChangeListener2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.fragment.CircleListFragment;
import com.evvaro.chemi.fragment.FriendsFeedFragment;
import com.evvaro.chemi.fragment.GroupListFragment;
import com.evvaro.chemi.fragment.NiuyuListFragment;
import com.evvaro.chemi.fragment.PersonListFragment;
import com.evvaro.chemi.fragment.ThreadListFragment;
import com.evvaro.chemi.session.TitleBar;

import java.util.ArrayList;

public class HomeSearchAllActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PageChangeListener2 {

	/**
	 * The order matches the fragments list: button i selects pager page i, and updateTabColors
	 * colors the buttons by this same index.
	 */
	private static final int[] tabIds = new int[] { R.id.search_tab_button_1, R.id.search_tab_button_2, R.id.search_tab_button_3,
			R.id.search_tab_button_4, R.id.search_tab_button_5, R.id.search_tab_button_6 };
	private TitleBar titleBar;
	private RelativeLayout titleLayout;
	private RelativeLayout searchBrandLayout;
	private TextView searchBrandText;
	EditText keywordEdit;
	private TextView searchButton;
	private int selectedColor;
	private int unselectedColor;
	
	String keyword;
	
	ViewPager viewPager;
	private RadioGroup tabGroup;

	private ArrayList<Fragment> fragments;

	FriendsFeedFragment allFragment;
	PersonListFragment personFragment;
	GroupListFragment groupFragment;
	NiuyuListFragment niuyuFragment;
	CircleListFragment circleFragment;
	ThreadListFragment tradeFragment;

	int currentTab = 0;

	int pendingTab;
	/** 进入页面后的初始Tab页面 */
	int initialTab = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_search_tabcontainer);
		// This is null when the extra is absent. It is used both as the initial edit box text and
		// as the query for every fragment load in this class.
		keyword = getIntent().getStringExtra("keyword");
		
		initTitleBar();
		initViews();
		initTabs(initialTab);
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleLayout = (RelativeLayout) findViewById(R.id.search_layout);
		titleLayout.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		keywordEdit = (EditText) findViewById(R.id.title_search_edittext);
		keywordEdit.setFocusable(true);
		keywordEdit.setFocusableInTouchMode(true);
		keywordEdit.requestFocus();
		keywordEdit.setOnEditorActionListener(editorActionListener);
		keywordEdit.setText(keyword);
		
		searchButton = (TextView) findViewById(R.id.title_search_button);
		// Keyboard actions go through editorActionListener instead. That field is initialized at
		// construction, so it is already set here.
		searchButton.setOnClickListener(new SearchAllCloseListener(this));

		// tabs
		tabGroup = (RadioGroup) findViewById(R.id.search_tab_container);
		tabGroup.setOnCheckedChangeListener(this);

		// brand
		searchBrandLayout = (RelativeLayout) findViewById(R.id.brand_layout);
		searchBrandText = (TextView) findViewById(R.id.series_name);

		viewPager = (ViewPager) findViewById(R.id.search_tab_pager);
		
		// The colors must be read here, before initTabs calls updateTabColors.
		selectedColor = this.getResources().getColor(R.color.red_ed1846);
		unselectedColor = this.getResources().getColor(R.color.black_424242);
	}

	private void initTabs(int tab) {
		// 创建tabs页面
		fragments = new ArrayList<Fragment>();
		// One Bundle instance goes to all six fragments. It holds the edit box text at this moment
		// and an id of 0.
		Bundle arg = new Bundle();
		arg.putString("text", keywordEdit.getText().toString());
		arg.putInt("id", 0);

		allFragment = new FriendsFeedFragment();
		allFragment.setArguments(arg);
		personFragment = new PersonListFragment();
		personFragment.setArguments(arg);
		groupFragment = new GroupListFragment();
		groupFragment.setArguments(arg);
		niuyuFragment = new NiuyuListFragment();
		niuyuFragment.setArguments(arg);
		circleFragment = new CircleListFragment();
		circleFragment.setArguments(arg);
		tradeFragment = new ThreadListFragment();
		tradeFragment.setArguments(arg);

		fragments.add(allFragment);
		fragments.add(personFragment);
		fragments.add(groupFragment);
		fragments.add(niuyuFragment);
		fragments.add(circleFragment);
		fragments.add(tradeFragment);

		// The adapter receives the fragments in the same order as tabIds.
		PagerFragmentAdapter pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), viewPager, fragments);
		viewPager.setAdapter(pagerAdapter);

		// 设置要显示的tab编号
		viewPager.setCurrentItem(tab);
		// This only recolors the tab buttons; the RadioGroup's checked state is not touched.
		updateTabColors(tab);
		// Only the first fragment is loaded here, whichever tab is shown. It uses the Intent
		// keyword, not later edits to the box.
		allFragment.loadData(1, keyword);
		
		// Swipes are reported to TabPageChangeListener. This activity receives the adapter's page
		// callbacks through setPageListener, and the three methods below do nothing.
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		pagerAdapter.setPageListener(this);
	}
	
	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
	@Override
	public void onScrollStateChanged(int arg0) {
		
	}


	/**
	 * Looks up each of the six radio buttons by id on every call. An index outside 0 to 5 leaves
	 * all six in unselectedColor.
	 */
	final void updateTabColors(int current) {
		for (int i = 0; i < tabIds.length; ++i) {
			RadioButton view = (RadioButton) findViewById(tabIds[i]);
			if (i == current) {
				view.setTextColor(selectedColor);
			} else {
				view.setTextColor(unselectedColor);
			}
		}
	}


	/**
	 * requestCode and resultCode are not checked: any returning activity reloads page 1 of the
	 * current tab's fragment with the stored keyword. Even pages call loadData and odd pages call
	 * loadPage; for example, page 3 calls niuyuFragment.loadPage(1, keyword).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (viewPager.getCurrentItem() == 0) {
			allFragment.loadData(1, keyword);
		}else if (viewPager.getCurrentItem()==1){
		personFragment.loadPage(1, keyword);
		}else if (viewPager.getCurrentItem()==2){
			groupFragment.loadData(1, keyword);
		}else if (viewPager.getCurrentItem()==3){
			niuyuFragment.loadPage(1, keyword);;	
		}else if (viewPager.getCurrentItem()==4){
			circleFragment.loadData(1, keyword);
		}else if (viewPager.getCurrentItem()==5){
			tradeFragment.loadPage(1, keyword);;
		}
	}

	/**
	 * Maps each radio button to its pager page. Ids not in this list are ignored.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.search_tab_button_1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.search_tab_button_2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.search_tab_button_3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.search_tab_button_4:
			viewPager.setCurrentItem(3);
			break;
		case R.id.search_tab_button_5:
			viewPager.setCurrentItem(4);
			break;
		case R.id.search_tab_button_6:
			viewPager.setCurrentItem(5);
			break;
		default:
			break;
		}
	}
	
	private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
	
}
