/*
 * Runs one group chat room, identified by the GroupRoomVO passed under the "groupInfo" extra.
 * onCreate builds the title bar, input bar, emoji pager and additional panel, then registers this
 * activity as a group-chat observer. It either reuses cached member nicknames or starts
 * RoomIndividualListTask to fetch them, and it joins the room on both paths. Incoming messages
 * come through onGroupChat and are passed to handler, while text and location go out through
 * chatManager and images and voice through upload tasks with callbacks. The emojiShown,
 * additionalShown and voiceShown flags track the visible panels, and showing the emoji or the
 * additional panel always hides the other.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvaro.chemi.adapter.EmojiGridAdapter;
import com.evvaro.chemi.adapter.GroupChatAdapter;
import com.evvaro.chemi.adapter.ViewPagerAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.callback.GroupChatListener;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.RoomImageUploadTask;
import com.evvaro.chemi.task.RoomIndividualListTask;
import com.evvaro.chemi.task.VoiceGroupUploadTask;
import com.evvaro.chemi.util.AudioRecordManager;
import com.evvaro.chemi.util.JsonUtil;
import com.evvaro.chemi.util.NetworkUtils;
import com.evvaro.chemi.view.EmojiKeyboard;
import com.evvaro.chemi.view.MsgListView.IXChatListViewListener;
import com.evvaro.chemi.view.MyChatListView;
import com.evvaro.chemi.view.RecordButton;
import com.evvaro.chemi.view.RecordButton.RecordListener;
import com.evvaro.chemi.view.UpdateLocationHelper;
import com.evvaro.chemi.view.UploadImageHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群聊页面
 */
public class CommonGroupChatActivity extends SimpleBaseActivity implements View.OnClickListener,View.OnTouchListener, GroupChatListener, IXChatListViewListener, RecordListener{

	/**
	 * onCreate reuses the cached member map only if it has at least this many entries.
	 */
	private static final Integer MIN_MEMBER_COUNT = 6;
	private TitleBar titleBar;
	private MyApplication app;
	MyChatListView chatListView;
	private AudioRecordManager audioHelper;
	Button sendButton;
	EditText inputEdit;
	ImageButton moreToggle;
	private ImageButton voiceToggle;
	private RecordButton recordButton;
	private EmojiKeyboard emojiKeyboard;
	private ImageButton emojiToggle;
	private ViewPager emojiPager;
	private MyXMPPConnection connection = MyXMPPConnection.getInstance();
	private LinearLayout additionalPanel;
	private ViewPager additionalPager;
	private List<View> additionalPages;
	private ViewPagerAdapter additionalAdapter;
	/**
	 * These flags must change together with the panel visibility, because each toggle decides what
	 * to do from the flag, not from the view.
	 */
	private boolean additionalShown = false;
	int currentPage = 0;
	private boolean emojiShown = false;
	private CacheGroupRoomManager roomManager = CacheGroupRoomManager.getInstance();
	private boolean voiceShown = false;
	/**
	 * This is 0 when no room was passed in onCreate.
	 */
	Integer roomId;
	/** 聊天管理类 */
	CacheGroupChatManager chatManager;
	private List<GroupChatVO> messages;
	GroupChatAdapter chatAdapter;
	/** 当前聊天室实体 */
	GroupRoomVO room;
	List<String> emojiNames;
	private Map<String, Integer> emojiMap;
	/**
	 * onGroupChat posts each incoming message here with what 0 and the message under the key
	 * "chatVO".
	 */
	public Handler handler = new GroupChatMessageHandler(this);
	RoomIndividualListTask roomLoadTask;
	RoomImageUploadTask imageUploadTask;
	VoiceGroupUploadTask voiceUploadTask;
	Map<String,String> memberNicknames;
	RelativeLayout rootLayout;
	
	/**
	 * 初始化表情数据
	 */
	private void initEmojiData() {
		// emojiNames gets a copy of the key set, while emojiMap points at the application's map
		// itself.
		Set<String> keys = MyApplication.getInstance().getEmojiMap().keySet();
		this.emojiNames = new ArrayList<String>();
		this.emojiNames.addAll(keys);
		
		emojiMap = MyApplication.getInstance().getEmojiMap();
	}
	
