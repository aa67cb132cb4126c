/*
 * Adapts a user's list of threads (posts) into feed rows. Each row shows the avatar, name,
 * location, relative time, content, like, repost and comment counts, and image attachments.
 * getView creates a new small listener object for each clickable part on every bind, and each
 * listener calls back into this adapter. Because the fields are package-private, those listeners
 * and the delete, like and unlike callbacks can reach the activity, the shared thread list and the
 * running tasks. Like, unlike and delete results arrive through the callbacks, which change the
 * thread or the list and then call notifyDataSetChanged.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.MGridView;

import java.util.ArrayList;
import java.util.List;

public class IndividualThreadAdapter2 extends BaseAdapter {

	/**
	 * The fields have no access modifier so that sibling listener and callback classes can read
	 * and replace them directly.
	 */
	Activity activity;
	List<IndividualThreadVO> threads;
	DeleteThreadTask deleteTask;
	ThreadPraiseTask likeTask;
	ThreadPraiseCancelTask unlikeTask;

	public IndividualThreadAdapter2(Activity activity, List<IndividualThreadVO> data) {
		this.activity = activity;
		this.threads = data;
	}

	/**
	 * Falls back to a fixed text when the time is null or when DateFormatter cannot produce a
	 * relative string.
	 */
	private String formatTime(Long time) {
		String timeString;
		if (time == null) {
			timeString = "很久";
		} else {
			timeString = DateFormatter.formatRelative(time);
			if (timeString == null) {
				timeString = "很久";
			}
		}
		return timeString;
	}

	/**
	 * The confirm button starts the delete through DeleteConfirmListener, and the cancel button
	 * only dismisses the dialog.
	 */
	void showDeleteDialog(final int position, final IndividualThreadVO thread) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle("车友圈主页");
		builder.setMessage("你确定要删除?");

		builder.setPositiveButton("确定", new DeleteConfirmListener(this, position, thread))
				.setNegativeButton("取消", new CancelDialogListener(this));

		builder.show();
	}

	/**
	 * Chooses unlike when isLike is 1 and like for any other value. The callback needs its task
	 * field set so that doInflate can read the task's result, which is why the new task is
	 * assigned to the callback and to the adapter in one statement.
	 */
	void toggleLike(ThreadViewHolder3 holder, final IndividualThreadVO thread) {

		if (thread.getIsLike() == 1) {
			UnlikeCallback2 unlikeCallback = new UnlikeCallback2(this, holder, thread);
			unlikeTask = unlikeCallback.task = new ThreadPraiseCancelTask(unlikeCallback, thread.getId());
			unlikeTask.execute();
		} else {
			LikeCallback3 likeCallback = new LikeCallback3(this, holder, thread);
			likeTask = likeCallback.task = new ThreadPraiseTask(likeCallback, thread.getId());
			likeTask.execute();
		}

	}

	/**
	 * Empties and refills the same list object instead of replacing it, so anyone else holding
	 * that list sees the change. If newThreads is that same list, clear() empties it first and the
	 * adapter ends up with no rows.
	 */
	public void replaceThreads(List<IndividualThreadVO> newThreads) {
		threads.clear();
		threads.addAll(newThreads);

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return threads.size();
	}

	@Override
	public Object getItem(int position) {
		return threads.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ThreadViewHolder3 holder = null;

		if (convertView == null) {
			holder = new ThreadViewHolder3(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.zone_list_item, null);
			holder.avatarView = (CircleImageView)convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_sellername);
			holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
			holder.deleteView = (TextView)convertView.findViewById(R.id.ll_shanchu);
			holder.provinceView = (TextView)convertView.findViewById(R.id.tv_location);
			holder.likeCountView = (TextView)convertView.findViewById(R.id.tv_isdianzan_pinglunshu);
			holder.repostCountView = (TextView)convertView.findViewById(R.id.tv_zf_pinglunshu);
			holder.remarkCountView = (TextView)convertView.findViewById(R.id.tv_pl_pinglunshu);
			holder.attachmentGrid = (MGridView)convertView.findViewById(R.id.items_gridview);
			holder.likeLayout = (LinearLayout)convertView.findViewById(R.id.ll_xihuan);
			holder.repostLayout = (LinearLayout)convertView.findViewById(R.id.ll_zhuanfa);
			holder.remarkLayout = (LinearLayout)convertView.findViewById(R.id.ll_pinglun);
			holder.likeIcon = (ImageView)convertView.findViewById(R.id.iv_tu_xihuan);

			convertView.setTag(holder);
		} else {
			holder = (ThreadViewHolder3) convertView.getTag();
		}

		// A null thread leaves the recycled row showing whatever it was last bound to.
		final IndividualThreadVO thread = (IndividualThreadVO) getItem(position);

		if (thread != null) {
			if (TextUtils.isEmpty(thread.getHeadPhoto())) {
				// 本地默认头像
				holder.avatarView.setImageResource(R.drawable.qxqdefaultphoto);
			} else {
				String headphoto = TBUrlManager.getHOST_RESCOURCE() + thread.getHeadPhoto();
				// The URL is stored in the avatar's tag next to the image request.
				holder.avatarView.setTag(headphoto);
				ImageDisplayHelper.getInstance(activity).displayImage(headphoto, holder.avatarView, R.drawable.qxqdefaultphoto);
			}

			// The creator id is turned into a string because PersonalDynamicClickListener passes
			// it on as a string extra.
			final String accountId = "" + thread.getCreatorId();
			holder.avatarView.setOnClickListener(new PersonalDynamicClickListener(this, accountId));

			if (!TextUtils.isEmpty(thread.getCreatorName())) {
				holder.nameView.setText(thread.getCreatorName());
			}
			// Location is set only when both the province and the city are non-empty. If they are
			// the same name it is shown once; otherwise the two names are joined with no
			// separator.
			if ((!TextUtils.isEmpty(thread.getProvinceName())) && (!TextUtils.isEmpty(thread.getCityName()))) {
				if (thread.getProvinceName().equals(thread.getCityName())) {
					holder.provinceView.setText(thread.getCityName());
				} else {
					holder.provinceView.setText(thread.getProvinceName() + thread.getCityName());
				}
			}
			
			holder.timeView.setText(String.format(activity.getResources()
					.getString(R.string.zone_list_item_format), formatTime(thread.getCreationTime())));
			if (!TextUtils.isEmpty(thread.getContent())) {
				// When the thread has a topic, it is shown first as "#topic#" in a colored font
				// tag, followed by two spaces and the content, all parsed as HTML.
				if((!TextUtils.isEmpty(thread.getSortId_()))){
					holder.contentView.setText(Html.fromHtml("<font color=#0097E3>#" + thread.getSortId_() + "#</font>" + "  " 
							+ thread.getContent()));	
				}else{
					holder.contentView.setText(thread.getContent());
				}
			} else {
				holder.contentView.setText("");
			}
			// Like counts from 0 to 10000 are shown exactly, 10001 to 20000 as "1万+", and anything
			// above as "2万+". For example, 15000 shows "1万+". A negative count leaves the text as
			// it was.
			if((thread.getLikeCount()>=0)&&(thread.getLikeCount()<=10000)){
				holder.likeCountView.setText("" + thread.getLikeCount());  	
			}else if((thread.getLikeCount() > 10000)&&(thread.getLikeCount() <= 20000)){
				holder.likeCountView.setText("1万+");	
			}else if(thread.getLikeCount() > 20000){
				holder.likeCountView.setText("2万+");
			}
			// Reposts and comments have only one cap, so any count above 10000 shows "1万+".
			if((thread.getRepostCount()>=0)&&(thread.getRepostCount()<= 10000)){
				holder.repostCountView.setText("" + thread.getRepostCount());
			   }else if(thread.getRepostCount() > 10000){
				holder.repostCountView.setText("1万+");
			   }
			if((thread.getRemarkCount()>=0)&&(thread.getRemarkCount()<= 10000)){
				holder.remarkCountView.setText("" + thread.getRemarkCount());
			   }else if(thread.getRemarkCount() > 10000){
				holder.remarkCountView.setText("1万+");
			   }

			// The stored account id must be numeric, because Integer.parseInt throws
			// NumberFormatException otherwise. INVISIBLE hides the delete control but keeps its
			// space in the layout.
			int mineAccountId = Integer.parseInt(AppPrefs.getAccountId());
			if (thread.getCreatorId() == mineAccountId) {
				holder.deleteView.setVisibility(View.VISIBLE);
			} else {
				holder.deleteView.setVisibility(View.INVISIBLE);
			}

			// Listeners are created again on every bind so that each one holds the thread now in
			// this recycled row, not a thread the row showed earlier.
			holder.likeLayout.setOnClickListener(new LikeClickListener2(this, holder, thread));

			holder.repostLayout.setOnClickListener(new ForwardClickListener(this, thread));

			holder.remarkLayout.setOnClickListener(new CommentClickListener2(this, thread));

			holder.deleteView.setOnClickListener(new DeleteClickListener(this, position, thread));

			// 显示图片附件
			List<IndividualThreadAttachmentVO> attachmentList = thread.getAttachmentList();
			// A thread that references both another thread and an info item shows a single
			// attachment built from the info preview path, in place of its own attachments.
			if (thread.getReferenceThreadId() > 0 && thread.getInfoId() > 0) {
				attachmentList = new ArrayList<IndividualThreadAttachmentVO>();
				IndividualThreadAttachmentVO attachment = new IndividualThreadAttachmentVO();
				attachment.setPreviewFullPath(thread.getInfoPreviewFullPath());
				attachmentList.add(attachment);
			}
			if ((attachmentList != null) && (attachmentList.size() > 0)) {
				AttachmentAdapter adapter = new AttachmentAdapter(activity, attachmentList);
				holder.attachmentGrid.setAdapter(adapter);
				ImageDisplayHelper.getInstance(activity);
				// PauseOnScrollListener is built with both flags true, so the shared image loader
				// pauses while the grid scrolls and while it flings.
				holder.attachmentGrid.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.imageLoader, true, true));
				// Passes 2 to setGridWidth when there are exactly four attachments, and 3 for any
				// other non-zero count.
				if (attachmentList.size() == 4) {
					GridViewUtil.setGridWidth(holder.attachmentGrid, 2);
				} else {
					GridViewUtil.setGridWidth(holder.attachmentGrid, 3);
				}
			} else {
				// Setting a null adapter clears images left over from the row's previous thread.
				holder.attachmentGrid.setAdapter(null);
			}
		}

		return convertView;
	}
}
