/*
 * Shows one circle post in full, with its author, time, text and either attached images or a
 * referenced post or info card, and lets the reader like, share, repost, comment on or delete it.
 * onCreate reads the post from the launching intent's "apiVO" extra before initViews, because
 * every view choice made there reads the thread field. Below the post, a tab group swaps three
 * list fragments inside one container. A separate action group opens the comment box. Like,
 * repost, comment and delete each run a task object that reports back to a callback holding this
 * activity.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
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

import com.evvaro.chemi.adapter.AttachmentAdapter;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.fragment.CommentListFragment;
import com.evvaro.chemi.fragment.LikeListFragment;
import com.evvaro.chemi.fragment.ReferenceGridFragment;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;
import com.evvaro.chemi.task.SpaceThreadRepostTask;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 车友圈详情页面
 */
public class CarFriendsCircleDetailActivity extends SimpleBaseActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * When neither the repost nor the comment button is checked at send time, this chooses the
	 * task: 0 runs repostThread, and any other value runs sendComment.
	 */
	int sendMode = 0;

	//标题栏相关
	private TitleBar titleBar;
	
	//主体容器节点
	private RelativeLayout rootLayout;
	//车友圈主体内容部分节点
	private LinearLayout contentLayout;
	//动态信息模块
	private LinearLayout infoLayout;
	private ImageView infoImage;
	private TextView infoTitle;
	private TextView infoTitleHint;
	//引用文字布局
	private LinearLayout refTextLayout;
	
	private TextView refText;
	private LinearLayout refInfoLayout;
	private TextView refInfoText;
	private ImageView refInfoImage;
	private TextView refInfoTitle;

	private MGridView gridView;
	private TextView deleteButton;

	private LinearLayout commentBox;
	private TextView commentHint;
	private EditText commentInput;
	private TextView cancelButton;
	private TextView sendButton;
	/**
	 * Holds the typed text between the send click and the task start, because repostThread and
	 * sendComment take no arguments.
	 */
	private String commentText;
	
	private RadioGroup tabGroup;
	RadioButton likeTab;
	RadioButton repostTab;
	RadioButton remarkTab;
	private RadioButton likeIndicator;
	private RadioButton repostIndicator;
	private RadioButton remarkIndicator;
	
	private RadioGroup actionGroup;
	
	RadioButton likeButton;
	private RadioButton repostButton;
	private RadioButton commentButton;
	
	/**
	 * The post shown on this page, deserialized from the intent in onCreate; almost every method
	 * reads its id, counts or like flag.
	 */
	IndividualThreadVO thread;
	/**
	 * Images for the grid adapter and the share dialog, normally the post's own attachment list
	 * but swapped for a one-item list in initViews when the post references another post and has
	 * an info card.
	 */
	List<IndividualThreadAttachmentVO> attachments;
	LikeListFragment likeFragment;
	ReferenceGridFragment repostFragment;
	CommentListFragment commentFragment;
	private FragmentManager fragmentManager;
	
	/**
	 * Each task is stored in a field when it starts; each new action replaces the previous
	 * reference.
	 */
	ThreadPraiseTask likeTask;
	ThreadPraiseCancelTask cancelLikeTask;
	SpaceThreadRepostTask repostTask;
	SpaceThreadRemarkTask commentTask;
	DeleteThreadTask deleteTask;

	/**
	 * Obtained in onCreate; onActivityResult dereferences it, so it must be set before any
	 * activity result arrives.
	 */
	private UMSocialService socialService;
	
    private String formatTime(Long timestamp){
		String resultTime="很久";
		if(timestamp==null)
			return resultTime;
		String temp=DateFormatter.formatRelative(timestamp);
		if(temp==null)
			return resultTime;
		resultTime=temp;
		return resultTime;
	}

	/**
	 * Only hides fragments that were already created, since the like and repost fragments are
	 * created lazily on their first tab selection.
	 */
	private void hideFragments(FragmentTransaction transaction){
		if(likeFragment!=null)
			transaction.hide(likeFragment);
		if(repostFragment!=null)
			transaction.hide(repostFragment);
		if(commentFragment!=null)
			transaction.hide(commentFragment);
	}

	/**
	 * All three indicators are hidden before the selected tab's indicator is shown again, so only
	 * one stays visible.
	 */
	private void hideIndicators(){
		likeIndicator.setVisibility(View.INVISIBLE);
		repostIndicator.setVisibility(View.INVISIBLE);
		remarkIndicator.setVisibility(View.INVISIBLE);
	}

	/**
	 * The confirm and cancel listeners receive this activity, so the actual deletion runs from the
	 * confirm listener, not here.
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				CarFriendsCircleDetailActivity.this);
		builder.setTitle("车友圈详情主页");
		builder.setMessage("你确定要删除?");
		builder.setPositiveButton("确定",
				new CarFriendsCircleDeleteConfirmListener(CarFriendsCircleDetailActivity.this))
				.setNegativeButton("取消", 
						new CarFriendsCircleDeleteCancelListener(CarFriendsCircleDetailActivity.this));
		builder.show();
	}

	/**
	 * The left title area acts as the back button and routes through onClick to onBackPressed.
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_header));
		titleBar.setTitle(R.string.car_friends_circle_title);

		LinearLayout back = (LinearLayout) findViewById(R.id.title_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
	}
	
	/**
	 * Binds every view, then picks one of four layouts from the post's reference and info ids,
	 * fills in author, time, text and counts, and finally adds the comment list fragment as the
	 * initial tab.
	 */
	private void initViews() {
		contentLayout=(LinearLayout)findViewById(R.id.car_circle_detail_mLayout);
		
		infoLayout = (LinearLayout) findViewById(R.id.detail_threadcell_newsLayout);
		refInfoLayout = (LinearLayout) findViewById(R.id.detail_threadcell_newsref);
		refInfoText = (TextView) findViewById(R.id.detail_threadcell_newstv_ref);
		refInfoImage = (ImageView) findViewById(R.id.detail_threadcell_newsimgv_ref);
		refInfoTitle = (TextView) findViewById(R.id.detail_threadcell_newstv_title);
		
		refTextLayout = (LinearLayout) findViewById(R.id.carfriend_ref_layout);
		refText = (TextView) findViewById(R.id.detail_txtlayout_tv);
		
		infoTitleHint = (TextView) findViewById(R.id.detail_threadcell_titletv_hint);
		infoTitle = (TextView) findViewById(R.id.detail_threadcell_titletv);
		infoImage = (ImageView) findViewById(R.id.detail_threadcell_newsimgv);
		
		gridView = (MGridView) findViewById(R.id.car_circle_detail_mgridview);
		commentBox = (LinearLayout) findViewById(R.id.circledetail_commentbox);
		deleteButton = (TextView) findViewById(R.id.car_circle_detail_delete);
		rootLayout = (RelativeLayout)findViewById(R.id.car_circle_detail_rootLayout);

		deleteButton.setOnClickListener(this);
		// The delete button appears only for the post's creator. The stored account id must parse
		// as a decimal int, or Integer.parseInt throws NumberFormatException here.
		if (thread != null && thread.getCreatorId() == Integer.parseInt(AppPrefs.getAccountId())) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
		
		
		tabGroup = (RadioGroup) findViewById(R.id.car_circle_detail_tabs);
		tabGroup.setOnCheckedChangeListener(this);
		likeTab = (RadioButton) findViewById(R.id.car_circle_detail_like);
		repostTab = (RadioButton) findViewById(R.id.car_circle_detail_repost);
		remarkTab = (RadioButton) findViewById(R.id.car_circle_detail_remark);
		likeIndicator = (RadioButton) findViewById(R.id.car_circle_detail_indicator_like);
		repostIndicator = (RadioButton) findViewById(R.id.car_circle_detail_indicator_repost);
		remarkIndicator = (RadioButton) findViewById(R.id.car_circle_detail_indicator_remark);
		
		actionGroup = (RadioGroup) findViewById(R.id.car_circle_detail_actions);
		commentHint = (TextView) findViewById(R.id.car_circle_detail_comment_hint);
		cancelButton = (TextView) findViewById(R.id.car_circle_detail_comment_cancel);
		cancelButton.setOnClickListener(this);
		sendButton = (TextView) findViewById(R.id.car_circle_detail_comment_commit);
		sendButton.setOnClickListener(this);
		commentInput = (EditText) findViewById(R.id.car_circle_detail_comment);
		
		
		likeButton = (RadioButton)findViewById(R.id.car_circle_detail_like_btn);
		// The button's initial checked state mirrors the server's like flag, where 1 means liked.
		if( thread.getIsLike()==1){
			likeButton.setChecked(true);
		}
		else{
			likeButton.setChecked(false);
		}
		likeButton.setOnClickListener(this);
		repostButton = (RadioButton)findViewById(R.id.car_circle_detail_repost_btn);
		commentButton = (RadioButton)findViewById(R.id.car_circle_detail_remark_btn);
		actionGroup.setOnCheckedChangeListener(this);
		repostButton.setOnClickListener(this);
		
		
		ImageView avatar = (ImageView) findViewById(R.id.car_circle_detail_avatar);
		avatar.setOnClickListener(this);
		TextView name = (TextView) findViewById(R.id.car_circle_detail_name);
		TextView time = (TextView) findViewById(R.id.car_circle_detail_time);
		TextView content = (TextView) findViewById(R.id.car_circle_detail_content);
		MGridView newgridView = (MGridView) findViewById(R.id.info_detail_mgridview);
		attachments = thread.getAttachmentList();
		// A post that references another post and also has an info card shows a single preview
		// image built from the info preview path, in place of its own attachments.
		if (thread.getReferenceThreadId() > 0 && thread.getInfoId() > 0) {
			attachments = new ArrayList<IndividualThreadAttachmentVO>();
			IndividualThreadAttachmentVO individualThreadAttachmentVO = new IndividualThreadAttachmentVO();
			individualThreadAttachmentVO.setPreviewFullPath(thread.getInfoPreviewFullPath());
			attachments.add(individualThreadAttachmentVO);
		}
		// One adapter serves both grids; the reference-only branch puts it on gridView, and the
		// plain-post branch shows newgridView.
		AttachmentAdapter adapter = new AttachmentAdapter(this, attachments);
		newgridView.setAdapter(adapter);
		//实现多张图片显示以及实现预览图片
		
		if (thread.getReferenceThreadId() > 0) {
			// Four cases follow. Reference plus info shows the referenced info card. Reference
			// alone shows the quoted text with an image grid. Info alone shows the post's own info
			// card. Neither shows the post's own image grid.
			if (thread.getInfoId() > 0) {
				refInfoLayout.setVisibility(View.VISIBLE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				newgridView.setVisibility(View.GONE);
				// Empty content, and the literal text "null", both leave the quote blank.
				// Otherwise the referenced author's name is prefixed as a colored "@name: " span
				// parsed by Html.fromHtml.
				if (TextUtils.isEmpty(thread.getRefContent()) || "null".equals(thread.getRefContent())) {
					refInfoText.setText("");
				} else {
					refInfoText.setText(Html.fromHtml("<font color=#0097E3>@"
							+ thread.getRefCreatorName() + ": </font>" + thread.getRefContent()));
				}
				// The image URL is the resource host joined with the relative preview path. The
				// default icon is set first so the view is not empty while the image loads.
				String refInfoImgUrl = TBUrlManager.getHOST_RESCOURCE() + thread.getInfoPreviewFullPath();
				refInfoImage.setImageResource(R.drawable.ic_share_app_icon_default);
				ImageDisplayHelper.getInstance(this).displayImage(refInfoImgUrl, refInfoImage, R.drawable.ic_share_app_icon_default);
				refInfoTitle.setText(thread.getInfoTitle());
				refInfoLayout.setOnClickListener(new CarFriendsCircleNiuyuClickListener(CarFriendsCircleDetailActivity.this));
			} else {
				refInfoLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				newgridView.setVisibility(View.GONE);
				if (TextUtils.isEmpty(thread.getRefContent()) || "null".equals(thread.getRefContent())) {
					refText.setText("");
				} else {
					refText.setText(Html.fromHtml("<font color=#0097E3>@" + thread.getRefCreatorName()
							+ ": </font>" + thread.getRefContent()));
				}
				gridView.setAdapter(adapter);
				// Exactly four images get width argument 2, presumably a two-by-two block; any
				// other count, such as 3 or 5, gets 3.
				if (attachments.size() == 4){
					GridViewUtil.setGridWidth(gridView, 2);
				}
				else{
					GridViewUtil.setGridWidth(gridView, 3);
				}
			}
		} else {
			if (thread.getInfoId() > 0) {
				refInfoLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				newgridView.setVisibility(View.GONE);
				String infoImgUrl = TBUrlManager.getHOST_RESCOURCE() + thread.getInfoPreviewFullPath();
				ImageDisplayHelper.getInstance(this).displayImage(infoImgUrl, infoImage, R.drawable.ic_share_app_icon_default);
				infoTitle.setText(thread.getInfoTitle());
				infoLayout.setOnClickListener(new CarFriendsCircleOwnerClickListener(CarFriendsCircleDetailActivity.this));
			} else {
				refInfoLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				newgridView.setVisibility(View.VISIBLE);
			// Same width rule as the reference grid: a post with 4 images passes 2, and one with 6
			// passes 3.
			if (attachments.size() == 4){
				GridViewUtil.setGridWidth(newgridView, 2);
			}
			else{
				GridViewUtil.setGridWidth(newgridView, 3);
			}
			
			// Only the plain-post grid gets a photo click listener; the reference-only grid above
			// is not given one here.
			newgridView.setOnItemClickListener(new CarFriendsCirclePhotoItemClickListener(CarFriendsCircleDetailActivity.this));
		}
			
			
			
		}
		
		// The avatar, name and time are filled here; an empty creator name leaves the layout's
		// default text in place.
		if (thread != null) {
			CacheIndividualManager.getInstance().showAvatarBitmap(avatar, thread.getHeadPhoto());
			if (!TextUtils.isEmpty(thread.getCreatorName())) {
				name.setText(thread.getCreatorName());
			}
			// A creation time of 0 is shown as the current moment, so the label reads as just
			// posted.
			if (thread.getCreationTime() == (long) 0) {
				time.setText(formatTime(System.currentTimeMillis()));
			} else {
				time.setText(formatTime(thread.getCreationTime()));
			}
			// As with the quoted text, the literal string "null" is treated as empty content.
			if (TextUtils.isEmpty(thread.getContent()) || "null".equals(thread.getContent())) {
				content.setText("");
			} else {
				content.setText(thread.getContent());
			}
				
			// Likes from 0 to 10000 show as the number. 10001 to 20000 show the first capped
			// label, and above 20000 the second. For example, 15000 gives the first label and
			// 25000 the second. A negative count leaves the tab text unchanged.
			if(thread.getLikeCount()>=0 
					&& thread.getLikeCount() <=10000){
				likeTab.setText(Integer.toString(thread.getLikeCount()));
			}
			else if(thread.getLikeCount()>10000
					&& thread.getLikeCount() <=20000){
				likeTab.setText("1万+");
			}
			else if(thread.getLikeCount()> 20000){
				likeTab.setText("2万+");
			}
			
			// Reposts and remarks have only one cap: 10000 prints as "10000" and 10001 or more
			// shows the capped label, so 50000 reposts look the same as 12000.
			if(thread.getRepostCount()>=0 
					&& thread.getRepostCount() <=10000){
				repostTab.setText(Integer.toString(thread.getRepostCount()));
			}
			else if(thread.getRepostCount()>10000){
				repostTab.setText("1万+");
			}
			
			if(thread.getRemarkCount()>=0 
					&& thread.getRemarkCount() <=10000){
				remarkTab.setText(Integer.toString(thread.getRemarkCount()));
			}
			else if(thread.getRemarkCount()>10000){
				remarkTab.setText("1万+");
			}
			
			
		}
		
		// The comment list is added and shown directly, with no radio check, so it is the visible
		// list when the page opens.
		fragmentManager = getSupportFragmentManager();
		commentFragment = new CommentListFragment(thread,"1");
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.car_circle_detail_list, commentFragment);
		transaction.show(commentFragment);
		transaction.commit();
		
	}
	
	/**
	 * Resets the compose state after a cancel: both action buttons are unchecked, the box is
	 * hidden and emptied, and the soft keyboard is closed using the input's window token.
	 */
	public void clearComment(){
		repostButton.setChecked(false);
		commentButton.setChecked(false);
		commentBox.setVisibility(View.GONE);
		commentInput.setText("");
		
		InputMethodManager inputManager =
	    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}
	
	/**
	 * Liking and unliking only start tasks with the post id; any change to thread's like flag or
	 * the button state is left to the callbacks.
	 */
	public void likeThread(){
		likeTask = new ThreadPraiseTask(
				new CarFriendsCircleLikeCallback(CarFriendsCircleDetailActivity.this), thread.getId());
		likeTask.execute();
	}
	
	public void cancelLike(){
		cancelLikeTask = new ThreadPraiseCancelTask(
				new CarFriendsCircleUnlikeCallback(CarFriendsCircleDetailActivity.this), thread.getId());
		cancelLikeTask.execute();
	}
	
	/**
	 * Sends commentText with the stored longitude, latitude and address; commentText must be set
	 * first, which the send branch of onClick does.
	 */
	public void repostThread(){
		repostTask = new SpaceThreadRepostTask(new CarFriendsCircleRepostCallback(CarFriendsCircleDetailActivity.this),
				commentText, thread.getId(), AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
		repostTask.execute();
	}
	
	/**
	 * Runs SpaceThreadRemarkTask with the same arguments as repostThread. Results go to
	 * CarFriendsCircleCommentCallback.
	 */
	public void sendComment(){
		commentTask = new SpaceThreadRemarkTask(new CarFriendsCircleCommentCallback(CarFriendsCircleDetailActivity.this),
				commentText, thread.getId(), AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
		commentTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		// A handler exists only for request codes the social service's SSO config recognises;
		// other results are ignored here.
		if(ssoHandler != null){
		   ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Result code 2 is returned to the caller on both the hardware back key and the title back
		// button.
		setResult(2);
		finish();
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any change in either radio group first clears and hides the comment box, so switching
		// tabs or actions discards unsent text.
		commentHint.setText("");
		commentInput.setText("");
		commentBox.setVisibility(View.GONE);
		// Both radio groups share this listener, so the group id decides between switching list
		// tabs and handling actions.
		if(group.getId() == R.id.car_circle_detail_tabs){ // tabs
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction);
			hideIndicators();
			switch (checkedId) {
				case R.id.car_circle_detail_like:
					// The like and repost fragments are created and added on first selection;
					// after that the existing instance is shown again, and hideFragments has
					// already hidden the others in the same transaction.
					if(likeFragment == null){
						likeFragment = new LikeListFragment(thread,"1");
						transaction.add(R.id.car_circle_detail_list, likeFragment);
					}
					else{
						transaction.show(likeFragment);
					}
					// loadLikes runs on every selection of the like tab, including the first, when
					// it runs before this transaction is committed.
					likeFragment.loadLikes();
					likeIndicator.setVisibility(View.VISIBLE);
					break;
				case R.id.car_circle_detail_repost:
					if(repostFragment == null){
						repostFragment = new ReferenceGridFragment(thread,"1");
						transaction.add(R.id.car_circle_detail_list, repostFragment);
					}
					else{
						transaction.show(repostFragment);
					}
					repostIndicator.setVisibility(View.VISIBLE);
					break;
				case R.id.car_circle_detail_remark:
					if(commentFragment == null){
						commentFragment = new CommentListFragment(thread,"1");
						transaction.add(R.id.car_circle_detail_list, commentFragment);
					}
					else{
						transaction.show(commentFragment);
					}
					remarkIndicator.setVisibility(View.VISIBLE);
					break;

				default:
					break;
			}
			// One commit applies all the hides, plus the add or show, together.
			transaction.commit();
		}
		else{ // actions
			InputMethodManager inputManager =
		    (InputMethodManager)commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		    switch(checkedId){
				// Only the comment button opens the input from here; the repost button acts
				// through onClick, which shows the share dialog.
				case R.id.car_circle_detail_remark_btn:
					commentBox.setVisibility(View.VISIBLE);
					commentHint.setText("评论");
					commentInput.setFocusable(true);
					commentInput.setFocusableInTouchMode(true);
			        commentInput.requestFocus();
				    inputManager.showSoftInput(commentInput,0); 
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every click clears likeButton's checked state before dispatch, so its checked look does
		// not follow the tap itself.
		likeButton.setChecked(false);
		switch(v.getId()){
		case R.id.title_left:
			onBackPressed();
			break;
		case R.id.car_circle_detail_repost_btn:
			String shareText = thread.getContent();
			int threadId = thread.getId();
			String shareImgUrl = "";
			// The share image is the first attachment's preview path, or an empty string when
			// there are no attachments.
			if (attachments != null && attachments.size() > 0) {
				shareImgUrl = attachments.get(0).getPreviewFullPath();
			}
			// The repost button's view id is passed to the share dialog together with the root
			// layout, the post text, the post id and the image path.
			Integer id = repostButton.getId();
			ShareDialog dialog = new ShareDialog(CarFriendsCircleDetailActivity.this, id,
					rootLayout, shareText, 0, 1, threadId, shareImgUrl, "");
			dialog.show();
			break;
		case R.id.car_circle_detail_like_btn:
			// The post's like flag, not the button, chooses the call: 1 runs cancelLike, and any
			// other value runs likeThread.
			if(thread.getIsLike() == 1)
				cancelLike();
			else
				likeThread();
			break;
		case R.id.car_circle_detail_avatar:
			// Opens the creator's profile, passing the account id as a decimal string and an
			// explicit null for the jid extra.
			int accountId = thread.getCreatorId();
			Intent intent = new Intent(CarFriendsCircleDetailActivity.this, PersondetailsTwoActivity.class);
			intent.putExtra("accountId", accountId + "");
			intent.putExtra("jid", (String) null);
			startActivity(intent);
			break;
		case R.id.car_circle_detail_delete:
			showDeleteDialog();
			break;
		case R.id.car_circle_detail_comment_cancel:
			clearComment();
			break;
		case R.id.car_circle_detail_comment_commit:
			// Kept in a field because repostThread and sendComment read commentText rather than
			// taking it as an argument.
			commentText = commentInput.getText().toString();
			if(StringUtils.isNullOrEmpty(commentText)){
				CustomToast.showToastMessage(CarFriendsCircleDetailActivity.this, "亲,内容不能为空额");
				return;
			}
			// The checked action button decides which task runs: repostButton runs repostThread,
			// commentButton runs sendComment. With neither checked, sendMode picks, and 0 means
			// repostThread.
			if(repostButton.isChecked())
				repostThread();
			else if(commentButton.isChecked())
				sendComment();
			else if(sendMode==0)
				repostThread();
			else
				sendComment();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friends_circle_detail);

		// Created before initViews and before any user action, so onActivityResult can rely on it.
		socialService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");

		initTitleBar();
		Intent intent=getIntent();
		// The post must be stored in the intent under "apiVO"; initViews runs afterwards because
		// it reads thread at once.
		thread=(IndividualThreadVO) intent.getSerializableExtra("apiVO");
		initViews();
	}
	
	/**结束计时页面进入时间; */
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the activity lifecycle so the
		// page's visit time is measured between them.
		MobclickAgent.onPause(this);
	}

	/**开始计时页面进入时间; */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/** 按下时隐藏软键盘 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity only receives touches that no child view consumed, so tapping empty space
		// on a down event closes the keyboard for whichever view has focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// Handling is passed on to the default implementation, so hiding the keyboard never
		// consumes the event.
		return super.onTouchEvent(event);
	}

}
