/*
 * Owns one process-wide Smack XMPP connection and turns its incoming messages into app data.
 * getInstance builds the connection from a static configuration. init then advertises client
 * features, registers packet parsers and adds a connection listener, and registerListeners
 * attaches packet listeners for chat, groupchat and normal messages plus delivery receipts. Each
 * incoming message is converted by a cache manager, stored or applied in an AsyncTask, and passed
 * to static observer lists on the main thread. The constructor creates those lists, so getInstance
 * must run before observers are added or any message arrives.
 */
package com.evvaro.chemi.im;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.evvaro.chemi.callback.ActionListener;
import com.evvaro.chemi.callback.ChatListener;
import com.evvaro.chemi.callback.GroupChatListener;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.callback.NoticeListener;
import com.evvaro.chemi.callback.TripleStringListener;
import com.evvaro.chemi.config.ServerAddresses;
import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.entity.GroupChatVO.ToRead;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.NoticeVO.NoticeType;
import com.evvaro.chemi.entity.cache.CacheGroupChatManager;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.GroupRoomInfoTask;
import com.evvaro.chemi.task.IndividualFetchTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager.ReceiptReceivedListener;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;

public class MyXMPPConnection extends XMPPConnection {

	private static final String TAG = "MyXMPPConnection";

	/**
	 * The singleton. It is created lazily by getInstance, can be replaced by setInstance, and is
	 * cleared by closeConnection.
	 */
	private static MyXMPPConnection instance;
	/**
	 * Built once in the static block, so the host read from AppPrefs at class load is used for
	 * every instance created later.
	 */
	private static ConnectionConfiguration config;

	/**
	 * Read once at class load. The static block parses it with Integer.parseInt, so a non-numeric
	 * value makes class initialization fail.
	 */
	public static final String XMPP_SERVER_PORT = ServerAddresses.getPort();
	private static CacheIndividualRelationListManager relationManager = CacheIndividualRelationListManager
			.getInstance();
	static CacheIndividualManager individualManager = CacheIndividualManager
			.getInstance();
	private static CacheNoticeManager noticeManager = CacheNoticeManager
			.getInstance();
	static CacheOneByOneChatManager chatManager = CacheOneByOneChatManager
			.getInstance();
	/**
	 * The five observer lists are plain ArrayLists and are iterated with for-each. An observer
	 * must not register or unregister from inside its own callback.
	 */
	private static List<ChatListener> chatObserverList;
	private static List<GroupChatListener> groupchatObserverList;
	static List<NoticeListener> noticeObserverList;

	static List<TripleStringListener> receiptObserverList;
	static List<ActionListener> reloginObserverList;

	/**
	 * The listener objects below are created once and reused. Each register method removes the old
	 * registration before adding, so repeated registration on the same connection does not deliver
	 * a packet twice.
	 */
	private static ConnectionListener connectionListener = null;
	private static ReceiptReceivedListener receiptReceivedListener = null;
	private static PacketListener noticePacketListener = null;
	private static PacketListener chatPacketListener = null;
	private static PacketListener groupchatPacketListener = null;
	/**
	 * Holds only the most recently started room-info task; each fetch overwrites it.
	 */
	static GroupRoomInfoTask roomInfoTask;

