package com.evvaro.chemi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvaro.chemi.db.dao2.GroupRoomDaoImpl;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.NoticeList;
import com.evvaro.chemi.view.RecordButton;
import com.evvaro.chemi.util.JsonUtil;

import com.shjp.swipemenulistview.SwipeMenuListView;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.im.XMPPService1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.After;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Chat, group chat and notices over XMPP, from the login, against prosody and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The backend from AppStart. Tests create users in its store, store files in it and read
     * uploaded bytes back through it.
     */
    private BackendServer backend;
    /**
     * Each Smack connection opened by peer is kept here so tearDown can disconnect it. JUnit 4
     * makes a new instance for every test method, so the list only holds that test's peers.
     */
    private final List<XMPPConnection> peers = new ArrayList<>();

    @Before
    public void setUp() {
        // Fetched again before every test, so each test method works against the backend that
        // AppStart hands out at that point.
        backend = AppStart.backend();
    }

    @After
    public void tearDown() {
        // Only the peers are disconnected here. The app's own connection is left in whatever state
        // the test ended in.
        for (XMPPConnection c : peers) c.disconnect();
    }

    /** The other user: a plain Smack client on the same server, answering receipt requests. */
    private XMPPConnection peer(String mobile, String password) throws Exception {
        // Plain TCP to the local server on the client port with service name "xmpp". This is why
        // every address built in these tests ends in "@xmpp".
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "xmpp");
        // Encryption is switched off, so connect goes straight to login without negotiating TLS.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        // The resource "test" keeps this session apart from the app's own, whose full JID ends in
        // "/mobile" as the first test checks.
        c.login(mobile, password, "test");
        // With auto receipts on, the peer answers every message that asks for a receipt. That is
        // what lets the app's sent line reach isReceived 1 in the one-to-one test.
        DeliveryReceiptManager.getInstanceFor(c).enableAutoReceipts();
        // The connection is registered before returning, so tearDown disconnects it even if the
        // test fails right after.
        peers.add(c);
        return c;
    }

    /** A chat message as the app sends it: the JSON of a ChatVO, asking for a receipt. */
    private static Message chat(String from, String to, String content, String messageId) {
        // Fills the same value object the app serializes. From and to are bare mobile numbers, not
        // full JIDs.
        ChatVO vo = new ChatVO();
        vo.setFromJid(from);
        vo.setToJid(to);
        vo.setContent(content);
        // Types travel as the enum's ordinal, so every test compares received types against
        // Type.x.ordinal().
        vo.setType(ChatVO.Type.text.ordinal());
        vo.setMessageId(messageId);
        vo.setCreationTime(System.currentTimeMillis());
        // Addressed to the bare JID, so the server picks the resource. The offline test relies on
        // the server holding the message while no resource is logged in.
        Message m = new Message(to + "@xmpp", Message.Type.chat);
        m.setBody(JsonUtil.toJsonString(vo));
        // The packet id is set to the body's messageId, so a receipt for this packet names the
        // same id the JSON carries.
        m.setPacketID(messageId);
        // Adds the receipt-request extension, so this message asks for a delivery receipt in the
        // same way the app's messages do.
        DeliveryReceiptManager.addDeliveryReceiptRequest(m);
        return m;
    }

    /** The next message with a body that reaches the collector, as the object it carries. */
    private static <T> T next(PacketCollector collector, Class<T> carried) {
        // Polls for at most ten seconds. Each nextResult waits up to 200 ms, so there are about
        // fifty rounds before the test gives up.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            Packet p = collector.nextResult(200);
            // Packets with no body, such as delivery receipts, are skipped instead of being parsed
            // as JSON.
            if (p instanceof Message && ((Message) p).getBody() != null) {
                // fastjson maps the body onto the requested class, so callers get back a ChatVO or
                // GroupChatVO to assert on.
                return JSON.parseObject(((Message) p).getBody(), carried);
            }
            // The main looper runs between polls, so work the app posted to the main thread, such
            // as a send started by a click, can finish and produce the next packet.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // After ten seconds with nothing, the test fails with an assertion error instead of
        // hanging.
        throw new AssertionError("no message arrived");
    }

    /** The app's process as the system lists it: in the foreground or behind another app. */
    private static void appProcess(int importance) {
        // A one-entry list replaces whatever the shadow held, so the app sees only this process
        // and this importance.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        // The entry is named after the application's package, which is how the app's own process
        // is identified in the list.
        p.processName = RuntimeEnvironment.getApplication().getPackageName();
        p.importance = importance;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // ShadowActivityManager returns this list from getRunningAppProcesses from now on.
        shadowOf(am).setProcesses(java.util.Collections.singletonList(p));
    }

    /** Logs in through the app in the foreground; the main menu's chat login ends before this returns. */
    private MainMenu loginWithChat(String mobile, String password) {
        // Importance is set before login. The background test later switches it to
        // IMPORTANCE_BACKGROUND so that an incoming message posts a notification.
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        return AppStart.loginToMainMenu(mobile, password);
    }

    /**
     * Returns the inbox row whose key JID matches, or null. The loop runs over a copy, so entries
     * the app changes while waitFor polls cannot break the iteration.
     */
    private static NoticeEntity4UI inboxEntry(String keyJid) {
        for (NoticeEntity4UI e : new ArrayList<>(NoticeList.getNotices())) {
            if (keyJid.equals(e.getKeyJid())) return e;
        }
        // Returning null instead of throwing lets waitFor conditions test whether the row has
        // appeared yet.
        return null;
    }

    @Test
    public void loginReachesXmppAndTheKeepAliveLogsInAgainAfterADrop() throws Exception {
        // The mobile numbers are also the XMPP user names. Each test uses its own numbers, so
        // users and stored lines from other tests do not mix.
        String a = "13904000001", b = "13904000002";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        loginWithChat(a, "secret1");
        // loginWithChat returns only after the main menu's chat login ends, so the connection must
        // already be authenticated here.
        assertTrue(MyXMPPConnection.getInstance().isAuthenticated());
        // The full JID is the bare mobile on the "xmpp" domain with the app's resource "mobile".
        assertEquals(a + "@xmpp/mobile", MyXMPPConnection.getInstance().getUser());

        // the connection drops; the next keep-alive alarm finds it down and logs in again
        MyXMPPConnection.getInstance().disconnect();
        // The broadcast is limited to the app's package, so only the app's own receiver gets the
        // keep-alive action.
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(XMPPService1.ACTION_KEEPALIVE).setPackage(app.getPackageName()));
        // Polls until the keep-alive has reconnected and logged in again.
        AppStart.waitFor(() -> MyXMPPConnection.getInstance().isAuthenticated());

        // A message from B after the reconnect shows that the new session receives, not only that
        // it authenticated.
        peer(b, "secret2").sendPacket(chat(b, a, "还在线吗", "ka-1"));
        // The lookup gives null until a line with b is stored, so the wait ends when the message
        // is in the cache.
        AppStart.waitFor(() -> CacheOneByOneChatManager.getInstance().getMessage25ByJid(a, b, null) != null);
        // This conversation is fresh, so position 0 is the only line, the one just sent.
        assertEquals("还在线吗", CacheOneByOneChatManager.getInstance().getMessage25ByJid(a, b, null).get(0).getContent());
    }

    @Test
    public void oneToOneChatReachesTheInboxAndGoesBackWithReceipts() throws Exception {
        String a = "13904000011", b = "13904000012";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        // B logs in before A and stays online, so the app's sends and receipt requests reach it
        // live.
        XMPPConnection peerB = peer(b, "secret2");
        // Registered before anything is sent, so no chat message to B is missed. Group and normal
        // messages are filtered out.
        PacketCollector toB = peerB.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        MainMenu menu = loginWithChat(a, "secret1");

        peerB.sendPacket(chat(b, a, "你好", "b-1"));
        // Opening the messages tab shows the inbox, whose rows come from NoticeList.
        menu.findViewById(R.id.tab_rb_message).performClick();
        // Waits for both the row and its count, since the row can appear before its count is set.
        AppStart.waitFor(() -> inboxEntry(b) != null && inboxEntry(b).getMsgCount() >= 1);
        assertEquals("你好", inboxEntry(b).getLastContent());
        // The unread map keeps one list per partner. b's list holds just the line it sent.
        assertEquals(1, CacheOneByOneChatManager.getInstance().getReceivedUnReadChatMap().get(b).size());

        ListView inbox = menu.findViewById(R.id.listViewFP);
        // The row's index in NoticeList is used as its list position. A null view and id 0 are
        // enough for the click listener.
        inbox.performItemClick(null, NoticeList.getNotices().indexOf(inboxEntry(b)), 0);
        // AppStart.follow brings up the ChatActivity that the menu's click started.
        ChatActivity chat = AppStart.follow(menu, ChatActivity.class);
        // The adapter exists only after the screen's load, so null is tolerated while polling.
        AppStart.waitFor(() -> chat.chatAdapter != null && chat.chatAdapter.getCount() == 1);
        assertEquals("你好", ((ChatVO) chat.chatAdapter.getItem(0)).getContent());

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在吗");
        // The typed line goes to B as the JSON of a ChatVO whose fromJid is A's bare mobile.
        chat.findViewById(R.id.btn_send).performClick();
        ChatVO got = next(toB, ChatVO.class);
        assertEquals("在吗", got.getContent());
        assertEquals(a, got.getFromJid());
        // isReceived becomes 1 only after B's automatic receipt comes back. stored is looked up
        // again on each poll.
        AppStart.waitFor(() -> stored(chat, "在吗") != null && Integer.valueOf(1).equals(stored(chat, "在吗").getIsReceived()));

        // an animated emoji from the keyboard's second page
        chat.findViewById(R.id.btn_emoji_toggle).performClick();
        // The second child of the emoji keyboard is the grid of animated faces. Position 0 is its
        // first face.
        GridView gifs = (GridView) ((ViewGroup) chat.findViewById(R.id.parent_emoji_keyboard)).getChildAt(1);
        gifs.performItemClick(null, 0, 0);
        got = next(toB, ChatVO.class);
        assertEquals(ChatVO.Type.dynamicimage.ordinal(), (int) got.getType());
        // The content is the face's code, a bracketed "bjz" followed by two digits, not image
        // data.
        assertTrue(got.getContent().matches("\\[bjz\\d\\d\\]"));

        // an image from the gallery, uploaded first
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Four known bytes, so the upload can be checked byte for byte at the backend.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        chat.findViewById(R.id.btn_additional_toggle).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();   // the panel is laid out, and its pager fills, once shown
        ((ViewPager) chat.findViewById(R.id.pager_additional)).findViewById(R.id.chat_choose_photo_btn).performClick();
        // The pick request the app started is taken back so it can be answered with the same
        // intent.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        // RESULT_OK with a file Uri makes the app upload that file and then send a message
        // carrying its backend path.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        got = next(toB, ChatVO.class);
        assertEquals(ChatVO.Type.image.ordinal(), (int) got.getType());
        assertEquals(a, got.getFromJid());
        // The message's path names the stored file, and its bytes must equal the photo's.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.file(got.getPath()));

        // a voice message: hold the button, speak for three seconds, release
        chat.findViewById(R.id.btn_voice_toggle).performClick();
        View record = chat.findViewById(R.id.record_button);
        // The press starts a recording into the file named by RecordButton's private filePath.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // filePath is private, so reflection reads the file that this press began recording to.
        Field output = RecordButton.class.getDeclaredField("filePath");
        output.setAccessible(true);
        Files.write(new File((String) output.get(record)).toPath(), new byte[]{9, 8, 7});   // what the microphone gave
        // Moves the shadow clock, so the recording measures three seconds when it is released.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        got = next(toB, ChatVO.class);
        assertEquals(ChatVO.Type.voice.ordinal(), (int) got.getType());
        // The content is the length in whole seconds followed by two single quotes, so three
        // seconds gives 3''.
        assertEquals("3''", got.getContent());
        assertArrayEquals(new byte[]{9, 8, 7}, backend.file(got.getPath()));

        // its row, once the voice is in, plays it on a tap
        AppStart.waitFor(() -> chat.chatAdapter.getCount() == 5);
        // A fresh row is built for the voice's position with no view to reuse.
        View row = chat.chatAdapter.getView(4, null, chat.chatListView);
        // The row's length label is filled only once the voice file is in, so the test polls for
        // it.
        AppStart.waitFor(() -> "3''".equals(((TextView) row.findViewById(R.id.voice_time_text)).getText().toString()));
        row.findViewById(R.id.voice_layout).performClick();
        // A tap on the voice starts the icon's frame animation, which shows that playback began.
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.voice_icon)).getDrawable()).isRunning());
    }

    /**
     * Returns the stored line with the given content from the conversation this screen shows, or
     * null. It reads through the screen's own chatManager, with the logged-in mobile as owner.
     */
    private static ChatVO stored(ChatActivity chat, String content) {
        for (ChatVO vo : chat.chatManager.getMessage25ByJid(AppPrefs.getMobile(), chat.toJid, null)) {
            if (content.equals(vo.getContent())) return vo;
        }
        return null;
    }

    /** A notice as the backend pushes it: a normal message carrying a NoticeVO. */
    private static Message notice(String from, String to, NoticeVO.NoticeType type, String content, String messageId) {
        // Builds the notice as the backend pushes it. roomId is fixed at 7 for every notice type.
        NoticeVO vo = new NoticeVO();
        vo.setFromJid(from);
        vo.setToJid(to);
        // Notices carry the NoticeType's id, not an ordinal as chat types do.
        vo.setTypeId(type.getId());
        vo.setContent(content);
        vo.setMessageId(messageId);
        vo.setRoomId(7);
        // Sent as a normal message with no receipt request, unlike chat lines.
        Message m = new Message(to + "@xmpp", Message.Type.normal);
        m.setBody(JsonUtil.toJsonString(vo));
        return m;
    }

    @Test
    public void aMessageTimeIsTodayOrYesterdayOnlyByTheCalendarDayNotByTheDayOfTheMonth() {
        // Today at 09:30. The seconds are left as they are, since the format shows only hours and
        // minutes.
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.set(java.util.Calendar.HOUR_OF_DAY, 9);
        time.set(java.util.Calendar.MINUTE, 30);
        // Subtracting through DAY_OF_MONTH rolls back across month ends, so on the 1st it lands on
        // the last day of the month before, and "yesterday" must still match.
        time.add(java.util.Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天09:30", com.evvaro.chemi.util.DateFormatter.formatSmart(time.getTimeInMillis()));
        // Back to today's date, then one year earlier. The day of the month is the same as
        // today's, but it is not today.
        time.add(java.util.Calendar.DAY_OF_MONTH, 1);
        time.add(java.util.Calendar.YEAR, -1);
        // In this pattern, "09:30" has no pattern letters and stays literal. The expected text is
        // that year's date, a space and 09:30.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd 09:30").format(time.getTime()),
                com.evvaro.chemi.util.DateFormatter.formatSmart(time.getTimeInMillis()));
    }

    @Test
    public void noticesAreStoredShownOpenedDeletedAndAllMarkedRead() throws Exception {
        String a = "13904000021", b = "13904000022";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        MainMenu menu = loginWithChat(a, "secret1");
        menu.findViewById(R.id.tab_rb_message).performClick();
        // the inbox's load from the database (a serial task) ends before the notices come
        AppStart.serialTasksEnd();

        // Two notices of different sorts, so each gets its own inbox row.
        peerB.sendPacket(notice(b, a, NoticeVO.NoticeType.follow, "阿乙关注了你", "n-1"));
        peerB.sendPacket(notice(b, a, NoticeVO.NoticeType.groupapply, "阿乙申请加入群", "n-2"));
        // The notices must reach the database first, then the list the inbox shows.
        AppStart.waitFor(() -> CacheNoticeManager.getInstance().loadNoticeEntityListFromDB().size() == 2);
        AppStart.waitFor(() -> NoticeList.getNotices().size() == 2);

        // the follow notice opens the follower's page
        ListView inbox = menu.findViewById(R.id.listViewFP);
        // The row is found by its sort, since the inbox decides the order of its rows.
        int follow = sortIndex(NoticeEntity4UI.NoticeSort.follow);
        inbox.performItemClick(null, follow, 0);
        // The click starts the follower's page as a plain activity, not for a result.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(PersondetailsTwoActivity.class.getName(), opened.getComponent().getClassName());
        // The "jid" extra holds the follower's bare mobile.
        assertEquals(b, opened.getStringExtra("jid"));

        // swiping the join request away deletes it
        ((SwipeMenuListView) inbox).performMenuItemClick(sortIndex(NoticeEntity4UI.NoticeSort.groupapply), 0);
        // The shown list and the database both drop the row at once; neither assertion waits.
        assertEquals(1, NoticeList.getNotices().size());
        List<NoticeEntity4UI> stored = CacheNoticeManager.getInstance().loadNoticeEntityListFromDB();
        assertEquals(1, stored.size());
        assertEquals(NoticeEntity4UI.NoticeSort.follow, stored.get(0).getSort());

        // "全部已读"
        peerB.sendPacket(notice(b, a, NoticeVO.NoticeType.groupjoined, "阿乙邀请你加入群", "n-3"));
        AppStart.waitFor(() -> sortIndex(NoticeEntity4UI.NoticeSort.groupjoined) >= 0);
        // The title bar's button marks every notice read.
        menu.findViewById(R.id.bt_text).performClick();
        AppStart.waitFor(() -> {
            // Every stored notice's count must reach 0; one non-zero count keeps the wait going.
            for (NoticeEntity4UI e : CacheNoticeManager.getInstance().loadNoticeEntityListFromDB()) if (e.getMsgCount() != 0) return false;
            return true;
        });
    }

    /**
     * Position of the first row with the given sort, or -1 when the inbox has none.
     */
    private static int sortIndex(NoticeEntity4UI.NoticeSort sort) {
        List<NoticeEntity4UI> l = NoticeList.getNotices();
        for (int i = 0; i < l.size(); i++) if (l.get(i).getSort() == sort) return i;
        return -1;
    }

    @Test
    public void messagesSentWhileOfflineArriveAtLogin() throws Exception {
        String a = "13904000031", b = "13904000032";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        // Sent while A has no session, so the server must hold both lines until A logs in.
        peerB.sendPacket(chat(b, a, "你不在吧", "off-1"));
        peerB.sendPacket(chat(b, a, "回来看看", "off-2"));
        // A short pause so both lines are stored offline before A's login.
        Thread.sleep(300);

        MainMenu menu = loginWithChat(a, "secret1");
        menu.findViewById(R.id.tab_rb_message).performClick();
        // Both held lines count as unread on the same row.
        AppStart.waitFor(() -> inboxEntry(b) != null && inboxEntry(b).getMsgCount() == 2);
        // The row shows the later of the two lines.
        assertEquals("回来看看", inboxEntry(b).getLastContent());
        assertEquals(2, CacheOneByOneChatManager.getInstance().getMessage25ByJid(a, b, null).size());

        // a reload reads the database in the background, and the list that the inbox shows
        // changes only on the main thread
        NoticeEntity4UI shown = inboxEntry(b);
        // Starts the reload; its database read is queued as a serial task.
        menu.noticeFragment.loadNotices();
        // Runs the queued serial task, the database read, off the main thread.
        AppStart.serialTasksRun();
        // The read has run, but its result is not applied yet, so the row object is unchanged.
        assertSame(shown, inboxEntry(b));
        // Once the main thread applies the result, the row is a new object with the same count.
        AppStart.waitFor(() -> inboxEntry(b) != shown);
        assertEquals(2, inboxEntry(b).getMsgCount());
    }

    @Test
    public void aMessageWhileInTheBackgroundPostsANotificationThatOpensTheChat() throws Exception {
        String a = "13904000041", b = "13904000042";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        loginWithChat(a, "secret1");
        // The process is reported as background after login, so the next message posts a
        // notification.
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);

        peerB.sendPacket(chat(b, a, "出来吃饭", "bg-1"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: the single message from B.
        AppStart.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("出来吃饭", shadowOf(n).getContentText().toString());

        // ShadowPendingIntent keeps the intent the notification would start on a tap.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // Starting ChatActivity with that intent plays the tap, and the screen must load B's line.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        AppStart.waitFor(() -> chat.chatAdapter != null && chat.chatAdapter.getCount() == 1);
        assertEquals("出来吃饭", ((ChatVO) chat.chatAdapter.getItem(0)).getContent());
    }

    /**
     * The room as the app keeps it once the user's groups have loaded (GroupRoomLoadCallback and
     * RoomIndividualListTask store it so): its members known, so the chat screen needs no
     * member list from the groups backend.
     */
    private static GroupRoomVO roomKnownToTheApp(int roomId, int type, String... memberJids) {
        // Builds the room as the app caches it after loading the user's groups.
        GroupRoomVO room = new GroupRoomVO();
        room.setRoomId(roomId);
        room.setType(type);
        room.setNaturalName("车友群" + roomId);
        // The member count is the number of JIDs passed in, including the logged-in user.
        room.setTotalMembers(memberJids.length);
        // cacheRooms is given a mutable list holding just this room.
        GroupRoomDaoImpl.getInstance().cacheRooms(new ArrayList<>(java.util.Collections.singletonList(room)));
        List<IndividualVO> members = new ArrayList<>();
        for (String jid : memberJids) {
            IndividualVO m = new IndividualVO();
            m.setJid(jid);
            members.add(m);
        }
        // The members are stored under the room id, so the chat screen finds them without asking
        // the backend.
        CacheGroupRoomManager.getInstance().updateGroupRoomMembers(roomId, members);
        return room;
    }

    @Test
    public void groupChatInACommonRoomGoesBothWaysAndReachesTheInbox() throws Exception {
        String a = "13904000051", b = "13904000052";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        MainMenu menu = loginWithChat(a, "secret1");
        menu.findViewById(R.id.tab_rb_message).performClick();
        // a new room each run: prosody keeps rooms and their history
        int roomId = 100000 + (int) (System.currentTimeMillis() % 900000);
        String roomName = String.valueOf(roomId);
        // Type 1 opens the common group chat. The club tests pass 2.
        GroupRoomVO room = roomKnownToTheApp(roomId, 1, a, b, "13904000053", "13904000054", "13904000055", "13904000056");
        // The room's JID is its numeric id on the conference domain.
        MultiUserChat roomOfB = new MultiUserChat(peerB, roomName + "@conference.xmpp");
        // B joins under its own mobile as nickname.
        roomOfB.join(b);
        // The collector is registered after joining and sees only groupchat messages.
        PacketCollector toB = peerB.createPacketCollector(new MessageTypeFilter(Message.Type.groupchat));

        // The room VO goes in the "groupInfo" extra, which the screen reads.
        CommonGroupChatActivity chat = Robolectric.buildActivity(CommonGroupChatActivity.class,
                new Intent(menu, CommonGroupChatActivity.class).putExtra("groupInfo", room)).setup().get();
        AppStart.waitFor(() -> chat.chatAdapter != null);
        // the voice toggle shows the record button, whether or not a view holds focus
        chat.findViewById(R.id.btn_voice_toggle).performClick();
        // The toggle shows the record button; a second click switches back to text input for the
        // send below.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.record_button).getVisibility());
        chat.findViewById(R.id.btn_voice_toggle).performClick();

        // Sending scrolls smoothly to its newest row; frames then run only as the clock moves,
        // or the list's scroller, which never gets closer here, would run for ever.
        ShadowChoreographer.setPaused(true);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好");
        chat.findViewById(R.id.btn_send).performClick();
        // The line reaches the room as a GroupChatVO whose roomId is the room's name string.
        GroupChatVO got = next(toB, GroupChatVO.class);
        assertEquals("大家好", got.getContent());
        assertEquals(roomName, got.getRoomId());

        GroupChatVO reply = new GroupChatVO();
        reply.setFromJid(b);
        reply.setRoomId(roomName);
        reply.setContent("欢迎欢迎");
        reply.setType(0);
        reply.setMessageId("g-1");
        reply.setCreationTime(System.currentTimeMillis());
        // B's reply goes to the room as the JSON body of a groupchat message.
        roomOfB.sendMessage(JsonUtil.toJsonString(reply));
        AppStart.waitFor(() -> {
            // Two stored lines: A's own and B's reply.
            List<GroupChatVO> stored = CacheGroupChatManager.getInstance().getMessages25ByRoomId(roomName, null);
            return stored != null && stored.size() == 2;
        });

        // a voice from B: its row plays on a tap
        reply.setType(2);
        reply.setContent("2''");
        // storeFile returns the path under which the backend keeps these bytes.
        reply.setPath(backend.storeFile("v.amr", "audio/amr", new byte[]{5, 6}));
        reply.setMessageId("g-2");
        roomOfB.sendMessage(JsonUtil.toJsonString(reply));
        // the list's frames (paused above) let the main thread's messages pass as the clock moves
        AppStart.waitFor(() -> { ShadowSystemClock.advanceBy(Duration.ofMillis(50)); return chat.chatAdapter.getCount() == 3; });
        // A fresh row for position 2, B's voice line.
        View row = chat.chatAdapter.getView(2, null, chat.chatListView);
        AppStart.waitFor(() -> { ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return "2''".equals(((TextView) row.findViewById(R.id.voice_send_status)).getText().toString()); });
        // The tap plays the voice, and the running animation shows it.
        row.findViewById(R.id.row_sent_voice).performClick();
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.iv_voice)).getDrawable()).isRunning());

        // a kind of message with no row of its own (type 3) still gets a row
        reply.setType(3);
        // A new messageId, so the line is taken as new and not as a repeat of g-2.
        reply.setMessageId("g-3");
        roomOfB.sendMessage(JsonUtil.toJsonString(reply));
        AppStart.waitFor(() -> { ShadowSystemClock.advanceBy(Duration.ofMillis(50)); return chat.chatAdapter.getCount() == 4; });
        // getView must return a row even for this type.
        assertNotNull(chat.chatAdapter.getView(3, null, chat.chatListView));

        // back in the main menu, the inbox reloads (its onResume) and lists the room once its
        // load is back on the main thread, which the paused frames hold until the clock moves
        chat.finish();
        // onResume is not driven by finish() here, so the reload is called directly.
        menu.noticeFragment.loadNotices();
        AppStart.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            // The room's row is matched on getRoomId against the room name.
            for (NoticeEntity4UI e : new ArrayList<>(NoticeList.getNotices())) if (roomName.equals(e.getRoomId())) return true;
            return false;
        });
    }

    @Test
    public void aClosedGroupChatNoLongerObservesTheRoomsMessages() throws Exception {
        String a = "13904016091";
        backend.store().createUser(a, "secret1", "阿甲");
        MainMenu menu = loginWithChat(a, "secret1");
        // A different offset from the other room tests keeps this room's id apart.
        int roomId = 100000 + (int) ((System.currentTimeMillis() + 17) % 900000);
        // Only the app's user is online among the members; this test needs no peer.
        GroupRoomVO room = roomKnownToTheApp(roomId, 1, a, "13904016092", "13904016093", "13904016094", "13904016095", "13904016096");
        org.robolectric.android.controller.ActivityController<CommonGroupChatActivity> screen = Robolectric.buildActivity(
                CommonGroupChatActivity.class, new Intent(menu, CommonGroupChatActivity.class).putExtra("groupInfo", room)).setup();
        AppStart.waitFor(() -> screen.get().chatAdapter != null);
        // The observer list is a private static field, read by reflection with a null receiver.
        Field observers = MyXMPPConnection.class.getDeclaredField("groupchatObserverList");
        observers.setAccessible(true);
        // A live group chat screen registers itself as an observer.
        assertTrue(((List<?>) observers.get(null)).contains(screen.get()));

        // Running the lifecycle through destroy must unregister the screen.
        screen.pause().stop().destroy();
        assertFalse(((List<?>) observers.get(null)).contains(screen.get()));
    }

    @Test
    public void aClosedOneToOneChatNoLongerObservesTheConnection() throws Exception {
        String a = "13904016101", b = "13904016102";
        backend.store().createUser(a, "secret1", "阿甲");
        // B's account id comes from the store and travels as a string extra.
        int bId = backend.store().createUser(b, "secret2", "阿乙").accountId;
        MainMenu menu = loginWithChat(a, "secret1");
        org.robolectric.android.controller.ActivityController<ChatActivity> screen = Robolectric.buildActivity(
                ChatActivity.class, new Intent(menu, ChatActivity.class).putExtra("toJid", b).putExtra("toAccountId", "" + bId)).setup();
        Field chats = MyXMPPConnection.class.getDeclaredField("chatObserverList");
        chats.setAccessible(true);
        // A live chat screen observes the connection's chats.
        assertTrue(((List<?>) chats.get(null)).contains(screen.get()));

        screen.pause().stop().destroy();
        assertFalse(((List<?>) chats.get(null)).contains(screen.get()));
        Field receipts = MyXMPPConnection.class.getDeclaredField("receiptObserverList");
        receipts.setAccessible(true);
        // Closing the screen also removes its receipt listener from the connection's receipt
        // observers.
        assertFalse(((List<?>) receipts.get(null)).contains(screen.get().receiptListener));
    }

    @Test
    public void aChatOpensWhenThePartnersDetailsCannotBeLoaded() {
        String a = "13904016111";
        backend.store().createUser(a, "secret1", "阿甲");
        MainMenu menu = loginWithChat(a, "secret1");
        com.evvaro.chemi.http.TBUrlManager.setHOST_BASE("127.0.0.1:1");   // nothing listens there; the next setUp points it back
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(menu, ChatActivity.class).putExtra("toJid", "13904016112").putExtra("toAccountId", "77")).setup().get();
        // Polls until the details task ends with the backend out of reach.
        AppStart.waitFor(() -> chat.individualTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // No details were loaded, so individual stays null.
        assertNull(chat.individual);
        // The account id still comes from the intent, so the chat can go on.
        assertEquals("77", chat.toAccountId);
    }

    @Test
    public void aLineTypedInARoomWhoseJoinWasRefusedIsNotStoredAsSent() throws Exception {
        String a = "13904016081", b = "13904016082";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        MainMenu menu = loginWithChat(a, "secret1");
        int roomId = 100000 + (int) ((System.currentTimeMillis() + 13) % 900000);
        String roomName = String.valueOf(roomId);
        GroupRoomVO room = roomKnownToTheApp(roomId, 1, a, b, "13904016083", "13904016084", "13904016085", "13904016086");
        // B holds A's nickname in the room, so the chat screen's join is refused
        new MultiUserChat(peerB, roomName + "@conference.xmpp").join(a);

        CommonGroupChatActivity chat = Robolectric.buildActivity(CommonGroupChatActivity.class,
                new Intent(menu, CommonGroupChatActivity.class).putExtra("groupInfo", room)).setup().get();
        AppStart.waitFor(() -> chat.chatAdapter != null);
        // No MultiUserChat is kept under the room id, because the join failed.
        assertFalse(CacheGroupChatManager.getMultiUserChatMap().containsKey(roomId));
        // Frames are paused so the send's smooth scroll cannot run forever.
        ShadowChoreographer.setPaused(true);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("有人吗");
        // A send with no joined room.
        chat.findViewById(R.id.btn_send).performClick();
        List<GroupChatVO> stored = CacheGroupChatManager.getInstance().getMessages25ByRoomId(roomName, null);
        // Nothing is stored for the room, so the typed line is not kept as sent.
        assertTrue(stored == null || stored.isEmpty());
    }

    @Test
    public void anOfficialClubsOpenChatReadsTheLinesItShows() throws Exception {
        String a = "13904016071", b = "13904016072";
        backend.store().createUser(a, "secret1", "阿甲");
        backend.store().createUser(b, "secret2", "阿乙");
        XMPPConnection peerB = peer(b, "secret2");
        MainMenu menu = loginWithChat(a, "secret1");
        int roomId = 100000 + (int) ((System.currentTimeMillis() + 7) % 900000);
        String roomName = String.valueOf(roomId);
        GroupRoomVO room = roomKnownToTheApp(roomId, 2, a, b, "13904016073", "13904016074", "13904016075", "13904016076");
        MultiUserChat roomOfB = new MultiUserChat(peerB, roomName + "@conference.xmpp");
        roomOfB.join(b);
        // the screen's loads wait, so a room line, stored as the app stores it, reaches the
        // handler before the messages are in, as the room's replay on joining may
        PausedExecutorService loads = new PausedExecutorService();
        // From here on, AsyncTasks go into the paused executor and wait until runAll.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        OfficalGroupChatActivity chat = Robolectric.buildActivity(OfficalGroupChatActivity.class,
                new Intent(menu, OfficalGroupChatActivity.class).putExtra("groupInfo", room)).setup().get();
        GroupChatVO line = new GroupChatVO();
        line.setFromJid(b);
        line.setRoomId(roomName);
        line.setContent("俱乐部周末聚会");
        line.setType(0);
        line.setMessageId("o-0");
        line.setCreationTime(System.currentTimeMillis());
        line.setToRead(GroupChatVO.ToRead.unread.ordinal());
        // Stored as unread, as the app stores an arriving line before handing it on.
        CacheGroupChatManager.getInstance().saveMessage(line);
        // The handler gets the line directly, before the screen's loads have run.
        chat.onGroupChat(line);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The adapter is still null, because the loads have not run yet.
        assertNull(chat.chatAdapter);
        // Null means no unread line is left in the room: the handler marked it read even with no
        // adapter.
        assertNull(CacheGroupChatManager.getInstance().getAllUnReadMessages(roomName));
        // The default executor is restored before the queued loads run, so later tasks run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        loads.runAll();
        // One row: the line stored before the loads ran.
        AppStart.waitFor(() -> chat.chatAdapter != null && chat.chatAdapter.getCount() == 1);
        // the emoji button opens the faces, whether or not a view holds focus
        chat.findViewById(R.id.chat_emoji_btn).performClick();
        // The emoji keyboard is visible after one click.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.emoji_keyboard).getVisibility());

        line.setContent("周六九点出发");
        line.setMessageId("o-1");
        roomOfB.sendMessage(JsonUtil.toJsonString(line));
        // B's live line adds a second row.
        AppStart.waitFor(() -> chat.chatAdapter.getCount() == 2);
        // A line shown while the screen is open is marked read at once.
        assertNull(CacheGroupChatManager.getInstance().getAllUnReadMessages(roomName));
    }

    @Test
    public void aFaceTappedInTheClubChatsEmojiGridGoesIntoTheInput() {
        String a = "13904016101";
        backend.store().createUser(a, "secret1", "阿甲");
        MainMenu menu = loginWithChat(a, "secret1");
        int roomId = 100000 + (int) ((System.currentTimeMillis() + 11) % 900000);
        GroupRoomVO room = roomKnownToTheApp(roomId, 2, a);
        OfficalGroupChatActivity chat = Robolectric.buildActivity(OfficalGroupChatActivity.class,
                new Intent(menu, OfficalGroupChatActivity.class).putExtra("groupInfo", room)).setup().get();
        ViewPager faces = chat.findViewById(R.id.emoji_vp);
        // instantiateItem builds the first page's grid without the pager laying it out.
        GridView firstPage = (GridView) faces.getAdapter().instantiateItem(faces, 0);
        firstPage.performItemClick(null, 6, 6);   // the delete cell, with nothing to delete
        // The delete cell on an empty input leaves it empty.
        assertEquals("", chat.messageInput.getText().toString());
        firstPage.performItemClick(null, 3, 3);
        // Position 3 inserts emojiKeys.get(3) at the cursor.
        assertEquals(chat.emojiKeys.get(3), chat.messageInput.getText().toString());
        // a ']' with no '[' before it goes as one character
        chat.messageInput.setText("好]");
        // The cursor goes after the ']', so delete acts on it.
        chat.messageInput.setSelection(2);
        firstPage.performItemClick(null, 6, 6);
        // With no '[' before it, only the ']' is removed, leaving the first character.
        assertEquals("好", chat.messageInput.getText().toString());
    }

    @Test
    public void theGroupOwnerPublishesAnAnnouncementThatTheListShows() {
        String a = "13904000071";
        backend.store().createUser(a, "secret1", "阿甲");
        MainMenu menu = loginWithChat(a, "secret1");
        GroupNoticeActivity list = Robolectric.buildActivity(GroupNoticeActivity.class, new Intent(menu, GroupNoticeActivity.class)
                .putExtra("roomId", "9071").putExtra("Joined", a)).setup().get();
        // getResult is non-null once the task has finished.
        AppStart.waitFor(() -> list.noticeTask.getResult() != null);
        // A room with no announcements gives an empty list.
        assertEquals(0, list.notices.size());

        list.findViewById(R.id.qunconfirmLayout).performClick();
        // peek leaves the started intent queued, so follow can still bring up the write screen.
        Intent writeIntent = shadowOf(list).peekNextStartedActivityForResult().intent;
        NewNoticeActivity write = AppStart.follow(list, NewNoticeActivity.class);
        write.findViewById(R.id.bt_text).performClick();      // nothing written: refused on the spot
        // The empty publish starts no task.
        assertNull(write.publishTask);
        ((EditText) write.findViewById(R.id.new_notice_content)).setText("周六早上八点集合");
        write.findViewById(R.id.bt_text).performClick();
        // The write screen finishes once publishing succeeds.
        AppStart.waitFor(write::isFinishing);

        // Even a cancelled result makes the list load again and show the new announcement.
        shadowOf(list).receiveResult(writeIntent, Activity.RESULT_CANCELED, null);
        AppStart.waitFor(() -> list.notices.size() == 1);
        assertEquals("周六早上八点集合", list.notices.get(0).getContent());
        // The creator's name is the nickname given when the user was created.
        assertEquals("阿甲", list.notices.get(0).getCreatorName());
    }

    @Test
    public void theRoomsAlertSwitchesKeepTheirStateAcrossVisits() {
        String a = "13904000081";
        backend.store().createUser(a, "secret1", "阿甲");
        MainMenu menu = loginWithChat(a, "secret1");
        // This screen takes the room id as a string extra; the club screen below takes an int.
        Intent settings = new Intent(menu, GroupNewsRemenberActivity.class).putExtra("roomId", "9081");

        // alerts start on; one tap turns them off
        Robolectric.buildActivity(GroupNewsRemenberActivity.class, settings).setup().get()
                .findViewById(R.id.openRemSwitch).performClick();
        // The switch's state is stored under the room id followed by "openRemenber".
        assertFalse(AppPrefs.isFlagEnabled("9081openRemenber"));
        // Turning alerts off leaves the room's no-sound flag enabled.
        assertTrue(AppPrefs.isFlagEnabled("9081noSoundRem"));

        // next visit: the switch shows off, and one tap turns it on again
        Robolectric.buildActivity(GroupNewsRemenberActivity.class, settings).setup().get()
                .findViewById(R.id.openRemSwitch).performClick();
        // A new screen reads the stored off state, so one tap turns it back on.
        assertTrue(AppPrefs.isFlagEnabled("9081openRemenber"));

        // a club's push switch: off, and on the next visit one tap turns it on again
        Intent club = new Intent(menu, OfficalMessageSetActivity.class).putExtra("roomId", 9082);
        Robolectric.buildActivity(OfficalMessageSetActivity.class, club).setup().get()
                .findViewById(R.id.push_switch).performClick();
        // The club's push flag is stored under the bare room id.
        assertFalse(AppPrefs.isFlagEnabled("9082"));
        Robolectric.buildActivity(OfficalMessageSetActivity.class, club).setup().get()
                .findViewById(R.id.push_switch).performClick();
        // The second visit reads the off state, so its tap turns push back on.
        assertTrue(AppPrefs.isFlagEnabled("9082"));
    }
}
