/*
 * Shows the detail screen for a reposted thread passed in the "apiVO" intent extra. The top part
 * shows the referenced post's author, time, text and attachment grid, the middle a tabbed list of
 * likes, reposts and comments, and the bottom a like, forward and comment bar. onCreate reads the
 * thread before initViews and loadReference, since both dereference it. Tab changes and the
 * comment button go through onCheckedChanged, which swaps fragments in one container and opens the
 * reply box. Clicks go through onClick, which starts like, unlike, repost or comment tasks whose
 * callbacks receive this activity.
 */
package com.evvaro.chemi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.fragment.CommentListFragment;
import com.evvaro.chemi.fragment.LikeListFragment;
import com.evvaro.chemi.fragment.ReferenceGridFragment;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;
import com.evvaro.chemi.task.SpaceThreadRepostTask;
import com.evvaro.chemi.task.ThreadFetchTask;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.adapter.AttachmentAdapter;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.util.ShareDialog;
import com.evvaro.chemi.util.StringUtils;
import com.evvaro.chemi.view.CustomToast;
import com.evvaro.chemi.view.MGridView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.List;

/**
 * 个人-转发详情
 */
public class CarFriendsCircleZhuanfaDetailActivity extends SimpleBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	private TitleBar titleBar;
	private FragmentManager fragmentManager;
	/**
	 * Thread from the intent, set in onCreate before any view setup. Every task method reads its
	 * ids from here.
	 */
	IndividualThreadVO thread;
	/**
	 * Attachment list taken from thread by initViews and kept so the forward share can use the
	 * first preview path.
	 */
	List<IndividualThreadAttachmentVO> attachments ;

	private RadioGroup tabGroup;
	private RadioButton likeIndicator;
	private RadioButton repostIndicator;
	private RadioButton remarkIndicator;
	RadioButton likeTab;
	RadioButton repostTab;
	RadioButton remarkTab;
	private RadioGroup likeGroup;
	RadioButton likeButton;
	private RadioButton forwardButton;
	private RadioButton commentButton;
	private RelativeLayout rootLayout ;
	LikeListFragment likeFragment;
	ReferenceGridFragment repostFragment;
	CommentListFragment commentFragment;
	IndividualThreadVO threadInfo;
	private LinearLayout replyLayout;
	private EditText replyInput;
	private TextView replyHintView;
	private TextView cancelButton;
	private TextView sendButton;
	/**
	 * Text captured when send is pressed. sendForward and sendComment read this field rather than
	 * the input, so it must be set before either runs.
	 */
	private String replyContent;
	/**
	 * UMeng social service, needed in onActivityResult to route SSO sign-in results.
	 */
	private UMSocialService socialService;
	/**
	 * Each task field holds the last task of that kind; every call of its method replaces it with
	 * a new task.
	 */
	ThreadFetchTask referenceThreadTask;
	SpaceThreadRemarkTask commentTask;
	SpaceThreadRepostTask forwardTask;
	ThreadPraiseTask likeTask;
	ThreadPraiseCancelTask cancelLikeTask;

	/**
	 * 隐藏Fragment
	 * @param transaction
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		// Hides every fragment created so far, skipping ones never created because they were never
		// added. The caller then adds or shows the chosen one in the same transaction.
		if (likeFragment != null) {
			transaction.hide(likeFragment);             
		}
		if (repostFragment != null) {       
			transaction.hide(repostFragment);    
		}
		if (commentFragment != null) {      
			transaction.hide(commentFragment);  
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.titlebar));
		titleBar.setTitle(R.string.com_chemi_remark_detail);
		titleBar.setBackButton(this);
	}

	private void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.zhuan_fa_detail_root);
		replyLayout = (LinearLayout) findViewById(R.id.reply);
		tabGroup = (RadioGroup)findViewById(R.id.tab_order_group);
		tabGroup.setOnCheckedChangeListener(this);
		likeTab = (RadioButton)findViewById(R.id.tab_order_first);
		repostTab = (RadioButton)findViewById(R.id.tab_order_second);
		remarkTab = (RadioButton)findViewById(R.id.tab_order_third);
		likeIndicator = (RadioButton)findViewById(R.id.tab_mark_first);
		repostIndicator = (RadioButton)findViewById(R.id.tab_mark_second);
		remarkIndicator = (RadioButton)findViewById(R.id.tab_mark_third);
		likeGroup = (RadioGroup) findViewById(R.id.like_detail_group);
		replyHintView = (TextView) findViewById(R.id.reply_hint);
		cancelButton = (TextView) findViewById(R.id.reply_cancel);
		cancelButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.reply_send);
		sendButton.setOnClickListener(this);
		replyInput = (EditText) findViewById(R.id.reply_input);
		likeButton = (RadioButton)findViewById(R.id.detail_like);
		// The like button starts checked only when the thread's flag is 1; any other value leaves
		// it unchecked.
		if(thread.getIsLike() == 1){
			likeButton.setChecked(true);
		}else{
			likeButton.setChecked(false);
		}
		likeButton.setOnClickListener(this);
		forwardButton = (RadioButton)findViewById(R.id.detail_forward);
		commentButton = (RadioButton)findViewById(R.id.detail_remark);
		forwardButton.setOnClickListener(this);
		likeGroup.setOnCheckedChangeListener(this);

		ImageView headPic = (ImageView) findViewById(R.id.zhuanfa_thread_head_photo);
		headPic.setOnClickListener(this);
		TextView userName = (TextView) findViewById(R.id.zhuanfa_thread_user_name);
		TextView createTime = (TextView) findViewById(R.id.zhuanfa_thread_create_time);
		TextView threadContent = (TextView) findViewById(R.id.zhuanfa_thread_thread_content);
		MGridView attachmentGridView = (MGridView) findViewById(R.id.circle_zhuanfa_thread_attachment_list);
		attachments = thread.getAttachmentList();
		// The adapter is only set when there are attachments, so a null or empty list leaves the
		// grid without one.
		if(attachments != null && attachments.size() > 0){
			AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this,attachments);
			attachmentGridView.setAdapter(attachmentAdapter);
			GridViewUtil.setGridWidth(attachmentGridView,3);
		}
		attachmentGridView.setOnItemClickListener(new CarFriendsCircleZhuanfaPhotoItemClickListener(CarFriendsCircleZhuanfaDetailActivity.this));
		if(thread != null){
			CacheIndividualManager.getInstance().showAvatarBitmap(headPic, thread.getHeadPhoto());
			if(!TextUtils.isEmpty(thread.getRefCreatorName())){
				userName.setText(thread.getRefCreatorName());
			}
			// A zero timestamp falls back to the current time shown as day of month; any other
			// value is shown in hour-minute form.
			if(thread.getRefCreationTime()==0){
				createTime.setText(DateFormatter.formatDayOfMonth(System.currentTimeMillis()));
			}else{
				createTime.setText(DateFormatter.formatHourMinute(thread.getRefCreationTime()));
			}
			// The literal string "null" is treated like an empty value, so it is never shown as
			// text.
			if(!TextUtils.isEmpty(thread.getRefContent()) && !"null".equals(thread.getRefContent())){
				threadContent.setText(thread.getRefContent());
			}else{
				threadContent.setText("");
			}
		}
		// The comment list is the starting tab. It is added and shown here so the container has
		// content before any tab change. It is stored in commentFragment so later tab switches reuse
		// it instead of adding a second copy.
		fragmentManager = getSupportFragmentManager();
		commentFragment = new CommentListFragment(thread,"2");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.people_detail_fragment_container, commentFragment);
		transaction.show(commentFragment);
		transaction.commit();
	}

	private void hideTabMarks() {
		// Clears all three tab indicators; onCheckedChanged calls this and then shows only the
		// chosen tab's indicator.
		likeIndicator.setVisibility(View.INVISIBLE);
		repostIndicator.setVisibility(View.INVISIBLE);
		remarkIndicator.setVisibility(View.INVISIBLE);
	}

	private void loadReference() {
		// Fetches the referenced thread by its id, with ZhuanfaDetailCountsCallback bound to this
		// activity receiving the result.
		referenceThreadTask = new ThreadFetchTask(new ZhuanfaDetailCountsCallback(this),
				thread.getReferenceThreadId());
		referenceThreadTask.execute();
	}

	public void resetInput(){
		// Returns the reply area to idle: both action buttons unchecked, box hidden and emptied,
		// keyboard dismissed. The cancel button in onClick uses it.
		forwardButton.setChecked(false);
		commentButton.setChecked(false);
		replyLayout.setVisibility(View.GONE);
		replyInput.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
	}

	public void likeReference(){
		// Like and unlike act on the referenced thread's id, not on this thread's own id.
		likeTask = new ThreadPraiseTask(new ZhuanfaDetailLikeCallback(this), thread.getReferenceThreadId());
		likeTask.execute();
	}
	public void unlikeReference(){
		cancelLikeTask = new ThreadPraiseCancelTask(new ZhuanfaDetailUnlikeCallback(this), thread.getReferenceThreadId());
		cancelLikeTask.execute();
	}
	public void sendForward(){
		// Reposts replyContent against this thread's own id, tagged with the longitude, latitude
		// and address stored in AppPrefs.
		forwardTask = new SpaceThreadRepostTask(new ZhuanfaDetailRepostCallback(this), replyContent, thread.getId(), 
				AppPrefs.getLon(), AppPrefs.getLat(),AppPrefs.getAddress());
		forwardTask.execute();
	}
	public void sendComment(){
		// Comments with replyContent on this thread's own id, with the same stored location values
		// as a repost.
		commentTask = new SpaceThreadRemarkTask(new ZhuanfaDetailCommentCallback(this), replyContent,thread.getId(),AppPrefs.getLon(), AppPrefs.getLat(),AppPrefs.getAddress());
		commentTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// UMeng SSO sign-in returns through this activity's result. The handler registered for the
		// request code, if there is one, completes authorization.
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any check change first clears and closes the reply box, so switching tabs never leaves a
		// half-typed reply open.
		replyHintView.setText("");
		replyInput.setText("");
		replyLayout.setVisibility(View.GONE);
		InputMethodManager imm=null;
		// Both the tab group and the like group use this listener, and they are told apart by the
		// group's id.
		if(group.getId() == R.id.tab_order_group){//标签改变
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction);
			hideTabMarks ();
			switch(checkedId){
			case R.id.tab_order_first:
				// A fragment is created and added on first selection, which makes it visible.
				// Later selections only show the existing instance.
				if(likeFragment==null){
					likeFragment = new LikeListFragment(thread,"2");
					transaction.add(R.id.people_detail_fragment_container, likeFragment);
				}else{
					transaction.show(likeFragment);
				}
				// Likes are reloaded every time this tab is selected, not only when the fragment
				// is created.
				likeFragment.loadLikes ();
				likeIndicator.setVisibility(View.VISIBLE);
				break;
			case R.id.tab_order_second:
				if(repostFragment==null){
					repostFragment = new ReferenceGridFragment(thread,"2");
					transaction.add(R.id.people_detail_fragment_container, repostFragment);
				}else{
					transaction.show(repostFragment);
				}
				repostIndicator.setVisibility(View.VISIBLE);
				break;
			case R.id.tab_order_third:
				if(commentFragment==null){
					commentFragment = new CommentListFragment(thread,"2");
					transaction.add(R.id.people_detail_fragment_container, commentFragment);
				}else{
					transaction.show(commentFragment);
				}
				remarkIndicator.setVisibility(View.VISIBLE);
				break;
			}
			transaction.commit();
		} else {//收藏等按钮返回
			imm = (InputMethodManager) replyInput.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Only the comment button reacts in the action group. It opens the reply box with the
			// comment hint, focuses the input and raises the keyboard.
			switch(checkedId){
			case R.id.detail_remark:
				replyLayout.setVisibility(View.VISIBLE);
				replyHintView.setText("评论");
				replyInput.setFocusable(true);
				replyInput.setFocusableInTouchMode(true);
				replyInput.requestFocus();
				imm.showSoftInput(replyInput, 0);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click first unchecks the like button, so the click by itself never leaves it
		// checked.
		likeButton.setChecked(false);
		switch(v.getId()){
		case R.id.detail_like:
			// The choice follows the thread's current flag: 1 sends unlike, any other value sends
			// like.
			if(thread.getIsLike() == 1){
				unlikeReference();
			}else{
				likeReference();
			}
			break;
		case R.id.detail_forward:
			String url = "";
			// The first attachment's preview path, if there is one, becomes the share link;
			// otherwise an empty string is passed.
			if(attachments != null && attachments.size() > 0){
				url = attachments.get(0).getPreviewFullPath();
			}
			Integer spaceThreadId = Integer.valueOf(forwardButton.getId());
			new ShareDialog(CarFriendsCircleZhuanfaDetailActivity.this, spaceThreadId, rootLayout,thread.getContent(),0,1,thread.getId(),url,"").show();
			break;
		case R.id.reply_cancel:
			resetInput();
			break;
		case R.id.reply_send:
			// The text is stored in replyContent before the empty check, so both send methods read
			// the same value.
			replyContent = replyInput.getText().toString();
			if(StringUtils.isNullOrEmpty(replyContent)){
				CustomToast.showToastMessage(this, "亲,内容不能为空额");
				return;
			}
			// The checked action button picks repost or comment. If neither is checked, nothing is
			// sent and the box stays open.
			if(forwardButton.isChecked()){
				sendForward();
			}else if(commentButton.isChecked()){
				sendComment();
			}
			break;
		case R.id.zhuanfa_thread_head_photo:
			// Opens the creator's profile with the numeric id passed as a string and no jid.
			int accountId = thread.getCreatorId();
			Intent accountIntent = new Intent(CarFriendsCircleZhuanfaDetailActivity.this, PersondetailsTwoActivity.class);
			accountIntent.putExtra("accountId", ""+accountId);
			accountIntent.putExtra("jid", (String)null);
			startActivity(accountIntent);
			break;
		case R.id.head_back:
			finish();
			break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friends_circle_zhuanfa_detail_layout);
		// Created before the views are set up and kept for onActivityResult.
		socialService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");
		initTitleBar();
		// thread must be read here, before initViews and loadReference, because both dereference
		// it.
		thread = (IndividualThreadVO)getIntent().getSerializableExtra("apiVO");
		initViews();
		loadReference();
	}
	//为了友盟统计
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	//为了友盟统计
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down that reaches the activity, meaning no view consumed it, hides the keyboard
		// from whichever view holds focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null)
				if(getCurrentFocus().getWindowToken() != null)
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}
}
