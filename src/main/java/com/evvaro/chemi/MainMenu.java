/*
 * Runs the app's main screen: a bottom radio group switches four fragments (home, messages,
 * search, personal) inside one container, and the activity relays chat, group chat and notice
 * callbacks from the XMPP connection onto handlers. onCreate sets up the update check, analytics,
 * notification manager and a broadcast receiver for four message actions, then adds the home
 * fragment as the first visible page. switchTab hides every fragment created so far, resets the
 * title bar, tint and top margin, then adds or shows the chosen fragment and adjusts those
 * settings for that tab, all in one transaction. The unread badge reads counts from three shared
 * caches, showNotification posts a system notification whose tap target depends on the message
 * type, and back press asks for confirmation before logout.
 */
package com.evvaro.chemi;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.callback.ActionListener;
import com.evvaro.chemi.callback.ChatListener;
import com.evvaro.chemi.callback.GroupChatListener;
import com.evvaro.chemi.callback.NoticeListener;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.fragment.HomeFragment;
import com.evvaro.chemi.fragment.NearbyFragment2;
import com.evvaro.chemi.fragment.NoticeListFragment;
import com.evvaro.chemi.fragment.PersonalInfoFragment;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.service.ChatService;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.ui.DensityUtil;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class MainMenu extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ChatListener, GroupChatListener,
		NoticeListener, ActionListener {

	/**
	 * Besides logging, this name forms the component part "package/class" of the badge broadcast
	 * sent from showNotification.
	 */
	private final static String logTag = MainMenu.class.getName();

	private HomeFragment homeFragment;
	private TitleBar titleBar;
	private LinearLayout titleLayout;
	private TextView titleText;

	/**
	 * Static, so every instance shares it; the value last passed to setTopOffset is handed to
	 * HomeFragment.updateActionBarAlpha when the home tab is shown again.
	 */
	private static float topOffset = 0;

	public static void setTopOffset(float offset) {
		MainMenu.topOffset = offset;
	}

	/**
	 * Static and shared like topOffset; the value last passed to setBottomOffset goes to
	 * PersonalInfoFragment.updateTitleStatus when the personal tab is shown again.
	 */
	private static float bottomOffset = 0;

	public static void setBottomOffset(float offset) {
		MainMenu.bottomOffset = offset;
	}

	private FragmentManager fragmentManager;
	RadioGroup tabGroup;

	private AsyncHttpClient httpClient;

	PersonalInfoFragment mineFragment;
	private NearbyFragment2 searchFragment;
	NoticeListFragment noticeFragment;
	private Fragment currentFragment;
	Long lastNotifyTime;
	ChatService chatService;
	boolean loaded;

	private MainMenuReceiver networkReceiver;

	private NotificationManager notificationManager;
	private NotificationCompat.Builder notificationBuilder;
	private MyApplication app;
	private CacheNoticeManager noticeManager = CacheNoticeManager
			.getInstance();
	CacheGroupRoomManager groupRoomManager = CacheGroupRoomManager
			.getInstance();
	private CacheGroupChatManager groupChatManager = CacheGroupChatManager
			.getInstance();

	/**
	 * joinGroupRooms clears this map before joining the rooms it is given.
	 */
	private Map<Integer, MultiUserChat> multiUserChatMap = CacheGroupChatManager
			.getMultiUserChatMap();

	ImageView unreadDot;

	/**
	 * Index last passed to switchTab: 0 home, 1 messages, 2 search, 3 personal.
	 */
	int currentTab = 0;

	Handler handler = new MainMenuHandler(this);

	private String currentTitle = "";
	private Handler serviceHandler = new DownloadHandler(this);

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.common_action_bar));
		titleBar.setTitle("");
	}

	/**
	 * The dot shows if any one source has unread items: one-to-one chats, notices, or group chat
	 * messages; a null group chat list counts as none. INVISIBLE rather than GONE keeps the dot's
	 * layout space.
	 */
	final void updateUnreadBadge() {
		if ((CacheOneByOneChatManager.getInstance().getUnreadChatMessageCount() > 0)
				|| (CacheNoticeManager.getInstance().getUnreadNoticeCount() > 0)
				|| ((CacheGroupChatManager.getInstance().getAllUnReadGroupChatMessage() != null) && (CacheGroupChatManager
						.getInstance().getAllUnReadGroupChatMessage().size() > 0))) {

			unreadDot.setVisibility(View.VISIBLE);
		} else {

			unreadDot.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Only fragments that exist are hidden; tabs never opened still hold null and are skipped. The
	 * caller commits the transaction.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (homeFragment != null)
			fragmentTransaction.hide(homeFragment);
		if (noticeFragment != null)
			fragmentTransaction.hide(noticeFragment);
		if (searchFragment != null)
			fragmentTransaction.hide(searchFragment);
		if (mineFragment != null)
			fragmentTransaction.hide(mineFragment);
	}

	/**
	 * Confirming is handled by LogoutDialogListener and cancelling by CancelDialogListener; the
	 * dialog is the only thing back press does here.
	 */
	private void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("轰轰主导航页");
		builder.setMessage("你确定要退出吗?");
		builder.setPositiveButton("确定", new LogoutDialogListener(this))
				.setNegativeButton("取消", new CancelDialogListener(this));
		builder.show();
	}

	@Override
	public void onBackPressed() {
		// Back press never finishes the activity directly; leaving always goes through the exit
		// dialog.
		showExitDialog();
	}

	final void logout() {
		// Offline, the local logout runs at once and no request is made.
		if (!NetworkUtils.isNetworkAvailable()) {
			MyApplication.logout(MainMenu.this);
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The logout URL is built with an empty parameter map; the reply is handled by
		// MainMenuHttpHandler.
		String url = HttpUtil.buildUrl(TBUrlManager.getUrlLogout(), params);
		httpClient.get(this, url, new MainMenuHttpHandler(this));
	}

	ServiceConnection serviceConnection = new MainMenuServiceConnection(this);
	private StatusBarTintHelper menuHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_activity);

		// These views and contentParams are fields declared further down; they must be set here
		// because switchTab uses them on every tab change.
		shadowImage = (ImageView) findViewById(R.id.menu_shadow);

		contentParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		app = (MyApplication) this.getApplication();

		// 检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
		UmengUpdateAgent.update(this);

		// 添加友盟统计
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));

		// Shared client from HttpClientHolder, used by logout.
		httpClient = HttpClientHolder.getClient(this);

		// One builder serves every notification; each showNotification call overwrites its title,
		// text and tap intent.
		notificationBuilder = new NotificationCompat.Builder(this);
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		contentContainer = (LinearLayout) findViewById(R.id.content_cotainer);

		titleLayout = (LinearLayout) findViewById(R.id.common_action_bar);
		titleText = (TextView) findViewById(R.id.menu_title_text);

		// The receiver listens on four custom action strings; it is unregistered in onDestroy, so
		// registration lasts exactly the activity's life.
		networkReceiver = new MainMenuReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("newMessagesRead");
		filter.addAction("newMessagesReceived");
		filter.addAction("handleBackgroud");
		filter.addAction("reloadMessages");
		this.registerReceiver(networkReceiver, filter);

		unreadDot = (ImageView) findViewById(R.id.navigate_dot);
		fragmentManager = getSupportFragmentManager();

		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(this);

		initTitleBar();

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// In a new instance the field is still null, so the home fragment is added to
		// fg_container; the show branch only applies if the field was already set.
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			transaction.add(R.id.fg_container, homeFragment);
		} else {
			transaction.show(homeFragment);
		}
		transaction.commit();

		// currentFragment follows whichever fragment switchTab last made visible.
		currentFragment = homeFragment;

		MyApplication.startReloadTask();

		menuHelper = getTitleBar(this);
		// Starting with the tint hidden and the action bar fully transparent matches the state
		// switchTab sets for the home tab.
		menuHelper.setTintVisible(false);
		menuHelper.setTintResource(R.color.actionbar_default_bg);
		getActionBarHelper().setAlpha(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		this.unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void startBackgroundLoad() {
		// LoadGroupRoomsRunnable runs on a new thread, off the main thread.
		new Thread(new LoadGroupRoomsRunnable(this)).start();
	}

	public void switchTab(int idx) {
		// A single transaction collects the hides and the show, and one commit at the end applies
		// them together; an index outside 0 to 3 hides everything and shows nothing.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		titleBar.setFirstIconButton(null, null, null);
		titleBar.setTextButton(null, null, null);

		// Defaults for every tab; tabs 1 and 2 switch the tint back on with an opaque action bar.
		menuHelper.setTintVisible(false);
		menuHelper.setTintResource(R.color.actionbar_default_bg);
		getActionBarHelper().setAlpha(0);

		// Status bar height plus 48dp in pixels: if the status bar is 75px and dip2px returns 144
		// for 48dp, the top margin is 219px.
		int marginTop = DensityUtil.getStatusBarHeight(ActivityManagement.getInstance().currentActivity())
				 + DensityUtil.dip2px(ActivityManagement.getInstance()
				 .currentActivity(), 48.0F);
		System.out.println("MainMenu中的marginTop：" + marginTop);
		// Tabs 0 and 3 reset this margin to zero; tabs 1 and 2 keep it.
		contentParams.setMargins(0, marginTop, 0, 0);
		contentContainer.setLayoutParams(contentParams);
		shadowImage.setVisibility(View.GONE);

		switch (idx) {
		case 0:
			titleBar.setTitle("");
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.fg_container, homeFragment);
			} else {
				transaction.show(homeFragment);
				// The saved offset is only reapplied when the fragment already exists; a newly
				// added fragment starts without it.
				homeFragment.updateActionBarAlpha(topOffset);
			}
			titleBar.setFirstIconButton(null, null, null);
			contentParams.setMargins(0, 0, 0, 0);
			contentContainer.setLayoutParams(contentParams);

			currentTab = 0;
			currentFragment = homeFragment;
			break;
		case 1:
			if (noticeFragment == null) {
				noticeFragment = new NoticeListFragment();
				transaction.add(R.id.fg_container, noticeFragment);
			} else {
				transaction.show(noticeFragment);
			}

			titleBar.setTitle(getResources().getString(R.string.message_title));
			// The messages tab gets an "all read" text button handled by MarkAllReadClickListener.
			titleBar.setTextButton(this, new MarkAllReadClickListener(this),
					getResources().getString(R.string.all_read));

			if (unreadDot.getVisibility() == 1) {
				unreadDot.setVisibility(View.GONE);
			}

			currentTab = 1;
			// Entering the messages tab hides the badge whatever the counts; updateUnreadBadge can
			// show it again.
			unreadDot.setVisibility(View.GONE);

			menuHelper.setTintVisible(true);
			menuHelper.setTintResource(R.color.actionbar_bg);
			// Alpha 255 makes the action bar fully opaque on this tab, against 0 on the home tab.
			getActionBarHelper().setAlpha(255);
			currentFragment = noticeFragment;
			break;
		case 2:
			if (searchFragment == null) {
				searchFragment = new NearbyFragment2();
				transaction.add(R.id.fg_container, searchFragment);
			} else {
				transaction.show(searchFragment);
			}

			titleBar.setTitle(getResources().getString(R.string.search_title));
			titleBar.setFirstIconButton(this, new AddCarFriendsClickListener(this),
					getResources().getDrawable(R.drawable.search_title_search_btn_bg));

			// The title follows the pager page: page 1 shows the niuyu title and drops the icon
			// button, page 2 the moments title, any other nonzero page the movers title; page 0 or
			// no pager keeps the search title and button.
			if (searchFragment.getViewPager() != null
					&& searchFragment.getViewPager().getCurrentItem() != 0) {
				if (searchFragment.getViewPager().getCurrentItem() == 1) {
					titleBar.setTitle(getResources().getString(
							R.string.niuyu_title));
					titleBar.setFirstIconButton(null, null, null);
				} else if (searchFragment.getViewPager().getCurrentItem() == 2) {
					titleBar.setTitle(getResources().getString(
							R.string.moments_title));
				} else {
					titleBar.setTitle(getResources().getString(
							R.string.movers_title));
				}
			}

			currentTab = 2;

			menuHelper.setTintVisible(true);
			menuHelper.setTintResource(R.color.actionbar_bg);
			getActionBarHelper().setAlpha(255);

			currentFragment = searchFragment;
			break;
		case 3:
			if (mineFragment == null) {
				mineFragment = new PersonalInfoFragment();
				transaction.add(R.id.fg_container, mineFragment);
			} else {
				transaction.show(mineFragment);
				mineFragment.updateTitleStatus(bottomOffset);
			}

			mineFragment.onResume();

			titleBar.setTitle(getResources().getString(R.string.mine_title));
			titleBar.setFirstIconButton(this, null,
					getResources().getDrawable(R.drawable.personal_title_bg_icon));
			contentParams.setMargins(0, 0, 0, 0);
			contentContainer.setLayoutParams(contentParams);

			currentTab = 3;
			// This call sets the listener, so the personal icon button ends up with
			// PersonalInfoClickListener.
			titleBar.setFirstIconButton(this, new PersonalInfoClickListener(this),
					getResources().getDrawable(R.drawable.personal_title_bg_icon));

			currentFragment = mineFragment;
			break;
		}

		// One commit applies the hides and the show for the chosen tab together.
		transaction.commit();

	}

	/**
	 * A tap target is only built when isNotice is "-1"; type 0 reopens this activity with isNotice
	 * true and switches to the messages tab at once, type 1 opens ChatActivity for the sender of
	 * the ChatVO, type 2 opens the official or common group chat activity for the room looked up
	 * by the GroupChatVO's room id.
	 */
	final void showNotification(String title, String content,String isNotice, int type,
			Object obj) {
		try {
			notificationBuilder.setContentTitle(title).setContentText(content)
					.setSmallIcon(R.drawable.alert_log);
			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

			Intent intent = null;
			if(!TextUtils.isEmpty(isNotice) && "-1".equals(isNotice)){//进入消息通知列表页
				switch (type) {
				case 0:// notice
					intent = new Intent(this, MainMenu.class);
					switchTab(1);
					// 点击来自推送消息的设置
					intent.putExtra("isNotice", true);
					break;
				case 1:
					ChatVO vo = (ChatVO) obj;

					intent = new Intent(this, ChatActivity.class);

					intent.putExtra("toJid", vo.getFromJid());

					break;
				case 2:
					GroupChatVO groupChatVO = (GroupChatVO) obj;

					GroupRoomVO vo2 = CacheGroupRoomManager.getInstance()
							.getGroupRoomItem(
									Integer.parseInt(groupChatVO.getRoomId()));
					// Group type 0 opens the official group chat screen; every other type opens
					// the common one.
					if (groupChatVO != null
							&& groupChatVO.getType().intValue() == 0) {
						intent = new Intent(this,
								OfficalGroupChatActivity.class);
					} else {
						intent = new Intent(this,
								CommonGroupChatActivity.class);
					}
					intent.putExtra("groupInfo", vo2);

					break;
				default:
					break;
				}
			}

			// Request code 1 with FLAG_UPDATE_CURRENT reuses the same pending intent and replaces
			// its extras on each call; FLAG_IMMUTABLE stops other apps changing it.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 1,
					intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			notificationBuilder.setContentIntent(contentIntent);
			notification = notificationBuilder.build();

			// These reflective calls work only where the named class and fields exist; on other
			// devices they throw, and control goes to the catch block.
			Object miuiNotification = Class
					.forName("android.app.MiuiNotification").newInstance(); // 实例化MiuiNotification
			Field field = miuiNotification.getClass().getDeclaredField(
					"messageCount"); // 获取字段对象
			field.setAccessible(true); // 修改访问权限
			field.set(miuiNotification, 1); // 为字段赋值
			field = notification.getClass().getField("extraNotification"); // 获取字段
			field.setAccessible(true); // 设置访问权限
			field.set(notification, miuiNotification); // 为字段赋值
		} catch (Exception e) {
			// The catch runs for any exception in the try block, sending a message-count broadcast
			// built from the package name and logTag.
			Intent intent = new Intent(
					"android.intent.action.APPLICATION_MESSAGE_UPDATE");
			// 包名 + 当前要进入的类
			intent.putExtra(
					"android.intent.extra.update_application_component_name",
					getPackageName() + "/" + logTag);
			// 消息总数量
			intent.putExtra(
					"android.intent.extra.update_application_message_text",
					String.valueOf("100"));
			this.sendBroadcast(intent);

		} finally {
			// Always runs, also after an exception, and uses the fixed id 1, so each new
			// notification replaces the previous one.
			notificationManager.notify(1, notificationBuilder.build());
		}
	}

	private Notification notification = null;

	/**
	 * 应用不在前台时返回 true
	 * 
	 * @return
	 */
	public static boolean isAppInForeground(Context mContext) {
		// Returns true only when a process named after the package is found and its importance is
		// not IMPORTANCE_FOREGROUND; it returns false when in the foreground, when the process
		// list is null, or when no process matches.
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> mRunningProcess = mActivityManager
				.getRunningAppProcesses();
		if (mRunningProcess == null) {
			return false;
		}
		for (RunningAppProcessInfo ti : mRunningProcess) {
			if (ti.processName.equals(mContext.getPackageName())) {
				Log.i(mContext.getPackageName(), "此appimportace ="
						+ ti.importance
						+ ",context.getClass().getName()="
						+ mContext.getClass().getName());
				if (ti.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					Log.i(mContext.getPackageName(), "处于后台"
							+ ti.processName);
					return true;
				} else {
					Log.i(mContext.getPackageName(), "处于前台" + ti.processName);
					return false;
				}

			}
		}
		return false;
	}

	public void registerMessageObservers(MyXMPPConnection xmppUtil) {
		// Observers are registered only while the network is up; offline, nothing is registered.
		if (NetworkUtils.isNetworkAvailable()) {
			xmppUtil.regesterNoticeMessageObserver(this);
			xmppUtil.regesterChatMessageObserver(this);
			xmppUtil.regesterGroupChatMessageObserver(this);
			xmppUtil.reloginMessageObserver(this);
		}
	}

	public void joinGroupRooms(List<GroupRoomVO> rooms) {
		// The map is emptied first, then each room with a non-null id is joined with
		// AppPrefs.getMobile(); rooms without an id are skipped, and an empty list just leaves the
		// map empty.
		multiUserChatMap.clear();
		for (int i = 0; i < rooms.size(); i++) {
			GroupRoomVO vo = rooms.get(i);
			Integer roomId = vo.getRoomId();
			if (roomId == null) {
				continue;
			}

			groupChatManager.joinGroup(roomId, AppPrefs.getMobile());
		}
	}
	public TitleBar getTitleBar(){
		return titleBar;
	}
	@Override
	public void onRefresh() {
		// A refresh request becomes message 5 on the group chat handler.
		groupHandlerField.sendEmptyMessage(5);

	}

	/*-------------start-xmpp消息通知模块-----------*/
	public Handler noticeHandlerField = new NoticeHandler2(this);
	/**
	 * The listener methods below only pack data into Messages and post them to these handlers; the
	 * handling lives in the handler classes.
	 */
	public Handler chatHandlerField = new ChatMessageHandler2(this);
	public Handler groupHandlerField = new GroupChatHandler(this);

	@Override
	public void onChat(ChatVO obj) {
		android.os.Message msg = new android.os.Message();
		// The ChatVO travels in obj with what 0.
		msg.obj = obj;
		msg.what = 0;
		chatHandlerField.sendMessage(msg);
	}

	@Override
	public void onGroupChat(GroupChatVO chatVO) {
		// A null chat is dropped; otherwise the VO goes into a Bundle under "chatVO" with what 0.
		if (chatVO != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("chatVO", chatVO);
			android.os.Message msg = new android.os.Message();
			msg.what = 0;
			msg.setData(bundle);
			groupHandlerField.sendMessage(msg);
		}
	}

	@Override
	public void onNotice(NoticeVO obj) {
		// Two messages are sent in order, an empty what 1 and then what 0 carrying the NoticeVO,
		// so the handler sees 1 before 0.
		noticeHandlerField.sendEmptyMessage(1);
		android.os.Message msg = new android.os.Message();
		msg.what = 0;
		msg.obj = obj;
		noticeHandlerField.sendMessage(msg);
	}

	/*-------------end-xmpp消息通知模块-----------*/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatch is on resultCode, not requestCode: 6 hides the warning bar, 2 goes to the home
		// fragment, and any other code goes to the personal fragment if it has been created.
		switch (resultCode) {
		case 6:
			findViewById(R.id.warn_bar).setVisibility(View.GONE);
			break;
		case 2:
			homeFragment.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			if (mineFragment != null) {
				mineFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}

	/**
	 * Assigned in onCreate and reused by switchTab for the container's margins and the shadow
	 * image.
	 */
	private LinearLayout contentContainer;
	private FrameLayout.LayoutParams contentParams;
	private ImageView shadowImage;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps each radio button to a tab index; other ids are ignored.
		switch (checkedId) {
		case R.id.tab_rb_home:
			switchTab(0);
			break;
		case R.id.tab_rb_message:
			switchTab(1);
			break;
		case R.id.tab_rb_search:

			switchTab(2);
			break;
		case R.id.tab_rb_personal:
			switchTab(3);
			break;
		}
	}
}
