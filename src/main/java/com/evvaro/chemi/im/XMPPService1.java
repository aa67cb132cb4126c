/*
 * One of a pair of services that start each other. On creation it launches an endless thread that
 * checks whether the process named in Process_Name is running. If that process is not running, the
 * thread starts XMPPService2 and then sleeps a minute. The service also schedules the same
 * two-minute keep-alive broadcast as XMPPService, addressed to this app's package. Binding returns
 * the control object that starts or stops the partner, and destruction cancels the alarm.
 */
package com.evvaro.chemi.im;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.evvaro.chemi.RemoteServiceControl;
import com.evvaro.chemi.RemoteServiceControlBase;

import java.util.Iterator;
import java.util.List;

/**
 * 保活service
 * 
 */
public class XMPPService1 extends Service
{



	protected AlarmManager am;
	protected PendingIntent pi;
	
	protected long KEEP_ALIVE_INTERVAL =1000*60*2;    // 2 Minute
	public static final String ACTION_KEEPALIVE = "KEEP_ALIVE";
	
	/**
	 * Name of the process the watcher looks for; it must equal a running process name exactly.
	 */
	String Process_Name = "com.evvaro.chemi:XMPPService2";
	
	
	
	/**
	 * Control object whose start and stop methods act on XMPPService2 from this service's context.
	 */
	RemoteServiceControl service_1 = new RemoteServiceControlBase()
	{
		
		@Override
		public void startService()
		{
			Intent intent = new Intent(XMPPService1.this, XMPPService2.class);
			XMPPService1.this.startService(intent);
		}
		
		@Override
		public void stopService()
		{
			Intent intent = new Intent(XMPPService1.this, XMPPService2.class);
			XMPPService1.this.stopService(intent);
		}
	};
	
	/**
	 * Scans the running process list for an exact name match and returns false when nothing
	 * matches.
	 */
	public static boolean isProessRunning(Context context, String proessName) 
	{  
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<RunningAppProcessInfo> lists = am.getRunningAppProcesses();  
        Iterator<RunningAppProcessInfo> it = lists.iterator();
        while (it.hasNext()) 
        {
            ActivityManager.RunningAppProcessInfo appProcess = it.next();
            if (appProcess.processName.equals(proessName)) 
            {
            	isRunning = true;
                break;
            }
        }

        return isRunning;
    }
	
	private void startKeepAlive()
	{
System.out.println("startKeepAlive进来了");
		// Addressed to this app, so the manifest's MyReceiver gets it (API 26+); immutable (API 31+).
		pi = PendingIntent.getBroadcast(XMPPService1.this, 0, new Intent(ACTION_KEEPALIVE).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		am = (AlarmManager)getSystemService(ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), KEEP_ALIVE_INTERVAL,pi);
	}
	protected void stopKeepAlive()
	{
System.out.println("我是stopKeepAlive，被销毁了");
		if(pi != null)
			am.cancel(pi);
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		// The cast succeeds only if the control object is an IBinder.
		return (IBinder)service_1;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		new Thread()
		{
			
			@Override
			public void run()
			{
				// After a start attempt, whether it succeeds or fails, the thread waits one minute
				// before it checks again.
				while(true)
				{
					//1.查询是否启动
					final boolean isRunning = isProessRunning(XMPPService1.this, Process_Name);
					//2.如果没有启动,则启动之
					if(!isRunning)
					{
						try
						{
							service_1.startService();
							sleep(1000*60);
						} 
						catch (Exception e)
						{
							e.printStackTrace();
							SystemClock.sleep(1000*60);
						}
					}
				}
			}
		}.start();
		startKeepAlive();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
System.out.println("我是service的onDestroy，被销毁了");
		// Cancels the repeating broadcast scheduled in onCreate.
		stopKeepAlive();
	}

	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}

	
	
}
