/*
 * Shows a list of group types for the user to choose from. onCreate sets up the title bar and the
 * list, then starts GroupTypeListTask, whose result goes to GroupTypeLoadCallback. Taps are
 * handled by GroupTypeItemClickListener, and GroupTypeHandler is kept in refreshHandler. The list
 * must exist before loading starts.
 */
package com.evvaro.chemi;

import android.os.Bundle;
import android.os.Handler;

import com.evvaro.chemi.adapter.GroupRoomSelectAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.GroupTypeListTask;
import com.evvaro.chemi.view.CustomListView;

import java.util.List;

/**
 * 主题群类型选择
 */
public class ChooseGroupTypeActivity extends BaseActivity {
	CustomListView groupTypeListView;
	GroupTypeListTask loadTask;
	GroupRoomSelectAdapter groupTypeAdapter;
	List<GroupRoomVO> groupTypes;

	Handler refreshHandler = new GroupTypeHandler(this);
	private TitleBar titleBar;

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle("主题群类型");
		titleBar.setBackButton(this);
	}

	private void initListView() {
		groupTypeListView = (CustomListView) findViewById(R.id.grouptypelv);
		// Pull-to-load and pull-to-refresh are both off, because the types come from a single
		// request.
		groupTypeListView.setPullLoadEnable(false);
		groupTypeListView.setPullRefreshEnable(false);
		groupTypeListView
				.setOnItemClickListener(new GroupTypeItemClickListener(this));
	}

	private void loadGroupTypes() {
		loadTask = new GroupTypeListTask(ChooseGroupTypeActivity.this,
				new GroupTypeLoadCallback(ChooseGroupTypeActivity.this));
		loadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseroomtype);
		initTitleBar();
		initListView();
		loadGroupTypes();
	}
}
