/*
 * Connects the shared XMPP client and logs it in with the stored mobile number and IM password on
 * a worker thread, then calls the listener. The steps run in order: network check, repeat-attempt
 * throttle, reconnect, login under the connection's lock, offline-message retrieval, listener
 * registration once per account, and an available presence. Static fields keep the throttle time
 * and the registered account across task instances. After the early checks pass, it returns code 1
 * with the connection even if connecting or logging in threw.
 */
package com.evvaro.chemi.task;

import android.os.AsyncTask;
import android.util.Log;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.im.MyXMPPClient;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.util.NetworkUtils;

import org.jivesoftware.smack.PrivacyListManager;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppLoginTask extends AsyncTask<Void, Integer, ResponseData> {

	/**
	 * This is the mobile number the listeners were last registered for; it is static, so every
	 * task instance shares it.
	 */
	private static String registeredAccount = null;
	private static boolean listenersRegistered = false;
	private InflateListener callback;
	/**
	 * Epoch milliseconds of the last attempt that passed the throttle; being static, it spans task
	 * instances.
	 */
	private static Long lastConnectTime;
	private MyXMPPConnection connection;
	private ResponseData response;

	public XmppLoginTask(InflateListener callback) {
		this.callback = callback;
	}

	@Override
	protected ResponseData doInBackground(Void... params) {

		final ResponseData result = new ResponseData(0);
		//如果网络不通，终止操作
		if(!NetworkUtils.isConnected()){
			// Code -1 means no network, and lastConnectTime is left unchanged on this path.
			result.setCode(-1);
			result.setMessage("网络不通");
			return result;
		}
		else{
			if (lastConnectTime == null) {
				lastConnectTime = System.currentTimeMillis();
			} else {
				// Code -2 is returned only when this instance's connection is already set and
				// connected and the last pass was under 1000 ms ago; any other case refreshes the
				// time.
				if (connection!=null && System.currentTimeMillis() - lastConnectTime < 1000&&connection.isConnected()) {
					result.setCode(-2);
					result.setMessage("访问太频繁");
					return result;
				}
				else{
					lastConnectTime = System.currentTimeMillis();
				}
			}
		}
		MyXMPPClient client = MyXMPPClient.getInstance();
		// Takes the connection from the client singleton, so every task works on that one object.
		connection = client.connection;
		System.out.println("XMPPLoginAsyncTask：doInBackground我又来了");
		try {
			// An open connection is dropped and reopened, so each run starts a new session; errors
			// here are ignored and the login block still runs.
			if(connection.isConnected()){
				connection.disconnect();
			}
			// 添加PrivacyListManager
			PrivacyListManager.getInstanceFor(connection);
			connection.connect();
			MyXMPPConnection.init(connection);
		} catch (Exception e) {
			
		}
		
		// The lock on the shared connection stops two tasks from logging it in at once; an already
		// authenticated connection goes straight to code 1.
		synchronized (connection) {
			System.out.println("我又来了");
			if (!connection.isAuthenticated()) {
				try {
					String jid = AppPrefs.getMobile();
					String passwd = AppPrefs.getPasswordIm();
					// Missing credentials give -2, and credentials of two characters or fewer give
					// -3; the throttle also uses -2.
					if (jid == null || passwd == null) {
						result.setCode(-2);
						result.setMessage("账号不对");
						return result;
					}
					if (jid.length() <= 2 || passwd.length() <= 2) {
						result.setCode(-3);
						result.setMessage("账号不对");
						return result;
					} else {
						//登陆im服务器
						if(MyXMPPClient.getInstance().login(jid, passwd)){
							Log.e("chemi", "登陆im服务器成功");
							if (connection.isConnected()) {
								// 登陆完成，获取离线消息

								if(MyXMPPClient.connection.isAuthenticated()){
									MyXMPPClient.getAndProcessOfflineMessage();
								}
								// Listeners are registered once per account; a changed mobile
								// number, compared case-insensitively, registers them again. They
								// go in before the available presence: a server without offline
								// retrieval (XEP-0013) delivers the stored messages right after it.
								if (!listenersRegistered || registeredAccount==null || !registeredAccount.equalsIgnoreCase(AppPrefs.getMobile())) {
									// 注册监听消息事件
									listenersRegistered = connection.registerListeners();
									registeredAccount = AppPrefs.getMobile();
								}
								try{
									// 登陆完成，连接改为可见
									Presence presenceAvailable = new Presence(Presence.Type.available);
									connection.sendPacket(presenceAvailable);
								}catch(Exception e){
									
								}
							}
						}
					}
				} catch (Exception e) {
					Log.e("chemi", "登陆im服务器失败---"+e.getMessage());
				}
			} 
		}
		// This line is also reached after a connect or login exception, so code 1 alone does not
		// mean the session is authenticated.
		result.put("connection", connection);
		result.setCode(1);
		return result;
	}

	@Override
	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		// doInflate runs for every outcome, including the negative codes, and runs before
		// PingManager is attached.
		callback.doInflate();
		this.response = result;
		try {
			//初始化PingManager
			PingManager.getInstanceFor(connection);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Resets the static flag for all instances; passing false forces listener registration at the
	 * next login.
	 */
	public void setListenersRegistered(boolean listenersRegistered) {
		XmppLoginTask.listenersRegistered = listenersRegistered;
	}
}
