/*
 * Tab screen that lists push notices, one-to-one chats and group chats from the shared NoticeList.
 * Callbacks from the XMPP connection wrap each new item in a Message for the matching Handler, so
 * list changes run on the handler's thread. Each onResume reloads everything from the database
 * through LoadNoticesTask. A tap marks the entry read and opens a chat, group or profile screen
 * based on the notice's sort. The swipe menu deletes an entry and its stored records. onCreateView
 * must run first: it clears NoticeList and creates the adapter, list and empty view that the
 * handlers and the task use.
 */
package com.evvaro.chemi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evvaro.chemi.ChatActivity;
import com.evvaro.chemi.CommonGroupChatActivity;
import com.evvaro.chemi.JoinGroupManageActivity;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.OfficalGroupChatActivity;
import com.evvaro.chemi.OfficalGroupDetailInfoActivity;
import com.evvaro.chemi.OfficalManageVicePresidentActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.adapter.NoticeListAdapter;
import com.evvaro.chemi.session.NoticeList;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.NoticeEntity4UI.NoticeSort;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.callback.ChatListener;
import com.evvaro.chemi.callback.GroupChatListener;
import com.evvaro.chemi.callback.NoticeListener;
import com.evvaro.chemi.util.NetworkUtils;
import com.shjp.swipemenulistview.SwipeMenuListView;
import com.umeng.analytics.MobclickAgent;

