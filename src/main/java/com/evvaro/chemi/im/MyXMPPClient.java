/*
 * Wraps the shared XMPP connection for login, logout, privacy-list blocking and offline-message
 * delivery. getInstance copies the connection singleton into a static field when that field is
 * null. Every other method, including the static ban, reads that field, so it must be set through
 * getInstance or directly before they run. Offline messages are fetched, grouped by bare sender
 * address and handed to the connection's chat or notice processing. They then go to the current
 * ChatActivity or MainMenu, or else to every open MainMenu. Blocking and unblocking edit one
 * privacy list, named after the stored mobile number, and make it the default list.
 */
package com.evvaro.chemi.im;

import android.app.Activity;
import android.util.Log;

import com.evvaro.chemi.ChatActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.entity.cache.CacheOneByOneChatManager;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.PrivacyList;
import org.jivesoftware.smack.PrivacyListManager;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PrivacyItem;
import org.jivesoftware.smackx.OfflineMessageManager;

public class MyXMPPClient 
{
	private final static String TAG = "MyXMPPClient";
	private static MyXMPPClient instance;
	/**
	 * Public and static, so every caller shares it; it is filled lazily in getInstance and handed
	 * back to the singleton by login.
	 */
	public static MyXMPPConnection connection;
	private PacketListener mPacketListener;
	
	private static CacheOneByOneChatManager chatManager = CacheOneByOneChatManager.getInstance();
	private static ActivityManagement activityManagement = ActivityManagement.getInstance();
	
	private MyXMPPClient()
	{
		
	}
	
	/**
	 * Blocks the address whose local part matches the argument, ignoring case. Any existing item
	 * with that local part is dropped, and a deny item that filters messages for
	 * argument@serviceName is appended. The list is then uploaded and made the default. Returns
	 * true even when the server calls fail.
	 */
	public static boolean ban(String password) 
	{
		String privacyListName = AppPrefs.getMobile();
		PrivacyListManager myPrivManager = null;
		PrivacyList privacyList = null;
		try 
		{
			myPrivManager = PrivacyListManager.getInstanceFor(connection);
			privacyList = myPrivManager.getPrivacyList(privacyListName);
			
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}

		// Order is the item count taken before any removal; for example, three existing items give
		// the new item order 3.
		int order = 0;
		List<PrivacyItem> items;
		if (privacyList != null) 
		{
			items = privacyList.getItems();
			if (items != null && items.size() > 0) 
			{
				order = items.size();
				for (PrivacyItem item : items)
				{
					// The local part is everything before the first '@' in the item value.
					String mPassword = item.getValue().substring(0, item.getValue().indexOf("@"));
					if (mPassword.equalsIgnoreCase(password)) 
					{
						items.remove(item);
						break;
					}
				}
			}
		} 
		else 
		{
			// No list could be fetched, so a new one is built that will hold only the new item.
			items = new ArrayList<PrivacyItem>();
		}

		PrivacyItem privacyItem = new PrivacyItem(PrivacyItem.Type.jid.name(),false, order);
		privacyItem.setValue(password + "@" + connection.getServiceName());
		privacyItem.setFilterMessage(true);
		items.add(privacyItem);

		try 
		{
			// Uploads the whole item list, then after a 500 ms pause makes that list the default
			// in a second request.
			myPrivManager.updatePrivacyList(privacyListName, items);
			Thread.sleep(500);
			myPrivManager.setDefaultListName(privacyListName);
		}
		catch (XMPPException ex) 
		{
			ex.printStackTrace();
		}
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}