	static {
		try {
			// Loading the class runs its static initializer before any connection is created. If
			// the class cannot be found, the failure is ignored and the configuration is still
			// built.
			Class.forName("org.jivesoftware.smack.ReconnectionManager");
		} catch (Exception e) {
		}
		// The third argument is the XMPP service name, which is used as the domain of the
		// connection.
		config = new ConnectionConfiguration(
				AppPrefs.getXmppHost(), Integer.parseInt(XMPP_SERVER_PORT), "xmpp");
		config.setSASLAuthenticationEnabled(true);
		config.setReconnectionAllowed(true);
		// Presence is not sent automatically at login.
		config.setSendPresence(false);

		config.setCompressionEnabled(false);
		// TLS is used when the server offers it, and the trust settings below decide which
		// certificates are accepted.
		config.setSecurityMode(SecurityMode.enabled);
		// From API 14 on, the platform's AndroidCAStore serves as both trust store and key store,
		// so no path or password is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			config.setTruststoreType("AndroidCAStore");
			config.setKeystoreType("AndroidCAStore");
			config.setTruststorePassword(null);
			config.setTruststorePath(null);
		} else {
			// Older devices use a BKS file: the javax.net.ssl.trustStore property if it is set,
			// otherwise java.home/etc/security/cacerts.bks.
			config.setTruststoreType("BKS");
			String path = System.getProperty("javax.net.ssl.trustStore");
			if (path == null)
				path = System.getProperty("java.home") + File.separator + "etc"
						+ File.separator + "security" + File.separator
						+ "cacerts.bks";
			config.setTruststorePath(path);
		}
	}

	/**
	 * Private so that only getInstance creates the connection. Each construction replaces all
	 * observer lists with new empty ones, which drops observers registered on an earlier instance.
	 */
	private MyXMPPConnection(ConnectionConfiguration config) {
		super(config);
		receiptObserverList = new ArrayList<TripleStringListener>();
		noticeObserverList = new ArrayList<NoticeListener>();
		chatObserverList = new ArrayList<ChatListener>();
		groupchatObserverList = new ArrayList<GroupChatListener>();
		reloginObserverList = new ArrayList<ActionListener>();
	}

	/**
	 * The singleton is cleared only when it was connected, so a disconnected instance stays and
	 * the next getInstance returns it. Errors from disconnect are printed and swallowed.
	 */
	public static void closeConnection() {
		try {
			if (instance != null) {
				if (instance.isConnected()) {
					instance.disconnect();
					instance = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live chat observer list, not a copy, so any change made by the caller affects
	 * dispatch.
	 */
	public static List<ChatListener> getChat() {
		return chatObserverList;
	}

	/**
	 * Synchronized so that two threads racing on first use cannot build two connections.
	 */
	public synchronized static MyXMPPConnection getInstance() {
		if (instance == null) {
			instance = new MyXMPPConnection(config);
		}
		return instance;
	}

	/**
	 * Converts a chat-type message to a ChatVO. A null result is dropped without any other work.
	 */
	public static void getPersonalInfoAndProcess4chat(final Message msg) {
		final ChatVO vo = chatManager.messageToChatObject(msg);
		if (vo != null) {
			new AsyncTask<Void, Void, ChatVO>() {
				@Override
				protected ChatVO doInBackground(Void... params) {
					// Runs off the main thread. When the sender is not cached, a profile fetch is
					// started but not awaited, so the chat is stored and observers are notified
					// before that profile may exist.
					IndividualVO uvo = individualManager
							.getIndividualVOByJid(vo.getFromJid());
					if (uvo == null) {
						new IndividualFetchTask(new InflateListener() {

							@Override
							public void doInflate() {
							}
						}, "0", vo.getFromJid()).execute();
					}
					// The chat is written to the cache before observers are told, so observers
					// that re-read the cache see it.
					chatManager.updateOrAdd(vo);
					return vo;
				}

				@Override
				protected void onPostExecute(ChatVO result) {
					// onPostExecute runs on the main thread, so chat observers are always called
					// there.
					processAfterReceivedChat(result);
				}

			}.execute();
		}
	}

	/**
	 * Same flow as the chat path, but for normal-type messages turned into NoticeVO objects.
	 */
	public static void getPersonalInfoAndProcess4notice(final Message msg) {
		final NoticeVO vo = noticeManager.toNoticeMessageVO(msg);
		if (vo != null) {
			new AsyncTask<Void, Void, NoticeVO>() {
				@Override
				protected NoticeVO doInBackground(Void... params) {
					IndividualVO uvo = individualManager
							.getIndividualVOByJid(vo.getFromJid());
					if (uvo == null) {
						new IndividualFetchTask(new InflateListener() {

							@Override
							public void doInflate() {
							}
						}, "0", vo.getFromJid()).execute();
					}
					// The cache and relation side effects run in the background thread before
					// observers are called. Observers get every converted notice, even types that
					// processAfterReceivedNotice returns early on and does not save.
					processAfterReceivedNotice(vo);
					return vo;
				}

				@Override
				protected void onPostExecute(NoticeVO result) {
					for (NoticeListener noticeObserver : noticeObserverList) {
						noticeObserver.onNotice(result);
					}
				}

			}.execute();
		}
	}

	/**
	 * Makes sure the room of a group message is known locally. It starts a room-info fetch only
	 * when the room is missing from the cache.
	 */
	public static void fetchGroupRoomIfMissing(final Message msg) {
		// The conversion gives null for this account's own messages echoed by the room and for
		// bodiless ones (the subject), which name no room.
		final GroupChatVO converted = CacheGroupChatManager.getInstance().messageToChatObject(msg);
		// A null conversion leaves roomId null and skips the fetch.
		final String roomId = converted == null ? null : converted.getRoomId();
		final Integer type = converted == null ? null : converted.getType();
		if (roomId != null && !"".equals(roomId)) {
			new AsyncTask<Void, Void, Object>() {

				@Override
				protected Object doInBackground(Void... params) {
					// The room id must parse as an int for the cache lookup. A room already
					// present in the cache starts no fetch.
					if (CacheGroupRoomManager.getInstance().getGroupRoomItem(
							Integer.parseInt(roomId)) == null) {
						// The room type is sent as a string built by concatenation.
						roomInfoTask = new GroupRoomInfoTask(roomId, ""
								+ type, new InflateListener() {
							@Override
							public void doInflate() {
							}
						});
						roomInfoTask.execute();
					}
					return null;
				}

				protected void onPostExecute(Void result) {
				}
			}.execute();
		}
	}

	/**
	 * Handles groupchat messages. Own echoes and bodiless messages convert to null and are
	 * dropped.
	 */
	public static void getPersonalInfoAndProcessGroupchat(final Message msg) {
		final GroupChatVO vo = CacheGroupChatManager.getInstance()
				.messageToChatObject(msg);

		if (vo != null) {
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					IndividualVO uvo = individualManager
							.getIndividualVOByJid(vo.getFromJid());
					if (uvo == null) {
						new IndividualFetchTask(new InflateListener() {

							@Override
							public void doInflate() {
							}
						}, "0", vo.getFromJid()).execute();
					}
					// Every received group message is stored as unread.
					vo.setToRead(ToRead.unread.ordinal());
					return CacheGroupChatManager.getInstance().saveMessage(vo);
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// Observers are notified only when saveMessage reports success, so a message
					// that is not saved produces no callback.
					if (result) {
						processAfterReceivedGroupChat(vo);
						super.onPostExecute(result);
					}
				}

			}.execute();
		}
	}

	/**
	 * Order matters: features and parsers are set up before the connection listener is added.
	 * Packet listeners are attached separately by registerListeners.
	 */
	public static void init(XMPPConnection connection) {
		initFeatures(connection);
		initProvider();
		registerConnectionListener(connection);
	}

	private static void initFeatures(XMPPConnection connection) {
		// init some android device message
		ServiceDiscoveryManager.setIdentityName("Android_IM");
		ServiceDiscoveryManager.setIdentityType("phone");
		ServiceDiscoveryManager serviceDiscoveryManager = null;
		try {

			// getInstanceFor can return null when no manager exists for this connection, and one
			// is then created. Any exception leaves the manager null and no features are added.
			serviceDiscoveryManager = ServiceDiscoveryManager
					.getInstanceFor(connection);

			if (serviceDiscoveryManager == null)
				serviceDiscoveryManager = new ServiceDiscoveryManager(
						connection);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (serviceDiscoveryManager != null) {
			// Each feature string is advertised to peers that send a disco#info query to this
			// client.
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/disco#info");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/caps");
			serviceDiscoveryManager.addFeature("urn:xmpp:avatar:metadata");
			serviceDiscoveryManager.addFeature("urn:xmpp:avatar:metadata+notify");
			serviceDiscoveryManager.addFeature("urn:xmpp:avatar:data");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/nick");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/nick+notify");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/xhtml-im");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/muc");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/commands");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/si/profile/file-transfer");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/si");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/bytestreams");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/ibb");
			serviceDiscoveryManager.addFeature("http://jabber.org/protocol/feature-neg");
			serviceDiscoveryManager.addFeature("jabber:iq:privacy");
		}
	}

	private static ProviderManager initProvider() {
		// ProviderManager is process-wide, so these registrations affect every connection. A later
		// registration for the same element name and namespace replaces an earlier one.
		ProviderManager pm = ProviderManager.getInstance();
		// Service Discovery
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#items",new DiscoverItemsProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",new DiscoverInfoProvider());
		// Service Discovery # Items
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#items",new DiscoverItemsProvider());

		// Service Discovery # Info
		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",new DiscoverInfoProvider());

		// offline message
		pm.addIQProvider("offline", "http://jabber.org/protocol/offline",new OfflineMessageRequest.Provider());
		// Offline messages need both an IQ parser for the request and an extension parser for the
		// info carried on each message.
		pm.addExtensionProvider("offline","http://jabber.org/protocol/offline",new OfflineMessageInfo.Provider());
		
		// vCard
		pm.addIQProvider("vCard","vcard-temp",new VCardProvider());

		// FileTransfer
		pm.addIQProvider("si", "http://jabber.org/protocol/si", new StreamInitiationProvider());

		pm.addIQProvider("query", "http://jabber.org/protocol/bytestreams", new BytestreamsProvider());

		// Ad-Hoc Command
		pm.addIQProvider("command", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider());

		// Delay Delivery
		pm.addExtensionProvider("x", "jabber:x:delay",new DelayInformationProvider());

		// Privacy
		pm.addIQProvider("query", "jabber:iq:privacy", new PrivacyProvider());

		// Private XML storage reuses the "query" element, and the namespace tells it apart from
		// the other query parsers.
		pm.addIQProvider("query", "jabber:iq:private", new PrivateDataManager.PrivateDataIQProvider());
		
		pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());

		pm.addExtensionProvider("html", "http://jabber.org/protocol/xhtml-im", new XHTMLExtensionProvider());

		// Chat State
		ChatStateExtension.Provider cp = new ChatStateExtension.Provider();
		// A single ChatStateExtension parser instance handles all five chat-state element names.
		pm.addExtensionProvider("active", "http://jabber.org/protocol/chatstates", cp);
		pm.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates", cp);
		pm.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates", cp);
		pm.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates", cp);
		pm.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates", cp);

		// Multi User Chat
		pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user",new MUCUserProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner",new MUCOwnerProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin",new MUCAdminProvider());
		// Message Events
		pm.addExtensionProvider("x", "jabber:x:roster",new RosterExchangeProvider());
		pm.addExtensionProvider("x", "jabber:x:event",new MessageEventProvider());
		pm.addExtensionProvider("x", "jabber:x:conference",new GroupChatInvitation.Provider());
		pm.addIQProvider("ping", "urn:xmpp:ping", new PingProvider());

		pm.addExtensionProvider("received", "urn:xmpp:receipts",new DeliveryReceipt.Provider());
		// The namespace is taken from a throwaway request object instead of being written out.
		pm.addExtensionProvider("request", new DeliveryReceiptRequest().getNamespace(),new DeliveryReceiptRequest.Provider());
		
		return pm;
	}

	/**
	 * Called on the main thread from onPostExecute and notifies observers in registration order.
	 */
	static void processAfterReceivedChat(ChatVO result) {
		for (ChatListener chatObserver : chatObserverList) {
			chatObserver.onChat(result);
		}
	}

	/**
	 * Same dispatch as processAfterReceivedChat, for group messages.
	 */
	static void processAfterReceivedGroupChat(GroupChatVO result) {
		for (GroupChatListener groupChatObserver : groupchatObserverList) {
			groupChatObserver.onGroupChat(result);
		}
	}

	/**
	 * Runs inside doInBackground and decides from the notice type whether to update caches, save
	 * the notice or do both. Example: a follow notice from a cached user updates the friend
	 * relations and is then saved, while an unfollow or ban notice only removes friend relations
	 * and returns without saving.
	 */
	static void processAfterReceivedNotice(NoticeVO result) {
		IndividualVO user = individualManager.getIndividualVOByJid(result
				.getFromJid());
		// Profile-change notices refresh the cached user and avatar path and are not saved as
		// notices. A sender missing from the cache changes nothing.
		if (result.getTypeId() == NoticeType.info.getId()
				|| result.getTypeId() == NoticeType.avatar.getId()
				|| result.getTypeId() == NoticeType.updatepersoninfo.getId()) {
			if (user != null) {
				individualManager.updateIndividual(user);
				individualManager.updateAvatarPath(user.getUserAccountId(),
						user.getAvatar());
			}
		} else if (result.getTypeId() == NoticeType.follow.getId()) {
			if (user != null) {
				relationManager.updateIndividualRelations(AppPrefs
						.getAccountId(),
						IndividualRelationList.RelationType.friend);
			}
			// The follow notice is saved even when the sender is not cached.
			noticeManager.saveNotice(result);
		} else if (result.getTypeId() == NoticeType.unfollow.getId()) {
			if (user != null) {
				relationManager.removeIndividualRelations(AppPrefs
						.getAccountId(),
						IndividualRelationList.RelationType.friend);
			}
			return;
		} else if (result.getTypeId() == NoticeType.ban.getId()) {
			if (user != null) {
				relationManager.removeIndividualRelations(AppPrefs
						.getAccountId(),
						IndividualRelationList.RelationType.friend);
			}
			return;
		} else if (result.getTypeId() == NoticeType.unban.getId()) {
			return;
		} else if (result.getTypeId() == NoticeType.groupupdate.getId()) {
			// A group update whose sender equals this account's id is not saved.
			if (result.getFromJid().equals(AppPrefs.getAccountId())) {
				// 群信息更新不处理
			} else {
				noticeManager.saveNotice(result);
			}
		} else {
			// Any type not matched above is saved unchanged.
			noticeManager.saveNotice(result);
		}
	}

	/**
	 * Chat-type messages are routed to getPersonalInfoAndProcess4chat.
	 */
	private static void registerChatMessageListener(MyXMPPConnection connection) {

		if (chatPacketListener == null) {
			chatPacketListener = new PacketListener() {

				@Override
				public void processPacket(Packet packet) {
					if (packet instanceof Message) {
						Message message = (Message) packet;
						getPersonalInfoAndProcess4chat(message);
					}
				}
			};
		}
		connection.removePacketListener(chatPacketListener);
		connection.addPacketListener(chatPacketListener, new MessageTypeFilter(
				Type.chat));
	}

	/**
	 * The same listener object is reused for every connection passed in. Its callbacks only print,
	 * except for a conflict close.
	 */
	private static void registerConnectionListener(XMPPConnection connection) {
		if (connectionListener == null) {
			connectionListener = new ConnectionListener() {

				@Override
				public void reconnectionSuccessful() {
					System.out.println("reconnectionSuccessful");
				}

				@Override
				public void reconnectionFailed(Exception arg0) {
					try {
						// Blocks the calling thread for 3 seconds after a failed reconnection
						// before it logs.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
					}
					System.out.println("connectionClosed");
				}

				@Override
				public void reconnectingIn(int arg0) {

					System.out.println("reconnectingIn");

				}

				@Override
				public void connectionClosedOnError(Exception arg0) {
					// XMPP servers close a stream with a conflict error when another session takes
					// over the same resource. Relogin observers are notified only in that case.
					if (arg0.getMessage().contains("conflict")) {
						for (ActionListener listen : reloginObserverList) {
							listen.onRefresh();
						}
					}
					System.out.println("connectionClosedOnError");

				}

				@Override
				public void connectionClosed() {

				}

			};

		}
		connection.addConnectionListener(connectionListener);

	}

	/**
	 * Synchronized at class level so two concurrent registrations cannot create two listener
	 * objects.
	 */
	private static synchronized void registerGroupChatMessageListener(
			MyXMPPConnection connection) {
		if (groupchatPacketListener == null) {
			groupchatPacketListener = new PacketListener() {

				@Override
				public synchronized void processPacket(Packet packet) {
					if (packet instanceof Message) {
						Message message = (Message) packet;
						getPersonalInfoAndProcessGroupchat(message);
						fetchGroupRoomIfMissing(message);
					}
				}
			};
		}
		connection.removePacketListener(groupchatPacketListener);
		connection.addPacketListener(groupchatPacketListener,
				new MessageTypeFilter(Type.groupchat));
	}

	/**
	 * 注册回执及各类消息监听
	 */
	public static boolean registerListeners() {
		try {
			// Every register call uses the static instance, so getInstance or setInstance must
			// have run first. Any exception stops the remaining registrations and returns false.
			registerReceiptReceivedListener(instance);
			Log.i(TAG, "im---registerReceiptReceivedListener");
			registerNoticeMessageListener(instance);
			Log.i(TAG, "im---registerNoticeMessageListener");
			registerChatMessageListener(instance);
			Log.i(TAG, "im---registerChatMessageListener");
			registerGroupChatMessageListener(instance);
			Log.i(TAG, "im---registerGroupChatMessageListener");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void registerNoticeMessageListener(MyXMPPConnection connection) {
		if (noticePacketListener == null) {
			noticePacketListener = new PacketListener() {
				public void processPacket(Packet packet) {
					if (packet instanceof Message) {
						Message message = (Message) packet;
						getPersonalInfoAndProcess4notice(message);
					}
				}
			};
		}
		connection.removePacketListener(noticePacketListener);
		// Normal-type messages are treated as notices.
		connection.addPacketListener(noticePacketListener,
				new MessageTypeFilter(Type.normal));

	}

	private static void registerReceiptReceivedListener(MyXMPPConnection connection) {
		// Auto receipts make the manager answer incoming receipt requests without app code.
		DeliveryReceiptManager drm = DeliveryReceiptManager.getInstanceFor(connection);
		drm.enableAutoReceipts();
		if (receiptReceivedListener == null) {
			receiptReceivedListener = new ReceiptReceivedListener() {
				// Passes the sender, recipient and packet id of each receipt to all receipt
				// observers.
				public void onReceiptReceived(String from, String to, String id) {
					for (TripleStringListener receiptObserver : receiptObserverList) {
						receiptObserver.onResult(from, to, id);
					}
				}
			};
		}
		drm.unregisterReceiptReceivedListener(receiptReceivedListener);
		drm.registerReceiptReceivedListener(receiptReceivedListener);

	}

	/**
	 * Replaces the singleton without disconnecting the old one and without touching the observer
	 * lists.
	 */
	public static void setInstance(MyXMPPConnection instance) {
		MyXMPPConnection.instance = instance;
	}

	/**
	 * Instance method that changes a static list. Remove then add keeps each observer in the list
	 * once and moves a re-registered one to the end, so it is notified last.
	 */
	public void regesterChatMessageObserver(ChatListener chatObserver) {
		chatObserverList.remove(chatObserver);
		chatObserverList.add(chatObserver);
	}

	public void unregesterChatMessageObserver(ChatListener chatObserver) {
		chatObserverList.remove(chatObserver);
	}

	public void regesterGroupChatMessageObserver(
			GroupChatListener groupChatObserver) {
		groupchatObserverList.remove(groupChatObserver);
		groupchatObserverList.add(groupChatObserver);
	}

	public void unregesterGroupChatMessageObserver(
			GroupChatListener groupChatObserver) {
		groupchatObserverList.remove(groupChatObserver);
	}

	public void regesterNoticeMessageObserver(NoticeListener noticeObserver) {
		noticeObserverList.remove(noticeObserver);
		noticeObserverList.add(noticeObserver);
	}

	public void regesterReceiptReceivedObserver(
			TripleStringListener receiptObserver) {
		receiptObserverList.remove(receiptObserver);
		receiptObserverList.add(receiptObserver);
	}

	public void unregesterReceiptReceivedObserver(
			TripleStringListener receiptObserver) {
		receiptObserverList.remove(receiptObserver);
	}

	/**
	 * The parameter shares its name with the static list, so the class name is needed to reach the
	 * field.
	 */
	public void reloginMessageObserver(ActionListener reloginObserverList) {
		MyXMPPConnection.reloginObserverList.remove(reloginObserverList);
		MyXMPPConnection.reloginObserverList.add(reloginObserverList);
	}
}
