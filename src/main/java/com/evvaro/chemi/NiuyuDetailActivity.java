/*
 * Shows one article in a WebView, with a comment-count bar, a comment input panel and a title-bar
 * popup menu, and sends comments and subscribe requests through background tasks. onCreate reads
 * the article id, author account id and comment count from the Intent and builds the page URL from
 * the article id and the stored API token. It then wires the views, starts the read task,
 * configures and loads the WebView, and requests the read and comment counts. Task results come
 * back through callback objects that are handed this activity and use its package-visible fields.
 * Opening the comment list uses request code 2, and its result code 3 reloads the page and counts.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.ImageTextAdapter;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.CarseriesReadTask;
import com.evvaro.chemi.task.InfoRemarkAddTask;
import com.evvaro.chemi.task.NiuyuDetailTask;
import com.evvaro.chemi.task.ReadAndRemarkCountTask;
import com.evvaro.chemi.util.PopupWindows;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NiuyuDetailActivity extends SimpleBaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,View.OnTouchListener{
	/**
	 * Built once in onCreate and reloaded unchanged by initWebView each time the page is
	 * refreshed.
	 */
	private String url;
	WebView webView;
	private ImageView moreButton;
	
	
	private View popupAnchor;
	TextView commentCountView;
	RelativeLayout rootLayout;
	private LinearLayout bottomBar;
    PopupWindow popupWindow;
    private int popupOffset;
    
    private TextView commentButton;
    LinearLayout inputPanel;
    
    private TextView cancelButton;
    private TextView sendButton;
    TextView inputField;
    
    InfoRemarkAddTask sendRemarkTask;//用于发布评论的接口
    
    ProgressBar loadingBar;
    
    /**
     * Starts from the "remark" Intent extra (0 if absent) and is passed on when the comment list
     * is opened from the count label.
     */
    int remarkCount;
    private GestureDetector gestureDetector;
    
    String infoTitle;
	String previewFullPath;
    String accountId;
    int infoId;
    
	CarseriesReadTask infoLoadTask;
    NiuyuDetailTask subscribeTask;
    ReadAndRemarkCountTask infoDetailTask;
    
	private UMSocialService socialService;
	
	/**
	 * Labels and icons are paired by index. The short lists drop the subscribe entry and are used
	 * when the article's author is the logged-in account.
	 */
	private List<String> fullMenuLabels = new ArrayList<String>(Arrays.asList("查看牛人资料","订阅牛人文章","分享"));
    private List<String> shortMenuLabels =  new ArrayList<String>(Arrays.asList("查看牛人资料","分享"));
 	private int[] fullMenuIcons = {R.drawable.ic_pop_profile,R.drawable.ic_pop_rss,R.drawable.ic_pop_share};
    private int[] shortMenuIcons = {R.drawable.ic_pop_profile,R.drawable.ic_pop_share};
	
    Integer selectedIndex = 0;
    LinearLayout titleContainer;
	/**
	 * Fling thresholds: distance in pixels and velocity in pixels per second, as GestureDetector
	 * reports them.
	 */
	private int swipeMinDistance = 100; 
	private int swipeMinVelocity = 200;
	
    /**
     * Lines are joined with no separator, so line breaks in the asset are lost. Any failure,
     * including a missing asset, returns an empty string.
     */
    private String readAsset(String file) {
    	InputStreamReader inputReader = null;
    	try { 
    		inputReader = new InputStreamReader(getResources().getAssets().open(file));
    		BufferedReader bufReader = new BufferedReader(inputReader);
    		String line = "";
    		String result = "";
    		while ((line = bufReader.readLine()) != null)
    			result += line;
    		return result;
    	} catch (Exception e) { 
    		e.printStackTrace(); 
    		return "";
    	} 
    }
     
    /**
     * Runs from onCreate and again when the comment list returns result code 3, installing new
     * client and bridge objects each time. The bridge is exposed to page scripts under the name
     * "imagelistener".
     */
    @SuppressLint("JavascriptInterface")
	final void initWebView()
    {
    	// 设置webview与javascript交互的视图和监听事件
		webView.setWebViewClient(new NiuyuDetailWebViewClient(this));
		webView.setWebChromeClient(new NiuyuDetailChromeClient(this));
		// 设置webview显示页面
		webView.loadUrl(url);
		webView.addJavascriptInterface(new NiuyuDetailJsBridge(this), "imagelistener");
    }
    
    final void loadImageScript()
    {
    	// The asset text is passed to loadUrl as-is. An empty or unreadable asset means no call is
    	// made.
    	String js = readAsset("imageload.js");
    	if (TextUtils.isEmpty(js)) return;
        /** webview调用javascript函数 */
        webView.loadUrl(js);
    }
    
    /** 
     * Load the post's stats from API. 
     */  
    private void loadInfo() {  
    	// Results are delivered to NiuyuDetailReadCallback. In onCreate this starts before webView
    	// is looked up.
    	infoLoadTask = new CarseriesReadTask(new NiuyuDetailReadCallback(this), infoId);
    	infoLoadTask.execute();
    }
    
    private void initTitleBar(){
    	TitleBar titleBar = new TitleBar(findViewById(R.id.title_container));
		//返回、最小化、更多处理逻辑
        //返回处理
    	LinearLayout back = (LinearLayout)findViewById(R.id.header_back);
    	back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		titleContainer = (LinearLayout)findViewById(R.id.title_main_container);
		// The "more" button's click goes to NiuyuDetailActionClickListener, not to this activity's
		// onClick.
		titleBar.setTitle(R.string.upnext);
		//更多处理，相应事件定义在NiuyuDetailActionClickListener中，右侧按钮
		titleBar.setSecondIconButton(this,new NiuyuDetailActionClickListener(this),getResources().getDrawable(R.drawable.ic_actionbar_content));
    }
    
    /** 
     * 显示弹出菜单
     */
     final void showMenuPopup() {  
     	// The same author check is repeated in buildMenuView. The item count passed here must
     	// match the adapter's row count (2 for own articles, 3 otherwise).
     	if(accountId.equals(AppPrefs.getAccountId()))
			popupWindow = PopupWindows.makePopWindow(this, buildMenuView(), popupAnchor, shortMenuIcons.length);
		else{
			popupWindow = PopupWindows.makePopWindow(this, buildMenuView(), popupAnchor, fullMenuIcons.length);
		}
		PopupWindows.showPopWindow(this,popupOffset, popupWindow, moreButton);
	}
	
    private View buildMenuView()
    {
    	View layout = View.inflate(this, R.layout.popupwindow_listview, null);
		ListView list = (ListView) layout.findViewById(R.id.lst);
		ImageTextAdapter adapter = accountId.equals(AppPrefs.getAccountId())
				?new ImageTextAdapter(this,shortMenuLabels,shortMenuIcons)
				:new ImageTextAdapter(this,fullMenuLabels,fullMenuIcons);
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(adapter);
		// Row positions mean different actions in the two menus. Position 1 is subscribe in the
		// full menu but share in the short one, so the listener has to tell which menu is showing.
		list.setOnItemClickListener(new NiuyuDetailItemClickListener(this));
		return layout;
    }
	

    
    final void subscribeAuthor() {
    	// Subscribes to the article's author (accountId), not to the logged-in user.
    	subscribeTask = new NiuyuDetailTask(new NiuyuDetailSubscribeCallback(this), accountId);
		subscribeTask.execute();
	}  
    
    final void loadInfoDetail(){
    	// Requests read and comment counts for infoId; the results go to
    	// NiuyuDetailRemarkCountCallback.
    	infoDetailTask = new ReadAndRemarkCountTask(new NiuyuDetailRemarkCountCallback(this), infoId);  
    	infoDetailTask.execute();
    } 
	

   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the social SSO handler finish its login flow for requests it owns before the
		// screen's own result handling.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
		// Only the result code is checked, not the request code. Code 3 is set by
		// NiuyuRemarkActivity on exit, so the page and counts are reloaded to show new comments.
		switch (resultCode) {
			case 3://来自评论列表界面的回退
				initWebView();
				loadInfoDetail();
				break;
		}
   }
    
 //返回键，退出时发送订阅信息广播
	@Override
	public void onBackPressed() {
		
		Intent i = new Intent();  
		// Result code 1 is set on every exit, and the subscribe broadcast is sent whether or not a
		// subscription happened.
		setResult(1, i);
		if(inputPanel.getVisibility()==View.VISIBLE)
			inputPanel.setVisibility(View.GONE);
		//发送订阅信息广播
		i.setAction("com.evvaro.chemi.subscribedInfo");
		this.sendBroadcast(i);
		this.finish();
	}
    
	//按钮事件分发中心 
	@Override
	public void onClick(View v) {
    	switch(v.getId()){
    		case R.id.header_back://返回键
    			onBackPressed();
    			break;
    		// Request code 2; the current count travels under the "remark" key.
    		case R.id.comment_count://进入评论列表界面，传入评论总数
    			Intent remarkIntent = new Intent(this,NiuyuRemarkActivity.class);
    			remarkIntent.putExtra("infoId", infoId);
    			remarkIntent.putExtra("remark", remarkCount);
    			startActivityForResult(remarkIntent, 2);
    			break;
    		case R.id.comment:
    			inputPanel.setVisibility(View.VISIBLE);
    			break;
    		case R.id.cancel://取消输入框
    			inputPanel.setVisibility(View.GONE);
    			//隐藏软键盘
    			((InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    			break;
    		case R.id.send://发送评论
    			 // The text is sent as typed, under the logged-in account rather than the article
    			 // author's.
    			 String content = inputField.getText().toString();
    			 sendRemarkTask = new InfoRemarkAddTask(new NiuyuDetailCommentCallback(this),AppPrefs.getAccountId(),content,infoId);
    			 sendRemarkTask.execute();
    			 break;
    		
    	}
    }
	
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_niuyu_detail);
    	// 友盟社会化组件服务
     	socialService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");
     	// Uses this activity as the listener. It is fed only through onTouch on the WebView.
     	gestureDetector = new GestureDetector(this); 
     	Intent previousIntent = getIntent();
     	infoTitle = previousIntent.getStringExtra("infoTitle");
     	// A missing extra gives infoId 0, which still goes into the URL and every task.
     	infoId = previousIntent.getIntExtra("infoId", 0);
     	previewFullPath = previousIntent.getStringExtra("previewFullPath");
     	accountId = previousIntent.getStringExtra("accountId");
     	remarkCount = previousIntent.getIntExtra("remark",0);
     	Log.d("TAG",infoId+"..."+infoTitle+"..."+previewFullPath+"..."+accountId);
     	/**
         * webview地址中需带上文章Id与用户凭证
         */
     	url = TBUrlManager.getUrlNiurenInfoGethtml()+"?"+"infoId="+infoId+"&apiToken="+AppPrefs.getApiToken();
        if (!url.startsWith("http://"))
            url = "http://" + url;
        // 日志中不输出用户凭证
        Log.e("NiuyuDetailActivity", "webview url - " + url.substring(0, url.indexOf("&apiToken=")));
        
        moreButton = (ImageView) findViewById(R.id.header_icon);
        popupAnchor = findViewById(R.id.title_container);
        
        bottomBar = (LinearLayout) findViewById(R.id.bottom);
        
        inputPanel = (LinearLayout) findViewById(R.id.input_panel);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        sendButton = (TextView) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        inputField = (TextView) findViewById(R.id.input);
        
        loadingBar = (ProgressBar) findViewById(R.id.progress_wheel);
        
        commentButton = (TextView) findViewById(R.id.comment);
        commentButton.setOnClickListener(this);
        commentCountView = (TextView)findViewById(R.id.comment_count);
        commentCountView.setOnClickListener(this);
        // A count of 5 shows as "5评".
        commentCountView.setText(remarkCount+"评");

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        /**
         * 初始化标题栏
         */
        initTitleBar();
        /**
         * 初始化内容栏
         */
        loadInfo();
        webView=(WebView) findViewById(R.id.article_web_view);
        // 100 sets the initial zoom to 100 percent.
        webView.setInitialScale(100);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 16); // 设置缓冲大小，16M
		webView.setOnKeyListener(new NiuyuDetailBackKeyListener(this));
		//设置用户自定义取消右键选择
		webView.setOnTouchListener(this);
		webView.setLongClickable(true);
		
		WebSettings settings = webView.getSettings();
		// 设置webview的属性
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		 // enable Web Storage: localStorage, sessionStorage 本地存储，只能存储“键”、“值”均为字符串类型的数据 
		settings.setDomStorageEnabled(true); 
		// enable web storage,使用数据库 
		settings.setDatabaseEnabled(true);
		// Both the web database and the application cache use this single directory under the
		// app's private files.
		String cacheDirPath = getFilesDir().getAbsolutePath()+"/webcache";
		Log.i("NiuyuDetailActivity","cacheDirPath="+cacheDirPath);
		// 设置数据库缓存路径  
		settings.setDatabasePath(cacheDirPath);
		// 设置 Application Caches 缓存目录  
		settings.setAppCachePath(cacheDirPath);  
		// 开启 Application Caches 功能  
		settings.setAppCacheEnabled(true);
		//初始化webview并加载页面
		initWebView();
		//加载文章详情
		loadInfoDetail();
    }
    
  
	@Override  
    protected void onDestroy() { 
		 
        super.onDestroy();  
        // The WebView is torn down after the activity's own destroy so it releases its resources.
        if (webView != null)  
            webView.destroy();  
    }

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 根据手指滑动屏幕时横向移动距离，判断上一页、下一页  
		float xDistance = Math.abs(e1.getX() - e2.getX());
		float yDistance = Math.abs(e1.getY() - e2.getY());
		if(e1.getX() - e2.getX() > swipeMinDistance && xDistance > yDistance && Math.abs(velocityX) > swipeMinVelocity){
			Intent gotoRemarkIntent = new Intent(this,NiuyuRemarkActivity.class);
			gotoRemarkIntent.putExtra("infoId", infoId);
			startActivityForResult(gotoRemarkIntent, 2);
		}else if(e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity){
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {	
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {	
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history. With no history it exits through onBackPressed. Only
		// the first key-down counts, and held-key repeats fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && event.getRepeatCount() == 0)
			webView.goBack();
		else if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
			onBackPressed();
		else
			return super.onKeyDown(keyCode, event);		
		return true;
	}

	@Override  
    public void onPause() {  
        super.onPause();  
        // Analytics pause and resume are paired with the lifecycle so session time is counted only
        // while the screen is visible.
        MobclickAgent.onPause(this);  
    }

	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);  
    } 
	
}
