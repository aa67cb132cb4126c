/*
 * Sets up the app in onCreate: it publishes the instance through static fields, initialises file
 * and preference helpers, fills the emoji table, installs CrashHandler as the default uncaught
 * exception handler and configures Universal Image Loader. Static helpers then act on the session
 * from anywhere: logout stops both XMPP services, drops the shared connection and returns to the
 * login screen; startReloadTask loads group rooms and then calls reLogin, which starts a login
 * task with a callback that broadcasts reloadMessages. showKickedDialog offers those two paths as
 * buttons. logout and refreshMessageTips read activityStack, so they need onCreate to have run
 * first.
 */
package com.evvaro.chemi.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.evvaro.chemi.ChatActivity;
import com.evvaro.chemi.LoginActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.R;
import com.evvaro.chemi.im.MyXMPPConnection;
import com.evvaro.chemi.im.XMPPService1;
import com.evvaro.chemi.im.XMPPService2;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.XmppLoginTask;
import com.evvaro.chemi.util.FileUtil;
import com.evvaro.chemi.util.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Presence;

public class MyApplication extends Application {

    public static String    lastLoginName   = null;

    /**
     * Set to the running Application in onCreate; getInstance constructs one only if it is still
     * null.
     */
    public static MyApplication instance;
    
    public static Context context;             //全局的Application
    
    public static ActivityManagement activityStack;    //activity 管理类
    
    private static final Logger LOG             = Logger.getInstance("MyApplication");
    
    /**
     * Maps the exact bracketed tag text, such as "[微笑]", to a drawable id; it is filled once in
     * onCreate.
     */
    public Map<String, Integer> emojiMap =new HashMap<String, Integer>();//表情
    
    private boolean             reloading;

    private int                 unreadCount;
    private boolean             settingChanged;
    private CrashHandler crashHandler;

