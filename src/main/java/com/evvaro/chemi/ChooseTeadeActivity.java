/*
 * Shows a list of trade types for the user to pick from and returns a result to the activity that
 * started it. onCreate reads the "type" extra, then sets up the title bar, the list view and the
 * load task, in that order. TradeTypeListTask fetches the types, and TeadeLoadCallback receives
 * them. A type of 1 adds an upload button to the title bar and changes the result code used on
 * back.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.evvaro.chemi.adapter.TradeTypeAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.JiaoyiTypeVo;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.TradeTypeListTask;
import com.evvaro.chemi.view.CustomListView;

import java.util.List;

public class ChooseTeadeActivity extends BaseActivity {
	/**
	 * TeadeHandler is given this activity, so it can reach the fields below.
	 */
	Handler handler = new TeadeHandler(this);
	
	private TitleBar titleBar;
	int type;
	CustomListView listView;
	TradeTypeAdapter typeAdapter;
	List<JiaoyiTypeVo> typeList;
	TradeTypeListTask typeTask;
	
	private void initTitleBar() {
		this.titleBar = new TitleBar(this.findViewById(R.id.title_bar));
		
		LinearLayout backButton = (LinearLayout)this.findViewById(R.id.title_bar_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ChooseTeadeBackClickListener(this));
		
		// A type of 1 gets its own title and an upload text button, and any other value gets the
		// plain trade-type title.
		if (type == 1) {
			this.titleBar.setTitle(R.string.trade_up_choose);
			this.titleBar.setTextButton(this,new ChooseTeadeUpClickListener(this),this.getResources().getString(R.string.upload));
		} else {
			this.titleBar.setTitle(R.string.trade_type);
		}
	}
	
	private void initListView() {
		this.listView = (CustomListView)this.findViewById(R.id.trade_choose_listview);
		// Pull-to-refresh and load-more are both turned off, so the list holds only what the
		// single load returns.
		this.listView.setPullRefreshEnable(false);
		this.listView.setPullLoadEnable(false);
		this.listView.setOnItemClickListener(new TeadeItemClickListener(this));
	}
	
	private void loadTypes() {
		typeTask = new TradeTypeListTask(this, new TeadeLoadCallback(this));
		typeTask.execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.trade_choose);
		// This has to run before initTitleBar and onBackPressed, because both branch on type,
		// which defaults to 0 when the extra is missing.
		type = this.getIntent().getIntExtra("type", 0);
		
		this.initTitleBar();
		this.initListView();
		this.loadTypes();
	}

	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		// Backing out returns id 0 and an empty name, so the caller can tell that nothing was
		// chosen.
		data.putExtra("id", 0);
		data.putExtra("name", "");
		// The result code follows the mode: 1 for type 1 and 5 otherwise.
		if (type == 1) {
			this.setResult(1,data);
		} else {
			this.setResult(5,data);
		}
		this.finish();
		super.onBackPressed();
	}
}
