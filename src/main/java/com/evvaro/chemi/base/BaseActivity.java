/*
 * Common base for the app's fragment activities. onCreate turns on encrypted analytics and a
 * translucent status bar, then installs the custom action bar with a mutated background. It tints
 * the status area transparent for six listed screens and with the title color for all others. It
 * then pushes the activity onto the application's activity stack and builds the fading action bar
 * helper. A back press only pops the activity from that stack, and the framework's own back
 * handling is not invoked. State save and restore only print to stdout.
 */
package com.evvaro.chemi.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.evvaro.chemi.CarFriendsCircleActivity;
import com.evvaro.chemi.LocationSyncActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.OfficalGroupDetailInfoActivity;
import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.session.ActivityManagement;
import com.evvaro.chemi.ui.FadingActionBarHelper;
import com.evvaro.chemi.ui.StatusBarTintHelper;
import com.evvaro.chemi.util.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class BaseActivity extends FragmentActivity {

	private Logger logger = Logger.getInstance("BaseActivity");

	public ActivityManagement cacheManager = ActivityManagement.getInstance();
	private MyApplication	app;
	private static boolean  sFlag = false;
	/**
	 * Built in the constructor and bound to this activity. This class never registers it, so it
	 * has no effect until something registers it with a context.
	 */
	protected BroadcastReceiver homeReceiver;
	private StatusBarTintHelper titleBarHelper;

	/**
	 * Lazily creates one helper per activity. The argument is used only on the first call, and
	 * later calls return the same helper even if another activity is passed.
	 */
	public StatusBarTintHelper getTitleBar(Activity activity) {
		if (titleBarHelper==null) {
			titleBarHelper = new StatusBarTintHelper(activity);
		}
		return titleBarHelper;
	}

	private ActionBar actionBar;
	private FadingActionBarHelper actionBarHelper;
	
	/**
	 * Null until onCreate has run. Subclasses fade the bar through it, as ActionBarAlphaListener
	 * does with alpha 0 or 255.
	 */
	public FadingActionBarHelper getActionBarHelper(){
		return actionBarHelper;
	}
	public BaseActivity()
	{
		homeReceiver=new BackHomeReceiver(this);
	}


	@Override
	public void onBackPressed() {
		// app is assigned in onCreate, so this depends on onCreate having completed.
		app.activityStack.popActivity(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
		// Translucent status exists only from KitKat on; the tint helper then paints the area
		// behind it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		// getActionBar returns null when the theme has no action bar, so every subclass needs an
		// action-bar theme or the next line throws.
		actionBar = this.getActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.custom_action_bar);
		// mutate gives this view its own drawable state, so later alpha changes do not spread to
		// other users of the same resource.
		actionBar.getCustomView().setBackground(getResources().getDrawable(R.drawable.deepblue_actionbar_background).mutate());
		getTitleBar(this);
		// instanceof also matches subclasses of these six classes, so they get the hidden,
		// transparent tint too.
		if(this instanceof MainMenu || this instanceof OfficalGroupDetailInfoActivity || this instanceof NearByCarFriendsMyGroupDetailInfoActivity
				||this instanceof CarFriendsCircleActivity|| this instanceof PersondetailsTwoActivity||this instanceof PersonalDynamicActivity)
		{
			
			titleBarHelper.setTintVisible(false);
			titleBarHelper.setTintResource(R.color.transparent);
		}
		else
		{

			titleBarHelper.setTintVisible(true);
			titleBarHelper.setTintResource(R.color.title_background);
		}
		 // Must be set before the stack push below and before any back press.
		 app=(MyApplication)getApplication();
		// LocationSyncActivity instances are kept off the activity stack.
		if (!(this instanceof LocationSyncActivity)) {
				app.activityStack.pushActivity(this);
		}
		
		actionBarHelper = new FadingActionBarHelper(getActionBar(),getResources().getDrawable(R.drawable.deepblue_actionbar_background));
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing
        // the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

	}


	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		System.out.println("kkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
		if (savedInstanceState!=null) {
			// Only logs. The flag is read, but this class writes nothing into the saved bundle.
			if (savedInstanceState.getBoolean("backTofront")) {
				System.out.println("onRestoreInstanceState:");
			}
			
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		System.out.println("BaseActivity:onResume()");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		System.out.println("-------------BaseActivity:onSaveInstanceState--------------:");
	}

}
