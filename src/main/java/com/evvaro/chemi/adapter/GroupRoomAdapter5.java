/*
 * Backs a list of group rooms. getView inflates a row or reuses one through its
 * GroupRoomViewHolder4 tag. It shows a sort-key header above the first item of each run of equal
 * keys and draws a rank badge counted from rankOffset. bindGroupRoom then fills the avatar, name,
 * member count and description. The holder keeps the bound GroupRoomVO, and onClick reads it back
 * through the clicked view's tag to open CarFriendsGroupDetailInfoActivity for that room.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.CarFriendsGroupDetailInfoActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.io.Serializable;
import java.util.List;

public class GroupRoomAdapter5 extends BaseAdapter implements View.OnClickListener {

    private Context context;

    private List<GroupRoomVO> groupRooms;

    /**
     * Position of the item ranked first. Earlier rows get no rank badge, and a value of zero or
     * less also hides every sort-key header.
     */
    private int rankOffset;

    public GroupRoomAdapter5(Context context, List<GroupRoomVO> groupRooms, int rankOffset) {
        this.context = context;
        this.groupRooms = groupRooms;
        this.rankOffset = rankOffset;
    }

    /**
     * Does nothing when either argument is null. The placeholder icon is set before any load, so a
     * reused row never keeps the previous room's icon when this room has no avatar.
     */
    private void bindGroupRoom(GroupRoomViewHolder4 holder, GroupRoomVO groupRoom) {
        if (holder != null && groupRoom != null) {
            holder.avatarImage.setImageResource(R.drawable.qunliao_quanbu_icon);

            if (!TextUtils.isEmpty(groupRoom.getAvatar())) {
                // Prefixes the resource host and swaps "_big." for "_preview." in the path. A path
                // without "_big." is used unchanged.
                String url = TBUrlManager.getHOST_RESCOURCE() + groupRoom.getAvatar().replace("_big.", "_preview.");
				ImageDisplayHelper.getInstance(context).displayImage(url, holder.avatarImage, R.drawable.qunliao_quanbu_icon);
            }

            // Name and description are cleared when empty, so recycled rows do not keep old
            // text.
            if (!TextUtils.isEmpty(groupRoom.getNaturalName())) {
                holder.nameText.setText(groupRoom.getNaturalName());
            } else {
                holder.nameText.setText("");
            }

            // Total members, a slash, then getSize(); for example, 35 and 200 give "35/200".
            String members = groupRoom.getTotalMembers() + "/" + groupRoom.getSize();
            holder.memberCountText.setText(members);

            if (!TextUtils.isEmpty(groupRoom.getDescription())) {
                holder.descriptionText.setText(groupRoom.getDescription());
            } else {
                holder.descriptionText.setText("");
            }

        }
    }
    
    /**
     * Position 0 always starts a header and negative positions never do. Any other row starts one
     * only if it and the row before it both exist, both have non-null sort keys, and the keys
     * differ. Example: keys A, A, B give true, false, true.
     */
    private boolean isNewSortSection(int position) {
        boolean isNew = false;
        if (position == 0) {
            isNew = true;
        } else if (position < 0) {
            isNew = false;
        } else {
        	GroupRoomVO group = (GroupRoomVO) getItem(position);
        	GroupRoomVO nextGroup = (GroupRoomVO) getItem(position - 1);
            if (group != null && nextGroup != null) {
                String groupSortKey = group.getSortKey();
                String nextGroupSortKey = nextGroup.getSortKey();
                if (nextGroupSortKey != null && groupSortKey != null) {
                    if (!groupSortKey.equals(nextGroupSortKey)) {
                        isNew = true;
                    }
                }
            }
        }
        return isNew;
    }

    @Override
    public int getCount() {
        return this.groupRooms == null ? 0 : this.groupRooms.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list, this returns an empty string rather than an item.
        return this.groupRooms == null ? "" : (Serializable) this.groupRooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupRoomViewHolder4 holder = null;
        if (convertView == null) {
            holder = new GroupRoomViewHolder4(this);

            convertView = View.inflate(this.context, R.layout.discover_group_room_list_item3_, null);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.group_room_avatar_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.group_room_name_tv);
            holder.memberCountText = (TextView) convertView.findViewById(R.id.group_room_member_count_tv);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.group_room_description_tv);
            holder.rankText = (TextView) convertView.findViewById(R.id.group_room_rank_tv);
            holder.sortKeyText = (TextView) convertView.findViewById(R.id.sort_key_tv);
            convertView.setTag(holder);
        } else {
            holder = (GroupRoomViewHolder4) convertView.getTag();
        }

        GroupRoomVO groupRoom = this.groupRooms.get(position);
		// A header row shows the item's own sort key; rows inside a run hide the header and are
		// given a fixed label.
		if (isNewSortSection(position)) {
			holder.sortKeyText.setVisibility(View.VISIBLE);
			holder.sortKeyText.setText(groupRoom.getSortKey());
		} else {
			holder.sortKeyText.setVisibility(View.GONE);
			holder.sortKeyText.setText("热门车友会");
		}
		// Runs after the section check, so an offset of zero or less hides the header even on the
		// first row.
		if(rankOffset <= 0) {
			holder.sortKeyText.setVisibility(View.GONE);
		}

		// The rank is position - rankOffset + 1. With rankOffset 2, positions 2 to 4 show "01" to
		// "03" on the first background, and positions 5 to 10 show "04" to "09" on the second.
		// Position 11 shows "10" with no leading zero, and position 1 hides the badge.
		if ((position - rankOffset) < 3 && (position - rankOffset) >= 0) {
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("0" + (position - rankOffset + 1));
			holder.rankText.setBackgroundResource(R.drawable.hotgroup_rank1_bg);
		} else if ((position - rankOffset) >= 3 && (position - rankOffset) < 9) {
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("0" + (position - rankOffset + 1));
			holder.rankText.setBackgroundResource(R.drawable.hotgroup_rank2_bg);
		} else if (position - rankOffset < 0) {
			holder.rankText.setVisibility(View.GONE);
		} else {
			holder.rankText.setVisibility(View.VISIBLE);
			holder.rankText.setText("" + (position - rankOffset + 1));
			holder.rankText.setBackgroundResource(R.drawable.hotgroup_rank2_bg);
		}

        // Stored for onClick, which finds this holder again through the view tag.
        holder.groupRoom = groupRoom;

        bindGroupRoom(holder, groupRoom);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Expects the clicked view to carry a GroupRoomViewHolder4 as its tag, as the row views
        // built by getView do.
        GroupRoomViewHolder4 holder = (GroupRoomViewHolder4) v.getTag();
        GroupRoomVO groupRoom = holder.groupRoom;
        if (groupRoom != null) {
            Intent intent = new Intent(context, CarFriendsGroupDetailInfoActivity.class);
            // The room goes in as a Serializable extra under the key "groupRoomApi1VO".
            intent.putExtra("groupRoomApi1VO", groupRoom);
            this.context.startActivity(intent);
        }
    }

}
