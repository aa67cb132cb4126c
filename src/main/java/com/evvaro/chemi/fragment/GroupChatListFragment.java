/*
 * Lists group chat rooms from the server and lets the user narrow them by name. loadGroupRooms
 * starts the request. GroupRoomsResponseHandler fills allRooms and filteredList and posts message
 * 1, and GroupChatListHandler then sorts filteredList and rebuilds the adapter. filterRooms sets
 * filteredList from allRooms and reuses the same message.
 */
package com.evvaro.chemi.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.GroupRoomListAdapter;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.PinyinHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description GroupChatListFragment
 * @package com.evvaro.chemi.fragment
 * 
 */
public class GroupChatListFragment extends Fragment {

	private View rootView;

	/**
	 * Null until the first message 1 that carries rooms; filterRooms skips redrawing while it is
	 * null.
	 */
	GroupRoomListAdapter adapter;

	/** 群组列表 */
	List<GroupRoomVO> filteredList;

	/** 无数据显示 布局 */
	TextView emptyView;

	/** 聊天房间列表控件 */
	MyPinnedHeaderListView listView;

	/** 正在加载对话框 */
	Dialog loadingDialog;

	/** 汉字转拼音 */
	private PinyinHelper pinyinHelper;

	/** 联网http客户端 */
	private AsyncHttpClient httpClient;

	/**
	 * Handed to the list view as its pinned header on each redraw.
	 */
	LinearLayout emptyLayout;

	/**
	 * Every room from the last successful response, official rooms included; filterRooms searches
	 * this list.
	 */
	List<GroupRoomVO> allRooms;

	/** 官方车友会 群组列表 */
	List<GroupRoomVO> officialRooms;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		emptyView = (TextView) rootView.findViewById(R.id.txt_empty);
		listView = (MyPinnedHeaderListView) rootView
				.findViewById(R.id.lv_group_room);
		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.id_empty_group_layout);
		listView.setOnItemClickListener(new GroupChatListItemClickListener(this));
	}

	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}

	/**
	 * @description handler
	 */
	Handler handler = new GroupChatListHandler(this);

	/**
	 * 按名称或拼音过滤群组列表
	 */
	public void filterRooms(String value) {
		List<GroupRoomVO> matches = new ArrayList<GroupRoomVO>();
		// An empty query reuses allRooms itself, so the in-place sort done for message 1 also
		// reorders allRooms.
		if (TextUtils.isEmpty(value)) {
			matches = allRooms;
			emptyView.setVisibility(View.GONE);
			emptyView.setText(getResources().getString(
					R.string.message_empty_loading));
		} else if (allRooms != null) {
			// 过滤加入聊天组
			for (GroupRoomVO room : allRooms) {
				// A room matches when the query occurs anywhere in its natural name or at the
				// start of its pinyin. A null allRooms leaves the result empty.
				String roomName = room.getNaturalName();
				if (roomName.indexOf(value.toString()) != -1
						|| pinyinHelper.toPinyin(roomName).startsWith(
								value.toString())) {
					matches.add(room);
				}
			}
		}

		// filteredList is set even before an adapter exists, but the list is redrawn only once an
		// adapter is present.
		filteredList = matches;
		if (adapter != null) {
			adapter.setGroupRooms(matches);
			// 没有聊天组
			if (matches.size() == 0) {
				// 显示没有聊天组
				emptyView.setVisibility(View.VISIBLE);
				// This text remains if the handler sees an empty list, because its empty branch
				// only shows the view.
				emptyView.setText(getResources().getString(
						R.string.message_empty_search));
			}
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 从网络加载群组列表
	 */
	public void loadGroupRooms() {
		// 从服务器获取群组列表
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		// The response handler reads two arrays from this reply, "normalGroups" and
		// "officialGroups".
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlRoomGetAllGroups(),
				paramsMap);
		Log.e("TAG", url + "..........Test");
		httpClient.get(getActivity(), url, new GroupRoomsResponseHandler(this));
	}

	/**
	 * Returns the merged list, not the filtered one.
	 */
	public List<GroupRoomVO> getAllRooms() {
		return allRooms;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.group_chat_list_fragment, null);
		httpClient = HttpClientHolder.getClient(getActivity());
		pinyinHelper = PinyinHelper.getInstance();
		loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
		loadingDialog.setContentView(R.layout.loading_layout);
		// GroupRoomsResponseHandler shows this dialog in onStart and dismisses it in onFinish;
		// both calls are skipped while it is null.
		loadingDialog.setCanceledOnTouchOutside(true);
		initViews();
		return rootView;
	}

}