	private void uploadImage(String path) {
		//调用相应方法，上传图片
		String chatImagePath = this.chatManager.saveTempMultiChatImage(path);
		Map<String,File[]> params = new HashMap<String,File[]>();
		params.put("imageFiles", new File[]{new File(chatImagePath)});
		
		imageUploadTask = new RoomImageUploadTask(params,new GroupChatImageSendCallback(this,chatImagePath));
		imageUploadTask.execute();
	}
	
	private void initEmojiPager() {
		List<View> pages = new ArrayList<View>();
		// Six pages are built, so createEmojiPage only ever sees indexes 0 to 5.
		for (int i=0;i<6;i++) {
			pages.add(createEmojiPage(i));
		}
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pages);
		this.emojiPager.setAdapter(pagerAdapter);
		
		this.emojiPager.setCurrentItem(this.currentPage);
	}
	
	/**
	 * The roomId parameter hides the field of the same name, so callers choose which room to load.
	 */
	final void loadMessages(int roomId) {
		String mobile = AppPrefs.getMobile();
		// A null time bound is passed here, while onRefresh passes the last message's creation
		// time.
		this.messages = this.chatManager.getMessages25ByRoomId("" + roomId, null);
		if (this.messages == null || this.messages.size() <= 0) {
			// A null or empty result is replaced by a new list, so the adapter and onRefresh
			// always get a non-null list.
			this.messages = new ArrayList<GroupChatVO>();
		}

		// Sorting by creation time happens before the adapter is built, so the rows appear in that
		// order.
		Collections.sort(this.messages, new GroupChatCreationTimeComparator(this));
		this.chatAdapter = new GroupChatAdapter(this, messages,mobile,roomId,this.memberNicknames);
		this.chatListView.setAdapter(chatAdapter);
		this.chatListView.setSelection(chatAdapter.getCount() - 1);

		//定义监听器,隐藏表情
		this.chatListView.setOnTouchListener(this);
		// Messages are marked read only after they are bound to the list.
		this.chatManager.markAllReceivedMessagesRead(messages);
	}
	
	private View.OnTouchListener createTouchListener() {
		return new CommonGroupChatTouchListener(this);
	}
	
	private View createEmojiPage(int i) {
		List<Integer> list = new ArrayList<Integer>();
		int k = 0;
		// Because i is at most 5, the test against 21 always passes, so every page's list gets all
		// values of emojiMap. The page index itself goes to EmojiGridAdapter.
		for(Map.Entry<String, Integer>  entry : emojiMap.entrySet()){
			if (i<=21) {
				list.add(entry.getValue());
			} else {
				break;
			}
			k++;
		}
		
		GridView gridView = new GridView(this);
		// The grid has seven columns, and a ColorDrawable of 0 gives a transparent selector.
		gridView.setNumColumns(7);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setBackgroundColor(Color.TRANSPARENT);
		gridView.setCacheColorHint(Color.TRANSPARENT);
		gridView.setHorizontalSpacing(1);
		gridView.setVerticalSpacing(1);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(layoutParams);
		gridView.setGravity(Gravity.CENTER);
		
		gridView.setAdapter(new EmojiGridAdapter(this,i,list));
	    gridView.setOnTouchListener(createTouchListener());
		gridView.setOnItemClickListener(new EmojiItemClickListener(this));
		return gridView;
	}
	
	private void findViews() {
		this.emojiKeyboard = (EmojiKeyboard)this.findViewById(R.id.parent_emoji_keyboard);
		this.emojiToggle = (ImageButton)this.findViewById(R.id.btn_emoji_toggle);
		this.chatListView = (MyChatListView) this.findViewById(R.id.listview_chat);
		this.sendButton = (Button) findViewById(R.id.btn_send);
		this.inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		// The cursor stays hidden until the input is tapped, and onInputClick turns it back on.
		this.inputEdit.setCursorVisible(false);
		
		this.voiceToggle = (ImageButton)this.findViewById(R.id.btn_voice_toggle);
		this.moreToggle = (ImageButton)this.findViewById(R.id.btn_additional_toggle);
		this.recordButton = (RecordButton)this.findViewById(R.id.record_button);
		// A second setAudioRecord call further down passes the shared AudioRecordManager instance.
		this.recordButton.setAudioRecord(new AudioRecordManager());
		
		//获取表情面板的两个pager，一个展示表情，一个展示更多面板，切换的时候分别隐藏和展示
		this.emojiPager = (ViewPager) this.findViewById(R.id.pager_emoji);
		this.additionalPager = (ViewPager)this.findViewById(R.id.pager_additional);
		this.additionalPanel = (LinearLayout)this.findViewById(R.id.panel_additional);
		
		initAdditionalPanel();
		this.recordButton.setRecordListener(this);
		this.recordButton.setAudioRecord(AudioRecordManager.getInstance());
		
		// Every toggle, the input and the send button use this activity's onClick, which
		// dispatches by view id.
		this.emojiKeyboard.setOnClickListener(this);
		//绑定表情图标监听
		this.emojiKeyboard.setGifEventListener(new GroupChatGifListener(this));
		// 绑定emoji图标监听
		this.emojiKeyboard.setEventListener(new GroupChatEmojiListener(this));
		this.emojiToggle.setOnClickListener(this);
		this.voiceToggle.setOnClickListener(this);
		
		this.moreToggle.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.inputEdit.setOnClickListener(this);
		
		//editText监听事件
		this.inputEdit.addTextChangedListener(new GroupChatInputWatcher(this));
		
		this.rootLayout = (RelativeLayout)this.findViewById(R.id.rl_root);
		// The root layout's global layout changes are handled by GroupChatLayoutListener.
		this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GroupChatLayoutListener(this));
	}
	
	/**
	 * build the additional panel page and bind its buttons
	 */
	private void initAdditionalPanel() {
		// The pager has a single page, and its photo, camera, location and share buttons also
		// route to onClick.
		this.additionalPages = new ArrayList<View>();
		View v1 = View.inflate(this, R.layout.additional_panel, null);		
		this.additionalPages.add(v1);
		this.additionalAdapter = new ViewPagerAdapter(additionalPages);
		this.additionalPager.setAdapter(this.additionalAdapter);
		
		LinearLayout photoButton = (LinearLayout)v1.findViewById(R.id.chat_choose_photo_btn);
		LinearLayout cameraButton = (LinearLayout)v1.findViewById(R.id.chat_choose_camera_btn);
		LinearLayout locationButton = (LinearLayout)v1.findViewById(R.id.chat_choose_location_btn);
		LinearLayout shareButton = (LinearLayout)v1.findViewById(R.id.chat_choose_share_btn);
		
		photoButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}
	
 	private void initTitleBar() {
		// This reads room.getNaturalName, so room must already be set; onCreate assigns it before
		// calling this.
		this.titleBar = new TitleBar(this.findViewById(R.id.root_layout));
		this.titleBar.setTitle(this.room.getNaturalName());
		this.titleBar.setBackButton(this);
		this.titleBar.setTextButton(this, new GroupChatDetailClickListener(this),getResources().getString(R.string.room_detail));
	}
 	
 	private void hideKeyboard() {
		// The keyboard is hidden through the focused view's window token, so nothing happens when
		// no view has focus.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
 	
 	private void toggleEmojiKeyboard() {
 		// The additional panel is always closed first, so only the emoji keyboard's state flips.
 		this.additionalShown = false;
 		this.additionalPanel.setVisibility(View.GONE);
 		if (!this.emojiShown) {
 			this.emojiKeyboard.setVisibility(View.VISIBLE);
 			this.emojiShown = true;
		} else {
			this.emojiKeyboard.setVisibility(View.GONE);
 			this.emojiShown = false;
		}
 	}
 	
	private void onInputClick () {
		this.inputEdit.setCursorVisible(true);
		Log.e("chemi", "isShowAdditional ->" + this.additionalShown);
		Log.e("chemi", "isEmojiKeyboard ->" + this.emojiShown);
		// Tapping the input closes whichever of the two panels is open and clears its flag.
		if (this.additionalShown) {
			this.additionalPanel.setVisibility(View.GONE);
			this.additionalShown = false;
		}
		if (this.emojiShown) {
			this.emojiKeyboard.setVisibility(View.GONE);
			this.emojiShown = false;
		}
	}
	
	private void sendTextMessage() {
		String inputMessage = inputEdit.getText().toString();
		// Empty text only shows a toast, and a missing chatManager shows a send-failure toast
		// instead of sending.
		if (TextUtils.isEmpty(inputMessage)) {
			Toast.makeText(this, "不能发空消息", Toast.LENGTH_SHORT).show();
		} else {
			if (this.chatManager == null) {
				Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
			} else {
				// saveAndSendContent returns the message that is added to the adapter. The room id
				// is turned into a string by concatenation.
				GroupChatVO message = this.chatManager.saveAndSendContent(inputMessage, room.getRoomId()+"");
				this.chatAdapter.addMessage(message);
				this.inputEdit.setText("");
				this.chatListView.setSelection(this.chatAdapter.getCount() - 1);
				this.chatListView.smoothScrollToPosition(this.chatAdapter.getCount()+1);
			}
		}
	}
	
	private void toggleVoice() {
		// The icon is cleared first, then set to the keyboard icon while recording is shown and to
		// the sound icon when it is hidden.
		this.voiceToggle.setImageResource(0);
		if (!this.voiceShown) {
			this.recordButton.setVisibility(View.VISIBLE);
			this.voiceToggle.setImageResource(R.drawable.btn_style_chat_keyboard);
			this.voiceShown = true;
			// The soft keyboard is hidden only when switching to voice input.
			this.hideKeyboard();
		} else {

			this.recordButton.setVisibility(View.GONE);
			this.voiceToggle.setImageResource(R.drawable.btn_style_chat_sound);
			this.voiceShown = false;
		}
	}
	
	private void toggleAdditional() {
		// This mirrors toggleEmojiKeyboard: the emoji keyboard always closes, and the additional
		// panel's state flips.
		this.emojiShown = false;
		this.emojiKeyboard.setVisibility(View.GONE);
		
		if (!this.additionalShown) {
			this.additionalPanel.setVisibility(View.VISIBLE);
			this.additionalShown = true;
		} else {
			this.additionalPanel.setVisibility(View.GONE);
			this.additionalShown = false;
		}
	}
	
	private void pickImage() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);
		// Request code 1 is handled in onActivityResult as a gallery pick.
		startActivityForResult(intent, 1);
	}
	
	private void takePhoto() {
		// Request code 85 is handled in onActivityResult as a camera capture.
		startActivityForResult(UploadImageHelper.buildCameraIntent(),85);
	}
	
	private void sendLocation() {
		String lat = AppPrefs.getLat();
		String lon = AppPrefs.getLon();
		String address = AppPrefs.getAddress();
		
		// Nothing is sent unless the stored latitude, longitude and address are all non-empty;
		// otherwise only an error is logged.
		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(address)) {
			UpdateLocationHelper.sendLocationToServer();
			
			String myMobile = AppPrefs.getMobile();
			
			// The address is used as the message content, and the location type is stored as its
			// enum ordinal.
			GroupChatVO chatVO2 = this.chatManager.createChatObject(myMobile, "" + this.roomId, address, null, null, null);
			chatVO2.setLat(lat);
			chatVO2.setLon(lon);
			chatVO2.setType(ChatVO.Type.location.ordinal());
			// The message is sent as JSON through the field roomId, then shown in the list, and
			// saved only after sending.
			String message_insert = JsonUtil.toJsonString(chatVO2);

			this.chatManager.sendMessage(message_insert, this.roomId);
			this.chatAdapter.addMessage(chatVO2);
			this.chatListView.setSelection(this.chatAdapter.getCount() - 1);
			this.chatManager.saveMessage(chatVO2);
		} else { 
			Log.e("ChatActivity", " location message sent is null ！！！");
		} 

	}
	
	/**
	 * group message receive handler
	 */
	@Override
	public void onGroupChat(GroupChatVO message) {
		// A null message is dropped. Any other message is wrapped in a Bundle and posted to
		// handler, so the list is updated through the handler and not inside the connection's
		// callback.
		if (message != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("chatVO", message); // 序列化
			Message msg = new Message();
			msg.what = 0;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * register room message observer
	 * @param connection
	 */
	public void registerObserver(MyXMPPConnection connection) {
		// Without a network this activity never registers, so it receives no live messages,
		// although onDestroy still unregisters.
		if (NetworkUtils.isNetworkAvailable()) {
			connection.regesterGroupChatMessageObserver(this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;
		switch (requestCode) {
			//从相册获得照片信息
			case 1:
				// For a gallery pick, buildImageFiles turns the returned data into a file path,
				// and a null path skips the upload.
				path = this.chatManager.buildImageFiles(data, this.chatAdapter);
				if (path != null) {
					this.uploadImage(path);
				}
				break;
			case 85:
				// A camera photo is uploaded only on RESULT_OK, from the fixed path in
				// UploadImageHelper.
				if (resultCode == Activity.RESULT_OK) {
					path = UploadImageHelper.CAMERA_IMG_FILE_PATH;
					if (path != null) {
						this.uploadImage(path);
					}
				}
				
				break;
		}
	}
	
	@Override
	public void onClick(View sender) {
		switch (sender.getId()) {
			case R.id.btn_voice_toggle:
				this.toggleVoice();
				break;
			case R.id.et_sendmessage:
				this.onInputClick();
				break;
			// The emoji and additional toggles also hide the soft keyboard, so only one input
			// surface stays visible.
			case R.id.btn_emoji_toggle:
				this.toggleEmojiKeyboard();
				this.hideKeyboard();
				break;
			case R.id.btn_additional_toggle:
				this.toggleAdditional();
				this.hideKeyboard();
				break;
			case R.id.btn_send:
				this.sendTextMessage();
				break;
			case R.id.chat_choose_photo_btn:
				this.pickImage();
				break;
			case R.id.chat_choose_camera_btn:
				this.takePhoto();
				break;
			case R.id.chat_choose_location_btn:
				this.sendLocation();
				break;
			// The share button only writes a log entry.
			case R.id.chat_choose_share_btn:
				Log.e("chemi", "分享啦！");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.app = (MyApplication) getApplication();
		this.audioHelper = AudioRecordManager.getInstance();
		// The room has to be read before initTitleBar, which uses it.
		this.room = (GroupRoomVO)this.getIntent().getSerializableExtra("groupInfo");
		
		this.chatManager = CacheGroupChatManager.getInstance();
		this.setContentView(R.layout.group_chat);
		
		this.initTitleBar();
		this.findViews();
		this.initEmojiData();
		
		// The emoji pager needs the views from findViews and emojiMap from initEmojiData, so these
		// calls must stay in this order.
		this.initEmojiPager();
		this.registerObserver(this.connection);
		
		this.roomId = this.room == null ? 0 : this.room.getRoomId();
		
		String mobile = AppPrefs.getMobile();
		
		//从缓存中获取聊天室信息和成员信息
		GroupRoomVO roomVO = this.roomManager.getGroupRoomItem(this.roomId);
		// && binds tighter than ||, so being offline alone picks the cache branch. Online, the
		// cache is used only if its member map covers the total and has at least six entries:
		// total 8 with 8 mapped is used, but 5 of 5 is not.
		if (!NetworkUtils.isNetworkAvailable() || 
			roomVO != null && roomVO.getMemberMap() != null && 
			roomVO.getTotalMembers() <= roomVO.getMemberMap().size()  && 
			roomVO.getMemberMap().size() >= CommonGroupChatActivity.MIN_MEMBER_COUNT) {
			this.memberNicknames = roomVO.getMemberMap();
			this.loadMessages(this.roomId);
		} else {
			// Otherwise the member list is fetched by RoomIndividualListTask, and messages are not
			// loaded on this path here.
			this.roomLoadTask = new RoomIndividualListTask(new CommonGroupChatLoadCallback(this),this.roomId);
			this.roomLoadTask.execute();
		}
		
		// The room is joined with the user's mobile on both paths.
		this.chatManager.joinGroup(this.roomId, mobile);
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each onPause here is paired with the onResume below for the MobclickAgent analytics
		// session.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// This does nothing when no messages are loaded.
		if (this.messages != null && !this.messages.isEmpty()) {
			GroupChatVO lastVO = this.messages.get(this.messages.size() - 1);
			if (lastVO != null) {
				// The creation time of the list's last element bounds the query, and the results
				// are appended at the end without being re-sorted.
				List<GroupChatVO> loaded = this.chatManager.getMessages25ByRoomId("" + this.roomId, lastVO.getCreationTime());
				if (loaded != null) {
					this.messages.addAll(loaded);
					this.chatAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// The observer is removed before super.onDestroy, so no further messages reach this
		// activity.
		this.connection.unregesterGroupChatMessageObserver(this);
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		// Only a touch-down while a view has focus hides the keyboard and both panels.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				hideKeyboard();
				this.emojiKeyboard.setVisibility(View.GONE);
				this.emojiShown = false;
				this.additionalPanel.setVisibility(View.GONE);
				this.additionalShown = false;
			}
 		}
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}

	@Override
	public void recordEnd(String fileName, String duration) {
		// The voice file is uploaded, and the callback gets the file name and duration to build
		// the message.
		this.voiceUploadTask = new VoiceGroupUploadTask(new GroupChatVoiceUploadCallback(this, fileName, duration),fileName);
		voiceUploadTask.execute();
	}
}
