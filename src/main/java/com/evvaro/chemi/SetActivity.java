/*
 * Runs the settings screen: it shows the signed-in account's profile summary and sends each row
 * tap to a sub-screen, the logout dialog or the update prompt. onCreate gets the shared HTTP
 * client, binds the views and starts a version check from initViews. It then looks up the profile
 * in CacheIndividualManager by the account id from AppPrefs, and fetches it with
 * IndividualFetchTask when the cache has no entry. onResume reads the cache again and redraws, so
 * edits made on other screens appear on return. Logout sends a GET whose response goes to
 * MainMenuHttpHandler.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.app.MyApplication;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.service.ChatService;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.task.VersionNameTask;
import com.evvaro.chemi.util.HttpUtil;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 设置
 * 
 */
public class SetActivity extends BaseActivity implements View.OnClickListener{
	
	private TitleBar titleBar;
	private TextView versionTextView;
	/**
	 * Replaced by a new dialog each time showLogoutDialog runs.
	 */
	private AlertDialog logoutDialog;    //注销退出
	private TextView mName;						//资料名称
	private TextView mPersonage;				//账号ID
	private ImageView mSex;						//性别
	private ImageView mLove;					//车主认证
	private Button mPersonageL;			//个人资料
	/**
	 * Filled in onCreate and used only as the logout dialog's content width.
	 */
	private int screenWidth;					//屏幕宽度
    private AsyncHttpClient httpClient;
    private IndividualVO userInfo;
    private IndividualVO individualVO;
    private Context context;
    private ImageView avatarView;
    IndividualFetchTask userInfoTask;
    VersionNameTask versionCheckTask;
    TextView verTextView;
    boolean bound;
    ChatService chatService;
    /**
     * Starts empty, so tapping the version row shows the "already latest" toast until something
     * stores a non-empty update URL here.
     */
    String newVersionUrl = "";
    Handler handler = new SetDownloadHandler(this);
    ServiceConnection serviceConnection = new SetServiceConnection(this);
    MyApplication app;

    /**
     * Does nothing for null, which can happen in onResume while the fetch has not filled the
     * cache. A sex value of 1 picks the male icon and any other value the female one. The
     * car-owner background is only ever set, never cleared, so it stays once shown.
     */
    void showUserInfo(IndividualVO userInfo) { 
		if (userInfo != null) {
			mName.setText(userInfo.getDisplayName());
			mPersonage.setText(String.format(getResources().getString(R.string.text_personage), userInfo.getUserAccountId()));
			if(userInfo.getSex()==1){
				mSex.setImageResource(R.drawable.prof_ico_male_1);
			}else{
				mSex.setImageResource(R.drawable.prof_ico_female_1);
			}
			if (userInfo.getCarOwnerCertFlag() == 1) {
				mLove.setBackgroundResource(R.drawable.set_box_ico_car);
			}
            // The cache manager loads the avatar into the view from the URL in the profile.
            CacheIndividualManager.getInstance().showAvatarBitmap(avatarView, userInfo.getAvatar());
        }
	}
    
	/**
	 * 展示更新对话框
	 *
	 * @param url 更新地址
	 */
	private void showUpdateDialog(String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		// The download itself is handled by FileNameClickListener, which receives the same URL.
		builder.setPositiveButton("下载", new FileNameClickListener(this, url));
		builder.setNegativeButton("取消", new SetDialogDismissListener(this));
		builder.show();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
        versionTextView = (TextView) this.findViewById(R.id.tv_setting_version);
        verTextView = (TextView)this.findViewById(R.id.verTextView);
		LinearLayout mLLPersonalSpace = (LinearLayout) this.findViewById(R.id.ll_personal_space);		//个人空间
		LinearLayout mLLMyCar = (LinearLayout) this.findViewById(R.id.ll_my_car);				//我的爱车
		LinearLayout mLLMsgSet = (LinearLayout) this.findViewById(R.id.ll_message_set);				//消息提示
		LinearLayout mLLUpdatePwd = (LinearLayout) this.findViewById(R.id.ll_update_pwd);			//修改密码
        LinearLayout mLLBlackList = (LinearLayout) this.findViewById(R.id.ll_black_list);			//黑名单列表
		LinearLayout mLLVersion = (LinearLayout) this.findViewById(R.id.ll_version);			//版本
		LinearLayout mLLLogout = (LinearLayout) this.findViewById(R.id.ll_logout);				//注销登录
        mPersonageL = (Button) this.findViewById(R.id.layoutPersonage);
		mLLPersonalSpace.setOnClickListener(this);
		mLLMyCar.setOnClickListener(this);
		mLLMsgSet.setOnClickListener(this);
		mLLUpdatePwd.setOnClickListener(this);
        mLLBlackList.setOnClickListener(this);
		mLLVersion.setOnClickListener(this);
		mLLLogout.setOnClickListener(this);
		mName = (TextView)this.findViewById(R.id.myName);
		mPersonage = (TextView)this.findViewById(R.id.myPerson);
		mSex = (ImageView)this.findViewById(R.id.myBox_sex);
		mLove = (ImageView)this.findViewById(R.id.myBox_love);
		mPersonageL.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.header);
        avatarView.setImageResource(R.drawable.common_rec_show);

