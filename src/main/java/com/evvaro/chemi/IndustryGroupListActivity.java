/*
 * Lists the groups in one industry category and lets the user search groups by keyword. onCreate
 * reads the category name and id from the Intent, sets the title, and binds two CustomListViews
 * with pull-to-load and pull-to-refresh turned off. It then calls loadGroups, which starts an
 * IndustryGroupTask whose results go to IndustryGroupLoadCallback. Typing in the search box goes
 * to IndustryGroupSearchWatcher and the clear button to IndustryGroupSearchClickListener.
 * searchGroups starts a KeywordGroupSearchTask that reports to IndustryGroupSearchCallback, and
 * both tasks use the same pageIndex and pageSize.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.IndustryGroupTask;
import com.evvaro.chemi.task.KeywordGroupSearchTask;
import com.evvaro.chemi.view.ClearEditText;
import com.evvaro.chemi.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class IndustryGroupListActivity extends BaseActivity {
	
	TitleBar titleBar;

	private String sortName;

	private Integer sortId;
	CustomListView firstListView; // 小组列表
	CustomListView secondListView; // 搜索结果

	GroupRoomAdapter2 groupAdapter;
	
	List<GroupRoomVO> groupRooms = new ArrayList<GroupRoomVO>();
	IndustryGroupTask groupTask;

	KeywordGroupSearchTask searchTask;
	List<GroupRoomVO> searchResults;
	
	TextView searchHintText;
	ClearEditText searchEdit;
	private ImageView clearButton;

	/**
	 * Created at construction, before onCreate runs.
	 */
	Handler handler = new IndustryGroupListHandler(this);
	
	/** 当前小组列表的分页加载页号 */
	private int pageIndex = 0;

	/** 当前小组列表的分页加载每页条数 */
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_industrygroup_listcontainer);

		// The name key is lowercase "sortname", and sortId arrives as a String. A missing or
		// non-numeric value makes Integer.valueOf throw.
		sortName = getIntent().getStringExtra("sortname");
		sortId = Integer.valueOf(getIntent().getStringExtra("sortId"));
		
		initTitleBar();
		initViews();
		loadGroups();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleBar.setBackButton(this);
		// Without a name, this method does not set a title.
		if(!TextUtils.isEmpty(sortName)){
		titleBar.setTitle(sortName);
		}
	}
	
	private void initViews() {
		firstListView = (CustomListView) findViewById(R.id.firstTab);

		firstListView.setPullLoadEnable(false);
		firstListView.setPullRefreshEnable(false);
		firstListView.setOnItemClickListener(new IndustryGroupItemClickListener(this));

		secondListView = (CustomListView) findViewById(R.id.secondTab);
		secondListView.setPullLoadEnable(false);
		secondListView.setPullRefreshEnable(false);
		searchHintText = (TextView) findViewById(R.id.hint);

		searchEdit = (ClearEditText) findViewById(R.id.message_search_autoEditView);
		clearButton = (ImageView) findViewById(R.id.clear_button);

		searchEdit.addTextChangedListener(new IndustryGroupSearchWatcher(this));
		clearButton.setOnClickListener(new IndustryGroupSearchClickListener(this));
		
		secondListView.setOnItemClickListener(new IndustryGroupSearchItemClickListener(this));
	}


	private void loadGroups() {
		// Requests page 0 with 10 groups. Nothing in this class changes pageIndex or pageSize, so
		// every call asks for the same page.
		groupTask = new IndustryGroupTask(this,new IndustryGroupLoadCallback(this),pageIndex,pageSize,sortId);
		groupTask.execute();
	}


	/**
	 * An empty box still starts a search, with an empty keyword. The search uses the same page 0
	 * and page size 10 as the group list.
	 */
	final void searchGroups() {
		String keyword = searchEdit.getText().toString();
		if (keyword != null) {
			searchTask = new KeywordGroupSearchTask(this,new IndustryGroupSearchCallback(this),pageIndex,pageSize,keyword);
			searchTask.execute();
		}
	}

}
