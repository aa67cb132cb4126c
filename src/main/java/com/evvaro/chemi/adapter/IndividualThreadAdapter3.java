/*
 * Feeds a list of thread cards and keeps its own copy of the threads. Each card is recycled
 * through a FeedViewHolder and bound to one of four layouts, depending on whether the thread
 * reposts an info item, reposts another thread, is an info post or is a plain post. Every
 * clickable part is given a listener built with this adapter, which those listeners use to reach
 * the activity, the thread list and the task fields. A delete runs from showDeleteDialog to
 * DeleteConfirmListener2 to DeleteResultCallback, which edits threads and calls
 * notifyDataSetChanged.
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
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.DeleteThreadTask;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.ui.ResultCallback;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.view.MGridView;

import java.util.ArrayList;
import java.util.List;

public class IndividualThreadAdapter3 extends BaseAdapter {
	/**
	 * Used as the inflater and dialog context, and by the listeners to start activities and show
	 * toasts.
	 */
	Activity activity;
	ResultCallback actionListener;
	/**
	 * Adapter-owned list that the constructor and setData fill by copying; DeleteResultCallback
	 * shrinks it after a successful delete.
	 */
	List<IndividualThreadVO> threads = new ArrayList<IndividualThreadVO>();
	ThreadPraiseTask likeTask;
	ThreadPraiseCancelTask unlikeTask;
	int mode = 0;// 2 shows brand and series instead of the location
	/**
	 * Set by DeleteConfirmListener2 and read back by DeleteResultCallback when the task finishes.
	 */
	DeleteThreadTask deleteTask;

	/**
	 * Copies the elements one by one, so later adds or removes on the caller's list do not change
	 * these rows; the thread objects themselves are shared. A null list throws on size().
	 */
	public IndividualThreadAdapter3(Activity context,
			List<IndividualThreadVO> threadList, ResultCallback actionListener) {
		this.activity = context;
		for (int i = 0; i < threadList.size(); i++) {
			this.threads.add(threadList.get(i));
		}
		this.actionListener = actionListener;
	}

	/**
	 * Falls back to the fixed text 很久 both when the timestamp is null and when DateFormatter
	 * returns null, so the result is never null.
	 */
	private String formatTime(Long timeStamp) {
		String timeStr = "很久";
		if (timeStamp == null) {
			return timeStr;
		} else {
			timeStr = DateFormatter.formatRelative(timeStamp);
			if (timeStr == null)
				timeStr = "很久";
			return timeStr;
		}
	}

	/**
	 * Replaces all rows and the display mode, then notifies so the list redraws; the new mode
	 * applies to every row on its next bind.
	 */
	public void setData(List<IndividualThreadVO> threadList, int mode) {
		this.threads.clear();
		for (int i = 0; i < threadList.size(); i++) {
			this.threads.add(threadList.get(i));
		}
		this.mode = mode;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return threads.size();
	}

	@Override
	public Object getItem(int pos) {
		return threads.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View cv, ViewGroup vg) {
		final IndividualThreadVO thread = (IndividualThreadVO) getItem(pos);
		FeedViewHolder holder;
		if (cv == null) {
			holder = new FeedViewHolder();
			cv = LayoutInflater.from(activity).inflate(
					R.layout.person_dynamic_card, null);

			holder.avatarView = (ImageView) cv
					.findViewById(R.id.personal_avatar);
			holder.creatorNameText = (TextView) cv
					.findViewById(R.id.personal_signature);
			holder.likeCountText = (TextView) cv
					.findViewById(R.id.thd_feed_letter_label);
			holder.repostCountText = (TextView) cv
					.findViewById(R.id.fl_article_count);
			holder.remarkCountText = (TextView) cv
					.findViewById(R.id.article_count);
			holder.imageGrid = (MGridView) cv.findViewById(R.id.image_grid);
			holder.likeLayout = (LinearLayout) cv
					.findViewById(R.id.thd_feed_letter_click_layout);
			holder.shareLayout = (LinearLayout) cv
					.findViewById(R.id.ll_forward_counts);
			holder.forwardLayout = (LinearLayout) cv
					.findViewById(R.id.ll_fans_count);
			holder.replyLayout = (LinearLayout) cv
					.findViewById(R.id.thd_feed_reply_layout);
			holder.replyText = (TextView) cv.findViewById(R.id.thd_feed_reply);
			holder.moreIcon = (ImageView) cv
					.findViewById(R.id.thd_feed_reply_icon);
			holder.refInfoTitleText = (TextView) cv
					.findViewById(R.id.thd_feed_reply_title);
			holder.commentLayout = (LinearLayout) cv
					.findViewById(R.id.ll_reply_counts);
			holder.likeIcon = (ImageView) cv
					.findViewById(R.id.thd_feed_letter_icon);
			holder.shareIcon = (ImageView) cv.findViewById(R.id.share_icon);
			holder.commentIcon = (ImageView) cv.findViewById(R.id.reply_icon);
			holder.deleteText = (TextView) cv.findViewById(R.id.thd_feed_name);

			holder.timeText = (TextView) cv.findViewById(R.id.thd_feed_hint);
			holder.locationText = (TextView) cv
					.findViewById(R.id.person_card_subtitle);
			holder.refContentText = (TextView) cv.findViewById(R.id.forward_counts);
			holder.contentText = (TextView) cv.findViewById(R.id.share_text);
			holder.forwardGrid = (MGridView) cv
					.findViewById(R.id.forward_grid);
			holder.addressText = (TextView) cv
					.findViewById(R.id.reply_counts_text);
			holder.attachmentLayout = (LinearLayout) cv
					.findViewById(R.id.thd_feed_reply_lay);
			holder.attachmentIcon = (ImageView) cv
					.findViewById(R.id.fenxiang_img);
			holder.titleText = (TextView) cv
					.findViewById(R.id.fenxiang_title);
			holder.headerLayout = (LinearLayout) cv
					.findViewById(R.id.thd_feed_header_lay);
			holder.sourceText = (TextView) cv.findViewById(R.id.thd_feed_from);
			holder.originText = (TextView) cv
					.findViewById(R.id.thd_feed_letter);
			cv.setTag(holder);
		} else {
			holder = (FeedViewHolder) cv.getTag();
		}

		// A null entry returns the card unbound, so a recycled card keeps whatever it showed last.
		if (thread == null) {
			return cv;
		}

		bindView(thread, holder, pos);

		return cv;
	}

	/**
	 * Most text sets depend on the data, so a field that is skipped keeps the value from the row
	 * this recycled card showed before. To avoid that for layout, each of the four branches sets
	 * the visibility of shareLayout, imageGrid, attachmentLayout and replyLayout.
	 */
	private void bindView(final IndividualThreadVO thread,
			FeedViewHolder holder, final int pos) {
		CacheIndividualManager.getInstance().showAvatarBitmap(holder.avatarView, thread.getHeadPhoto());
		holder.avatarView.setOnClickListener(new PersonalDynamicClickListener2(
				this, thread));

		if (!TextUtils.isEmpty(thread.getCreatorName()))
			holder.creatorNameText.setText(thread.getCreatorName());
		// Mode 2 joins brand and series with no separator, so X and Y show as XY. Other modes join
		// province and city, or show the city once when the two match, so province X with city X
		// shows as X. If either part is empty, nothing is set.
		if (mode == 2) {
			if (!TextUtils.isEmpty(thread.getBrandName())
					&& !TextUtils.isEmpty(thread.getSeriesName())) {
				holder.locationText.setText(thread.getBrandName()
						+ thread.getSeriesName());
			}
		} else {
			if (!TextUtils.isEmpty(thread.getProvinceName())
					&& !TextUtils.isEmpty(thread.getCityName())) {
				if (thread.getProvinceName().equals(thread.getCityName()))
					holder.locationText.setText(thread.getCityName());
				else
					holder.locationText.setText(thread.getProvinceName()
							+ thread.getCityName());
			}
		}
		// originText gets the same text as locationText under the same rules.
		if (mode == 2) {
			if (!TextUtils.isEmpty(thread.getBrandName())
					&& !TextUtils.isEmpty(thread.getSeriesName())) {
				holder.originText.setText(thread.getBrandName()
						+ thread.getSeriesName());
			}
		} else {
			if (!TextUtils.isEmpty(thread.getProvinceName())
					&& !TextUtils.isEmpty(thread.getCityName())) {
				if (thread.getProvinceName().equals(thread.getCityName()))
					holder.originText.setText(thread.getCityName());
				else
					holder.originText.setText(thread.getProvinceName()
							+ thread.getCityName());
			}
		}
		List<IndividualThreadAttachmentVO> attaList = thread
				.getAttachmentList();
		// For a repost of an info item, the attachment list is replaced by a single entry carrying
		// the info preview path.
		if (thread.getReferenceThreadId() > 0 && thread.getInfoId() > 0) {
			attaList = new ArrayList<IndividualThreadAttachmentVO>();
			IndividualThreadAttachmentVO temp = new IndividualThreadAttachmentVO();
			temp.setPreviewFullPath(thread.getInfoPreviewFullPath());
			attaList.add(temp);
		}
		// Built for every row, but attached to a grid only in the thread-repost and plain-post
		// branches.
		AttachmentAdapter mAdapter = new AttachmentAdapter(activity, attaList);
		// referenceThreadId > 0 with infoId > 0 marks a reposted info item, and referenceThreadId
		// > 0 alone marks a reposted thread. infoId > 0 alone marks an info post, and neither
		// marks a plain post.
		if (thread.getReferenceThreadId() > 0) {
			if (thread.getInfoId() > 0) {// 转发资讯

				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.shareLayout.setVisibility(View.GONE);
				holder.imageGrid.setVisibility(View.GONE);
				holder.attachmentLayout.setVisibility(View.GONE);
				// Empty content or the literal text null falls back to the fixed repost tag.
				if (TextUtils.isEmpty(thread.getContent())
						|| "null".equals(thread.getContent())) {
					holder.contentText.setText("#转发动态#");
				} else
					holder.contentText.setText(thread.getContent());

				// Referenced content is shown after a blue "@name: " prefix built with
				// Html.fromHtml; when it is empty or the literal null, the line is blank.
				if (TextUtils.isEmpty(thread.getRefContent())
						|| "null".equals(thread.getRefContent())) {
					holder.replyText.setText("");
				} else
					holder.replyText.setText(Html
							.fromHtml("<font color=#0097E3>@"
									+ thread.getRefCreatorName() + ": </font>"
									+ thread.getRefContent()));
				// The image URL is the resource host prefix followed by the stored preview path.
				String path = TBUrlManager.getHOST_RESCOURCE()
						+ thread.getInfoPreviewFullPath();
				// The placeholder is set first so a recycled icon does not keep the previous row's
				// picture while the load runs.
				holder.moreIcon.setImageResource(R.drawable.chemi_default_ad);
				ImageDisplayHelper
						.getInstance(activity)
						.displayImage(path, holder.moreIcon,
								R.drawable.chemi_default_ad);
				// This checks the title but compares content against "null", so it can overwrite
				// the contentText that was set a few lines above.
				if (TextUtils.isEmpty(thread.getInfoTitle())
						|| "null".equals(thread.getContent()))
					holder.contentText.setText("分享了一个链接");
				else
					holder.contentText.setText(thread.getContent());
				holder.refInfoTitleText.setText(thread.getInfoTitle());
				holder.replyLayout
						.setOnClickListener(new NiuyuDetailClickListener(this,
								thread));
			} else {// 转发动态
				holder.shareLayout.setVisibility(View.VISIBLE);
				holder.imageGrid.setVisibility(View.GONE);
				holder.sourceText.setVisibility(View.GONE);
				holder.attachmentLayout.setVisibility(View.GONE);
				holder.replyLayout.setVisibility(View.GONE);
				if (TextUtils.isEmpty(thread.getContent())
						|| "null".equals(thread.getContent()))
					holder.contentText.setText("#转发动态#");
				else
					holder.contentText.setText(thread.getContent());
				if (TextUtils.isEmpty(thread.getRefContent())
						|| "null".equals(thread.getRefContent())) {
					holder.refContentText.setText("");
				} else
					holder.refContentText.setText(Html
							.fromHtml("<font color=#0097E3>@"
									+ thread.getRefCreatorName() + ": </font>"
									+ thread.getRefContent()));
				if (TextUtils.isEmpty(thread.getAddress())) {
					holder.addressText.setVisibility(View.GONE);
				} else {
					holder.addressText.setText(thread.getAddress());
					holder.addressText.setVisibility(View.GONE);
				}
				holder.shareLayout
						.setOnClickListener(new ZhuanfaDetailClickListener(
								this, thread));
				holder.forwardGrid.setAdapter(mAdapter);
				// A new universal-image-loader PauseOnScrollListener is attached on each bind; it
				// pauses image loads while the grid scrolls or flings.
				holder.forwardGrid.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.getInstance(activity).imageLoader, true, true));
				// Exactly four attachments pass 2 to setGridWidth and any other count passes 3; a
				// null list leaves the width from an earlier bind.
				if (attaList != null) {
					if (attaList.size() == 4) {
						GridViewUtil.setGridWidth(holder.forwardGrid, 2);
					} else {
						GridViewUtil.setGridWidth(holder.forwardGrid, 3);
					}
				}
			}
		} else if (thread.getInfoId() > 0) {// 资讯动态
			holder.shareLayout.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.GONE);
			holder.attachmentLayout.setVisibility(View.VISIBLE);
			holder.sourceText.setVisibility(View.VISIBLE);

			holder.replyLayout.setVisibility(View.GONE);
			String path = TBUrlManager.getHOST_RESCOURCE()
					+ thread.getInfoPreviewFullPath();
			holder.attachmentIcon.setImageResource(R.drawable.chemi_default_ad);
			ImageDisplayHelper
					.getInstance(activity)
					.displayImage(path, holder.attachmentIcon,
							R.drawable.chemi_default_ad);
			if (TextUtils.isEmpty(thread.getInfoTitle())
					|| "null".equals(thread.getContent()))
				holder.contentText.setText("分享了一个链接");
			else
				holder.contentText.setText(thread.getContent());
			holder.titleText.setText(thread.getInfoTitle());
			holder.attachmentLayout
					.setOnClickListener(new NiuyuDetailLinkListener(this,
							thread));
		} else {// 非转发动态
			holder.shareLayout.setVisibility(View.GONE);
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.attachmentLayout.setVisibility(View.GONE);
			holder.attachmentLayout.setVisibility(View.GONE);
			holder.sourceText.setVisibility(View.GONE);
			holder.replyLayout.setVisibility(View.GONE);
			if (TextUtils.isEmpty(thread.getContent())
					|| "null".equals(thread.getContent()))
				holder.contentText.setText("");
			else
				holder.contentText.setText(thread.getContent());
			holder.imageGrid.setAdapter(mAdapter);
			holder.imageGrid.setOnScrollListener(new PauseOnScrollListener(ImageDisplayHelper.getInstance(activity).imageLoader, true, true));
			if (attaList != null) {
				if (attaList.size() == 4) {
					GridViewUtil.setGridWidth(holder.imageGrid, 2);
				} else {
					GridViewUtil.setGridWidth(holder.imageGrid, 3);
				}
			}
		}

		// The ft_hint resource string serves as the format, with the relative time from formatTime
		// as its argument.
		holder.timeText.setText(String.format(activity.getResources()
				.getString(R.string.ft_hint), formatTime(thread
				.getCreationTime())));
		// Counts from 0 to 10000 print as they are, 10001 to 20000 show 1万+, and anything above
		// 20000 shows 2万+, so 15000 shows 1万+. A negative count matches no branch and leaves the
		// old text.
		if (thread.getLikeCount() >= 0 && thread.getLikeCount() <= 10000) {
			holder.likeCountText.setText("" + thread.getLikeCount());
		} else if (thread.getLikeCount() > 10000
				&& thread.getLikeCount() <= 20000) {
			holder.likeCountText.setText("1万+");
		} else if (thread.getLikeCount() > 20000) {
			holder.likeCountText.setText("2万+");
		}
		// Repost and remark counts have a single cap: anything above 10000 shows 1万+, with no 2万+
		// step, and negatives leave the old text.
		if (thread.getRepostCount() >= 0 && thread.getRepostCount() <= 10000) {
			holder.repostCountText.setText("" + thread.getRepostCount());
		} else if (thread.getRepostCount() > 10000) {
			holder.repostCountText.setText("1万+");
		}
		if (thread.getRemarkCount() >= 0 && thread.getRemarkCount() <= 10000) {
			holder.remarkCountText.setText("" + thread.getRemarkCount());
		} else if (thread.getRemarkCount() > 10000) {
			holder.remarkCountText.setText("1万+");
		}
		// An isLike value of 1 picks the lit icon; any other value picks the plain one.
		if (thread.getIsLike() == 1) {
			holder.likeIcon.setImageResource(R.drawable.letterlight);
		} else {
			holder.likeIcon.setImageResource(R.drawable.letterhidden);
		}
		// The delete text shows only on the current account's own threads, and INVISIBLE keeps its
		// space in the layout. Its click listener is attached either way.
		if (thread.getCreatorId() == Integer.parseInt(AppPrefs.getAccountId())) {
			holder.deleteText.setVisibility(View.VISIBLE);
		} else
			holder.deleteText.setVisibility(View.INVISIBLE);

		holder.deleteText.setOnClickListener(new ActionClickListener(this, pos,
				thread));
		holder.likeLayout.setOnClickListener(new LikeToggleListener(this,
				thread, holder, pos));
		holder.forwardLayout.setOnClickListener(new ForwardActivityClickListener(
				this, thread));
		holder.commentLayout.setOnClickListener(new CommentClickListener(this,
				thread));
	}

	/**
	 * Its positive button hands pos and thread to DeleteConfirmListener2, which starts the delete;
	 * the negative button uses DismissClickListener.
	 */
	void showDeleteDialog(final int pos, final IndividualThreadVO thread) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("车友圈主页");
		builder.setMessage("你确定要删除?");
		builder.setPositiveButton("确定", new DeleteConfirmListener2(this, pos,
				thread)).setNegativeButton("取消",
				new DismissClickListener(this));
		builder.show();
	}
}