		// Runs at the end of view setup, so the update check starts once per onCreate; it needs
		// this.context, which onCreate sets first.
		checkVersion();
    }
	
	/**
	 * 初始化顶部标题
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(
                this.findViewById(R.id.titleBar));
		titleBar.setTitle(R.string.text_set_title);
		titleBar.setBackButton(this);
	}
	
	/**
	 * 注销
	 */
	private void logout() {
            String logoutUrl = TBUrlManager.getUrlLogout();
            HashMap<String, Object> data = new HashMap<String, Object>();
            // The parameter map is empty, so the URL carries no extra query values.
            String url = HttpUtil.buildUrl(logoutUrl, data);
            // Uses the client stored in onCreate; logout must not be reached before onCreate has
            // run.
            httpClient.get(this, url, new MainMenuHttpHandler(this));
	}
	
	/**
	 * 注销退出按钮对话框
	 */
    public void showLogoutDialog() {
        // Both buttons in the inflated layout report to this activity's onClick, which tells them
        // apart by id.
        LinearLayout btLayout = (LinearLayout) View.inflate(this, R.layout.logout_dialog, null);
        btLayout.setGravity(Gravity.CENTER);
        Button btnCancel=(Button)btLayout.findViewById(R.id.btnCancel);
        Button btnCancel2=(Button)btLayout.findViewById(R.id.btnCancel2);
        btnCancel.setOnClickListener(this);
     	btnCancel2.setOnClickListener(this);
     	logoutDialog=new AlertDialog.Builder(this).create();
        logoutDialog.show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The content view is set after show() because an AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        logoutDialog.getWindow().setContentView(btLayout, params);
    }
    
    /**
     * check software update version
     */
    public void checkVersion() {
        TelephonyManager tManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to 1 if the package lookup fails.
        Integer androidVersion= 1;
        try {
			androidVersion = getPackageManager().getPackageInfo(getApplicationInfo().packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
        Integer chemiVersion = 2; 
        
		// Stays empty if the version name cannot be read; the callback receives it either way.
		String currentVer="";
		try {
			currentVer = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The task gets the fixed value 2 and the package versionCode; the callback holds this
        // activity and the current version name.
        this.versionCheckTask = new VersionNameTask(this.context, new SetVersionCallback(this, currentVer), chemiVersion, androidVersion);
        versionCheckTask.execute();
    }
    
    
	/**
	 * 单击事件监听
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
            case R.id.ll_personal_space://个人空间
                intent = new Intent(this, PersonalDynamicActivity.class);
                // The account id is attached only when a profile has loaded; otherwise the screen
                // opens without it.
                if (individualVO != null) {
                    intent.putExtra("accountId", individualVO.getUserAccountId());
                }
                startActivity(intent);
                break;
            case R.id.ll_my_car://我的爱车
                intent=new Intent(this,MyLoveCarActivity.class);
                intent.putExtra("identifyType", "3");
                startActivity(intent);
                break;
            case R.id.ll_message_set://消息提示
                intent=new Intent(this,MessageSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update_pwd://修改密码
                intent=new Intent(this,UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_black_list://黑名单列表
                intent=new Intent(this,BlackListActivity.class);
                startActivity(intent);
                break;

			//版本号 点击后检查版本更新
            case R.id.ll_version:
            	// Null and empty are both treated as "no update known".
            	if (this.newVersionUrl != null && !"".equals(this.newVersionUrl)) {
            		showUpdateDialog(this.newVersionUrl);
            	} else {
            		CustomToast.showToastMessage(this, "当前已是最新版本");
            	}
                break;
            case R.id.ll_logout://注销
                showLogoutDialog();
                break;
            case R.id.btnCancel://注销
                logout();
                break;
            case R.id.btnCancel2://注销并清除保存的手机号
            	String mMobile = AppPrefs.getMobile();
            	// The saved mobile number is cleared only when it is longer than one character;
            	// either way the same logout as btnCancel follows.
            	if(StringUtils.isNotEmpty(mMobile) && mMobile.length()>1){
					AppPrefs.clearMobile();
            	}
                logout();
                break;
            case R.id.layoutPersonage://个人资料
                Intent profileIntent=new Intent(this,PersonalInfoTwoActivity.class);
                // Same rule as the personal space row: the identity kind is passed only when a
                // profile is loaded.
                if (individualVO != null) {
                    profileIntent.putExtra("identityType", individualVO.getIdentityKind());
                }
                startActivity(profileIntent);
                break;	
		}
	}

    /**
     * set the content views
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.httpClient = HttpClientHolder.getClient(this);
        setContentView(R.layout.set);
        app = (MyApplication) this.getApplication();
        // Must be set before initViews, because checkVersion reads this.context and would throw on
        // null.
        context = this;
        initTitleBar();
        initViews();
		
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Measured after initViews, which is fine because the width is first needed when the
        // logout dialog opens.
        screenWidth = display.getWidth();

        String accId = AppPrefs.getAccountId();
		this.individualVO = CacheIndividualManager.getInstance().getIndividualVO(accId);
        if (this.individualVO == null) {
            // A cache miss starts a network fetch; SetIndividualCallback receives the result, and
            // the third argument is null.
            this.userInfoTask = new IndividualFetchTask(new SetIndividualCallback(this), accId, null);
            userInfoTask.execute();
		} else {
			showUserInfo(individualVO);
		}
        
    }
	
	@Override
	public void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-read on every resume. It stays null until the fetch has filled the cache, in which
		// case showUserInfo does nothing.
		individualVO = CacheIndividualManager.getInstance().getIndividualVO(AppPrefs.getAccountId());
		showUserInfo(individualVO);
	}

}
