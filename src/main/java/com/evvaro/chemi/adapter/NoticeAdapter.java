/*
 * Shows join-request notices for group rooms, each with the sender's name and avatar and either
 * accept and reject buttons or a final status. Each bind attaches an AcceptClickListener and a
 * RejectClickListener, which call submitAction. submitAction starts a RoomApplyConfirmTask whose
 * NoticeActionCallback updates the notice cache and, on success, closes the activity. The notice
 * cache, person cache, token and joined-group text are fixed at construction and shared by all
 * rows.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeVO;
import com.evvaro.chemi.entity.NoticeVO.IsAreen;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.entity.cache.CacheNoticeManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.task.RoomApplyConfirmTask;

import java.util.List;

/**
 * 通知适配器
 * 
 */
public class NoticeAdapter extends BaseAdapter {

	CacheNoticeManager noticeCache;
	private CacheIndividualManager individualCache;
	Context context;
	private String token;
	/**
	 * Used on every accepted row; the second part of this text, split on full-width colons, names
	 * the group that was joined.
	 */
	private String joinedInfo = ""; // 已加入了某群
	private List<NoticeVO> notices;
	RoomApplyConfirmTask actionTask;

	public NoticeAdapter(Context context, List<NoticeVO> groups, String token, String joinedInfo) {
		this.noticeCache = CacheNoticeManager.getInstance();
		this.individualCache = CacheIndividualManager.getInstance();
		this.context = context;
		this.token = token;
		this.notices = groups;
		this.joinedInfo = joinedInfo;
	}

	/**
	 * Keeps the running task in a field and in its callback, which reads its result from there; a
	 * second click replaces the field before the first completes.
	 */
	final void submitAction(int isAgree, final String jid, final String messageId) {
		NoticeActionCallback callback = new NoticeActionCallback(this, isAgree, messageId);
		// isAgree is passed to the task as text: "0" for accept and "1" for reject.
		actionTask = callback.task = new RoomApplyConfirmTask(callback, token, isAgree + "", jid);
		actionTask.execute();
	}

	public NoticeVO getNotice(int position) {
		return notices.get(position);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return getNotice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final NoticeVO notice = this.getNotice(position);
		NoticeViewHolder2 holder;
		if (convertView == null) {
			holder = new NoticeViewHolder2(this);
			convertView = View.inflate(context, R.layout.group_notice_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.group_join_notice_avatar_iv);
			holder.fromNameText = (TextView) convertView.findViewById(R.id.group_notice_fromname_tv);
			holder.joinedText = (TextView) convertView.findViewById(R.id.group_notice_joined_tv);
			holder.acceptButton = (TextView) convertView.findViewById(R.id.group_notice_accept_btn);
			holder.rejectButton = (TextView) convertView.findViewById(R.id.group_notice_reject_btn);
			holder.statusText = (TextView) convertView.findViewById(R.id.group_notice_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (NoticeViewHolder2) convertView.getTag();
		}

		// An empty name is cleared explicitly, so a recycled row drops the previous sender.
		if (TextUtils.isEmpty(notice.getFromDisplayName()))
			holder.fromNameText.setText("");
		else
			holder.fromNameText.setText(notice.getFromDisplayName());

		// Sets the default avatar first. When the cached person has an avatar path, that image is
		// loaded over the default and its URL is kept as the view's tag.
		holder.avatar.setImageResource(R.drawable.default_avatar);
		IndividualVO individual = individualCache.getIndividualVOByJid(notice.getFromJid());
		if (!TextUtils.isEmpty(individual.getAvatar())) {
			String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
			holder.avatar.setTag(avatarUrl);
			ImageDisplayHelper.getInstance(context).displayImage(avatarUrl, holder.avatar,
					R.drawable.default_avatar);
		}

		// Cleared on each bind; only accepted rows that have joined text fill it again.
		holder.joinedText.setText("");
		// The stored int is compared against the enum ordinals for accepted and rejected. Any
		// other value counts as pending, and the row shows the buttons.
		if (notice.getIsAreen() == IsAreen.jieshou.ordinal()
				|| notice.getIsAreen() == IsAreen.jujue.ordinal()) {
			holder.acceptButton.setVisibility(View.GONE);
			holder.rejectButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			if (notice.getIsAreen() == IsAreen.jieshou.ordinal()) {
				holder.statusText.setText("已同意");
				if (joinedInfo != null && joinedInfo.length() > 0) {
					// Splits on the full-width colon and shows the second part; for example,
					// "x：Team" gives "已加入Team".
					String[] enjoyCarD = joinedInfo.split("：");
					holder.joinedText.setText("已加入" + enjoyCarD[1]);
				}
			} else {
				holder.statusText.setText("已拒绝");
			}
		} else { // 未处理
			holder.acceptButton.setVisibility(View.VISIBLE);
			holder.rejectButton.setVisibility(View.VISIBLE);
			holder.statusText.setVisibility(View.GONE);
		}

		// Listeners are set on every bind, even while the buttons are hidden, so a recycled row
		// acts on its current notice.
		holder.acceptButton.setOnClickListener(new AcceptClickListener(this, notice));

		holder.rejectButton.setOnClickListener(new RejectClickListener(this, notice));

		return convertView;
	}
}
