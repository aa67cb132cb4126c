/*
 * Shows results for one category split into five lists: niuyu posts, group rooms, individuals,
 * threads and a second thread list. loadData starts a HomeSearchTask, whose FeedLoadCallback
 * writes the five result lists back into this fragment and posts to handler, a FeedHandler that
 * binds or updates each list view's adapter. FeedItemClickListener opens detail screens from the
 * same lists, and the niuyu detail screen reports back through onActivityResult to trigger a
 * refresh. The lists, list views, adapters and loadTask are package-visible so these helper
 * classes can share them.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.GroupRoomAdapter2;
import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.IndividualThreadAdapter2;
import com.evvaro.chemi.adapter.NiuyuListAdapter2;
import com.evvaro.chemi.base.BaseFragment;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.task.HomeSearchTask;
import com.evvaro.chemi.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class FriendsFeedFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;

	/**
	 * Sent with every load; each loadData call replaces it.
	 */
	private String text;

	/**
	 * Read from the "id" argument in onCreate, and 0 when that argument is absent.
	 */
	private Integer categoryId = 0;

	/**
	 * subType and mode are not assigned after construction, so every HomeSearchTask receives 0 for
	 * both.
	 */
	private Integer subType = 0;

	private TextView tabIndividual;
	private TextView tabGroup;
	private TextView tabNiuyu;
	private TextView tabThread;
	private TextView tabSecondThread;

	/**
	 * FeedLoadCallback replaces these lists with the task's lists after each load, so the clear()
	 * calls in loadData act on the previous list objects.
	 */
	List<Niuyu> niuyuList = new ArrayList<Niuyu>();
	List<GroupRoomVO> groupList = new ArrayList<GroupRoomVO>();
	List<IndividualVO> individualList = new ArrayList<IndividualVO>();
	List<IndividualThreadVO> threadList = new ArrayList<IndividualThreadVO>();
	List<IndividualThreadVO> secondThreadList = new ArrayList<IndividualThreadVO>();

	MyListView niuyuListView;
	MyListView groupListView;
	MyListView individualListView;
	MyListView threadListView;
	MyListView secondThreadListView;
	NiuyuListAdapter2 niuyuAdapter;
	GroupRoomAdapter2 groupAdapter;
	IndividualAdapter2 individualAdapter;
	IndividualThreadAdapter2 threadAdapter;
	IndividualThreadAdapter2 threadAdapter2;

	private int mode;

	HomeSearchTask loadTask;

	/**
	 * Created together with the fragment, so messages run on the looper of the thread that
	 * constructs it.
	 */
	Handler handler = new FeedHandler(this);

	private void initViews() {
		individualListView = (MyListView) rootView
				.findViewById(R.id.feed_individual_listview);
		groupListView = (MyListView) rootView
				.findViewById(R.id.feed_group_listview);
		niuyuListView = (MyListView) rootView
				.findViewById(R.id.feed_niuyu_listview);
		threadListView = (MyListView) rootView
				.findViewById(R.id.feed_thread_listview);
		secondThreadListView = (MyListView) rootView
				.findViewById(R.id.feed_second_thread_listview);

		// itemClickListener comes from a field initializer, so it is already set when onCreateView
		// calls initViews, even though it is declared further down.
		individualListView.setOnItemClickListener(itemClickListener);
		groupListView.setOnItemClickListener(itemClickListener);
		niuyuListView.setOnItemClickListener(itemClickListener);
		threadListView.setOnItemClickListener(itemClickListener);
		secondThreadListView.setOnItemClickListener(itemClickListener);

		tabIndividual = (TextView) rootView
				.findViewById(R.id.btn_feed_individual);
		tabGroup = (TextView) rootView.findViewById(R.id.btn_feed_group);
		tabNiuyu = (TextView) rootView.findViewById(R.id.btn_feed_niuyu);
		tabThread = (TextView) rootView.findViewById(R.id.btn_feed_thread);
		tabSecondThread = (TextView) rootView
				.findViewById(R.id.btn_feed_second_thread);

		tabIndividual.setOnClickListener(this);
		tabGroup.setOnClickListener(this);
		tabNiuyu.setOnClickListener(this);
		tabThread.setOnClickListener(this);
		tabSecondThread.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// getArguments() must not be null here; a missing "id" falls back to 0.
		categoryId = bundle.getInt("id", 0);
		text = bundle.getString("text");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_friends_feed, null);
		initViews();
		return rootView;
	}

	public void loadData(int messageType, String text) {
		this.text = text;
		// Any earlier task is asked to cancel before the new one takes its place in loadTask.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		// messageType 1 empties all five lists, and FeedLoadCallback uses the same value to redraw
		// every list.
		if (messageType == 1) {
			niuyuList.clear();
			groupList.clear();
			individualList.clear();
			threadList.clear();
			secondThreadList.clear();
		}
		loadTask = new HomeSearchTask(getActivity(), new FeedLoadCallback(this,
				messageType), categoryId, subType, mode, text);
		loadTask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 10011 with result code 3 triggers a full refresh with the current text.
		case 10011:
			if (resultCode == 3) {
				loadData(1, text);
			}
			break;
		case 10012:
			if (resultCode == 1) {
				// 从牛语详情返回后刷新
				loadData(1, text);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
	}

	private AdapterView.OnItemClickListener itemClickListener = new FeedItemClickListener(this);

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Only logs the visibility change; no load is started from here.
			Log.e("TAG", "true ......................0");
		} else {
			Log.e("TAG", "false ......................0");
		}
	}
}
