/*
 * Runs a one-to-one chat screen. onCreate reads the other party from the intent, builds the input
 * bar and its panels, and registers for incoming chats and delivery receipts on the XMPP
 * connection. It then starts loading the profile and the latest messages in the background. Until
 * the list is built after that load, sending, uploading, recording and incoming chats do nothing,
 * because each checks chatAdapter. Text and location messages are saved and sent through
 * chatManager at once, while images and voice are uploaded first. Pulling the list down pages
 * older messages onto the end of chatMessages.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvaro.chemi.adapter.ChatAdapter;
import com.evvaro.chemi.adapter.ViewPagerAdapter;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.callback.ChatListener;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.ChatImageUploadTask;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.VoiceUploadTask;
import com.evvaro.chemi.util.AudioRecordManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一对一聊天页面
 * <p>
 * Extras: "toJid" (the other party, always) and "toAccountId" (only from the profile screens;
 * otherwise it is filled in when the profile has loaded). The message list is kept newest first,
 * as ChatAdapter expects.
 */
public class ChatActivity extends SimpleBaseActivity implements View.OnClickListener,
		View.OnTouchListener, ChatListener, IXChatListViewListener, RecordListener {

	private TitleBar titleBar;
	MyChatListView chatListView;
	Button sendButton;
	EditText inputEdit;
	ImageButton moreToggle;
	private ImageButton voiceToggle;
	private RecordButton recordButton;
	private EmojiKeyboard emojiKeyboard;
	private ImageButton emojiToggle;
	private LinearLayout additionalPanel;
	private ViewPager additionalPager;
	/**
	 * The emoji keyboard and the additional panel are kept mutually exclusive: each toggle clears
	 * the other one's flag and hides it. voiceShown flips on its own and only swaps the record
	 * button for the text edit.
	 */
	private boolean additionalShown = false;
	private boolean emojiShown = false;
	private boolean voiceShown = false;
	RelativeLayout rootLayout;

	/**
	 * Taken once per screen, so onDestroy unregisters from the same instance that
	 * registerMessageObserver registered with.
	 */
	private MyXMPPConnection connection = MyXMPPConnection.getInstance();
	/** 聊天管理类 */
	CacheOneByOneChatManager chatManager;
	ChatAdapter chatAdapter;
	/** 已加载的消息，最新的在前 */
	List<ChatVO> chatMessages;

	/** 对方 jid 和账号 */
	String toJid;
	String toAccountId;
	/** 对方资料 */
	IndividualVO individual;

	IndividualFetchTask individualTask;
	ChatImageUploadTask uploadTask;
	VoiceUploadTask audioTask;

	/** 消息加载完成后建立列表 */
	Handler handler = new ChatListHandler(this);
	/** 收到新消息时追加到列表 */
	Handler messageHandler = new ChatMessageHandler(this);
	/** 送达回执：把已发消息标为已送达 */
	ChatReceiptListener receiptListener = new ChatReceiptListener(this);

	public TitleBar getTitleBar() {
		return titleBar;
	}

	private void initTitleBar() {
		this.titleBar = new TitleBar(this.findViewById(R.id.root_layout));
		this.titleBar.setBackButton(this);
		// When the cache has no display name (null or empty), the raw jid is used as the title
		// instead. This is why onCreate reads toJid before calling here.
		String name = CacheIndividualManager.getInstance().getDisplayName(this.toJid);
		this.titleBar.setTitle(TextUtils.isEmpty(name) ? this.toJid : name);
	}

	private void findViews() {
		this.rootLayout = (RelativeLayout) this.findViewById(R.id.rl_root);
		this.chatListView = (MyChatListView) this.findViewById(R.id.listview_chat);
		// Only pull-down refresh is on. It loads older history through onRefresh, and onLoadMore
		// is left empty.
		this.chatListView.setPullLoadEnable(false);
		this.chatListView.setPullRefreshEnable(true);
		this.chatListView.setXListViewListener(this);
		// Touching the list closes the soft keyboard and both panels (see onTouch).
		this.chatListView.setOnTouchListener(this);

		this.sendButton = (Button) this.findViewById(R.id.btn_send);
		this.inputEdit = (EditText) this.findViewById(R.id.et_sendmessage);
		// The cursor stays hidden until the edit itself is tapped; onClick turns it on then.
		this.inputEdit.setCursorVisible(false);
		this.voiceToggle = (ImageButton) this.findViewById(R.id.btn_voice_toggle);
		this.moreToggle = (ImageButton) this.findViewById(R.id.btn_additional_toggle);
		this.emojiToggle = (ImageButton) this.findViewById(R.id.btn_emoji_toggle);
		this.emojiKeyboard = (EmojiKeyboard) this.findViewById(R.id.parent_emoji_keyboard);
		this.recordButton = (RecordButton) this.findViewById(R.id.record_button);
		this.additionalPager = (ViewPager) this.findViewById(R.id.pager_additional);
		this.additionalPanel = (LinearLayout) this.findViewById(R.id.panel_additional);

		this.initAdditionalPanel();

		// Recording goes through the AudioRecordManager instance, and the finished recording comes
		// back to recordEnd.
		this.recordButton.setAudioRecord(AudioRecordManager.getInstance());
		this.recordButton.setRecordListener(this);

		this.emojiKeyboard.setEventListener(new ChatEmojiListener(this));
		this.emojiKeyboard.setGifEventListener(new ChatGifEventListener(this));

		this.emojiToggle.setOnClickListener(this);
		this.voiceToggle.setOnClickListener(this);
		this.moreToggle.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.inputEdit.setOnClickListener(this);
	}

	/**
	 * 更多面板：相册、拍照、位置、分享
	 */
	private void initAdditionalPanel() {
		List<View> pages = new ArrayList<View>();
		// The pager holds this one inflated page. The four buttons below live inside it, not in
		// the activity layout, so they are looked up on page.
		View page = View.inflate(this, R.layout.additional_panel, null);
		pages.add(page);
		this.additionalPager.setAdapter(new ViewPagerAdapter(pages));

		LinearLayout photoButton = (LinearLayout) page.findViewById(R.id.chat_choose_photo_btn);
		LinearLayout cameraButton = (LinearLayout) page.findViewById(R.id.chat_choose_camera_btn);
		LinearLayout locationButton = (LinearLayout) page.findViewById(R.id.chat_choose_location_btn);
		LinearLayout shareButton = (LinearLayout) page.findViewById(R.id.chat_choose_share_btn);
		photoButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * 加载对方资料，完成后 ChatLoadUserCallback 填入 individual 和 toAccountId
	 */
	private void loadIndividual() {
		// With no network nothing is fetched. individual then stays null, and toAccountId keeps
		// whatever the intent carried, possibly null.
		if (NetworkUtils.isNetworkAvailable()) {
			this.individualTask = new IndividualFetchTask(new ChatLoadUserCallback(this),
					this.toAccountId, this.toJid);
			this.individualTask.execute();
		}
	}

	/**
	 * 从数据库加载最近 25 条消息，完成后 handler 收到消息 0
	 */
	private void loadMessages() {
		new ChatMessageLoadTask(this).execute();
	}

	public void registerMessageObserver(MyXMPPConnection connection) {
		// Observers are added only when a network is available, but onDestroy removes them either
		// way.
		if (NetworkUtils.isNetworkAvailable()) {
			connection.regesterChatMessageObserver(this);
			connection.regesterReceiptReceivedObserver(this.receiptListener);
		}
	}

	/**
	 * 来自 XMPP 线程；只接收当前对方发来的消息，交给 messageHandler 在主线程显示。
	 * A finishing screen ignores the message and leaves it unread; at destroy it leaves the
	 * connection's observers.
	 */
	@Override
	public void onChat(ChatVO vo) {
		if (vo == null || this.chatAdapter == null || isFinishing()) {
			return;
		}
		// A null sender node is dropped. The comparison ignores case, so the same node written in
		// different case still matches.
		String from = this.chatManager.getNode(vo.getFromJid());
		if (from == null || !from.equalsIgnoreCase(this.chatManager.getNode(this.toJid))) {
			return;
		}
		// Marked read here on the XMPP thread, before the main thread gets to show it.
		this.chatManager.markReceivedMessageRead(vo);

		Bundle bundle = new Bundle();
		bundle.putSerializable("chatVO", vo);
		// Crosses to the main thread as a Serializable under the key "chatVO" with what 0.
		// ChatMessageHandler has to read the same key.
		Message msg = new Message();
		msg.what = 0;
		msg.setData(bundle);
		this.messageHandler.sendMessage(msg);
	}

	private void hideKeyboard() {
		// With nothing focused there is no window token to pass to the input method manager, so
		// nothing is hidden.
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	private void scrollToBottom() {
		this.chatListView.setSelection(this.chatAdapter.getCount() - 1);
	}

	private void sendTextMessage() {
		String text = this.inputEdit.getText().toString();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(this, "不能发空消息", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.chatAdapter == null) {
			Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// saveAndSendContent returns null on failure. The edit is cleared only after it succeeds
		// and the message is in the adapter, so a failed send keeps the typed text.
		ChatVO message = this.chatManager.saveAndSendContent(text, this.toJid);
		if (message == null) {
			Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		this.chatAdapter.addMessage(message);
		this.inputEdit.setText("");
		this.scrollToBottom();
	}

	private void sendLocation() {
		String lat = AppPrefs.getLat();
		String lon = AppPrefs.getLon();
		String address = AppPrefs.getAddress();
		// Latitude, longitude and address all come from the last position saved in AppPrefs. If
		// any of them is empty, or the list isn't built, the attempt is only logged: no message is
		// made and no toast shows.
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(address)
				|| this.chatAdapter == null) {
			Log.e("ChatActivity", " location message sent is null ！！！");
			return;
		}
		UpdateLocationHelper.sendLocationToServer();

		// The own mobile goes in as the sender and the address as the content. Coordinates and the
		// location type are set before updateOrAdd stores the object. The message is stored before
		// it is sent and added to the list.
		ChatVO chatVO = this.chatManager.createChatObject(AppPrefs.getMobile(), this.toJid,
				address, null, null, null);
		chatVO.setLat(lat);
		chatVO.setLon(lon);
		chatVO.setType(ChatVO.Type.location.ordinal());
		this.chatManager.updateOrAdd(chatVO);
		this.chatManager.sendMessage(chatVO);
		this.chatAdapter.addMessage(chatVO);
		this.scrollToBottom();
	}

	/**
	 * 上传图片；上传完成后 ChatImageSendCallback 发送图片消息
	 */
	private void uploadImage(String path) {
		if (path == null || this.chatAdapter == null) {
			return;
		}
		// One file goes into the map under "imageFiles". The same File goes to
		// ChatImageSendCallback, which builds the image message once the upload finishes.
		File file = new File(path);
		Map<String, File[]> files = new HashMap<String, File[]>();
		files.put("imageFiles", new File[] { file });
		this.uploadTask = new ChatImageUploadTask(files, new ChatImageSendCallback(this, file));
		this.uploadTask.execute();
	}

	private void toggleVoice() {
		this.voiceToggle.setImageResource(0);
		if (!this.voiceShown) {
			this.recordButton.setVisibility(View.VISIBLE);
			this.inputEdit.setVisibility(View.GONE);
			this.voiceToggle.setImageResource(R.drawable.btn_style_chat_keyboard);
			this.voiceShown = true;
			// Switching to voice also closes the soft keyboard, because the text edit is gone.
			// Switching back does not reopen the keyboard.
			this.hideKeyboard();
		} else {
			this.recordButton.setVisibility(View.GONE);
			this.inputEdit.setVisibility(View.VISIBLE);
			this.voiceToggle.setImageResource(R.drawable.btn_style_chat_sound);
			this.voiceShown = false;
		}
	}

	private void toggleEmojiKeyboard() {
		// Opening emoji closes the additional panel first. A second tap hides the emoji keyboard
		// again.
		this.additionalShown = false;
		this.additionalPanel.setVisibility(View.GONE);
		this.emojiShown = !this.emojiShown;
		this.emojiKeyboard.setVisibility(this.emojiShown ? View.VISIBLE : View.GONE);
	}

	private void toggleAdditional() {
		this.emojiShown = false;
		this.emojiKeyboard.setVisibility(View.GONE);
		this.additionalShown = !this.additionalShown;
		this.additionalPanel.setVisibility(this.additionalShown ? View.VISIBLE : View.GONE);
	}

	private void hidePanels() {
		this.emojiKeyboard.setVisibility(View.GONE);
		this.emojiShown = false;
		this.additionalPanel.setVisibility(View.GONE);
		this.additionalShown = false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_voice_toggle:
			this.toggleVoice();
			break;
		case R.id.et_sendmessage:
			this.inputEdit.setCursorVisible(true);
			this.hidePanels();
			break;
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
		// Request codes 1 (album) and 85 (camera) must match the cases in onActivityResult.
		case R.id.chat_choose_photo_btn: {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.chat_choose_camera_btn:
			startActivityForResult(UploadImageHelper.buildCameraIntent(), 85);
			break;
		case R.id.chat_choose_location_btn:
			this.sendLocation();
			break;
		case R.id.chat_choose_share_btn:
			Toast.makeText(this, "暂不支持分享", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the down event acts. Returning false leaves the event to the list, so scrolling and
		// pull-to-refresh still work.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.hideKeyboard();
			this.hidePanels();
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled album or camera pick ends here with nothing uploaded.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1: // 相册
			// buildImageFiles turns the picker's result into a file path. uploadImage ignores a
			// null path.
			this.uploadImage(this.chatManager.buildImageFiles(data));
			break;
		case 85: // 拍照
			// The camera result is not read for a path; the photo is taken from
			// UploadImageHelper's fixed camera path.
			this.uploadImage(UploadImageHelper.CAMERA_IMG_FILE_PATH);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// toJid must be set before initTitleBar, which titles the screen with it. The observers
		// are registered before the messages load, so a chat can arrive early; onChat drops it
		// until chatAdapter exists.
		this.chatManager = CacheOneByOneChatManager.getInstance();
		this.toJid = getIntent().getStringExtra("toJid");
		this.toAccountId = getIntent().getStringExtra("toAccountId");

		this.setContentView(R.layout.activity_chat);
		this.initTitleBar();
		this.findViews();

		this.registerMessageObserver(this.connection);
		this.loadIndividual();
		this.loadMessages();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Besides the analytics call, this stops any voice clip that is playing when the screen
		// leaves the foreground.
		AudioRecordManager.getInstance().stopPlaying();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Both observers are removed before super.onDestroy, so the connection stops calling back
		// into this screen.
		this.connection.unregesterChatMessageObserver(this);
		this.connection.unregesterReceiptReceivedObserver(this.receiptListener);
		super.onDestroy();
	}

	/**
	 * 下拉：加载更早的 25 条消息，接在列表末尾（最旧的一端）
	 */
	@Override
	public void onRefresh() {
		// Needs a loaded, non-empty list. Since the list is newest first, the oldest loaded
		// message is the last element. Its creation time is the cursor for the next 25 older
		// messages, which are appended after it.
		if (this.chatMessages != null && !this.chatMessages.isEmpty() && this.chatAdapter != null) {
			ChatVO oldest = this.chatMessages.get(this.chatMessages.size() - 1);
			List<ChatVO> older = this.chatManager.getMessage25ByJid(AppPrefs.getMobile(),
					this.toJid, oldest.getCreationTime());
			if (older != null && !older.isEmpty()) {
				this.chatMessages.addAll(older);
				this.chatAdapter.notifyDataSetChanged();
				// Selects index older.size(); for example, 25 after a full page of older messages.
				this.chatListView.setSelection(older.size());
			}
		}
		// Runs on every path, so the pull indicator stops even when there was nothing older or the
		// list wasn't ready.
		this.chatListView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 录音结束：上传语音，完成后 ChatVoiceUploadCallback 发送语音消息
	 */
	@Override
	public void recordEnd(String filePath, String lengthText) {
		// Without a built list the recording is not uploaded, and the file at filePath is left
		// where it is.
		if (this.chatAdapter == null) {
			return;
		}
		// filePath and lengthText both go to the callback, so the voice message can carry the
		// uploaded file and its length text.
		this.audioTask = new VoiceUploadTask(new ChatVoiceUploadCallback(this, filePath, lengthText),
				filePath);
		this.audioTask.execute();
	}
}
