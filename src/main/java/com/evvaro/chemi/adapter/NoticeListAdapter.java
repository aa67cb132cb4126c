/*
 * Shows inbox rows for notices, each with an unread badge, a title, the last content, a relative
 * time and an avatar chosen by the notice sort. Group chat rows take the group's avatar from the
 * room cache, system notice sorts show a fixed service icon, and any other sort is treated as a
 * person. For a person, bindItem stores the cached person in the individual field. loadAvatar
 * reads that field and starts an IndividualFetchTask when it is null, and AvatarLoadCallback2
 * later writes the fetched person back to the same field. Because all rows share that field and
 * avatarTask, whichever bind or fetch ran last decides their values.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.NoticeEntity4UI;
import com.evvaro.chemi.entity.cache.CacheGroupRoomManager;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.StringUtils;

import java.util.List;

/**
 * 通知适配器
 * 
 */
public class NoticeListAdapter extends BaseAdapter {

	Context context;
	private List<NoticeEntity4UI> items;
	/**
	 * The row most recently passed to bindItem by getView.
	 */
	private NoticeEntity4UI currentItem;
	private GroupRoomVO groupRoom;
	/**
	 * The latest avatar fetch started; each callback also keeps its own task.
	 */
	IndividualFetchTask avatarTask;
	/**
	 * Shared between rows: bindItem sets it just before calling loadAvatar, and a completed fetch
	 * overwrites it.
	 */
	IndividualVO individual;

	public NoticeListAdapter(Context context, List<NoticeEntity4UI> list) {
		this.context = context;
		this.items = list;
	}

	private void bindItem(NoticeEntity4UI item, NoticeItemViewHolder holder) {
		if (item != null) {
			// 消息数
			if (item.getMsgCount() > 0) {
				// The badge shows only for unread notices that have messages, and a null read flag
				// counts as unread; for example, 3 unread messages give "3".
				if (item.getIsReaded() == null || item.getIsReaded().intValue() == 0) {
					holder.badgeText.setText(item.getMsgCount() + "");
					holder.badgeText.setVisibility(View.VISIBLE);
				} else {
					holder.badgeText.setVisibility(View.GONE);
				}
			} else {
				holder.badgeText.setVisibility(View.GONE);
			}

			String jid = item.getKeyJid();
			// The avatar view is tagged with the row's jid, so a late fetch can tell whether the
			// view still shows its person.
			holder.avatar.setTag(jid);
			// Default title, replaced below for group rows, some system sorts and person rows.
			holder.titleText.setText("嘶嘶助手提醒你");
			holder.contentText.setText(item.getLastContent());
			// The creation time is stored as text and parsed to a long before relative formatting.
			String ds = DateFormatter.formatRelative(ConvertUtils.parseLong(item.getCreationTime()));
			holder.timeText.setText(ds);
			if (jid != null) {
				if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupchatmessage.getId()) {// 群消息
					if (StringUtils.isBlank(item.getDisplayName())) {
						holder.titleText.setText("未知群");
					} else {
						holder.titleText.setText(item.getDisplayName());
					}
					// The room id arrives as text and is parsed to an Integer for the cache
					// lookup; a non-numeric id throws NumberFormatException.
					groupRoom = CacheGroupRoomManager.getInstance().getGroupRoomItem(
							Integer.valueOf(item.getRoomId()));
					holder.avatar.setImageResource(R.drawable.default_group_avatar);
					if (groupRoom != null && !TextUtils.isEmpty(groupRoom.getAvatar())) {
						// Requests the preview size by swapping "_big." for "_preview."; for
						// example, "/g/7_big.jpg" becomes "/g/7_preview.jpg".
						String avatarUrl = TBUrlManager.getHOST_RESCOURCE()
								+ groupRoom.getAvatar().replace("_big.", "_preview.");
						ImageDisplayHelper.getInstance(context).displayImage(avatarUrl, holder.avatar,
								R.drawable.default_group_avatar);
					}
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupapplyok.getId()) {// 入群同意
					// System sorts from here down use the fixed service icon and keep the default
					// title, except where a different greeting is set.
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupapplyno.getId()) {// 入群拒绝
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupkick.getId()) {// 被移出群
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupquit.getId()) {// 退群
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupjoined.getId()) {// 已入群
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupdestroy.getId()) {// 群解散
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupupdate.getId()) {// 群更新
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupapply.getId()) {// 入群申请
					holder.avatar.setImageResource(R.drawable.notice_from_service);
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.groupadminapply.getId()) {// 管理员审批
					holder.avatar.setImageResource(R.drawable.notice_from_service);
					holder.titleText.setText("嘶嘶助手提醒您");
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.carownerapplyok.getId()
						|| item.getSort().getId() == NoticeEntity4UI.NoticeSort.carownerapplyno.getId()) {// 车主申请结果
					holder.avatar.setImageResource(R.drawable.notice_from_service);
					holder.titleText.setText("嘶嘶助手提醒您");
				} else if (item.getSort().getId() == NoticeEntity4UI.NoticeSort.occupationCertok.getId()
						|| item.getSort().getId() == NoticeEntity4UI.NoticeSort.occupationCertno.getId()) {// 职业认证结果
					holder.avatar.setImageResource(R.drawable.notice_from_service);
					holder.titleText.setText("嘶嘶助手提醒您");
				} else {
					// Sets the shared field that loadAvatar reads next; it is null when the person
					// is not cached.
					individual = CacheIndividualManager.getInstance().getIndividualVOByJid(jid);
					loadAvatar(holder.avatar, jid);
					// A blank name falls back to the stranger label.
					if (StringUtils.isBlank(item.getDisplayName())) {
						holder.titleText.setText("陌生人");
					} else {
						holder.titleText.setText(item.getDisplayName());
					}
				}
			}
		}
	}

	/** 加载头像 */
	public void loadAvatar(ImageView view, String jid) {
		// With no cached person, the avatar loads asynchronously into the given view, which may
		// have been recycled for another row by then; the callback then leaves it alone.
		if (individual == null) {
			// Decides by the individual field, not the jid, so callers must set that field first.
			// The jid only goes to the fetch and to the callback's tag check.
			AvatarLoadCallback2 callback = new AvatarLoadCallback2(this, view, jid);
			avatarTask = callback.task = new IndividualFetchTask(callback, "-1", jid);
			avatarTask.execute();
		} else {
			// For a cached person, the default avatar is set first, then the avatar URL is loaded
			// over it when the path is not null.
			view.setImageResource(R.drawable.default_avatar);
			if (individual.getAvatar() != null) {
				String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
				ImageDisplayHelper.getInstance(context).displayImage(avatarUrl, view, R.drawable.default_avatar);
			}
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeItemViewHolder holder;
		if (convertView == null) {
			holder = new NoticeItemViewHolder(this);
			// Inflated with a null parent, so the root layout parameters of inbox_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.inbox_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.conversationIcon);
			holder.titleText = (TextView) convertView.findViewById(R.id.conversationTitle);
			holder.badgeText = (TextView) convertView.findViewById(R.id.conversationBadge);
			holder.timeText = (TextView) convertView.findViewById(R.id.conversationSingleTime);
			holder.contentText = (TextView) convertView.findViewById(R.id.conversationMessage);
			convertView.setTag(holder);
		} else {
			holder = (NoticeItemViewHolder) convertView.getTag();
		}
		currentItem = items.get(position);
		if (currentItem != null) {
			bindItem(currentItem, holder);
		}
		return convertView;
	}
}
