/*
 * Shows the friends linked to one activity, chosen by the intent extras activityId and type.
 * onCreate shows a loading dialog, reads the extras and sets up the title and list. It then starts
 * ActivityJoinImageTask for type 0 or ActivityImagesTask for type 1; each asks for offset 0 and 10
 * rows and reports to its own callback. Tapping a row opens PersondetailsTwoActivity for that
 * friend.
 */
package com.evvaro.chemi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvaro.chemi.adapter.FriendListAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;
import com.evvaro.chemi.task.ActivityImagesTask;
import com.evvaro.chemi.task.ActivityJoinImageTask;
import com.evvaro.chemi.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsFriendListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Static shared instance from ActivityManagement.getInstance, created when the class loads.
	 */
	public static ActivityManagement configManager = ActivityManagement.getInstance();
	private TitleBar titleBar;

	XListView friendsList;
	FriendListAdapter friendsAdapter;

	private int activityId; 		//活动ID
	LinearLayout contentLayout;
	private int listType;			//列表类型， 0：已参加活动的朋友  1：收藏活动的朋友
	ActivityJoinImageTask joinedFriendsTask; 	//已经参加
	ActivityImagesTask collectedFriendsTask; 	//收藏过活动的朋友

	Dialog loadingDialog;

	List<JoinAndShouCangFriendsEntity> friends = new ArrayList<JoinAndShouCangFriendsEntity>();

	Handler handler = new GoodsFriendsHandler(this);

	private int offset = 0; 	//偏移量
	private int pageSize = 10;  //每页显示条数

	private void bindViews()
	{
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		friendsList = (XListView) findViewById(R.id.friendsList);
		// Pull-to-load-more and pull-to-refresh are both off, so offset stays 0 and this class
		// only requests the first page of pageSize rows.
		friendsList.setPullLoadEnable(false);
		friendsList.setPullRefreshEnable(false);

		friendsList.setOnItemClickListener(this);
	}

	private void setupTitleBar()
	{
		titleBar = new TitleBar(findViewById(R.id.titleBarLayout));
		titleBar.setBackButton(this);
		// Any type other than 0 gets the collected title, but onCreate starts a load only for 0 or
		// 1, so type 2 shows that title and starts no task.
		if (listType == 0)
		{
			titleBar.setTitle(R.string.str_my_join);
		}
		else
		{
			titleBar.setTitle(R.string.str_my_collected);
		}
	}

	public void loadJoinedFriends()
	{
		// The activity id is sent as a string; when the extra is missing it is 0.
		joinedFriendsTask = new ActivityJoinImageTask(new LoadJoinFriendsCallback(this), activityId + "", offset, pageSize);
		joinedFriendsTask.execute();
	}

	public void loadCollectedFriends()
	{
		collectedFriendsTask = new ActivityImagesTask(new LoadShouCangFriendsCallback(this), activityId + "", offset, pageSize);
		collectedFriendsTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_friend_list_layout);


		// The dialog is shown before the extras are read and the task is started; touching outside
		// it dismisses it.
		loadingDialog = new Dialog(this, R.style.loadingDialog);
		loadingDialog.setContentView(R.layout.change_occupation_dialog_layout);
		loadingDialog.setCanceledOnTouchOutside(true);

		if (loadingDialog != null && !loadingDialog.isShowing())
		{
			loadingDialog.show();
		}

		activityId = getIntent().getIntExtra("activityId", 0);
		listType = getIntent().getIntExtra("type", 0);

		setupTitleBar();
		bindViews();

		if (listType == 0)
		{
			loadJoinedFriends();
		}
		else if (listType == 1)
		{
			loadCollectedFriends();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id)
	{
		String jid;
		String accountId;
		Intent intent;
		// Rows are read one position behind the click, so tapping position 1 reads friends.get(0);
		// while friends is empty, taps are ignored.
		if (null != friends && friends.size() > 0)
		{
			// 列表项位置减一取对应数据
			JoinAndShouCangFriendsEntity friendsEntity = friends.get(position - 1);
			if (friendsEntity == null)
			{
				Toast.makeText(this, "网络故障，请刷新再试", Toast.LENGTH_SHORT).show();
			}
			else
			{

				//跳转到点击用户的个人详情界面
				accountId = friendsEntity.getUserAccountId() + "";
				jid = friendsEntity.getJid();
				intent = new Intent(GoodsFriendListActivity.this, PersondetailsTwoActivity.class);
				// The account id and the jid are both passed as string extras.
				intent.putExtra("accountId", accountId);
				intent.putExtra("jid", jid);
				startActivity(intent);
			}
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
	}
}