    /**
     * Normally returns the object stored by onCreate; synchronized so that two first calls made
     * before then still share one created object.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null)
            instance = new MyApplication();
        return instance;
    }

    /**
     * The memory cache keeps images at most 480x800 and is sized by the percentage call, which
     * computes the size from the heap limit and replaces the 2 MB set just before; for example, 13
     * percent of a 128 MB heap gives about 16.6 MB. Three worker threads run at NORM_PRIORITY - 1,
     * which is 4, taking tasks first in, first out.
     */
    public static void initImageLoader(Context context) {
    	// getOwnCacheDirectory uses a folder with this name on external storage when it is mounted
    	// and the app may write there, and falls back to the app's own cache directory otherwise.
    	File cacheDir = StorageUtils.getOwnCacheDirectory(context, FileUtil.imageLoaderDir);
        // Builder calls are applied in order, so where a setting such as imageDownloader or
        // defaultDisplayImageOptions is given twice, the later call stands.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(480, 800) 
                // max width, max height，即内存缓存中每张图片的最大宽高
                .threadPoolSize(3)
                // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 1)  // 设置线程池中线程的优先级
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()//禁止缓存多尺寸图片到内存
                .memoryCacheSize(2*1024*1024)
                .memoryCacheSizePercentage(13) 
                // 占据应用可用内存的13%
                .imageDownloader(new BaseImageDownloader(context)).
                defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .diskCache(new UnlimitedDiskCache(cacheDir))
                // 设置缓存路径
                .diskCacheSize(50 * 1024 * 1024)
                // 磁盘缓存大小
                .diskCacheFileCount(100)
                // 磁盘缓存文件数量上限
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context)) 
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs().build();
        // The shared ImageLoader accepts only its first init; a second init while it is already
        // configured is ignored with a warning, so the first call's settings stay in effect.
        ImageLoader.getInstance().init(config);
    }
    
    
    /**登出操作
     * 停掉XMPP服务,断开连接,跳转到登录页面.
     * @param context 当前Activity的指针
     */
    public static void logout(Context context) {     
    	// Both XMPP services are stopped before the connection is touched.
    	Intent serviceIntent =new Intent(context,XMPPService1.class);
    	Intent serviceIntent2 =new Intent(context,XMPPService2.class);
    	context.stopService(serviceIntent);
    	context.stopService(serviceIntent2);
    	MyXMPPConnection connection =MyXMPPConnection.getInstance();
		// When no connection exists, only the services are stopped and the screens reset.
		if(connection != null){
			// Unavailable presence is sent only while the link is still up, so contacts can see
			// the user go offline before the disconnect.
			if(connection.isConnected()){
	    		connection.sendPacket(new Presence(Presence.Type.unavailable));
	    	}
			connection.disconnect();
			MyXMPPConnection.setInstance(null);
		}
        // Tracked activities are finished before LoginActivity is started from the passed context.
        activityStack.finishAll();
        Intent intent =new Intent(context, LoginActivity.class);
        // Tags this launch with the extra fromWhere set to logout for LoginActivity.
        intent.putExtra("fromWhere", "logout");
        context.startActivity(intent);
    }


    /** 
     * 刷新消息是否显示消息提醒
     * 
     * @param showMessageTips 是否显示消息提醒
     */
    public static void refreshMessageTips(boolean showMessageTips) {  
    	// Only MainMenu and ChatActivity have their tips toggled; for any other current activity,
    	// or for null, both instanceof checks fail and nothing changes.
    	Activity object =activityStack.getCurrentActivity();
		if(object instanceof MainMenu){
			MainMenu mainMenu =(MainMenu) object;
			
			if(showMessageTips ==true){
				mainMenu.getTitleBar().showTips();				
			}else{
				mainMenu.getTitleBar().hideTips();
			}
		
		}
		if(object instanceof ChatActivity){
			ChatActivity chatActivity =(ChatActivity) object;
			if(showMessageTips ==true){
				chatActivity.getTitleBar().showTips();				
			}else{
				chatActivity.getTitleBar().hideTips();
			}
		}
    }

    /**
     * AsyncTask.execute should be called from the main thread; group rooms load in the background,
     * and onPostExecute then calls reLogin.
     */
    public static void startReloadTask() {
        // 重新加载群组，完成后重新登录
        ReloadTask t = new ReloadTask();
        t.execute();
    }

    /**
     * Each call creates a fresh XmppLoginTask, since an AsyncTask instance can run only once;
     * listeners are marked as not registered, and the callback broadcasts reloadMessages.
     */
    public static void reLogin() {
        ReloadMessagesCallback inflate=new ReloadMessagesCallback();
        XmppLoginTask task = new XmppLoginTask(inflate);
        task.setListenersRegistered(false);
        task.execute();
    }

    /**
     * Adds 107 entries, mapping tags in order to drawables f_static_000 through f_static_106. Keys
     * include the square brackets and must match message text exactly; adding a face needs both a
     * new entry here and a drawable resource.
     */
    private void initEmojiMap() {
		emojiMap.put("[呲牙]",R.drawable.f_static_000);
		emojiMap.put("[调皮]",R.drawable.f_static_001);
		emojiMap.put("[流汗]",R.drawable.f_static_002);
		emojiMap.put("[偷笑]",R.drawable.f_static_003);
		emojiMap.put("[再见]",R.drawable.f_static_004);
		emojiMap.put("[敲打]",R.drawable.f_static_005);
		emojiMap.put("[擦汗]",R.drawable.f_static_006);
		emojiMap.put("[猪头]",R.drawable.f_static_007);
		emojiMap.put("[玫瑰]",R.drawable.f_static_008);
		emojiMap.put("[流泪]",R.drawable.f_static_009);
		emojiMap.put("[大哭]",R.drawable.f_static_010);
		emojiMap.put("[嘘]",R.drawable.f_static_011);
		emojiMap.put("[酷]",R.drawable.f_static_012);
		emojiMap.put("[抓狂]",R.drawable.f_static_013);
		emojiMap.put("[委屈]",R.drawable.f_static_014);
		emojiMap.put("[便便]",R.drawable.f_static_015);
		emojiMap.put("[炸弹]",R.drawable.f_static_016);
		emojiMap.put("[菜刀]",R.drawable.f_static_017);
		emojiMap.put("[可爱]",R.drawable.f_static_018);
		emojiMap.put("[色]",R.drawable.f_static_019);
		emojiMap.put("[害羞]",R.drawable.f_static_020);
		emojiMap.put("[得意]",R.drawable.f_static_021);
		emojiMap.put("[吐]",R.drawable.f_static_022);
		emojiMap.put("[微笑]",R.drawable.f_static_023);
		emojiMap.put("[发怒]",R.drawable.f_static_024);
		emojiMap.put("[尴尬]",R.drawable.f_static_025);
		emojiMap.put("[惊恐]",R.drawable.f_static_026);
		emojiMap.put("[冷汗]",R.drawable.f_static_027);
		emojiMap.put("[爱心]",R.drawable.f_static_028);
		emojiMap.put("[示爱]",R.drawable.f_static_029);
		emojiMap.put("[白眼]",R.drawable.f_static_030);
		emojiMap.put("[傲慢]",R.drawable.f_static_031);
		emojiMap.put("[难过]",R.drawable.f_static_032);
		emojiMap.put("[惊讶]",R.drawable.f_static_033);
		emojiMap.put("[疑问]",R.drawable.f_static_034);
		emojiMap.put("[睡]",R.drawable.f_static_035);
		emojiMap.put("[亲亲]",R.drawable.f_static_036);
		emojiMap.put("[憨笑]",R.drawable.f_static_037);
		emojiMap.put("[爱情]",R.drawable.f_static_038);
		emojiMap.put("[衰]",R.drawable.f_static_039);
		emojiMap.put("[撇嘴]",R.drawable.f_static_040);
		emojiMap.put("[阴险]",R.drawable.f_static_041);
		emojiMap.put("[奋斗]",R.drawable.f_static_042);
		emojiMap.put("[发呆]",R.drawable.f_static_043);
		emojiMap.put("[右哼哼]",R.drawable.f_static_044);
		emojiMap.put("[拥抱]",R.drawable.f_static_045);
		emojiMap.put("[坏笑]",R.drawable.f_static_046);
		emojiMap.put("[飞吻]",R.drawable.f_static_047);
		emojiMap.put("[鄙视]",R.drawable.f_static_048);
		emojiMap.put("[晕]",R.drawable.f_static_049);
		emojiMap.put("[大兵]",R.drawable.f_static_050);
		emojiMap.put("[可怜]",R.drawable.f_static_051);
		emojiMap.put("[强]",R.drawable.f_static_052);
		emojiMap.put("[弱]",R.drawable.f_static_053);
		emojiMap.put("[握手]",R.drawable.f_static_054);
		emojiMap.put("[胜利]",R.drawable.f_static_055);
		emojiMap.put("[抱拳]",R.drawable.f_static_056);
		emojiMap.put("[凋谢]",R.drawable.f_static_057);
		emojiMap.put("[饭]",R.drawable.f_static_058);
		emojiMap.put("[蛋糕]",R.drawable.f_static_059);
		emojiMap.put("[西瓜]",R.drawable.f_static_060);
		emojiMap.put("[啤酒]",R.drawable.f_static_061);
		emojiMap.put("[飘虫]",R.drawable.f_static_062);
		emojiMap.put("[勾引]",R.drawable.f_static_063);
		emojiMap.put("[OK]",R.drawable.f_static_064);
		emojiMap.put("[爱你]",R.drawable.f_static_065);
		emojiMap.put("[咖啡]",R.drawable.f_static_066);
		emojiMap.put("[钱]",R.drawable.f_static_067);
		emojiMap.put("[月亮]",R.drawable.f_static_068);
		emojiMap.put("[美女]",R.drawable.f_static_069);
		emojiMap.put("[刀]",R.drawable.f_static_070);
		emojiMap.put("[发抖]",R.drawable.f_static_071);
		emojiMap.put("[差劲]",R.drawable.f_static_072);
		emojiMap.put("[拳头]",R.drawable.f_static_073);
		emojiMap.put("[心碎]",R.drawable.f_static_074);
		emojiMap.put("[太阳]",R.drawable.f_static_075);
		emojiMap.put("[礼物]",R.drawable.f_static_076);
		emojiMap.put("[足球]",R.drawable.f_static_077);
		emojiMap.put("[骷髅]",R.drawable.f_static_078);
		emojiMap.put("[挥手]",R.drawable.f_static_079);
		emojiMap.put("[闪电]",R.drawable.f_static_080);
		emojiMap.put("[饥饿]",R.drawable.f_static_081);
		emojiMap.put("[困]",R.drawable.f_static_082);
		emojiMap.put("[咒骂]",R.drawable.f_static_083);
		emojiMap.put("[折磨]",R.drawable.f_static_084);
		emojiMap.put("[抠鼻]",R.drawable.f_static_085);
		emojiMap.put("[鼓掌]",R.drawable.f_static_086);
		emojiMap.put("[糗大了]",R.drawable.f_static_087);
		emojiMap.put("[左哼哼]",R.drawable.f_static_088);
		emojiMap.put("[哈欠]",R.drawable.f_static_089);
		emojiMap.put("[快哭了]",R.drawable.f_static_090);
		emojiMap.put("[吓]",R.drawable.f_static_091);
		emojiMap.put("[篮球]",R.drawable.f_static_092);
		emojiMap.put("[乒乓球]",R.drawable.f_static_093);
		emojiMap.put("[NO]",R.drawable.f_static_094);
		emojiMap.put("[跳跳]",R.drawable.f_static_095);
		emojiMap.put("[怄火]",R.drawable.f_static_096);
		emojiMap.put("[转圈]",R.drawable.f_static_097);
		emojiMap.put("[磕头]",R.drawable.f_static_098);
		emojiMap.put("[回头]",R.drawable.f_static_099);
		emojiMap.put("[跳绳]",R.drawable.f_static_100);
		emojiMap.put("[激动]",R.drawable.f_static_101);
		emojiMap.put("[街舞]",R.drawable.f_static_102);
		emojiMap.put("[献吻]",R.drawable.f_static_103);
		emojiMap.put("[左太极]",R.drawable.f_static_104);
		emojiMap.put("[右太极]",R.drawable.f_static_105);
		emojiMap.put("[闭嘴]",R.drawable.f_static_106);
    }


    public void setReloading(boolean reloading) {
        this.reloading = reloading;
    }

    public void setSettingChanged(boolean settingChanged) {
        this.settingChanged = settingChanged;
    }

    /**
     * Passes the static instance rather than this, so onCreate must assign instance before calling
     * it; called earlier, the helpers would receive null.
     */
    public synchronized void initManagers() {
        // Init file util
        FileUtil.init(instance);

        // Init AppPrefs
        AppPrefs.setContext(instance);
    }

    /**
     * Returns null instead of an empty map before initEmojiMap has run, so callers must check for
     * null; otherwise it hands out the live map, and changes made by a caller are seen by every
     * other user.
     */
    public Map<String, Integer> getEmojiMap(){
    	return (!emojiMap.isEmpty()) ? emojiMap : null;
    }





    /**
     *@return 返回未读消息的条数
     */
    public int getUnreadCount() {
        return unreadCount;
    }


    /**
     * The dialog is built on the currently tracked activity, so an activity must be showing. The
     * positive button logs in again through reLogin; the negative button logs out to the login
     * screen.
     */
    public void showKickedDialog() {

        final AlertDialog.Builder dialog =new AlertDialog.Builder(ActivityManagement.getInstance().getCurrentActivity());
        dialog.setTitle("你的账号在另一地点登录,您被迫下线");
        dialog.setMessage("请重新登录");
        dialog.setPositiveButton("登录", new ReloginClickListener(this)).setNegativeButton("确定", new LogoutClickListener(this));
        dialog.show();
    }


	@Override
	public int getWallpaperDesiredMinimumWidth() {
		return super.getWallpaperDesiredMinimumWidth();
	}

	@Override
	public void onConfigurationChanged(Configuration arg0) {
		super.onConfigurationChanged(arg0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
        reloading =false;

		// instance and context are set first because initManagers and ReloadMessagesCallback reach
		// the application through them.
		instance = this;
		context =this;
		activityStack =ActivityManagement.getInstance();
		//初始化管理器
        initManagers();
        // 缓存表情到emojiMap
        initEmojiMap();

        // Installed after the managers and emoji map are ready; it becomes the handler for every
        // thread without one of its own.
        crashHandler =new CrashHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        initImageLoader(getApplicationContext());


    }

}
