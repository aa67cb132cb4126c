/*
 * Once created, schedules a repeating wake-up broadcast with the keep-alive action every two
 * minutes, starting right away. It asks the system to restart it by returning START_STICKY, and it
 * cannot be bound.
 */
package com.evvaro.chemi.im;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 保活service
 * 
 */
public class XMPPService extends Service
{

	protected AlarmManager am;
	protected PendingIntent pi;
	
	protected long KEEP_ALIVE_INTERVAL =1000*60*2;    // 2 Minute
	public static final String ACTION_KEEPALIVE = "KEEP_ALIVE";
	private void startKeepAlive()
	{
System.out.println("startKeepAlive进来了");
		// The broadcast carries only the keep-alive action, which is what the receiver's
		// keep-alive branch checks for.
		pi = PendingIntent.getBroadcast(XMPPService.this, 0, new Intent(ACTION_KEEPALIVE), 0);
		am = (AlarmManager)getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), KEEP_ALIVE_INTERVAL,pi);
	}
	/**
	 * Cancels the alarm only if one was scheduled; pi stays null until startKeepAlive runs.
	 */
	protected void stopKeepAlive()
	{
System.out.println("我是stopKeepAlive，被销毁了");
		if(pi != null)
			am.cancel(pi);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		startKeepAlive();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
System.out.println("我是service的onDestroy，被销毁了");
	}

	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}

	
	
}