		return true;
	}
	
	public static Map<String,ArrayList<Message>> getAndProcessOfflineMessage()
	{
		// Returns null rather than an empty map when disconnected, so callers must handle both.
		if(!connection.isConnected())
		{
			return null;
		}

		OfflineMessageManager offlineMessageManager = new OfflineMessageManager( connection );
		Map<String,ArrayList<Message>> offlineMsgs = new HashMap<String,ArrayList<Message>>();
		try {
			// Each message is grouped under its sender with the resource stripped, so
			// a@host/mobile is keyed as a@host and all resources of one user share a list.
			Iterator<Message> it = offlineMessageManager.getMessages();
			while (it.hasNext()) 
			{		
				Message message = it.next();
				String[] sender = message.getFrom().split("/");
				//分发的离线消息数据
				if (offlineMsgs.containsKey(sender[0])) 
				{
					offlineMsgs.get(sender[0]).add(message);
				}
				else
				{
					ArrayList<Message> messages = new ArrayList<Message>();
					messages.add(message);
					offlineMsgs.put(sender[0], messages);
				}
				
				//处理数据
				if(message.getType() == Message.Type.chat)
				{
					MyXMPPConnection.getPersonalInfoAndProcess4chat(message);
				}
				else if(message.getType() == Message.Type.normal)
				{
					MyXMPPConnection.getPersonalInfoAndProcess4notice(message);
				}
				else if(message.getType() == Message.Type.error)
				{
					Log.e(TAG, "Message Error Type: " + message.getType().name());
				}
				else
				{
					Log.e(TAG, "Unknow Message Type: " + message.getType().name());
				}
				
				try 
				{
					// Asks the server to delete its stored offline messages; because the call is
					// inside the loop, it is made once per message.
					offlineMessageManager.deleteMessages();
				} 
				catch (XMPPException e) 
				{
					e.printStackTrace();
				}
			}
		} 
		catch (Exception e1) 
		{
			Log.e(TAG, "Message Error Type: " + e1.getMessage());
		}

		Log.i("chemi---收到离线消息", "Received size:" + offlineMsgs.size());

		//离线消息处理
		processOfflineMessage(offlineMsgs);
		
		return offlineMsgs;
	}
	
	public static synchronized MyXMPPClient getInstance() 
	{	
		if(connection == null)
		{
			connection = MyXMPPConnection.getInstance();
		}
		
		if (instance == null)
		{
			instance = new MyXMPPClient();	
		}
		
		return instance;
	}
	
	/**
	 * Delivers each message, converted to a chat object, to the current screen when that is a
	 * ChatActivity or MainMenu, or else to every open MainMenu. With none of these open, the
	 * message goes nowhere.
	 */
	private static void processOfflineMessage(Map<String,ArrayList<Message>> offlineMsgs)
	{
		if(offlineMsgs == null || offlineMsgs.size() <= 0)
		{
			return;
		}
		
		// The current activity is read once, so every message in the batch goes to the same kind
		// of target.
		Activity currentActivity = activityManagement.getCurrentActivity();
		Set<String> keys = offlineMsgs.keySet();
		for(String from : keys)
		{
			ArrayList<Message> messages = offlineMsgs.get(from);
			if(messages == null || messages.size() <= 0)
			{
				continue;
			}
			
			for(Message msg : messages)
			{
				if(currentActivity instanceof ChatActivity)
				{
					((ChatActivity)currentActivity).onChat(chatManager.messageToChatObject(msg));
				}
				else if(currentActivity instanceof MainMenu)
				{
					((MainMenu)currentActivity).onChat(chatManager.messageToChatObject(msg));
				}
				else
				{
					List<Activity> activities = activityManagement.getActivities(MainMenu.class);
					if(activities != null && activities.size() > 0)
					{
						for(int i = 0; i < activities.size(); i++)
						{
							((MainMenu)activities.get(i)).onChat(chatManager.messageToChatObject(msg));
						}
					}
				}
			}
		}
	}
	
	/**
	 * Connects if needed, then logs in with the resource "mobile". Connect and login failures are
	 * only logged, so the result is whatever isAuthenticated reports afterwards. The connection is
	 * stored back into the singleton either way.
	 */
	public boolean login(String account, String password) 
	{
		try 
		{
			if(!connection.isConnected())
			{
				connection.connect();
			}
		}
		catch (Exception e) 
		{
			Log.i("im---connect:", e.getMessage());
		}
		
		try 
		{
			connection.login(account, password, "mobile");
		}
		catch (Exception e) 
		{
			Log.e("im---login:", "failure:" + e.getMessage());
		}

		Log.e(TAG, "im---login:success");

		MyXMPPConnection.setInstance(connection);
		
		return connection.isAuthenticated();
	}

	/** 注销登录 */
	public boolean logout() 
	{
		try
		{
			Presence presence = new Presence(Presence.Type.unavailable);
			connection.sendPacket(presence);
			connection.removePacketListener(mPacketListener);
		}
		catch (Exception e)
		{
			return false;
		}

		if (connection.isConnected()) 
		{
			new Thread() 
			{
				@Override
				public void run() 
				{
					super.run();
					connection.disconnect();
				};
			}.start();
		}

		return true;
	}
	
	public void unban(String password) 
	{
		PrivacyList privacyList;
		try 
		{
			String privacylistName = AppPrefs.getMobile();
			PrivacyListManager myPrivManager = PrivacyListManager.getInstanceFor(connection);
			try 
			{
				privacyList = myPrivManager.getPrivacyList(privacylistName);
			} 
			catch (Exception ex) 
			{
				ex.printStackTrace();
				return;
			}
			String serviceName = "@" + connection.getServiceName();
			List<PrivacyItem> items = privacyList.getItems();
			for (PrivacyItem item : items) 
			{
				// The local part is the value up to '@' plus the service name; for example,
				// bob@host with service name host gives bob.
				String mPassword = item.getValue().substring(0,item.getValue().indexOf(serviceName));
				if (mPassword.equalsIgnoreCase(password)) 
				{
					items.remove(item);
					break;
				}
			}
			// 将修改后的信息更新到服务器
			myPrivManager.updatePrivacyList(privacylistName, items);
			Thread.sleep(500);
			myPrivManager.setDefaultListName(privacylistName);
		}
		catch (Exception ex) 
		{
			
		}
	}

	
}
