/*
 * Lists the comments for one article, given by the "infoId" extra, and posts either a new
 * top-level comment or a reply to an existing one. The list adapter calls onReplyTarget with the
 * target comment's ids, which stores them and switches the send button into reply mode. The
 * comment button switches it back to top-level mode, and onClick picks the task from that flag.
 * Leaving by back, the back button or a right swipe always sets result code 3, which makes the
 * detail screen reload.
 */
package com.evvaro.chemi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.adapter.BoundsListener;
import com.evvaro.chemi.adapter.CarFriendAdapter;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.entity.CowsRemarkVo;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.InfoRemarkAddTask;
import com.evvaro.chemi.task.RemarkReplyAddTask;
import com.evvaro.chemi.task.RemarkSearchTask;
import com.evvaro.chemi.view.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NiuyuRemarkActivity extends SimpleBaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener,View.OnTouchListener ,AdapterView.OnItemClickListener,
																		BoundsListener{
	
	private TitleBar titleBar;
    private LinearLayout backButton;
    
    private ExpandableListView remarkList;
    /**
     * The adapter holds this same list, so loadRemarks clears it in place rather than replacing
     * it.
     */
    List<CowsRemarkVo> remarks = new ArrayList<CowsRemarkVo>();
    RemarkSearchTask remarkListTask;
    
    private TextView commentButton;
    
    LinearLayout inputPanel;
    private LinearLayout bottomBar;
    
    private TextView cancelButton;
    private TextView sendButton;
    TextView inputField;
    
    InfoRemarkAddTask sendRemarkTask;//用于发布评论的接口
    RemarkReplyAddTask replyTask;
    
    CarFriendAdapter remarkAdapter;
    
    private GestureDetector gestureDetector;
    
    InputMethodManager inputMethodManager;
    
    private int infoId;
    private String userId;
    
    /**
     * Set only by onReplyTarget and read by sendReply. They keep the last targeted comment until
     * another one is chosen.
     */
    private int replyRemarkId;
    private int replyCreatorAccountId;
    private int replyInitCreatorAccountId;
    private int replyInitId;
    
    
	Handler handler = new NiuyuRemarkHandler(this);
	
	/**
	 * Starts true. onReplyTarget sets it false and the comment button sets it back to true. Send
	 * reads it to choose between sendRemark and sendReply.
	 */
	private boolean isTopLevelComment=true;
	
	/**
	 * Same fling thresholds as the detail screen: pixels and pixels per second.
	 */
	private int swipeMinDistance = 100; 
	private int swipeMinVelocity = 200;
	
	
	private void initViews(){
		/**
		 * 评论列表Activity的标题栏面板
		 */
	    titleBar = new TitleBar(findViewById(R.id.remark_title_container));
        titleBar.setTitle("评论");
       
        backButton = (LinearLayout) findViewById(R.id.header_back);
		backButton.setVisibility(View.VISIBLE);
		//back button controller
		backButton.setOnClickListener(new NiuyuRemarkBackClickListener(this));
		
		remarkList = (ExpandableListView) findViewById(R.id.remark_list);
		// Group clicks go to NiuyuRemarkGroupClickBlocker. The null indicator below removes the
		// default expand arrow.
		remarkList.setOnGroupClickListener(new NiuyuRemarkGroupClickBlocker(this));
		remarkList.setGroupIndicator(null);
	     
	        
	    bottomBar = (LinearLayout) findViewById(R.id.bottom);
		
		inputPanel = (LinearLayout) findViewById(R.id.input_panel);
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		inputField = (TextView) findViewById(R.id.input);
		
		commentButton = (TextView) findViewById(R.id.comment);
		commentButton.setOnClickListener(this);

		// Obtained once here and reused by every show or hide of the keyboard.
		inputMethodManager = (InputMethodManager) inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The activity is given to the adapter as its BoundsListener and is also set as its
		// listener below, so reply taps reach onReplyTarget.
		remarkAdapter = new CarFriendAdapter(this,remarks,remarkList,this);
		remarkList.setAdapter(remarkAdapter);
		//设置组回复监听器
		remarkAdapter.setListener(this);
	}
	/** 
     * 加载评论内容
     */
    final void loadRemarks() {
    	//先进行清空，以防适配器在重置
    	remarks.clear();
    	// Results go to NiuyuRemarkLoadCallback, with the fixed arguments 0 and 40 after infoId.
    	remarkListTask = new RemarkSearchTask(new NiuyuRemarkLoadCallback(this), infoId, 0, 40);
    	remarkListTask.execute();
    } 
    
    /**
     * 回复必要参数的添加
     */
	@Override
	public void onReplyTarget(int remarkId, int creatorAccountId, int initCreatorAccountId, int initId) {
		// Stores the reply ids, opens the input panel, focuses the field and asks the keyboard to
		// show.
		this.replyRemarkId = remarkId;
		this.replyCreatorAccountId = creatorAccountId;
		this.replyInitCreatorAccountId = initCreatorAccountId;
		this.replyInitId = initId;
		inputPanel.setVisibility(View.VISIBLE);
		//自动弹出键盘，用于用户回复评论
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();
		inputMethodManager.showSoftInput(inputField, 0); 
		//标记为回复评论
		isTopLevelComment = false;
	}
    
    public void sendRemark(String remark) {
    	// Posts under userId, which is read once in onCreate.
    	sendRemarkTask = new InfoRemarkAddTask(new NiuyuRemarkSubmitCallback(this),userId,remark,infoId);
    	sendRemarkTask.execute();
	}
    
    public void sendReply(String replyContent){
    	// Passes the four stored ids, so onReplyTarget must have run since the screen was created.
    	// Otherwise they are all 0.
    	this.replyTask = new RemarkReplyAddTask(new ReplyResultCallback(this), this.replyRemarkId, replyContent, this.replyCreatorAccountId, this.replyInitCreatorAccountId, this.replyInitId);
    	this.replyTask.execute();
    }
    
   
    //返回详情界面，结果码3使其刷新  
    @Override  
    public void onBackPressed() {  
        Intent i = new Intent();  
        // Result code 3 tells NiuyuDetailActivity to reload the page and comment count.
        setResult(3, i);
		if(inputPanel.getVisibility()==View.VISIBLE)
			inputPanel.setVisibility(View.GONE);
		this.finish();
    }
	
    //按钮事件分发中心 
	@Override
	public void onClick(View v) {
    	switch(v.getId()){
    		case R.id.cancel:
    			inputPanel.setVisibility(View.GONE);
    			//隐藏软键盘
    			inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    			break;
    		case R.id.send:
    			 String content = inputField.getText().toString();
    			 // Only fully empty text is rejected. Whitespace-only text still goes out. The
    			 // early return keeps the panel open.
    			 if("".equals(content)){
    				 CustomToast.showToastMessage(this, "亲,输入评论内容额");
    				 return ;
    			 }
    			 if(isTopLevelComment){
    				 sendRemark(content);
    			 }else{
    				sendReply(content);
    			 }
    			 break;
    		case R.id.comment:
    			//点击评论框自动弹出键盘
    			isTopLevelComment = true;
    			inputPanel.setVisibility(View.VISIBLE);
    			inputField.setFocusable(true);
    			inputField.setFocusableInTouchMode(true);
    			inputField.requestFocus();
    			inputMethodManager.showSoftInput(inputField, 0); 
    			break;
    	}
    }

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_niuyu_remark);
    	gestureDetector = new GestureDetector(this);
    	infoId = getIntent().getIntExtra("infoId", 0);
    	// Read once, so a later account change does not affect comments posted from this screen.
    	userId = AppPrefs.getAccountId();
    	/**
    	 * 评论列表Activity的标题栏面板
    	 */
    	initViews();
    	/** 
         * 进行第一次数据加载
         */  
    	loadRemarks();
    	
    	// Touches on the list feed the gesture detector. Because the callbacks return false, list
    	// scrolling still works.
    	remarkList.setOnTouchListener(this);
    	remarkList.setLongClickable(true);
    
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
		// A left swipe does nothing. A right swipe exits: for example, x going from 100 to 300
		// with a 30 px vertical change and velocity 800 calls onBackPressed.
		if(e1.getX() - e2.getX() > swipeMinDistance && xDistance > yDistance && Math.abs(velocityX) > swipeMinVelocity){
			//do nothing now
		}else if(e2.getX() - e1.getX() > swipeMinDistance && xDistance > yDistance && Math.abs(velocityX) > swipeMinVelocity){
			onBackPressed();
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
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);  
    }

	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);  
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
}
