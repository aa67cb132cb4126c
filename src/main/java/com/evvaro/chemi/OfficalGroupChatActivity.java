/*
 * Runs the chat screen for the room passed in the launching intent under "groupInfo". onCreate
 * builds the title bar, input area, emoji pager and extra-actions panel, and registers for group
 * messages when the network is up. It then either starts a member-list task or loads cached
 * messages, and finally joins and enters the room. Text and location messages go out through
 * chatManager and are added to chatAdapter at once, while images and voice clips go through upload
 * tasks with their own callbacks. Incoming messages reach onGroupChat and are posted to handler as
 * message 0. Three boolean flags track whether the emoji keyboard, the extra panel and the record
 * button are showing, and the toggle methods close one panel whenever they open the other.
 */
package com.evvaro.chemi;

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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.adapter.EmojiGridAdapter;
import com.evvaro.chemi.adapter.GroupChatAdapter;
import com.evvaro.chemi.adapter.ViewPagerAdapter;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.callback.GroupChatListener;
import com.evvaro.chemi.entity.ChatVO.Type;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.ui.ImageDisplayHelper;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is its own click, touch, group-message, list-pull and record-finished listener. The
 * observer it registers with xmppConnection in onCreate is removed in onDestroy.
 */
public class OfficalGroupChatActivity extends SimpleBaseActivity implements
        OnClickListener, OnTouchListener, GroupChatListener,
        IXChatListViewListener, RecordListener {

    RelativeLayout inputLayout;
    MyChatListView chatList;
    Button sendButton;
    EditText messageInput;

    private ImageButton voiceToggleButton;
    ImageButton additionalButton;
    private RecordButton recordButton;

    private ViewPager additionalPager;
    private List<View> additionalPages; // pages which are contained in this ViewPager
    private ViewPagerAdapter additionalPagerAdapter; // adapter of this ViewPager
    private LinearLayout additionalPanel; // The container of buttons (like take photo)

    private EmojiKeyboard emojiKeyboard;
    private ViewPager emojiPager;
    private Map<String, Integer> emojiMap;
    List<String> emojiKeys;
    private MyApplication application;
    private ImageButton emojiButton;

    private boolean isShowAdditional = false; // Showing additional panel
    /**
     * Page that emojiPager opens on once initEmojiPager has set it up.
     */
    int emojiPageIndex = 0;
    private boolean isEmojiKeyboard = false; // Showing emoji panel
    private boolean isVoiceMode = false; // Showing voice record button

    /**
     * Used only in onCreate as a threshold: a cached room whose member map has fewer than 6
     * entries is fetched again.
     */
    private static final Integer MAX_MEMBERS_PER_REQUEST = 6;
    private CacheGroupRoomManager roomManager = CacheGroupRoomManager.getInstance();
    /**
     * In the else branch of onCreate this is taken from the cached room, so it is null when no
     * cached room exists for roomId.
     */
    Map<String, String> memberMap;
    /**
     * onRefresh appends to this list and does nothing while it is null.
     */
    List<GroupChatVO> messages;
    GroupRoomVO groupRoom;
    GroupChatAdapter chatAdapter;
    private TitleBar titleBar;
    /**
     * Set to 0 when no room came with the intent. It is passed as a number to tasks and joined
     * with "" to form the string room id.
     */
    Integer roomId;
    CacheGroupChatManager chatManager;

    /**
     * The shared connection is fetched when the activity object is constructed; message observers
     * are registered on it.
     */
    private MyXMPPConnection xmppConnection = MyXMPPConnection.getInstance();
    com.evvaro.chemi.task.EnterOfficalGroupTask enterTask;
    com.evvaro.chemi.task.VoiceGroupUploadTask audioUploadTask;
    com.evvaro.chemi.task.RoomImageUploadTask imageUploadTask;
    com.evvaro.chemi.task.RoomIndividualListTask roomLoadTask;

    /* -------------------------------- Activity Callbacks --------------------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        application = (MyApplication) getApplication();
        groupRoom = (GroupRoomVO) getIntent().getSerializableExtra("groupInfo");
        chatManager = CacheGroupChatManager.getInstance();

        setContentView(R.layout.activity_group_chat);

        // initTitleBar reads groupRoom, so groupRoom must be taken from the intent before this
        // call.
        initTitleBar();
        initViews();
        // loadEmojis fills emojiMap, which createEmojiPage iterates, so it has to run before
        // initEmojiPager; initViews, above, supplies the emojiPager they use.
        loadEmojis();
        initEmojiPager();

        // Registration happens only if the network is available at this moment, while onDestroy
        // always unregisters.
        registerMessageObserver(xmppConnection);

        roomId = groupRoom == null ? 0 : groupRoom.getRoomId();
        String jid = AppPrefs.getMobile();
        GroupRoomVO groupRoomItem = roomManager.getGroupRoomItem(roomId);
        // Members are fetched only when online and the cache is missing, has no member map, has
        // fewer members than the room total, or holds fewer than 6. For example, a cached room
        // with 10 total and 8 mapped members is reloaded because 10 > 8, while one with 8 total
        // and 8 mapped is not, since 8 is neither above 8 nor below 6.
        if (NetworkUtils.isNetworkAvailable() &&
                (groupRoomItem == null || groupRoomItem.getMemberMap() == null ||
                        groupRoomItem.getTotalMembers() > groupRoomItem.getMemberMap().size() ||
                        groupRoomItem.getMemberMap().size() < MAX_MEMBERS_PER_REQUEST)) {
            // This branch does not call loadMessages itself; the member-list callback is handed
            // this activity.
            roomLoadTask = new com.evvaro.chemi.task.RoomIndividualListTask(new IndividualAvatarCallback(this), roomId);
            roomLoadTask.execute();
        } else {
            // Reached when offline as well. If groupRoomItem is null here, memberMap stays null.
            memberMap = groupRoomItem == null ? null : groupRoomItem.getMemberMap();
            loadMessages(roomId);
        }
        // The room is joined after the member or message load starts, without waiting for it.
        chatManager.joinGroup(roomId, jid);
        enterGroup();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Stops any recording in progress before the activity leaves the screen, ahead of the
        // superclass call.
        recordButton.stopRecord();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        xmppConnection.unregesterGroupChatMessageObserver(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The result code 1 is set, the activity is removed from activityStack and then closed.
        setResult(1);
        MyApplication.activityStack.remove(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filename;
        switch (requestCode) {
            // The file path is read from UploadImageHelper.CAMERA_IMG_FILE_PATH, not from the
            // returned intent, and only when the camera returned RESULT_OK.
            case 85: // photo taken with the camera
                if (resultCode == RESULT_OK) {
                    filename = UploadImageHelper.CAMERA_IMG_FILE_PATH;
                    if (filename != null) {
                        sendImage(filename);
                    }
                }

                break;

            // Request code 1 matches pickImage. buildImageFiles turns the returned data into a
            // file name, and a null name skips the send.
            case 1: // image picked from the gallery
                filename = chatManager.buildImageFiles(data, chatAdapter);
                if (filename != null) {
                    sendImage(filename);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Gets a temporary file name from chatManager.saveTempMultiChatImage and uploads that file
     * under the form key "imageFiles". GroupImageInflater is given the same temporary name.
     */
    private void sendImage(String filename) {
        String tempFileName = chatManager.saveTempMultiChatImage(filename);
        Map<String, File[]> params = new HashMap<String, File[]>();
        params.put("imageFiles", new File[]{new File(tempFileName)});
        imageUploadTask = new com.evvaro.chemi.task.RoomImageUploadTask(params, new GroupImageInflater(this, tempFileName));
        imageUploadTask.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;

            case R.id.additional_btn:
                // The panel is toggled first and the soft keyboard is hidden afterwards, so the
                // two do not share the screen.
                toggleAdditionalPanel();
                hideKeyboard(); // hide virtual keyboard
                break;

            case R.id.chat_emoji_btn:
                toggleEmojiKeyboard();
                hideKeyboard();
                break;

            case R.id.btn_voice_input:
                toggleRecordMode();
                break;

            case R.id.group_chat_input_text_et:
                // A tap on the text box closes whichever panel is open; see onInputClick.
                onInputClick();
                break;

            case R.id.group_chat_send_text_btn:
                sendTextMessage();
                break;

            /* ---------- More options -------------- */
            case R.id.additional_pick_image_btn:
                pickImage();
                break;

            case R.id.additional_take_photo_btn:
                takePhoto();
                break;

            case R.id.additional_send_location_btn:
                sendLocation();
                break;

            case R.id.additional_share_activity_btn:
                Log.e("chemi", "分享啦！");
                break;

            default:
                break;
        }
    }

    /** Hides the keyboard and the panels when the touch goes down */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Acts only when some view has focus with a window token, so touches before
                // anything is focused leave the panels as they are.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    hideKeyboard();
                    emojiKeyboard.setVisibility(LinearLayout.GONE);
                    isEmojiKeyboard = false;
                    additionalPanel.setVisibility(LinearLayout.GONE);
                    isShowAdditional = false;
                }
                break;
            default:
                break;
        }
        // Returning false lets the touched view still handle the event.
        return false;
    }



    /* -------------------------------- Inner Methods -------------------------------------------- */

    // Hide virtual keyboard
    private void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // Initialize UI
    private void initViews() {
        inputLayout = (RelativeLayout) findViewById(R.id.group_chat_input_rlayout);

        // Emojis
        emojiKeyboard = (EmojiKeyboard) findViewById(R.id.emoji_keyboard);
        emojiButton = (ImageButton) findViewById(R.id.chat_emoji_btn);

        // ListView
        chatList = (MyChatListView) findViewById(R.id.group_chat_lv);

        // Input area
        sendButton = (Button) findViewById(R.id.group_chat_send_text_btn);
        messageInput = (EditText) findViewById(R.id.group_chat_input_text_et);

        messageInput.setCursorVisible(false); // not show cursor at beginning
        voiceToggleButton = (ImageButton) findViewById(R.id.btn_voice_input); // switches to the record button
        additionalButton = (ImageButton) findViewById(R.id.additional_btn); // shows the additional panel
        recordButton = (RecordButton) findViewById(R.id.audio_record_btn);
        recordButton.setAudioRecord(new AudioRecordManager());

        emojiPager = (ViewPager) findViewById(R.id.emoji_vp);
        additionalPager = (ViewPager) findViewById(R.id.additional_vp);
        additionalPanel = (LinearLayout) findViewById(R.id.chat_additional_panel);
        initAdditionalPanel();

        recordButton.setRecordListener(this);
        recordButton.setAudioRecord(AudioRecordManager.getInstance());

        emojiKeyboard.setOnClickListener(this);
        emojiKeyboard.setGifEventListener(new GifEmojiListener(this));
        emojiKeyboard.setEventListener(new EmojiKeyboardListener(this));

        emojiButton.setOnClickListener(this);
        voiceToggleButton.setOnClickListener(this);
        additionalButton.setOnClickListener(this);
        // Universal Image Loader's PauseOnScrollListener pauses image loading while the list
        // scrolls and while it flings.
        chatList.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.getInstance(this).imageLoader, true, true));
        sendButton.setOnClickListener(this);
        messageInput.setOnClickListener(this);
        messageInput.addTextChangedListener(new InputTextWatcher(this));
    }

    // Initialize additional panel with buttons
    private void initAdditionalPanel() {
        // The extra panel's pager holds a single page inflated from include_additional_page. Its
        // four buttons send their clicks back to onClick, which tells them apart by id.
        additionalPages = new ArrayList<View>();
        View page = View.inflate(this, R.layout.include_additional_page, null);
        additionalPages.add(page);
        additionalPagerAdapter = new ViewPagerAdapter(additionalPages);
        additionalPager.setAdapter(additionalPagerAdapter);

        LinearLayout takePhotoBtn = (LinearLayout) page.findViewById(R.id.additional_take_photo_btn);
        LinearLayout pickImageBtn = (LinearLayout) page.findViewById(R.id.additional_pick_image_btn);
        LinearLayout sendLocationBtn = (LinearLayout) page.findViewById(R.id.additional_send_location_btn);
        // Share activities
        LinearLayout shareActBtn = (LinearLayout) page.findViewById(R.id.additional_share_activity_btn);
        takePhotoBtn.setOnClickListener(this);
        pickImageBtn.setOnClickListener(this);
        sendLocationBtn.setOnClickListener(this);
        shareActBtn.setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBar = new TitleBar(findViewById(R.id.chat_titlebar));
        titleBar.setTitle(groupRoom.getNaturalName());
        LinearLayout backButton = (LinearLayout) findViewById(R.id.titlebar_back_btn);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);
        // The text button opens the group details through GroupDetailClickListener. The back
        // button's clicks reach onClick, which calls onBackPressed.
        titleBar.setTextButton(this, new GroupDetailClickListener(this), getResources().getString(R.string.group_chat_detail));
    }

    // Show / hide emoji keyboard
    private void toggleEmojiKeyboard() {
        // The extra panel is always closed first and then the emoji keyboard is flipped, so after
        // this call the emoji keyboard is the only panel that may be showing.
        isShowAdditional = false;
        additionalPanel.setVisibility(View.GONE);
        if (!isEmojiKeyboard) {
            emojiKeyboard.setVisibility(View.VISIBLE);
            isEmojiKeyboard = true;
        } else {
            emojiKeyboard.setVisibility(View.GONE);
            isEmojiKeyboard = false;
        }
    }

    // When click into message input area
    private void onInputClick() {
        // The cursor hidden in initViews is shown from the first tap, and any open panel is closed
        // so the soft keyboard can take its place.
        messageInput.setCursorVisible(true);// show cursor
        Log.e("chemi", "isShowAdditional ->" + isShowAdditional);
        Log.e("chemi", "isEmojiKeyboard ->" + isEmojiKeyboard);
        if (isShowAdditional) {// hide additional panel
            additionalPanel.setVisibility(View.GONE);
            isShowAdditional = false;
        }
        if (isEmojiKeyboard) {// hide emoji panel
            emojiKeyboard.setVisibility(View.GONE);
            isEmojiKeyboard = false;
        }
    }

    // Send text message
    private void sendTextMessage() {
        String content = messageInput.getText().toString();
        // Empty text only shows a toast; nothing is sent or added to the list.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "不能发空消息", Toast.LENGTH_SHORT).show();
        } else if (chatManager == null)
            Toast.makeText(this, "发送消息失败", Toast.LENGTH_SHORT).show();
        else {
            // The returned message is added to the adapter right away, without waiting for any
            // reply, and the input is then cleared.
            GroupChatVO vo = chatManager.saveAndSendContent(content, groupRoom.getRoomId() + "");
            chatAdapter.addMessage(vo);
            messageInput.setText("");
            // setSelection(count - 1) shows the row just added; with 10 rows, for example, it
            // selects index 9.
            chatList.setSelection(chatAdapter.getCount() - 1);
            chatList.smoothScrollToPosition(chatAdapter.getCount()+1);
        }
    }

    // Switch between the voice record button and the keyboard
    private void toggleRecordMode() {
        // Swaps the record button in or out and shows the icon of the other mode. The soft
        // keyboard is hidden only when entering voice mode.
        voiceToggleButton.setImageResource(0); // Reset to blank first
        if (!isVoiceMode) {// show recording button
            recordButton.setVisibility(View.VISIBLE);
            voiceToggleButton.setImageResource(R.drawable.btn_keyboard_selector);
            isVoiceMode = true;
            hideKeyboard(); // remove the keyboard screen
        } else {// show full keyboard
            recordButton.setVisibility(View.GONE);
            voiceToggleButton.setImageResource(R.drawable.btn_voice_selector); // Changes it to voice icon
            isVoiceMode = false;
        }
    }

    // Show/hide the additional panel
    private void toggleAdditionalPanel() {
        // Mirrors toggleEmojiKeyboard: the emoji keyboard is always closed, then the extra panel
        // is flipped.
        isEmojiKeyboard = false;
        emojiKeyboard.setVisibility(View.GONE);
        if (!isShowAdditional) {
            additionalPanel.setVisibility(View.VISIBLE);
            isShowAdditional = true;
        } else {
            additionalPanel.setVisibility(View.GONE);
            isShowAdditional = false;
        }
    }

    // Go to the page to pick an image
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // Request code 1 sends the result to the gallery case of onActivityResult.
        startActivityForResult(intent, 1);
    }

    // Go to the camera page
    private void takePhoto() {
        // Request code 85 sends the result to the camera case of onActivityResult.
        startActivityForResult(UploadImageHelper.buildCameraIntent(), 85);
    }

    // Send the location information
    private void sendLocation() {
        // Uses the last location stored in AppPrefs. If the latitude, longitude or address is
        // empty, only a log line is written and nothing is sent.
        String lat = AppPrefs.getLat();
        String lon = AppPrefs.getLon();
        String addr = AppPrefs.getAddress();
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(addr)) {
            Log.e("ChatActivity", " location message sent is null ！！！");
        } else {
            // The current location is also pushed to the server before the message is built.
            UpdateLocationHelper.sendLocationToServer();
            // The address becomes the message content and the sender is the mobile number from
            // AppPrefs. Latitude, longitude and the location type are set afterwards so that the
            // JSON sent carries them.
            GroupChatVO vo = chatManager.createChatObject(AppPrefs.getMobile(), roomId + "", addr,
                    null, null, null);
            vo.setLat(lat);
            vo.setLon(lon);
            vo.setType(Type.location.ordinal());
            // The object is sent as JSON text, then shown in the list, then saved locally.
            chatManager.sendMessage(JsonUtil.toJsonString(vo), roomId);
            chatAdapter.addMessage(vo);

            chatList.setSelection(chatAdapter.getCount() - 1);
            chatManager.saveMessage(vo);

        }
    }

    /**
     * Builds one page of the emoji pager: a transparent GridView with 7 columns whose adapter gets
     * the page index and the Integer values of emojiMap in the map's iteration order.
     */
    private View createEmojiPage(int gridIndex) {

        List<Integer> subEmojiIds = new ArrayList<Integer>();
        int i = 0;
        for (Map.Entry<String, Integer> entries : emojiMap.entrySet()) {
            if (gridIndex > 21)
                break;
            subEmojiIds.add(entries.getValue());
            i++;
        }

        GridView gridView = new GridView(this);
        gridView.setNumColumns(7);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setGravity(Gravity.CENTER);

        gridView.setAdapter(new EmojiGridAdapter(this, gridIndex, subEmojiIds));
        // Touches on the grid go to MoveActionTouchListener and item taps go to
        // EmojiGridClickListener, and both are given this activity.
        gridView.setOnTouchListener(createEmojiTouchListener());
        gridView.setOnItemClickListener(new EmojiGridClickListener(this));
        return gridView;
    }

    /**
     * Creates six pages with indices 0 to 5 and opens on emojiPageIndex.
     */
    private void initEmojiPager() {
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < 6; i++) {
            views.add(createEmojiPage(i));
        }
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(views);
        emojiPager.setAdapter(vpAdapter);
        emojiPager.setCurrentItem(emojiPageIndex);
    }

    private View.OnTouchListener createEmojiTouchListener() {
        return new MoveActionTouchListener(this);
    }

    public void enterGroup() {
        // The room id goes to the task as a string, and the outcome goes to ChatResultCallback.
        enterTask = new com.evvaro.chemi.task.EnterOfficalGroupTask(new ChatResultCallback(this), roomId + "");
        enterTask.execute();
    }

    final void loadMessages(int roomId) {
        // Stored messages for the room are loaded by a LoadMessagesTask that holds this activity.
        LoadMessagesTask loadTask = new LoadMessagesTask(this, roomId);
        loadTask.execute();
    }

	/* -------------------------------- GroupChatListener Methods -------------------------------------- */

    @Override
    public void onGroupChat(GroupChatVO message) {
        // Messages are dropped unless an OfficalGroupChatActivity is the top activity in
        // ActivityManagement; null messages are dropped too.
        if (!(ActivityManagement.getInstance().getTopActivity() instanceof OfficalGroupChatActivity)) {
            return;
        }
        if (message == null) {
            return;
        }

        // The message travels in a Bundle under "chatVO" with what = 0, so the list is updated
        // from handler and not directly in this callback.
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatVO", message);

        Message msg = new Message();
        msg.what = 0;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void registerMessageObserver(MyXMPPConnection xmppConnection) {
        boolean connected = NetworkUtils.isNetworkAvailable();
        if (connected) {
            xmppConnection.regesterGroupChatMessageObserver(OfficalGroupChatActivity.this);
        }
    }


    /* -------------------------------- Data -------------------------------------- */
    private void loadEmojis() {
        // emojiKeys becomes a new list holding the application's emoji keys, while emojiMap refers
        // to the map returned by getEmojiMap.
        Set<String> emojiKeySet = MyApplication.getInstance().getEmojiMap().keySet();

        emojiKeys = new ArrayList<String>();
        emojiKeys.addAll(emojiKeySet);

        emojiMap = MyApplication.getInstance().getEmojiMap();
    }



    /**
     * Receives the what = 0 messages posted by onGroupChat and is created together with the
     * activity, bound to it.
     */
    public Handler handler = new ChatMessageHandler3(this);


    @Override
    public void onRefresh() {// pull down
        // Takes the creationTime of the last item in messages and passes it with the room id to
        // getMessages25ByRoomId, then appends whatever comes back. For example, with 3 messages,
        // the time of messages.get(2) is used. An empty or null list leaves the screen unchanged.
        if(messages != null){
            GroupChatVO lastMessage = null ;
            if(messages.size()>0) lastMessage = messages.get(messages.size()-1);
            if(lastMessage != null){
                List<GroupChatVO> moreMessages = chatManager.getMessages25ByRoomId(""+roomId, lastMessage.getCreationTime());
                if(moreMessages != null){
                    messages.addAll(moreMessages);
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onLoadMore() { // pull up

    }

    @Override
    public void recordEnd(String path, String length) {
        // Called when RecordButton finishes a recording. The file at path is uploaded, and
        // VoiceUploadCallback keeps the path and length for when the upload completes.
        audioUploadTask = new com.evvaro.chemi.task.VoiceGroupUploadTask(new VoiceUploadCallback(this, path, length), path);
        audioUploadTask.execute();
    }

}
