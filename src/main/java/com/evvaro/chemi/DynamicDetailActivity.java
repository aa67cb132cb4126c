/*
 * Shows one post passed in through intent extras, with its author, time, text, like and remark
 * counts, attachment grid and remarks, and lets the viewer remark on it or delete it. onCreate
 * reads the extras before initViews, because binding needs thread and individual, and then starts
 * a ThreadPraiseTask for the post. Remarks, deletion and the praise each run as a task whose
 * callback holds this activity. bindRemarks is public and rebuilds the remark list and both counts
 * from thread.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvaro.chemi.adapter.AttachmentAdapter;
import com.evvaro.chemi.adapter.RemarkAdapter;
import com.evvaro.chemi.base.BaseActivity;
import com.evvaro.chemi.entity.IndividualRemarkVO;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.session.TitleBar;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.SpaceThreadRemarkTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.util.ListViewUtil;
import com.evvaro.chemi.view.MGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * The post from the "dynamicDetail" extra; initViews, bindRemarks and the click cases all read
	 * it.
	 */
	private IndividualThreadVO thread;
	
	private TitleBar titleBar;
	
	List<IndividualRemarkVO> remarks;
	private List<IndividualThreadAttachmentVO> attachments;
	/**
	 * Author from the "individual" extra; it is read only to decide whether the delete button
	 * shows.
	 */
	private IndividualVO individual;
	
	private ImageView avatarView;
	private TextView nameView;
	private TextView timeView;
	private TextView altTimeView;
	private TextView contentView;
	private TextView deleteButton;
	EditText commentInput;
	private ImageView shareButton;
	private Button sendButton;
	TextView likeCountView;
	private TextView remarkCountView;
	
	private MGridView attachmentGrid;
	private ListView remarkList;
	
	RemarkAdapter remarkAdapter;
	
	
	private void setTimeText(TextView tv, long timestamp) {
		tv.setText(DateFormatter.formatMonthTime(timestamp));
	}
	
	/**
	 * Fills the header views, showing an empty name or content and a zero creation time as blank
	 * text, then binds remarks.
	 */
	private void bindThread(IndividualThreadVO thread) {
		// 加载头像
		CacheIndividualManager.getInstance()
				.showAvatarBitmap(avatarView, thread.getHeadPhoto());
		// 加载名字
		if (TextUtils.isEmpty(thread.getCreatorName())) {
			nameView.setText("");
		} else {
			nameView.setText(thread.getCreatorName());
		}
		// 加载时间
		if (thread.getCreationTime() == 0) {
			timeView.setText("");
			// altTimeView is never looked up in initViews, so it is cleared only when present.
			if (altTimeView != null) {
				altTimeView.setText("");
			}
		} else {
			setTimeText(timeView, thread.getCreationTime());
		}
		// 加载内容
		if (TextUtils.isEmpty(thread.getContent())) {
			contentView.setText("");
		} else {
			contentView.setText(thread.getContent());
		}
		// 点赞人数
		likeCountView.setText(thread.getLikeCount() + " ");
		// 留言条数
		remarkCountView.setText(thread.getRemarkCount() + " ");
		
		// 加载留言
		bindRemarks();
		
	}
	
	private void readIntentExtras() {
		Intent i = getIntent();
		// A missing extra leaves the matching field null.
		thread = (IndividualThreadVO) i.getSerializableExtra("dynamicDetail");
		individual = (IndividualVO) i.getSerializableExtra("individual");
	}
	
	private void initViews() {
		
		attachmentGrid = (MGridView) findViewById(R.id.mgv_individual_webfeed_detail_attach);
		
		deleteButton = (TextView) findViewById(R.id.tv_individual_webfeed_detail_delete);
		
		// 判断当前的动态时由自己发送的
		if (individual != null) {
			// Calls equals on AppPrefs.getAccountId(), so that value must be non-null here; a
			// match shows the button and routes its clicks to onClick.
			if (AppPrefs.getAccountId().equals(individual.getUserAccountId())) {
				deleteButton.setVisibility(View.VISIBLE);
				deleteButton.setOnClickListener(this);
			} else {
				deleteButton.setVisibility(View.GONE);
			}
		}
		
		avatarView = (ImageView) findViewById(R.id.iv_webfeed_detail_head_avatar);
		nameView = (TextView) findViewById(R.id.tv_webfeed_detail_head_name);
		timeView = (TextView) findViewById(R.id.tv_webfeed_detail_head_time);
		contentView = (TextView) findViewById(R.id.tv_webfeed_detail_text);
		likeCountView = (TextView) findViewById(R.id.tv_webfeed_detail_like_count);
		remarkCountView = (TextView) findViewById(R.id.tv_webfeed_detail_comment_count);
		shareButton = (ImageView) findViewById(R.id.iv_webfeed_detail_head_share);
		commentInput = (EditText) findViewById(R.id.et_webfeed_comment_text);
		sendButton = (Button) findViewById(R.id.btn_webfeed_comment_submit);
		remarkList = (ListView) findViewById(R.id.lv_webfeed_detail_comment);
		
		// Both buttons route to onClick.
		sendButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		
		if (thread != null) {
			this.bindThread(thread);
		}
		
		// 绑定附件列表
		attachments = thread.getAttachmentList();
		// A null or empty list leaves the grid without an adapter.
		if (attachments != null && attachments.size() > 0) {
			AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this, attachments);
			attachmentGrid.setAdapter(attachmentAdapter);
			
			// 自行调整高度
			GridViewUtil.setGridWidth(attachmentGrid, 3);
		}
		
		// 绑定附件列表
		attachments = thread.getAttachmentList();
		if (attachments != null && attachments.size() > 0) {
			AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this, attachments);
			attachmentGrid.setAdapter(attachmentAdapter);
			
			// 自行调整高度
			GridViewUtil.setGridWidth(attachmentGrid, 3);
		}
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(findViewById(R.id.title_bar));
		titleBar.setTitle(R.string.individual_webfeed_title_detail);
		
		titleBar.setBackButton(this);
	}
	
	
	ThreadPraiseTask praiseTask;
	SpaceThreadRemarkTask postTask;
	
	/**
	 * 向服务器请求为该动态点赞
	 */
	private void praiseThread() {
		
		// A zero id is treated as missing and is only logged.
		if (thread != null && thread.getId() != 0) {
			// The praise result goes to a ForwardDynamicCallback holding this activity.
			praiseTask = new ThreadPraiseTask(new ForwardDynamicCallback(this), thread.getId());
			praiseTask.execute();
		} else {
			Log.e("DynamicDetailActivity", "该动态的id为null !!!");
		}
		
	}
	
	public void bindRemarks() {
		// Re-reads the remarks from thread on each call, so a caller that updates thread gets the
		// new list. A null or empty list keeps whatever adapter the list already had.
		remarks = thread.getIndividualRemarkApi1VOList();
		if (remarks != null && remarks.size() > 0) {
			remarkAdapter = new RemarkAdapter(this, remarks);
			remarkList.setAdapter(remarkAdapter);
			
			ListViewUtil.setListViewHeight(remarkList);
			remarkAdapter.notifyDataSetChanged();
			// Selecting the position equal to the item count moves the list to its end.
			remarkList.setSelection(remarkAdapter.getCount());
		}
		
		likeCountView.setText("" + thread.getLikeCount());
		remarkCountView.setText("" + thread.getRemarkCount());
	}
	
	
	/*****************************************************************************
	 * 点击事件
	 ****************************************************************************/
	DeleteThreadTask deleteTask;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgbtn_back:
				onBackPressed();
				break;
			
			
			
			case R.id.tv_individual_webfeed_detail_delete:
				
				// Starts a DeleteThreadTask for this post's id, with a callback holding this
				// activity.
				deleteTask = new DeleteThreadTask(new DeleteDynamicCallback(this), thread.getId());
				deleteTask.execute();
				
				break;
			
			
			case R.id.btn_webfeed_comment_submit:
				
				// Needs a non-zero post id; blank input only shows a toast and sends nothing.
				if (thread != null && thread.getId() != 0) {
					String txt = commentInput.getText().toString();
					if (TextUtils.isEmpty(txt)) {
						Toast.makeText(this, "评论的内容不能为空", Toast.LENGTH_SHORT).show();
					} else {
						// 发表留言
						postTask = new SpaceThreadRemarkTask(new DynamicRemarkCallback(this), txt, thread.getId(),
								AppPrefs.getLon(), AppPrefs.getLat(), AppPrefs.getAddress());
						postTask.execute();
					}
				} else {
					Log.e("DynamicDetailActivity", "该动态的id为null !!!");
				}
				break;
			
			default:
				break;
		}
	}
	
	/*****************************************************************************
	 * 生命周期方法
	 ****************************************************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webfeed_detail);
		
		initTitleBar();
		// The extras must be read before initViews, which binds both of them.
		readIntentExtras();
		initViews();
		// The praise is requested only after the views exist, since the callback fills them.
		praiseThread();
		
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume for Umeng analytics page timing.
		MobclickAgent.onPause(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
