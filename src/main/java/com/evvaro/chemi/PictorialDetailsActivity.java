/*
 * Shows a single thread by id. onCreate parses the "id" extra and starts a ThreadFetchTask with a
 * DetailLoadCallback. initViews reads threadInfo, so that field must be set before initViews runs.
 * initViews picks one of four layouts: a repost of an info item, a repost of another thread, a
 * shared info item, or a plain post with a picture grid. It also adds the comment list fragment. A
 * tab RadioGroup swaps the like, repost and comment fragments in one container. An action
 * RadioGroup plus click handling drive like/unlike, sharing and a reply box whose send button
 * starts either a repost or a remark task.
 */
package com.evvaro.chemi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.evvaro.chemi.adapter.PictureGridAdapter;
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
import com.evvaro.chemi.task.ThreadFetchTask;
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

public class PictorialDetailsActivity extends SimpleBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private LinearLayout headerLayout;
	private LinearLayout infoLayout;
	private LinearLayout refInfoLayout;
	private TextView refInfoText;
	private ImageView refInfoImage;
	private TextView refInfoTitle;
	private LinearLayout refTextLayout;
	private TextView refText;
	private TextView infoText;
	private TextView infoTitle;
	private ImageView infoImage;
	private MGridView thumbGrid;
	private TextView deleteButton;
	private RelativeLayout shareAnchor;
	
	/** 加载帖子的ID */
	private Integer threadId;
	/** 帖子实体 */
	IndividualThreadVO threadInfo;
	private RadioGroup tabGroup;
	RadioButton likeCountText;
	RadioButton repostCountText;
	RadioButton remarkCountText;
	private RadioButton likeIndicator;
	private RadioButton repostIndicator;
	private RadioButton remarkIndicator;
	private RadioGroup actionGroup;
	RadioButton likeButton;
	private RadioButton shareButton;
	private RadioButton commentButton;
	
	/**
	 * When neither the share nor the comment button is checked, 0 makes send post a remark and any
	 * other value makes it post a repost.
	 */
	int commentMode = 0;
	
	private LinearLayout replyLayout;
	private TextView commentHintText;
	private TextView cancelButton;
	private TextView sendButton;
	private EditText commentInput;
	/**
	 * Captured from the input when send is pressed, then read by sendRepost and sendComment.
	 */
	private String commentContent;
	
	/** 内容列表 */
	List<IndividualThreadAttachmentVO> attachments;

	private TitleBar titleBar;
	
	ThreadFetchTask fetchTask;
	LikeListFragment likeFragment;
	ReferenceGridFragment repostFragment;
	CommentListFragment commentFragment;
	
	private FragmentManager fragmentManager;

	ThreadPraiseTask praiseTask;
	ThreadPraiseCancelTask cancelPraiseTask;
	SpaceThreadRemarkTask remarkTask;
	SpaceThreadRepostTask repostTask;
	
	DeleteThreadTask deleteTask;
	
	/**
	 * Created in onCreate. onActivityResult uses it to look up the SSO handler.
	 */
	private UMSocialService shareService;
	
	Handler handler = new ActivityHandler(this);

	/**
	 * Returns the relative form of a time given in milliseconds, or "很久" when the time is null or
	 * DateFormatter.formatRelative returns null.
	 */
	private String formatTime(Long day) {
		if (day == null) {
			return "很久";
		}

		String time = DateFormatter.formatRelative(day);
		if (time == null) {
			return "很久";
		}

		return time;
	}

	/**
	 * The three fragments are created lazily, so any that has not been created yet is skipped
	 * instead of hidden.
	 */
	private void hideFragments(FragmentTransaction tx) {
		if (likeFragment != null) {
			tx.hide(likeFragment);
		}
		if (repostFragment != null) {
			tx.hide(repostFragment);
		}
		if (commentFragment != null) {
			tx.hide(commentFragment);
		}
	}
	
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("车友圈详情主页");
		builder.setMessage("你确定要删除?");

		// Confirming hands off to DeleteClickListener, and cancelling hands off to
		// PictorialDetailsDismissListener. Both receive this activity.
		builder.setPositiveButton("确定", new DeleteClickListener(this)).setNegativeButton("取消", new PictorialDetailsDismissListener(this));

		builder.show();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.l_title_search));
		titleBar.setTitle(R.string.title_heng_pictorial_details);
		
		// 后退按钮
		LinearLayout first = (LinearLayout)findViewById(R.id.title_first_add_layout);
		first.setVisibility(View.VISIBLE);
		first.setOnClickListener(this);
	}
	
	final void initViews() {
		headerLayout = (LinearLayout) findViewById(R.id.pictorial_header_layout);
		
		infoLayout = (LinearLayout) findViewById(R.id.pictorial_info_layout);
		refInfoLayout = (LinearLayout) findViewById(R.id.pictorial_ref_info_layout);
		refInfoText = (TextView) findViewById(R.id.pictorial_ref_info_text);
		refInfoImage = (ImageView) findViewById(R.id.pictorial_ref_info_image);
		refInfoTitle = (TextView) findViewById(R.id.pictorial_ref_info_title);
		
		refTextLayout = (LinearLayout) findViewById(R.id.pictorial_ref_text_layout);
		refText = (TextView) findViewById(R.id.pictorial_ref_text);
		
		infoText = (TextView) findViewById(R.id.pictorial_info_text);
		infoTitle = (TextView) findViewById(R.id.pictorial_info_title);
		infoImage = (ImageView) findViewById(R.id.pictorial_info_image);
		
		thumbGrid = (MGridView) findViewById(R.id.pictorial_thumb);
		
		replyLayout = (LinearLayout) findViewById(R.id.pictorial_reply_layout);
		
		deleteButton = (TextView) findViewById(R.id.pictorial_delete_button);
		deleteButton.setOnClickListener(this);
		
		shareAnchor = (RelativeLayout)findViewById(R.id.l_pictorial_share_details);
		
		// The delete button shows only when the current account created the thread. The stored
		// account id is a string, so it is parsed for the int comparison.
		if (threadInfo != null && threadInfo.getCreatorId() == Integer.parseInt(AppPrefs.getAccountId())) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			// 隐藏删除按钮
			deleteButton.setVisibility(View.GONE);
		}
		
		// 评论切换按钮，赞、转、评论
		tabGroup = (RadioGroup) findViewById(R.id.pictorial_selection_tabgroup);
		tabGroup.setOnCheckedChangeListener(this);
		
		likeCountText = (RadioButton) findViewById(R.id.pictorial_like_count);
		repostCountText = (RadioButton) findViewById(R.id.pictorial_repost_count);
		remarkCountText = (RadioButton) findViewById(R.id.pictorial_comment_count);
		
		likeIndicator = (RadioButton) findViewById(R.id.pictorial_like_indicator);
		repostIndicator = (RadioButton) findViewById(R.id.pictorial_repost_indicator);
		remarkIndicator = (RadioButton) findViewById(R.id.pictorial_comment_indicator);

		actionGroup = (RadioGroup) findViewById(R.id.pictorial_action_group);
		
		commentHintText = (TextView) findViewById(R.id.comment_of_text);
		cancelButton = (TextView)findViewById(R.id.pictorial_reply_layout_cancel);
		cancelButton.setOnClickListener(this);
		sendButton = (TextView)findViewById(R.id.pictorial_reply_layout_send);
		sendButton.setOnClickListener(this);
		commentInput = (EditText)findViewById(R.id.pictorial_reply_content);
		
		likeButton = (RadioButton)findViewById(R.id.radio_pictorial_action_like);
		
		// From here on threadInfo is read without a null check, so initViews needs it set. An
		// isLike of 1 means the user has liked the thread, and the button starts checked.
		if (threadInfo.getIsLike() == 1) {
			// 如果用户点过，就打开
			likeButton.setChecked(true);
		} else {
			// 如果用户没有点过，就关闭
			likeButton.setChecked(false);
		}
		
		likeButton.setOnClickListener(this);
		shareButton = (RadioButton)findViewById(R.id.radio_pictorial_action_share);
		commentButton = (RadioButton)findViewById(R.id.radio_pictorial_action_comment);
		actionGroup.setOnCheckedChangeListener(this);
		shareButton.setOnClickListener(this);
		
		ImageView ivUserPhoto = (ImageView) findViewById(R.id.pictorial_creator_photo);
		ivUserPhoto.setOnClickListener(this);
		
		TextView tvUserName = (TextView) findViewById(R.id.pictorial_creator_name);
		TextView timeView = (TextView) findViewById(R.id.pictorial_time);
		TextView content = (TextView) findViewById(R.id.pictorial_content);
		MGridView pictureGrid = (MGridView) findViewById(R.id.pictorial_picture);
		
		attachments = threadInfo.getAttachmentList();
		// When a thread reposts an info item, the attachment list is replaced by one entry that
		// holds the info preview path. The share handler in onClick then uses that path as the
		// first attachment.
		if (threadInfo.getReferenceThreadId() > 0 && threadInfo.getInfoId() > 0) {
			attachments = new ArrayList<IndividualThreadAttachmentVO>();
			IndividualThreadAttachmentVO att = new IndividualThreadAttachmentVO();
			att.setPreviewFullPath(threadInfo.getInfoPreviewFullPath());
			attachments.add(att);
		}
		
		// The same adapter serves pictureGrid and, in the thread-repost branch, thumbGrid.
		PictureGridAdapter pictureAdapter = new PictureGridAdapter(this, attachments, threadId);
		pictureGrid.setAdapter(pictureAdapter);
		

		// The branches are checked in order: repost of an info item (reference id and info id both
		// above 0), repost of a thread (reference id only), shared info item (info id only), then
		// plain post.
		if (threadInfo.getReferenceThreadId() > 0) {
			if (threadInfo.getInfoId() > 0) {
				refInfoLayout.setVisibility(View.VISIBLE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				pictureGrid.setVisibility(View.GONE);
				
				// Reference text is shown only when it is neither empty nor the literal string
				// "null". The creator name is prefixed as a coloured "@name: " through
				// Html.fromHtml.
				if (!TextUtils.isEmpty(threadInfo.getRefContent()) && !"null".equals(threadInfo.getRefContent())) {
					refInfoText.setText(Html.fromHtml("<font color=#0097E3>@" + threadInfo.getRefCreatorName() + ": </font>" + threadInfo.getRefContent()));
				} else {
					refInfoText.setText("");
				}
				
				String picUrlReference = TBUrlManager.getHOST_RESCOURCE() + threadInfo.getInfoPreviewFullPath();
				// The placeholder is set first, so the view shows it until the image helper
				// delivers the loaded image.
				refInfoImage.setImageResource(R.drawable.temp_default_img);
				ImageDisplayHelper.getInstance(this).displayImage(picUrlReference, refInfoImage, R.drawable.temp_default_img);
				refInfoTitle.setText(threadInfo.getInfoTitle());
				refInfoLayout.setOnClickListener(new NiuyuDetailClickListener(this));
			} else {
				// 做引用评论
				refInfoLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				pictureGrid.setVisibility(View.GONE);
				
				if (!TextUtils.isEmpty(threadInfo.getRefContent()) && !"null".equals(threadInfo.getRefContent())) {
					refText.setText(Html.fromHtml("<font color=#0097E3>@" + threadInfo.getRefCreatorName() + ": </font>" + threadInfo.getRefContent()));
				} else {
					refText.setText("");
				}
				
				thumbGrid.setAdapter(pictureAdapter);

				// Exactly four attachments pass 2 to setGridWidth. Any other count, including
				// zero, passes 3.
				if (attachments.size() == 4) {
					GridViewUtil.setGridWidth(thumbGrid, 2);
				} else {
					GridViewUtil.setGridWidth(thumbGrid, 3);
				}
			}
		} else if (threadInfo.getInfoId() > 0) {
			// 分享资讯
			refInfoLayout.setVisibility(View.GONE);
			refTextLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			pictureGrid.setVisibility(View.GONE);
			
			String picUrlInfo = TBUrlManager.getHOST_RESCOURCE() + threadInfo.getInfoPreviewFullPath();
			ImageDisplayHelper.getInstance(this).displayImage(picUrlInfo, infoImage, R.drawable.temp_default_img);
			infoTitle.setText(threadInfo.getInfoTitle());
			// Both info branches open the info item on tap, using NiuyuDetailClickListener and
			// NiuyuDetailOpener respectively, each given this activity.
			infoLayout.setOnClickListener(new NiuyuDetailOpener(this));
		} else {
			// 普通帖子
			refInfoLayout.setVisibility(View.GONE);
			refTextLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			pictureGrid.setVisibility(View.VISIBLE);
			if (attachments.size() == 4) {
				GridViewUtil.setGridWidth(pictureGrid, 2);
			} else {
				GridViewUtil.setGridWidth(pictureGrid, 3);
			}
			pictureGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		}
		
		if (threadInfo != null) {
			CacheIndividualManager.getInstance().showAvatarBitmap(ivUserPhoto, threadInfo.getHeadPhoto());
			
			if (!TextUtils.isEmpty(threadInfo.getCreatorName())) {
				tvUserName.setText(threadInfo.getCreatorName());
			}

			// A creation time of 0 is shown as if the thread had been created now.
			if (threadInfo.getCreationTime() == 0) {
				timeView.setText(formatTime(System.currentTimeMillis()));
			} else {
				timeView.setText(formatTime(threadInfo.getCreationTime()));
			}

			if (!TextUtils.isEmpty(threadInfo.getContent()) && !"null".equals(threadInfo.getContent())) {
				// When a sort id is present, the content is prefixed with a coloured "#sortId# "
				// tag.
				if (!TextUtils.isEmpty(threadInfo.getSortId_())) {
					content.setText(Html.fromHtml("<font color=#0097E3>#" + threadInfo.getSortId_() + "# </font>" + threadInfo.getContent()));
				} else {
					content.setText(threadInfo.getContent());
				}
			} else {
				content.setText("");
			}

			// Counts from 0 to 10000 are shown as numbers. Counts from 10001 to 20000 show "1万+",
			// and counts above 20000 show "2万+", so 15000 gives "1万+". A negative count leaves the
			// text unchanged.
			if (threadInfo.getLikeCount() >= 0 && threadInfo.getLikeCount() <= 10000) {
				likeCountText.setText("" + threadInfo.getLikeCount());
			} else if (threadInfo.getLikeCount() > 10000 && threadInfo.getLikeCount() <= 20000) {
				likeCountText.setText("1万+");
			} else if (threadInfo.getLikeCount() > 20000) {
				likeCountText.setText("2万+");
			}

			// Repost and remark counts have no second tier: anything above 10000 shows "1万+".
			if (threadInfo.getRepostCount() >= 0 && threadInfo.getRepostCount() <= 10000) {
				repostCountText.setText("" + threadInfo.getRepostCount());
			} else if (threadInfo.getRepostCount() > 10000) {
				repostCountText.setText("1万+");
			}

			if (threadInfo.getRemarkCount() >= 0 && threadInfo.getRemarkCount() <= 10000) {
				remarkCountText.setText("" + threadInfo.getRemarkCount());
			} else if (threadInfo.getRemarkCount() > 10000) {
				remarkCountText.setText("1万+");
			}
		}
		
		fragmentManager = getSupportFragmentManager();
		
		// 设置默认的标签
		commentFragment = new CommentListFragment(threadInfo, "1");
		// The comment list is added and shown as the default tab. Later switches to the comment
		// tab only call show on this instance.
		FragmentTransaction tx = fragmentManager.beginTransaction();
		tx.add(R.id.pictorial_detail_container, commentFragment);
		tx.show(commentFragment);
		tx.commit();
	}
	
	/**
	 * The thread is fetched asynchronously, and the result is delivered to DetailLoadCallback.
	 */
	private void loadDetail() {
		fetchTask = new ThreadFetchTask(new DetailLoadCallback(this), threadId);
		fetchTask.execute();
	}

	private void hideTabIndicators() {
		likeIndicator.setVisibility(View.INVISIBLE);
		repostIndicator.setVisibility(View.INVISIBLE);
		remarkIndicator.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Unchecks share and comment, hides the reply box, clears the input and dismisses the soft
	 * keyboard.
	 */
	public void resetCommentBox() {
		shareButton.setChecked(false);
		commentButton.setChecked(false);
		replyLayout.setVisibility(View.GONE);
		commentInput.setText("");
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}
	
	/**
	 * likeThread and unlikeThread each start a praise task keyed by the thread id, whose callback
	 * receives this activity.
	 */
	public void likeThread() {
		praiseTask = new ThreadPraiseTask(new LikeCallback(this), threadInfo.getId());
		praiseTask.execute();
	}
	
	public void unlikeThread() {
		cancelPraiseTask = new ThreadPraiseCancelTask(new UnlikeCallback(this), threadInfo.getId());
		cancelPraiseTask.execute();
	}
	
	/**
	 * The repost and remark requests both carry commentContent and the stored longitude, latitude
	 * and address.
	 */
	public void sendRepost() {
		repostTask = new SpaceThreadRepostTask(new RepostCallback(this), commentContent, threadInfo.getId(), AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
		repostTask.execute();
	}
	
	public void sendComment() {
		remarkTask = new SpaceThreadRemarkTask(new CommentCallback(this), commentContent, threadInfo.getId(), AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
		remarkTask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the Umeng SSO handler for this request code, when one is
		// registered, so share-login flows can finish.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Result code 2 is returned to the caller. The title bar's back layout calls this method
		// too.
		setResult(2);
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both RadioGroups share this listener, so any check change in either group clears and
		// hides the reply box.
		commentHintText.setText("");
		commentInput.setText("");
		replyLayout.setVisibility(View.GONE);

		if (group.getId() == R.id.pictorial_selection_tabgroup) {
			FragmentTransaction tx = fragmentManager.beginTransaction();
			// All created fragments are hidden and all indicators cleared, then only the chosen
			// tab's fragment and indicator are shown.
			hideFragments(tx);
			hideTabIndicators();
			
			switch (checkedId) {
			case R.id.pictorial_like_count:
				if (likeFragment == null) {
					likeFragment = new LikeListFragment(threadInfo, "1");
					tx.add(R.id.pictorial_detail_container, likeFragment);
				} else {
					tx.show(likeFragment);
				}
				// Likes are reloaded every time the like tab is chosen, whether the fragment was
				// just created or already existed.
				likeFragment.loadLikes();
				likeIndicator.setVisibility(View.VISIBLE);
				break;

			case R.id.pictorial_repost_count:
				if (repostFragment == null) {
					repostFragment = new ReferenceGridFragment(threadInfo, "1");
					tx.add(R.id.pictorial_detail_container, repostFragment);
				} else {
					tx.show(repostFragment);
				}
				repostIndicator.setVisibility(View.VISIBLE);
				break;

			case R.id.pictorial_comment_count:
				if (commentFragment == null) {
					commentFragment = new CommentListFragment(threadInfo, "1");
					tx.add(R.id.pictorial_detail_container, commentFragment);
				} else {
					tx.show(commentFragment);
				}
				remarkIndicator.setVisibility(View.VISIBLE);
				break;
			}
			
			tx.commit();
			return;
		}
		
		// Only the comment action opens the reply box here. Share is handled in onClick, and like
		// is driven by click rather than check state.
		InputMethodManager imm = (InputMethodManager)commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		switch (checkedId) {
		case R.id.radio_pictorial_action_comment:
			replyLayout.setVisibility(View.VISIBLE);
			commentHintText.setText("评论");
			commentInput.setFocusable(true);   
			commentInput.setFocusableInTouchMode(true);   
			commentInput.requestFocus();
			// The field is made focusable and given focus before showSoftInput, so the keyboard
			// has a target.
			imm.showSoftInput(commentInput, 0);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Every click unchecks the like button first, so its checked state does not stay tied to
		// the click. The action taken comes from threadInfo.getIsLike.
		if (likeButton != null) {
			likeButton.setChecked(false);
		}
		switch (v.getId()) {
		case R.id.title_first_add_layout:
			onBackPressed();
			break;
			
		case R.id.radio_pictorial_action_like:
			if (threadInfo.getIsLike() == 1) {
				unlikeThread();
			} else {
				likeThread();
			}
			break;
			
		case R.id.radio_pictorial_action_share:
			String shareUrl = "";
			// With no attachments, the share URL stays an empty string.
			if (attachments != null && attachments.size() > 0) {
				shareUrl = attachments.get(0).getPreviewFullPath();
			}

			Integer id = shareButton.getId();
			ShareDialog dialog = new ShareDialog(this, id, shareAnchor, threadInfo.getContent(), 0, 1, threadInfo.getId(), shareUrl, "");
			dialog.show();
			break;
			
		case R.id.pictorial_creator_photo:
			int accountId = threadInfo.getCreatorId();
			// Opens the creator's profile, passing the account id as a string and a null jid.
			Intent friend = new Intent(PictorialDetailsActivity.this, PersondetailsTwoActivity.class);
			friend.putExtra("accountId", accountId+"");
			friend.putExtra("jid", (String)null);
			startActivity(friend);
			break;
			
		case R.id.pictorial_reply_layout_cancel:
			resetCommentBox();
			break;
			
		case R.id.pictorial_delete_button:
			showDeleteDialog();
			break;
			
		case R.id.pictorial_reply_layout_send:
			commentContent = commentInput.getText().toString();
			// Empty input shows a toast and sends nothing.
			if (StringUtils.isNullOrEmpty(commentContent)) {
				CustomToast.showToastMessage(this, "亲,内容不能为空额");
				break;
			}

			// Order of precedence: share checked sends a repost; comment checked sends a remark;
			// otherwise commentMode 0 sends a remark and any other value sends a repost.
			if (shareButton.isChecked()) {
				sendRepost();
			} else if (commentButton.isChecked()) {
				sendComment();
			} else if (commentMode == 0) {
				sendComment();
			} else {
				sendRepost();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pictorial_details);
		// The social service is created before anything can trigger onActivityResult.
		shareService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");
		initTitleBar();
		// The "id" extra must be a decimal integer string, because Integer.valueOf parses it here.
		threadId = Integer.valueOf(getIntent().getStringExtra("id"));
		loadDetail();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On any touch down that reaches the activity, the keyboard is hidden from the focused
		// view's window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
