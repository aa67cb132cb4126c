/*
 * Reacts to two broadcasts: connectivity changes, and the keep-alive alarm that the keep-alive
 * services fire. A reconnect is triggered when the network returns without an authenticated
 * connection, when the connection is down, or when a keep-alive ping gets no RESULT reply. The
 * reconnect clears the shared connection singleton and runs a login task. That task's callback
 * re-registers message observers on every open MainMenu and ChatActivity and reloads group rooms.
 * A static timestamp, shared by all receiver instances, debounces reconnects caused by rapid
 * connectivity broadcasts.
 */
package com.evvaro.chemi.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.evvaro.chemi.ChatActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.task.XmppLoginTask;
import com.evvaro.chemi.util.GroupRoomManager;

import java.util.List;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.ping.packet.Ping;

public class MyReceiver extends BroadcastReceiver {
	
	/**
	 * Time of the last connectivity broadcast that found no authenticated connection. It is null
	 * until the first such broadcast, then overwritten on every one.
	 */
	private static Long checkNetWorkTime;
	/**
	 * Debounce window in milliseconds: a second such broadcast inside it is ignored.
	 */
	private static final int netWorkIntervalTime = 1000;
	
	static ActivityManagement activityManagement = ActivityManagement.getInstance();
	
	/**
	 * 重新连接监听并登录到服务器.
	 */
	public static void reconnectionAndLogin() {
			// Drops the shared connection reference before logging in again; doInflate later reads
			// whatever the singleton holds once the task is done.
			MyXMPPConnection.setInstance(null);

			XmppLoginTask xmppLoginTask = new XmppLoginTask(new InflateListener()
			{
				
				@Override
				public void doInflate() 
				{
					// Observers are registered against this connection, so each open MainMenu and
					// ChatActivity is re-bound to it after login.
					MyXMPPConnection connection = MyXMPPConnection.getInstance();
					
					//注册mainmenu离线消息监听器
					List<Activity> activities = activityManagement.getActivities(MainMenu.class);
					if(activities != null && activities.size() > 0)
					{
						for(int i = 0; i < activities.size(); i++)
						{
							if(activities.get(i) instanceof MainMenu)
							{
								((MainMenu)activities.get(i)).registerMessageObservers(connection);
							}
						}
					}
					GroupRoomManager.getInstance().loadRooms();
					
					//注册ChatActivity消息监听器
					activities = activityManagement.getActivities(ChatActivity.class);
					if(activities != null && activities.size() > 0)
					{
						for(int i = 0; i < activities.size(); i++)
						{
							if(activities.get(i) instanceof ChatActivity)
							{
								((ChatActivity)activities.get(i)).registerMessageObserver(connection);
							}
						}
					}
					
				}
			
			});
			xmppLoginTask.setListenersRegistered(false);
			xmppLoginTask.execute();
	}
	@Override
	public void onReceive(Context context,Intent intent) 
	{
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if(activeNetInfo != null && activeNetInfo.isConnected())
			{
				//refresh tips whether to connect
				MyApplication.refreshMessageTips(false);
				
				MyXMPPConnection connection = MyXMPPConnection.getInstance();
				// Only a missing or unauthenticated connection leads to a reconnect; an already
				// logged-in connection is left alone.
				if(connection ==null||! connection.isAuthenticated())
				{
					if(checkNetWorkTime == null)
					{
						checkNetWorkTime = System.currentTimeMillis();
					}
					else
					{
						// Example: broadcasts at 5000 and 5600 ms give 600, under 1000, so the
						// second returns early. The stamp still moves to 5600, so a third at 6500
						// (900) is skipped too, while one at 7000 reconnects.
						long checkTime = System.currentTimeMillis() - checkNetWorkTime;
						checkNetWorkTime = System.currentTimeMillis();
						if(checkTime < netWorkIntervalTime)
						{
							return;
						}
					}
					
					reconnectionAndLogin();
				}
			}
			else
			{
				//没有可用网络  
				Toast.makeText(context, "当前没有网络", Toast.LENGTH_LONG).show();
			}
		}
		else if(intent.getAction().equals(XMPPService.ACTION_KEEPALIVE) || intent.getAction().equals(XMPPService1.ACTION_KEEPALIVE))
		{
			String msg = intent.getStringExtra("msg");
			Log.d("MyTag", "onclock......................");
			MyXMPPConnection connection = MyXMPPConnection.getInstance();
			// Keep-alive path: a disconnected connection goes straight to reconnect; otherwise a
			// ping round-trip checks the server session.
			if(!connection.isConnected())
			{
				reconnectionAndLogin();
			}
			else
			{
				Ping pingReq = new Ping();
		        // Filtering on the ping's packet ID means the collector catches only the reply to
		        // this ping. It is created before sending so an early reply is still caught.
		        PacketFilter packetFilter = new PacketIDFilter(pingReq.getPacketID());  
		        PacketCollector pCollector = connection.createPacketCollector(packetFilter);
		        if(pCollector != null)
		        {
		        	connection.sendPacket(pingReq);  
		   
			        try {  
			            // Waits one second and then polls the collector for just one millisecond,
			            // so the reply has about a second to arrive. Cancelling afterwards
			            // detaches the collector from the connection.
			            Thread.sleep(1000);  
			        } catch (InterruptedException e) {  
			        }  
			   
			        Packet result = pCollector.nextResult(1);  
			        pCollector.cancel();  
			   
			        if (result != null)  
			        {  
			            // Any reply whose type is not RESULT, such as an error, counts as a dead
			            // session, just as no reply at all does.
			            IQ resultIQ = (IQ) result;  
			            if(resultIQ.getType() != IQ.Type.RESULT)  
			            {	  
			                reconnectionAndLogin();  
			            }  
			          }  
			        else  
			        {  
			            reconnectionAndLogin();  
			        } 
		        }
		        else
		        {
		        	reconnectionAndLogin();
		        }
			}
		}
		
	}

}
