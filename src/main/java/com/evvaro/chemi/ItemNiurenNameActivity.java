/*
 * Shows one page of Niuyu entries for an info title and type, and opens the detail screen for a
 * tapped entry. onCreate reads the type, info title id and page title from intent extras, sets up
 * the title bar and list, and then runs NiuyuListTask for page 0 with 20 items. The task reports
 * to ItemNiurenNameLoadCallback, which is given this activity, so results come back through that
 * callback.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.NiuyuListTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/*
 * 牛人名单列表
 */
public class ItemNiurenNameActivity extends BaseActivity implements
		OnItemClickListener {
	/**
	 * 分页参数
	 */
	private int pageIndex = 0;
	/**
	 * pageIndex and pageSize are only passed to the task once, in loadNiuren; nothing in this
	 * class changes them.
	 */
	private int pageSize = 20;

	private TitleBar titleBar;

	private Integer infoTitleId;
	private String pageTitle;
	private Integer niurenType;

	ListView listView;
	List<Niuyu> niurenList;
	NiuyuListAdapter2 adapter;
	NiuyuListTask loadTask;

	private void initListView() {
		this.listView = (ListView) this.findViewById(R.id.niurenList);
		listView.setOnItemClickListener(this);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(this.findViewById(R.id.title_bar));
		titleBar.setBackButton(this);
		titleBar.setTitle(pageTitle);
	}

	private void loadNiuren() {
		loadTask = new NiuyuListTask(new ItemNiurenNameLoadCallback(this),
				pageSize, pageIndex, infoTitleId, niurenType);
		loadTask.execute();
	}

	/**
	 * The handler is built around this activity; nothing in this class posts to it directly.
	 */
	Handler handler = new ItemNiurenNameHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.niuren_name_list);
		// Both the "type" and "infoTitle" extras are parsed as integers; Integer.valueOf throws
		// NumberFormatException on null or non-numeric text.
		niurenType = Integer.valueOf(getIntent().getStringExtra("type"));
		infoTitleId = Integer.valueOf(getIntent()
				.getStringExtra("infoTitle"));
		pageTitle = getIntent().getStringExtra("title");
		initTitleBar();
		initListView();
		loadNiuren();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A null entry at the clicked position is ignored. Otherwise its id, remark count, title,
		// preview path and creator account id (turned into text with + "") are passed to the
		// detail screen.
		Niuyu niuyu = niurenList.get(position);
		if (niuyu != null) {
			Intent intent = new Intent(this, NiuyuDetailActivity.class);
			intent.putExtra("infoId", niuyu.getId());
			intent.putExtra("remark", niuyu.getRemarkCount());
			intent.putExtra("infoTitle", niuyu.getTitle());
			intent.putExtra("previewFullPath", niuyu.getPreviewFullPath());
			intent.putExtra("accountId", niuyu.getCreatorAccountId() + "");
			// The detail screen is started with request code 1.
			this.startActivityForResult(intent, 1);
		}
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
