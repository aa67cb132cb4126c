/*
 * Shows group rooms grouped by sort key, in a list with a pinned section header. getView binds
 * each row through GroupRoomViewHolder and bindHolder. It shows an inline header where a new key
 * starts and hides the divider before a key change. Sections are found only by comparing
 * neighbouring rows, so equal keys that are not adjacent form separate sections. As a scroll
 * listener it passes the first visible position to MyPinnedHeaderListView.controlPinnedHeader,
 * while getPinnedHeaderState and configurePinnedHeader answer for a given position.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.evvaro.chemi.view.MyPinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

/**
 * 同好会列表Adapter
 */
public class GroupRoomListAdapter extends BaseAdapter implements
		OnScrollListener, PinnedHeaderAdapter {

	private final static String TAG = GroupRoomListAdapter.class.getSimpleName();

	private Context context;
	private List<GroupRoomVO> groupRooms;

	public GroupRoomListAdapter(Context ctx, List<GroupRoomVO> groupRooms) {
		this.context = ctx;
		this.groupRooms = groupRooms;
	}

	/**
	 * 刷新数据
	 */
	private void bindHolder(GroupRoomViewHolder holder, GroupRoomVO vo) {
		if (null == holder || null == vo)
			return;

		// 头像（默认头像）
		holder.avatar.setImageResource(R.drawable.default_avatar2);
		// 显示头像
		if (!TextUtils.isEmpty(vo.getAvatar())) {
			String avatarUrl = TBUrlManager.getHOST_RESCOURCE()
					+ vo.getAvatar();
			holder.avatar.setTag(avatarUrl);
			ImageDisplayHelper.getInstance(context).displayImage(
					avatarUrl, holder.avatar, R.drawable.default_avatar2);
		} else {
			// Without an avatar path no image is requested. The view keeps the placeholder and is
			// tagged with the host plus the account id.
			holder.avatar.setTag(TBUrlManager.getHOST_RESCOURCE() + "/"
					+ vo.getAccountId());
		}

		// 群名称
		if (!TextUtils.isEmpty(vo.getNaturalName())) {
			holder.nameText.setText(vo.getNaturalName());
		} else {
			holder.nameText.setText("");
		}

		// 人数
		String memberCount = vo.getTotalMembers() + "/" + vo.getSize();
		holder.memberCountText.setText(memberCount);

		// 群描述
		if (!TextUtils.isEmpty(vo.getDescription())) {
			holder.descriptionText.setText(vo.getDescription());
		} else {
			holder.descriptionText.setText("");
		}
	}

	// 判断当前位置是否为组头
	private boolean isSectionStart(int position) {
		if (position == 0) {
			return true;
		} else if (position < 0) {
			return false;
		}
		GroupRoomVO vo1 = (GroupRoomVO) getItem(position);
		GroupRoomVO vo2 = (GroupRoomVO) getItem(position - 1);
		if (null == vo1 || null == vo2)
			return false;
		String letter1 = vo1.getSortKey();
		String letter2 = vo2.getSortKey();
		return null != letter2 && null != letter1 && !letter1.equals(letter2);
	}

	// 判断当前位置是否为组尾
	private boolean isSectionEnd(int position) {
		GroupRoomVO vo1 = (GroupRoomVO) getItem(position);
		GroupRoomVO vo2 = (GroupRoomVO) getItem(position + 1);
		if (null == vo1 || null == vo2)
			return false;
		String letter1 = vo1.getSortKey();
		String letter2 = vo2.getSortKey();
		return null != letter1 && null != letter2 && !letter1.equals(letter2);
	}

	/**
	 * Replaces the list by reference and redraws. A null list gives zero rows, because getCount
	 * checks for null.
	 */
	public void setGroupRooms(List<GroupRoomVO> groupRooms) {
		this.groupRooms = groupRooms;
		this.notifyDataSetChanged();
	}

	// 重写PinnedHeaderAdapter的重载方法
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		// Labels the header with the key of the row at position, which must be inside the list. An
		// empty key leaves the previous label in place.
		GroupRoomVO vo = (GroupRoomVO) getItem(position);
		String sectionName = vo.getSortKey();
		if (!TextUtils.isEmpty(sectionName)) {
			((TextView) header.findViewById(R.id.item_header_text))
					.setText(sectionName);
		}
	}

	@Override
	public int getCount() {
		return (groupRooms != null ? groupRooms.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing for a null list or a position at or past the end, which
		// lets isSectionEnd probe one row beyond the last.
		return (groupRooms != null && position < this.getCount()) ? groupRooms
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 头部不动
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		// 跟着组尾走
		if (isSectionEnd(position)) {
			return 2;
		}
		// 组头停在顶部
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupRoomViewHolder holder;
		final GroupRoomVO vo = groupRooms.get(position);
		if (convertView == null) {
			holder = new GroupRoomViewHolder(this);
			convertView = View.inflate(context,
					R.layout.new_group_room_list_item, null);
			holder.sectionHeader = (TextView) convertView
					.findViewById(R.id.group_list_item_section_header_bt);
			holder.divider = (ImageView) convertView.findViewById(R.id.divider);
			holder.avatar = (ImageView) convertView.findViewById(R.id.group_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.group_name);
			holder.memberCountText = (TextView) convertView
					.findViewById(R.id.member_count);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (GroupRoomViewHolder) convertView.getTag();
		}

		// 组头显示部分
		if (isSectionStart(position)) {
			holder.sectionHeader.setVisibility(View.VISIBLE);
			holder.sectionHeader.setText(vo.getSortKey());
		} else {
			holder.sectionHeader.setVisibility(View.GONE);
		}
		// Hides the divider under the last row of a section, and the final row of the list always
		// shows it. Unlike isSectionEnd, this calls equals directly, so every row that has a
		// successor needs a non-null key.
		if (position < groupRooms.size() - 1) {
			if (!groupRooms.get(position).getSortKey()
					.equals(groupRooms.get(position + 1).getSortKey())) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// 刷新数据
		bindHolder(holder, vo);

		return convertView;
	}

	/*********************** OnScrollListener接口重写函数 *************************/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a MyPinnedHeaderListView receives the first visible position.
		if (view instanceof MyPinnedHeaderListView) {
			((MyPinnedHeaderListView) view)
					.controlPinnedHeader(firstVisibleItem);
		}
	}
}
