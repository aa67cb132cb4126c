/*
 * Shows one circle thread fetched by id, with its body, counts, a comment, like or repost tab, and
 * a reply bar. onCreate reads the id extra and starts a ThreadFetchTask whose callback holds this
 * activity. initViews reads the shared thread field without a guard, so thread must be set before
 * it runs. initViews picks one of four body layouts, fills the counts and adds the comment
 * fragment. After that, clicks and radio changes route through onClick and onCheckedChanged. These
 * start the like, unlike, comment, repost and delete tasks, each kept in its own field.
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

import com.evvaro.chemi.adapter.AttachmentAdapter;
import com.evvaro.chemi.base.SimpleBaseActivity;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.fragment.CommentListFragment;
import com.evvaro.chemi.fragment.LikeListFragment;
import com.evvaro.chemi.fragment.ReferenceGridFragment;
import com.evvaro.chemi.http.TBUrlManager;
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

public class TeadeDetailsActivity extends SimpleBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

	/**
	 * The handler is created with this activity when the instance is built.
	 */
	Handler handler = new TeadeDetailsHandler(TeadeDetailsActivity.this);
	private Integer threadId;
	private LinearLayout infoLayout;
	private TextView infoTitleText;
	private ImageView infoImage;
	private MGridView refGrid;
	private ImageView refImage;
	private TextView refTitleText;
	private LinearLayout refLayout;
	private TextView deleteButton;
	private RelativeLayout rootLayout;

	private TitleBar titleBar;

	private LinearLayout replyPanel;
	/**
	 * Used by onClick only when neither the forward nor the comment action is checked: 0 sends a
	 * comment, any other value sends a repost.
	 */
	int sendMode =0;
	private RadioGroup tabGroup;
	RadioButton likeCountButton, repostCountButton, remarkCountButton;

	private RadioButton likeTabIcon, repostTabIcon, remarkTabIcon;

	private RadioGroup actionGroup;
	RadioButton likeButton;
	private RadioButton forwardButton;
	private RadioButton commentButton;
	private TextView replyHintText;
	private TextView cancelReplyText;
	private TextView sendText;
	private EditText replyInput;
	/**
	 * Set from the input box in onClick just before sendComment or sendRepost reads it.
	 */
	private String replyContent;

	private FragmentManager fragmentManager;
	CommentListFragment commentFragment;
	LikeListFragment likeFragment;
	ReferenceGridFragment repostFragment;

	/**
	 * Shared state that initViews, onClick and the task methods all read; most of them dereference
	 * it without a null check.
	 */
	IndividualThreadVO thread;

	SpaceThreadRemarkTask commentTask;
	SpaceThreadRepostTask forwardTask;
	ThreadFetchTask loadTask;
	ThreadPraiseTask likeTask;
	ThreadPraiseCancelTask cancelLikeTask;

	DeleteThreadTask deleteTask;

	private LinearLayout headerLayout;

	private UMSocialService shareService;

	private TextView refContentText;

	private TextView subjectText;

	private TextView refTextView;

	private LinearLayout refTextLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		shareService = UMServiceFactory.getUMSocialService("com.evvaro.chemi");

		initTitleBar();
		// The id extra must be a decimal string; Integer.valueOf throws NumberFormatException on
		// null or non-numeric text.
		threadId = Integer.valueOf(getIntent().getStringExtra("id"));
		loadThread();
	}

	/**
	 * Builds a confirm dialog. The positive button's listener is given this activity, and the
	 * negative button gets its own listener.
	 */
	private void showDeleteConfirm(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("车友圈详情主页");
		builder.setMessage("你确定要删除?");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this))
		.setNegativeButton("取消", new DismissDialogListener5(this));
		builder.show();
	}

	private void initTitleBar(){
		titleBar = new TitleBar(findViewById(R.id.details_titlebar));
		titleBar.setTitle(R.string.threads_details);
		LinearLayout rightLayout = (LinearLayout) findViewById(R.id.right_layout);
		rightLayout.setVisibility(View.VISIBLE);
		// The whole right area of the title bar acts as a back button through the right_layout
		// case in onClick.
		rightLayout.setOnClickListener(this);
	}

	/**
	 * Binds every view and renders the fetched thread. It also adds the comment fragment, so
	 * calling it twice would add a second copy to the same container.
	 */
	final void initViews(){
		headerLayout = (LinearLayout) findViewById(R.id.header_layout);
		infoLayout = (LinearLayout) findViewById(R.id.info_layout);	
		refLayout = (LinearLayout) findViewById(R.id.ref_layout);
		refContentText = (TextView) findViewById(R.id.ref_content_text);
		refImage = (ImageView) findViewById(R.id.ref_image);
		refTitleText = (TextView) findViewById(R.id.ref_title_text);	
		refTextLayout = (LinearLayout) findViewById(R.id.ref_text_layout);
		refTextView = (TextView) findViewById(R.id.ref_text_view);
		subjectText = (TextView) findViewById(R.id.subject_text);
		infoTitleText = (TextView) findViewById(R.id.info_title_text);
		infoImage = (ImageView) findViewById(R.id.info_image);
		refGrid = (MGridView) findViewById(R.id.ref_grid);
		replyPanel = (LinearLayout) findViewById(R.id.reply_panel);
		deleteButton = (TextView) findViewById(R.id.delete_button);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

		deleteButton.setOnClickListener(this);
		// The delete button shows only when the creator id equals the stored account id parsed as
		// an int; a non-numeric account id throws here.
		if(thread != null && thread.getCreatorId() == Integer.parseInt(AppPrefs.getAccountId())){
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}

		tabGroup = (RadioGroup) findViewById(R.id.thread_tabs);
		tabGroup.setOnCheckedChangeListener(this);

		likeCountButton = (RadioButton) findViewById(R.id.opt_like_button);
		repostCountButton = (RadioButton) findViewById(R.id.opt_repost_button);
		remarkCountButton = (RadioButton) findViewById(R.id.opt_remark_button);

		likeTabIcon = (RadioButton) findViewById(R.id.thread_tab_like);
		repostTabIcon = (RadioButton) findViewById(R.id.thread_tab_forward);
		remarkTabIcon = (RadioButton) findViewById(R.id.thread_tab_remark);

		actionGroup = (RadioGroup) findViewById(R.id.action_group);

		replyHintText = (TextView) findViewById(R.id.reply_hint);
		cancelReplyText = (TextView) findViewById(R.id.reply_cancel);
		cancelReplyText.setOnClickListener(this);
		sendText = (TextView) findViewById(R.id.reply_send);
		sendText.setOnClickListener(this);
		replyInput = (EditText) findViewById(R.id.reply_edittext);

		likeButton = (RadioButton) findViewById(R.id.action_like);

		// Seeds the like radio from the server flag, where 1 means liked and any other value means
		// not liked.
		if(thread.getIsLike() == 1){
			likeButton.setChecked(true);
		}else{
			likeButton.setChecked(false);
		}
		likeButton.setOnClickListener(this);

		forwardButton = (RadioButton) findViewById(R.id.action_forward);

		commentButton = (RadioButton) findViewById(R.id.action_comment);

		forwardButton.setOnClickListener(this);
		actionGroup.setOnCheckedChangeListener(this);

		ImageView headerImage = (ImageView) findViewById(R.id.header_image);
		headerImage.setOnClickListener(this);

		TextView nameText = (TextView) findViewById(R.id.creator_name);
		TextView timeText = (TextView) findViewById(R.id.creation_time);
		TextView contentText = (TextView) findViewById(R.id.content_text);

		MGridView attachGrid = (MGridView) findViewById(R.id.attach_grid);
		// The attachments field is later reused by onClick to pick the first preview as the share
		// image.
		this.attachments = thread.getAttachmentList();
		// A reposted info item shows the info preview as its only attachment
		if ((thread.getReferenceThreadId() > 0) && (thread.getInfoId() > 0)) {
			this.attachments = new ArrayList();
			IndividualThreadAttachmentVO attach = new IndividualThreadAttachmentVO();
			attach.setPreviewFullPath(thread.getInfoPreviewFullPath());
			attachments.add(attach);
		}
		AttachmentAdapter attachmentAdapter = new AttachmentAdapter(TeadeDetailsActivity.this, attachments);
		attachGrid.setAdapter(attachmentAdapter);
		// Four layouts follow. A repost with an info id shows refLayout. A repost without one
		// shows refTextLayout and refGrid. An original info share shows infoLayout. A plain post
		// shows attachGrid. For example, referenceThreadId 5 with infoId 0 takes the second case.
		if(thread.getReferenceThreadId() > 0){
			if(thread.getInfoId() > 0){
				refLayout.setVisibility(View.VISIBLE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				attachGrid.setVisibility(View.GONE);
				// The literal text "null" counts as empty, the same as an empty or null string.
				if((TextUtils.isEmpty(thread.getRefContent())) || ("null".equals(thread.getRefContent()))){
					refContentText.setText("");
				}else{
					// Prefixes the quoted creator's name in a colored span and parses the whole
					// string as HTML, so markup inside the referenced content is rendered too.
					this.refContentText.setText(
							Html.fromHtml("<font color=#0097E3>@" + this.thread.getRefCreatorName() + ": </font>" + this.thread.getRefContent()));
				}
				String fullPath = TBUrlManager.getHOST_RESCOURCE() + thread.getInfoPreviewFullPath();
				// The default picture is set first so the view does not show a stale image while
				// the remote preview loads.
				refImage.setImageResource(R.drawable.bg_default_pic);
				ImageDisplayHelper.getInstance(this).displayImage(fullPath, this.refImage, R.drawable.bg_default_pic);
				refTitleText.setText(thread.getInfoTitle());
				refLayout.setOnClickListener(new InfoDetailClickListener(TeadeDetailsActivity.this));
			}else{
				refLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.VISIBLE);
				infoLayout.setVisibility(View.GONE);
				attachGrid.setVisibility(View.GONE);
				if((TextUtils.isEmpty(thread.getRefContent())) || ("null".equals(thread.getRefContent()))){
					refTextView.setText("");
				}else{
					this.refTextView.setText(
							Html.fromHtml("<font color=#0097E3>@" + this.thread.getRefCreatorName() + ": </font>" + this.thread.getRefContent()));
				}
				// The reference grid shares the adapter built above, so it shows the same
				// attachment list.
				refGrid.setAdapter(attachmentAdapter);
				// Exactly four attachments pass 2 to setGridWidth; any other count, including 0 or
				// 5, passes 3.
				if (this.attachments.size() == 4) {
					GridViewUtil.setGridWidth(refGrid, 2);
				} else {
					GridViewUtil.setGridWidth(refGrid, 3);
				}
			}
		}else{
			if(thread.getInfoId() > 0){
				refLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.VISIBLE);
				attachGrid.setVisibility(View.GONE);
				String fullPath = TBUrlManager.getHOST_RESCOURCE() + thread.getInfoPreviewFullPath();
				ImageDisplayHelper.getInstance(this).displayImage(fullPath, this.infoImage, R.drawable.bg_default_pic);
				infoTitleText.setText(thread.getInfoTitle());
				infoLayout.setOnClickListener(new CreatorDetailClickListener(TeadeDetailsActivity.this));
			}else{
				refLayout.setVisibility(View.GONE);
				refTextLayout.setVisibility(View.GONE);
				infoLayout.setVisibility(View.GONE);
				attachGrid.setVisibility(View.VISIBLE);
				if (this.attachments.size() == 4) {
					GridViewUtil.setGridWidth(attachGrid, 2);
				} else {
					GridViewUtil.setGridWidth(attachGrid, 3);
				}

				attachGrid.setOnItemClickListener(new PhotoItemClickListener2(TeadeDetailsActivity.this));
			}
		}

		if (thread != null) {
			CacheIndividualManager.getInstance().showAvatarBitmap(headerImage, thread.getHeadPhoto());

			if (!TextUtils.isEmpty(thread.getCreatorName())) {
				nameText.setText(thread.getCreatorName());
			}

			// A creation time of 0 is shown as the current time, which renders as a very recent
			// relative time.
			if (thread.getCreationTime() == 0) {
				timeText.setText(formatTime(Long.valueOf(System.currentTimeMillis())));
			} else {
				timeText.setText(formatTime(thread.getCreationTime()));
			}
			if((TextUtils.isEmpty(thread.getContent())) || ("null".equals(thread.getContent()))){
				contentText.setText("");
			}else{
				// With a sort id of "X" and content "hi" the text becomes "#X#  hi", with two
				// spaces after the closing mark.
				if(!TextUtils.isEmpty(thread.getSortId_())){
					contentText.setText("#" + thread.getSortId_() + "#  " + thread.getContent());
				}else{
					contentText.setText(thread.getContent());
				}
			}

			// Like counts from 0 to 10000 show as digits, for example 10000 shows as "10000".
			// Counts up to 20000 show "1万+" and counts above that show "2万+". A negative count
			// leaves the button's text as it was.
			if (thread.getLikeCount() >= 0 && thread.getLikeCount() <= 10000) {
				likeCountButton.setText(thread.getLikeCount() + "");
			} else if (thread.getLikeCount() > 10000 && thread.getLikeCount() <= 20000) {
				likeCountButton.setText("1万+");
			} else if (thread.getLikeCount() > 20000) {
				likeCountButton.setText("2万+");
			}

			// Repost and remark counts cap at "1万+" for anything above 10000, with no second tier.
			if (thread.getRepostCount() >= 0 && thread.getRepostCount() <= 10000) {
				repostCountButton.setText(thread.getRepostCount() + "");
			} else if (thread.getRepostCount() > 10000) {
				repostCountButton.setText("1万+");
			}

			if (thread.getRemarkCount() >= 0 && thread.getRemarkCount() <= 10000) {
				remarkCountButton.setText(thread.getRemarkCount() + "");
			} else if (thread.getRemarkCount() > 10000) {
				remarkCountButton.setText("1万+");
			}
		}

		fragmentManager = getSupportFragmentManager();

		// The comment tab is the initial view, so the tab switcher later finds commentFragment
		// already created.
		commentFragment = new CommentListFragment(thread, "1");

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fragment, commentFragment);
		transaction.show(commentFragment);
		transaction.commit();
	}

	/**
	 * Returns "很久" when the date is null or when the formatter returns null; otherwise it returns
	 * the formatter's relative text.
	 */
	private String formatTime(Long date) {
		String relativeDate = "很久";
		if (date != null) {
			relativeDate = DateFormatter.formatRelative(date);
			if (relativeDate == null) {
				relativeDate = "很久";
			}
		}
		return relativeDate;
	}

	List<IndividualThreadAttachmentVO> attachments;

	void loadThread(){
		// The callback is given this activity, and the fetched thread is needed before initViews
		// can render.
		loadTask = new ThreadFetchTask(new DetailLoadCallback2(this), threadId);
		loadTask.execute();
	}

	/**
	 * Both radio groups report here. Every change first clears and hides the reply panel, so
	 * switching tabs or actions drops any half-typed reply.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		replyHintText.setText("");
		replyInput.setText("");
		replyPanel.setVisibility(View.GONE);
		if (group.getId() == R.id.thread_tabs) {
			// One transaction hides all existing fragments and tab icons, then adds or shows only
			// the chosen one. Committing once avoids two fragments being visible together.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragments(transaction);
			hideTabIcons();
			switch (checkedId) {
			case R.id.opt_like_button:
				if (likeFragment == null) {
					likeFragment = new LikeListFragment(thread, "1");
					transaction.add(R.id.fragment, likeFragment);
				} else {
					transaction.show(likeFragment);
				}
				// Runs on every selection of the like tab, not only on first creation.
				likeFragment.loadLikes();
				likeTabIcon.setVisibility(View.VISIBLE);
				break;

			case R.id.opt_repost_button:
				if (repostFragment == null) {
					repostFragment = new ReferenceGridFragment(thread, "1");
					transaction.add(R.id.fragment, repostFragment);
				} else {
					transaction.show(repostFragment);
				}
				repostTabIcon.setVisibility(View.VISIBLE);
				break;
			case R.id.opt_remark_button:
				if (commentFragment == null) {
					commentFragment = new CommentListFragment(thread, "1");
					transaction.add(R.id.fragment, commentFragment);
				} else {
					transaction.show(commentFragment);
				}
				remarkTabIcon.setVisibility(View.VISIBLE);
				break;
			}
			transaction.commit();
		} else {
			// This branch handles the action group. Only the comment action opens the reply panel
			// here; like and forward are handled by their click listeners in onClick.
			InputMethodManager inputMM = (InputMethodManager) replyInput.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);

			switch (checkedId) {
			case R.id.action_comment:
				replyPanel.setVisibility(View.VISIBLE);
				replyHintText.setText("评论");
				// Focusability is enabled before requestFocus so the soft keyboard can attach to
				// the input.
				replyInput.setFocusable(true);
				replyInput.setFocusableInTouchMode(true);
				replyInput.requestFocus();
				inputMM.showSoftInput(replyInput, 0);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Null checks cover tabs that have not been opened yet, so only fragments already created are
	 * hidden.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (likeFragment != null)
			transaction.hide(likeFragment);
		if (repostFragment != null)
			transaction.hide(repostFragment);
		if (commentFragment != null)
			transaction.hide(commentFragment);
	}

	private void hideTabIcons() {
		likeTabIcon.setVisibility(View.INVISIBLE);
		repostTabIcon.setVisibility(View.INVISIBLE);
		remarkTabIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * Unchecks both reply actions so the next send falls back to sendMode. It then clears the
	 * input and hides the keyboard using the input's window token.
	 */
	public void hideReplyPanel() {
		forwardButton.setChecked(false);
		commentButton.setChecked(false);
		replyPanel.setVisibility(View.GONE);
		replyInput.setText("");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
	}

	public void like() {
		// Each call makes a new task and overwrites the field, so only the latest task stays
		// referenced.
		likeTask = new ThreadPraiseTask(new LikeCallback2(this), thread.getId());
		likeTask.execute();
	}

	public void cancelLike() {
		cancelLikeTask = new ThreadPraiseCancelTask(new UnlikeCallback2(this), thread.getId());
		cancelLikeTask.execute();
	}

	public void sendComment() {
		// Sends the text captured in onClick together with the location values stored in AppPrefs.
		commentTask = new SpaceThreadRemarkTask(new CommentCallback2(this), replyContent, thread.getId(),AppPrefs.getLon(), AppPrefs.getLat(),AppPrefs.getAddress());
		commentTask.execute();
	}

	public void sendRepost(){
		forwardTask = new SpaceThreadRepostTask(new RepostCallback2(this), replyContent, thread.getId(), AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
		forwardTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	 
		super.onActivityResult(requestCode, resultCode, data);
		// Pass SSO authorization results on to the share service
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Result code 2 is returned to the caller on every exit, including through the title bar's
		// right area.
		setResult(2);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Every click clears the like radio before dispatching, so it does not stay checked from a
		// tap on any view.
		if (likeButton != null) {
			likeButton.setChecked(false);
		}
		switch (v.getId()) {
		case R.id.right_layout:
			this.onBackPressed();
			break;
		case R.id.action_like:
			// The branch follows the server flag: 1 sends an unlike, any other value sends a like.
			if (thread.getIsLike() ==1) {
				cancelLike();
			} else {
				like();
			}
			break;
		case R.id.action_forward:
			String url = "";
			// The share image is the first attachment's preview path, or an empty string when
			// there are no attachments.
			if((attachments != null) && (attachments.size()>0)){
				IndividualThreadAttachmentVO attachment = attachments.get(0);
				url = attachment.getPreviewFullPath();
			}

			Integer type = forwardButton.getId();
			new ShareDialog(TeadeDetailsActivity.this, type, rootLayout, thread.getContent(), 0, 1, thread.getId(), url, "").show();
			break;
		case R.id.delete_button:
			showDeleteConfirm();
			break;
		case R.id.header_image:
			int accountId = thread.getCreatorId();
			Intent intent = new Intent(TeadeDetailsActivity.this,PersondetailsTwoActivity.class);
			intent.putExtra("accountId", accountId + "");
			// The jid extra is put explicitly as null.
			intent.putExtra("jid", (String) null);
			startActivity(intent);
			break;
		case R.id.reply_send:
			replyContent = replyInput.getText().toString();
			// An empty reply shows a toast and sends nothing.
			if(StringUtils.isNullOrEmpty(replyContent)){
				CustomToast.showToastMessage(this, "亲,内容不能为空额");
			}else{
				// A checked forward action wins over a checked comment action; with neither
				// checked, sendMode decides.
				if(forwardButton.isChecked()){
					sendRepost();
				}else if(commentButton.isChecked()){
					sendComment();
				} else {
					if (sendMode == 0) {
						sendComment();
					} else {
						sendRepost();
					}
				}
			}
			break;
		case R.id.reply_cancel:
			hideReplyPanel();
			break;
		}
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
		// Only a down touch that no child view consumed reaches here; it hides the keyboard when
		// any view holds focus.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {  
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {  
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
			}  
		}  
		return super.onTouchEvent(event);  
	}  
}