public class NoticeListFragment extends Fragment implements
		AdapterView.OnItemClickListener, ChatListener, GroupChatListener, NoticeListener {
	private View rootView;
	private SwipeMenuListView listView;
	TextView emptyView;

	NoticeListAdapter noticeAdapter;
	/**
	 * The three cache managers are shared singletons. They are used here, by LoadNoticesTask, by
	 * the handlers and by the swipe-menu listener.
	 */
	CacheNoticeManager noticeManager = CacheNoticeManager.getInstance();
	CacheOneByOneChatManager chatManager = CacheOneByOneChatManager
			.getInstance();
	CacheGroupChatManager groupChatManager = CacheGroupChatManager
			.getInstance();

	/**
	 * Handlers are created with the fragment, so they bind to the Looper of the thread that
	 * constructs it. Each one is the entry point for one kind of list update.
	 */
	Handler emptyStateHandler = new EmptyStateHandler(this);

	public Handler noticeHandler = new NewNoticeHandler(this);

	public Handler chatHandler = new ChatNoticeHandler(this); // 1对1新消息
	public Handler groupChatHandler = new GroupChatNoticeHandler(this); // 群聊新消息
	/**
	 * 根据手机的分辨率 dp => px
	 */
	private int dpToPx(int dp) {
		// The conversion uses the current display density: 90 dp at density 2.0 gives 180 px.
		// getResources needs the fragment to be attached.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Package-private bridge so NoticeMenuCreator can size its delete button without reaching the
	 * private dpToPx.
	 */
	int dpToPxForMenu(int dp) {
		return dpToPx(dp);
	}

	/**
	 * 加载通知列表
	 */
	public void loadNotices() {
		// A new task on each call, since an AsyncTask runs only once. onResume calls this every
		// time the tab comes back.
		new LoadNoticesTask(this).execute();
	}

	/**
	 * 实现1对1 新消息监听接口
	 */
	@Override
	public void onChat(ChatVO obj) {
		// Null objects are dropped. Otherwise the ChatVO goes into the bundle under "obj" with
		// what 0 for ChatNoticeHandler.
		if (obj != null) {
			Bundle data = new Bundle();
			data.putSerializable("obj", obj);

			Message msg = new Message();
			msg.what = 0;
			msg.setData(data);
			chatHandler.sendMessage(msg);
		}
	}

	/**
	 * 实现群聊 新消息监听接口
	 */
	@Override
	public void onGroupChat(GroupChatVO obj) {
		if (obj != null) {
			Bundle data = new Bundle();
			// Group chats use the bundle key "chatVO", not "obj", so the receiving handler must
			// read that key.
			data.putSerializable("chatVO", obj);

			Message msg = new Message();
			msg.what = 0;
			msg.setData(data);
			groupChatHandler.sendMessage(msg);
		}
	}

	/**
	 * 实现 推送消息 新消息监听接口
	 */
	@Override
	public void onNotice(NoticeVO obj) {
		// Same pattern as onChat: NewNoticeHandler reads "obj" under what 0.
		if (obj != null) {
			Bundle data = new Bundle();
			data.putSerializable("obj", obj);

			Message msg = new Message();
			msg.what = 0;
			msg.setData(data);
			noticeHandler.sendMessage(msg);
		}
	}

	/**
	 * 注册新消息监听接口 当有新消息时 便会回调上面的接口 handler处理
	 */
	public void registerMessageObservers(MyXMPPConnection con) {
		// Observers are registered only when a network is available. Without a network this view
		// gets no live updates until onCreateView runs again.
		if (NetworkUtils.isNetworkAvailable()) {
			con.regesterNoticeMessageObserver(this);
			con.regesterChatMessageObserver(this);
			con.regesterGroupChatMessageObserver(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("CCCCCCCCCC____onCreateView");
		rootView = inflater.inflate(R.layout.fbtm_tab_notice_layout, container,
				false);
		listView = (SwipeMenuListView) rootView
				.findViewById(R.id.listViewFP);
		listView.setOnItemClickListener(this);

		emptyView = (TextView) rootView.findViewById(R.id.emptyViewFP);

		// The shared list is emptied before the adapter wraps it, which drops entries from an
		// earlier view; onResume's load then rebuilds it.
		NoticeList.getNotices().clear();
		
		// The adapter gets the NoticeList list itself, so changes made through NoticeList appear
		// after a refresh or notifyDataSetChanged.
		noticeAdapter = new NoticeListAdapter(getActivity(),
				NoticeList.getNotices());
		listView.setAdapter(noticeAdapter);

		NoticeMenuCreator creator = new NoticeMenuCreator(NoticeListFragment.this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new NoticeMenuItemClickListener(NoticeListFragment.this));
		// 注册新消息监听接口
		registerMessageObservers(MyXMPPConnection.getInstance());

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("CCCCCCCCCC____onDestroy");
	}

	// 列表Item点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes NoticeList directly, so the list view must have no header rows.
		NoticeEntity4UI noticeEntity4UI = NoticeList.getNotices().get(position);
		if (noticeEntity4UI != null) {
			NoticeSort sort = noticeEntity4UI.getSort();

			// Sorts are compared by id. A chat clears its entry's unread state, then opens
			// ChatActivity with the partner's keyJid.
			if (sort.getId() == NoticeSort.chat.getId()) { // 1对1聊天，进入聊天窗口
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());

				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("toJid", noticeEntity4UI.getKeyJid());
				startActivity(intent);

			} else if (sort.getId() == NoticeSort.groupchatmessage.getId()) {
				// 进入群聊天
				NoticeList.markRoomNoticeRead(noticeAdapter,
						noticeEntity4UI.getRoomId());

				// The room id must be a decimal string, or parseInt throws. If the room is not
				// cached, nothing opens, but the entry is still marked read.
				GroupRoomVO item = CacheGroupRoomManager.getInstance()
						.getGroupRoomItem(
								Integer.parseInt(noticeEntity4UI.getRoomId()));
				if (item != null) {
					Intent intent = null;
					// Room type 0 opens the official group chat; any other type opens the common
					// group chat.
					if (item.getType() == 0)
						intent = new Intent(getActivity(),
								OfficalGroupChatActivity.class);
					else
						intent = new Intent(getActivity(),
								CommonGroupChatActivity.class);
					intent.putExtra("groupInfo", item);
					startActivity(intent);
				}

			} else if (sort.getId() == NoticeSort.groupapply.getId()) {
				// 群管理》申请加入群
				String noticeId = noticeEntity4UI.getKeyJid();
				// keyJid is passed as the notice id, so the stored notice and the list entry are
				// both marked read.
				noticeManager.markReceivedNoticeToRead(noticeId);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				Intent intent = new Intent(getActivity(),
						JoinGroupManageActivity.class);
				intent.putExtra("roomId", noticeEntity4UI.getRoomId());
				intent.putExtra("messageId", noticeEntity4UI.getMessageId());

				intent.putExtra("content", noticeEntity4UI.getLastContent());
				startActivity(intent);

			} else if (sort.getId() == NoticeSort.groupjoined.getId()) {
				// 推送
				String noticeId = noticeEntity4UI.getKeyJid();
				noticeManager.markReceivedNoticeToRead(noticeId);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				Intent intent = new Intent(getActivity(),
						JoinGroupManageActivity.class);
				intent.putExtra("roomId", noticeEntity4UI.getRoomId());
				intent.putExtra("content", noticeEntity4UI.getLastContent());
				startActivity(intent);

			} else if (sort.getId() == NoticeSort.groupapplyok.getId()) {
				// 推送》同意加入群
				NoticeList.markRoomNoticeRead(noticeAdapter,
						noticeEntity4UI.getRoomId());
				noticeManager.markReceivedNoticeToRead(noticeEntity4UI
						.getKeyJid());

				GroupRoomVO item = CacheGroupRoomManager.getInstance()
						.getGroupRoomItem(
								Integer.parseInt(noticeEntity4UI.getRoomId()));
				// An uncached room gets a new GroupRoomVO built from the notice's room id, type 1
				// and last content. Type 1 then opens the common group detail screen.
				if (item == null) { // 删除了该群
					item = new GroupRoomVO();
					item.setRoomId(Integer.parseInt(noticeEntity4UI.getRoomId()));
					item.setType(1);
					item.setDescription(noticeEntity4UI.getLastContent());
				}
				Intent intent = null;
				if (item.getType() == 0)
					intent = new Intent(getActivity(),
							OfficalGroupDetailInfoActivity.class);
				else
					intent = new Intent(getActivity(),
							NearByCarFriendsMyGroupDetailInfoActivity.class);
				item.setIsNumber(0);
				intent.putExtra("groupRoomApi1VO", item);
				startActivity(intent);

			} else if (sort.getId() == NoticeSort.follow.getId()) {
				// 推送》关注
				String addFriendJid = noticeEntity4UI.getKeyJid();
				// keyJid marks the notice read and also serves as the jid of the profile to open.
				noticeManager.markReceivedNoticeToRead(addFriendJid);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				Intent intent = new Intent(getActivity(),
						PersondetailsTwoActivity.class);
				intent.putExtra("jid", addFriendJid);
				startActivity(intent);
			} else if (sort.getId() == NoticeSort.groupupdate.getId()) {
				// 推送》修改群
				String noticeId = noticeEntity4UI.getKeyJid();
				noticeManager.markReceivedNoticeToRead(noticeId);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				GroupRoomVO item = CacheGroupRoomManager.getInstance()
						.getGroupRoomItem(
								Integer.parseInt(noticeEntity4UI
										.getRoomId()));
				// Unlike groupapplyok, an uncached room opens nothing here.
				if (item != null) {
					Intent intent =new Intent(getActivity(), OfficalGroupDetailInfoActivity.class);
					item.setIsNumber(0);
					intent.putExtra("groupRoomApi1VO", item);
					intent.putExtra("roomId", noticeEntity4UI.getRoomId());
					startActivity(intent);
				}

			}else if (sort.getId() == NoticeSort.groupadminapply.getId()){
				String noticeId = noticeEntity4UI.getKeyJid();
				noticeManager.markReceivedNoticeToRead(noticeId);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				Intent intent=new Intent(getActivity(), OfficalManageVicePresidentActivity.class);
				// Here the room id is passed as an int, while the apply and joined branches pass
				// it as a string.
				intent.putExtra("roomId", Integer.parseInt(noticeEntity4UI.getRoomId()));
				startActivity(intent);
			}
			else {
				// Any other sort is only marked read and refreshed; no screen opens.
				String noticeId = noticeEntity4UI.getKeyJid();
				noticeManager.markReceivedNoticeToRead(noticeId);
				NoticeList.markNoticeRead(noticeAdapter,
						noticeEntity4UI.getKeyJid());
				NoticeList.refreshList(noticeAdapter);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page timing for this tab ends here; onResume starts it under the same class
		// name.
		MobclickAgent.onPageEnd(NoticeListFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(NoticeListFragment.class.getName());

		// Broadcasts the "newMessagesRead" action each time the tab resumes, before the reload.
		getActivity().sendBroadcast(new Intent("newMessagesRead"));

		loadNotices();
	}

}
