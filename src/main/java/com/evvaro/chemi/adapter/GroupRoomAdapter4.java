/*
 * Shows a flat list that mixes two row kinds from one list of GroupRoomVO: items with a sort title
 * render as category rows (type 0), and the rest render as group rows (type 1). getView picks the
 * layout and holder by type, recycles rows through view tags, then fills them with fillSortRow or
 * fillGroupRow. A group row shows a header label when isSectionStart finds that its sort key
 * differs from the previous item's. The holders in use are kept in the sortHolder and groupHolder
 * fields, which getView overwrites before reading them.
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

public class GroupRoomAdapter4 extends BaseAdapter {
    /**
     * This is the caller's own list object, refilled in place by replaceData.
     */
    private List<GroupRoomVO> rooms;
    private Context context;
    /**
     * Reassigned in every getView call for the row type being drawn, so it holds only the holder
     * of the row currently being bound.
     */
    SortRowHolder sortHolder;
    GroupRowHolder groupHolder;

    public GroupRoomAdapter4(Context context, List<GroupRoomVO> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    // 替换数据并刷新界面
    public void replaceData(List<GroupRoomVO> groupRooms) {
        // Clearing first and then copying leaves exactly the elements of groupRooms, and
        // notifyDataSetChanged then rebuilds the visible rows.
        this.rooms.clear();
        this.rooms.addAll(groupRooms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.rooms == null ? 0 : this.rooms.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields an empty string instead of a room, and getCount reports zero in that
        // case.
        return this.rooms == null ? "" : (Serializable) this.rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 0：分类行，1：群组行
    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the sort title is empty: a null or "" title gives 1,
        // and any other title gives 0. Both values fall within the range 0 to getViewTypeCount() -
        // 1.
        return TextUtils.isEmpty(this.rooms.get(position).getSortTitle()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the list separate recycle pools, so a convertView handed back always
        // comes from the layout of the requested type, and the tag casts below match.
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupRoomVO room = this.rooms.get(position);
        int type = getItemViewType(position);
        // With no row to recycle, the layout for this type is inflated and a fresh holder is
        // stored on its tag; otherwise the holder already on the tag is reused.
        if (view == null) {
            switch (type) {
                case 0:
                    sortHolder = new SortRowHolder();
                    view = View.inflate(this.context, R.layout.msg_row_sort_4, null);
                    // Fills the holder's sort-row fields in place from the layout just inflated.
                    bindSortViews(sortHolder, view);
                    view.setTag(sortHolder);
                    break;
                case 1:
                    groupHolder = new GroupRowHolder();
                    view = View.inflate(this.context, R.layout.msg_row_group_4, null);
                    bindGroupViews(groupHolder, view);
                    view.setTag(groupHolder);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    sortHolder = (SortRowHolder) view.getTag();
                    break;

                case 1:
                    groupHolder = (GroupRowHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                fillSortRow(sortHolder, room);
                break;
            case 1:
                // The header is shown on the first row and wherever the sort key changes. It is
                // reset to GONE otherwise, because a recycled row may have shown it before.
                if (isSectionStart(position)) {
                    groupHolder.headerText.setVisibility(View.VISIBLE);
                    groupHolder.headerText.setText("为你推荐");
                } else {
                    groupHolder.headerText.setVisibility(View.GONE);
                }
                fillGroupRow(groupHolder, room);
                break;
        }
        return view;
    }

    /**
     * Sets only the three sort-row fields of the shared RoomRowHolder base, so the group-row
     * fields stay null on this holder.
     */
    private RoomRowHolder bindSortViews(RoomRowHolder holder, View view) {
        holder.sortIconImage = (ImageView) view.findViewById(R.id.sort_icon);
        holder.sortNameText = (TextView) view.findViewById(R.id.sort_name);
        holder.sortCountText = (TextView) view.findViewById(R.id.sort_count);
        return holder;
    }

    /**
     * Looks up the group-row views, including the header that getView shows or hides per row.
     */
    private RoomRowHolder bindGroupViews(RoomRowHolder holder, View view) {
        holder.avatarImage = (ImageView) view.findViewById(R.id.group_avatar);
        holder.nameText = (TextView) view.findViewById(R.id.group_name);
        holder.memberCountText = (TextView) view.findViewById(R.id.members);
        holder.descriptionText = (TextView) view.findViewById(R.id.group_description);
        holder.distanceText = (TextView) view.findViewById(R.id.group_distance);
        holder.dividerView = (ImageView) view.findViewById(R.id.list_divider);
        holder.headerText = (TextView) view.findViewById(R.id.header);
        return holder;
    }

    /**
     * Binds a category row. A null holder or room leaves the row untouched, and the icon falls
     * back to the default drawable unless an icon path is present.
     */
    private void fillSortRow(SortRowHolder sortHolder, GroupRoomVO group) {
        if (sortHolder == null || group == null) {
            return;
        }
        sortHolder.sortIconImage.setImageResource(R.drawable.bg_default_group_room_avatar);
        if (!TextUtils.isEmpty(group.getSortIconPath())) {
            String url = TBUrlManager.getHOST_RESCOURCE() + group.getSortIconPath();
            sortHolder.sortIconImage.setTag(url);
            ImageDisplayHelper.getInstance(this.context).displayImage(url,
                    sortHolder.sortIconImage, R.drawable.bg_default_group_room_avatar);
        } else {
            String url = TBUrlManager.getHOST_RESCOURCE() + "/" + group.getAccountId();
            sortHolder.sortIconImage.setTag(url);
        }

        if (!TextUtils.isEmpty(group.getSortName())) {
            sortHolder.sortNameText.setText(group.getSortName());
        }
        // For example, a count of 7 is shown as " (7)".
        String count = group.getCount() + "";
        sortHolder.sortCountText.setText(" (" + count + ")");
    }

    private void fillGroupRow(GroupRowHolder holder, GroupRoomVO group) {
        if (holder == null || group == null) {
            return;
        }
        holder.avatarImage.setImageResource(R.drawable.bg_default_group_room_avatar);
        if (!TextUtils.isEmpty(group.getAvatar())) {
            String url = TBUrlManager.getHOST_RESCOURCE() + group.getAvatar();
            holder.avatarImage.setTag(url);
            ImageDisplayHelper.getInstance(this.context).displayImage(url,
                    holder.avatarImage, R.drawable.bg_default_group_room_avatar);
        } else {
            String url = TBUrlManager.getHOST_RESCOURCE() + "/" + group.getAccountId();
            holder.avatarImage.setTag(url);
        }

        if (!TextUtils.isEmpty(group.getNaturalName())) {
            holder.nameText.setText(group.getNaturalName());
        } else {
            holder.nameText.setText("");
        }

        String memberCount = group.getTotalMembers() + "/" + group.getSize();
        holder.memberCountText.setText(memberCount);

        holder.descriptionText.setText("");
        // Distance text is set only when the raw value is non-empty and parses to a number.
        if (!TextUtils.isEmpty(group.getDistanceForMeKm())) {
            Double distance = ConvertUtils.parseDouble(group.getDistanceForMeKm());
            // Values above 1 keep the raw string in km, so "2.5" shows "2.5 km". Values of 1 or
            // less are multiplied by 1000 and shown as a double in metres, so 0.5 shows "500.0 m"
            // and exactly 1 shows "1000.0 m".
            if (distance != null && !(distance <= 1)) {
                holder.distanceText.setText(group.getDistanceForMeKm() + " km");
            } else if (distance != null) {
                holder.distanceText.setText((distance * 1000) + " m");
            }
        }
        if (!TextUtils.isEmpty(group.getDescription())) {
            holder.descriptionText.setText(group.getDescription());
        }
    }

    /**
     * Decides whether a group row starts a new section. Position 0 always starts one, and any null
     * item or null sort key gives false.
     */
    private boolean isSectionStart(int position) {
        if (position == 0) {
            return true;
        }
        if (position < 0) {
            return false;
        }
        GroupRoomVO groupRoomVO = (GroupRoomVO) getItem(position);
        GroupRoomVO prevRoomVO = (GroupRoomVO) getItem(position - 1);

        if (groupRoomVO == null || prevRoomVO == null) {
            return false;
        }

        // Compares the sort keys of this item and the previous one; for example, keys "a", "a",
        // "b" make positions 0 and 2 section starts.
        String groupRoomId = groupRoomVO.getSortKey();
        String prevRoomId = prevRoomVO.getSortKey();

        if (prevRoomId == null || groupRoomId == null) {
            return false;
        }

        return !groupRoomId.equals(prevRoomId);
    }

}
