/*
 * Lists friends' events and offers a button to create a new one. The list is reloaded on every
 * onResume by NearActivityListFriendTask, which reports to LoadFriendsEventCallback. The create
 * button opens CreatEventActivity with the current account id.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.evvaro.chemi.adapter.NearbyActivityAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.task.NearActivityListFriendTask;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FriendsEventActivity extends BaseActivity implements View.OnClickListener
{
	ListView eventList; 	//Listview
	private TitleBar titleBar;

	NearbyActivityAdapter eventAdapter;
	
	NearActivityListFriendTask eventLoadTask;
	
	List<ActivityVO> events;

	private void bindViews()
	{
		eventList = (ListView) findViewById(R.id.eventList);
		//创建活动
		Button creatEventButton = (Button) findViewById(R.id.creatEventButton);
		creatEventButton.setOnClickListener(this);
	}

	private void setupTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.titleBarLayout));

		titleBar.setBackButton(this);
		titleBar.setTitle(R.string.str_awesome_cars_communicate);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_event_layout);

		setupTitleBar();

		//初始化控件
		bindViews();
	}

	/**
	 *创建活动按钮的点击事件
	 *
	 * @param view
	 */
	@Override
	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
		case R.id.titleBarBackBtn:
			this.onBackPressed();
			break;
			//创建活动按钮的点击事件
		case R.id.creatEventButton:
			String accountID=AppPrefs.getAccountId();
			intent = new Intent(FriendsEventActivity.this, CreatEventActivity.class);
			// The stored account id string is parsed to an int and sent under the extra
			// honghongId; a null or non-numeric value throws NumberFormatException here.
			intent.putExtra("honghongId", Integer.parseInt(accountID));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		//加载友友活动的数据
		eventLoadTask=new NearActivityListFriendTask(FriendsEventActivity.this,new LoadFriendsEventCallback(FriendsEventActivity.this));
		// Loading in onResume rather than onCreate means that coming back from CreatEventActivity,
		// or from any other screen, starts a fresh load. Each call replaces eventLoadTask with a
		// new task.
		eventLoadTask.execute();
	}
}
