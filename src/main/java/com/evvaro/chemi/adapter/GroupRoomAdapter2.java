/*
 * Binds a list of group rooms to rows of the chatroom item layout, one row per room. getView
 * inflates each row and its holder once and caches the holder in the view's tag. fillRow then
 * rewrites the row's fields from the room on every bind, including for recycled rows. The room
 * list belongs to the caller, and replaceGroupRooms changes it in place.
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
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.ConvertUtils;

import java.io.Serializable;
import java.util.List;

public class GroupRoomAdapter2 extends BaseAdapter {

	private Context context;
	private List<GroupRoomVO> groupRooms;
	private Integer roomType;

	public GroupRoomAdapter2(Context context, List<GroupRoomVO> chatrooms, Integer roomType) {
		this.context = context;
		this.groupRooms = chatrooms;
		this.roomType = roomType;
	}

	/** 更换新数据 */
	public void replaceGroupRooms(List<GroupRoomVO> groupRooms) {
		// Clears and refills the list given to the constructor instead of swapping the reference,
		// so the caller's list object holds the new rooms too. The list view is then told to
		// redraw.
		this.groupRooms.clear();
		this.groupRooms.addAll(groupRooms);
		this.notifyDataSetChanged();
	}

	/**
	 * Looks up each child view of an inflated chatroom row once, stores it in the holder, and
	 * returns that same holder.
	 */
	private GroupRoomViewHolder2 bindHolderViews(GroupRoomViewHolder2 holder, View convertView) {
		holder.avatar = (ImageView) convertView.findViewById(R.id.chatroom_item_avatar_iv);
		holder.nameText = (TextView) convertView.findViewById(R.id.chatroom_item_name_tv);
		holder.memberCountText = (TextView) convertView.findViewById(R.id.chatroom_item_membercount_tv);
		holder.descriptionText = (TextView) convertView.findViewById(R.id.chatroom_item_description_tv);
		holder.distanceText = (TextView) convertView.findViewById(R.id.distance);
		holder.statusIcon = (ImageView) convertView.findViewById(R.id.chatroom_item_zhijian_iv);
		return holder;
	}

	/**
	 * Resets avatar, name and description on every bind so a recycled row keeps no values from its
	 * earlier room; distance is not reset and keeps old text when blank.
	 */
	private void fillRow(GroupRoomRowHolder holder, GroupRoomVO groupRoom) {
		if (holder == null || groupRoom == null)
			return;
		// Sets the default avatar first, so a recycled row stops showing the previous room's
		// picture while a download is pending.
		holder.avatar.setImageResource(R.drawable.default_group_avatar);
		if (!TextUtils.isEmpty(groupRoom.getAvatar())) {
			String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + groupRoom.getAvatar();
			ImageDisplayHelper.getInstance(context).displayImage(avatarUrl, holder.avatar,
					R.drawable.default_group_avatar);
		} else {
			// Without an avatar path, only a tag built from the account id is set. No image is
			// loaded, so the default avatar stays.
			String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + "/" + groupRoom.getAccountId();
			holder.avatar.setTag(avatarUrl);
		}

		if (!TextUtils.isEmpty(groupRoom.getNaturalName())) {
			holder.nameText.setText(groupRoom.getNaturalName());
		} else {
			holder.nameText.setText("");
		}

		// Shown as members over capacity; for example, 12 members with a size of 50 gives "12/50".
		String membercount = groupRoom.getTotalMembers() + "/" + groupRoom.getSize();
		holder.memberCountText.setText(membercount);
		holder.descriptionText.setText("");

		if (!TextUtils.isEmpty(groupRoom.getDistanceForMeKm())) {
			Double distance = ConvertUtils.parseDouble(groupRoom.getDistanceForMeKm());
			// Distances up to one kilometre are shown in metres as a double; for example, "0.5"
			// gives "500.0 m". Larger or unparseable values keep the raw text with " km" appended,
			// such as "3.2 km".
			if (distance != null && distance <= 1) {
				holder.distanceText.setText((Double) (distance * 1000) + " m");
			} else {
				holder.distanceText.setText(groupRoom.getDistanceForMeKm() + " km");
			}
		}
		if (!TextUtils.isEmpty(groupRoom.getDescription())) {
			holder.descriptionText.setText(groupRoom.getDescription());
		}

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return groupRooms == null ? 0 : groupRooms.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns an empty string, not null, when there is no list.
		return groupRooms == null ? "" : (Serializable) groupRooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupRoomVO groupRoom = groupRooms.get(position);
		// BaseAdapter reports a single view type by default, so only the default branch of the
		// switch below runs.
		int listFace = getItemViewType(position);
		GroupRoomRowHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.chatroom_item, null);
			holder = new GroupRoomRowHolder();

			switch (listFace) {
			default:
				bindHolderViews(holder, convertView);
				break;
			}

			// The holder is kept in the view's tag, so a recycled convertView skips the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			// Recycled views were created by this method, so their tag holds a GroupRoomRowHolder.
			holder = (GroupRoomRowHolder) convertView.getTag();
		}
		fillRow(holder, groupRoom);

		return convertView;
	}
}
