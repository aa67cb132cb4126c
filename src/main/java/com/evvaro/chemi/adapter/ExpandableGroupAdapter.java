/*
 * Shows group rooms in an ExpandableListView. Each top-level item is one GroupRoomVO whose header
 * shows its address, distance and child count, and its children are the rooms in that item's
 * getGroupRoomApi1VOList. Child rows are recycled through ChildRowHolder tags and filled by
 * fillChildRow, while header rows are inflated fresh on every call. Each header render also
 * expands its own group through the held listView. replaceData changes the constructor's list in
 * place, so the caller and the adapter share one list object.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter{
	
    /**
     * This is the caller's own list object: replaceData clears and refills it, so it must be
     * mutable and non-null when that method is used.
     */
    private List<GroupRoomVO> groups;
    private Context context;
    /**
     * Used only by getGroupView, which expands each group as its header is drawn.
     */
    private ExpandableListView listView;
    
    public ExpandableGroupAdapter(Context context,
            List<GroupRoomVO> rooms, ExpandableListView listView) {
        this.context = context;
        this.groups = rooms;
        this.listView = listView;
    }

    // 替换数据并刷新界面
    public void replaceData(List<GroupRoomVO> groupRooms) {
        // Clearing before copying leaves the held list with exactly the elements of groupRooms. If
        // groupRooms is the held list itself, the clear empties it and the result is an empty
        // list.
        this.groups.clear();
        this.groups.addAll(groupRooms);
        // Makes the list view query the counts again and rebuild its visible rows from the new
        // contents.
        notifyDataSetChanged();
    }
    
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are read straight from the parent room's nested list, the same source
		// getChildrenCount uses, so lookups and counts agree.
		return groups.get(groupPosition).getGroupRoomApi1VOList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions, which is consistent with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildRowHolder childHolder = null;
		// With no row to recycle, the child layout is inflated once and all five views are looked
		// up and stored on the row's tag for later reuse.
		if(convertView == null){
			childHolder = new ChildRowHolder(ExpandableGroupAdapter.this);
			convertView = View.inflate(context, R.layout.msg_row_group_4, null);
			childHolder.avatarImage = (ImageView) convertView
	                .findViewById(R.id.group_avatar);
			childHolder.nameText = (TextView) convertView
	                .findViewById(R.id.group_name);
			childHolder.memberCountText = (TextView) convertView
	                .findViewById(R.id.members);
			childHolder.descriptionText = (TextView) convertView
	                .findViewById(R.id.group_description);
			childHolder.dividerView = (ImageView) convertView.findViewById(R.id.list_divider);
			
			convertView.setTag(childHolder);
		}else{
			childHolder = (ChildRowHolder) convertView.getTag();
		}
		// With an empty list, filling is skipped and the new or recycled row is returned as it is.
		if(groups.size() > 0){
			fillChildRow(childHolder, groups.get(groupPosition).getGroupRoomApi1VOList().get(childPosition));
			// 最后一个子项不显示分割线
			if(childPosition == groups.get(groupPosition).getGroupRoomApi1VOList().size()-1){
				// INVISIBLE rather than GONE keeps the divider's space, so the last row is the
				// same height as the others.
				childHolder.dividerView.setVisibility(View.INVISIBLE);
			}else {
				// Set explicitly because a recycled row may have been a last child before and
				// would otherwise still hide its divider.
				childHolder.dividerView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	
	/**
	 * Binds one room to a cached child row. A null holder or room leaves the row untouched.
	 */
	private void fillChildRow(ChildRowHolder holder, GroupRoomVO group) {
        if (holder == null || group == null) {
			return;
		}
        // The default avatar is set first, so a recycled row shows the placeholder and not the
        // previous room's picture while the new image loads.
        holder.avatarImage.setImageResource(R.drawable.bg_default_group_room_avatar);
        if (!TextUtils.isEmpty(group.getAvatar())) {
            // The URL is the resource host prefix followed by the avatar path as given, and it is
            // also kept as the view's tag.
            String url = TBUrlManager.getHOST_RESCOURCE() + group.getAvatar();
            holder.avatarImage.setTag(url);
            ImageDisplayHelper.getInstance(this.context).displayImage(url,
                    holder.avatarImage, R.drawable.bg_default_group_room_avatar);
        } else {
            // Without an avatar, the tag still gets a URL built from the host, a slash and the
            // account id, but no image is requested, so the default drawable stays.
            String url = TBUrlManager.getHOST_RESCOURCE() + "/" + group.getAccountId();
            holder.avatarImage.setTag(url);
        }

        if (!TextUtils.isEmpty(group.getNaturalName())) {
            holder.nameText.setText(group.getNaturalName());
        } else {
            // Set to empty explicitly to clear a name left over from an earlier binding of a
            // recycled row.
            holder.nameText.setText("");
        }

        // For example, 12 total members and a size of 50 give "12/50".
        String memberCount = group.getTotalMembers() + "/" + group.getSize();
        holder.memberCountText.setText(memberCount);

        // Cleared first so that a room with an empty description does not keep the recycled row's
        // old text.
        holder.descriptionText.setText("");

        if (!TextUtils.isEmpty(group.getDescription())) {
            holder.descriptionText.setText(group.getDescription());
        }
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Reads the same nested list as getChild, so the child count always matches the children
		// that can be looked up.
		return groups.get(groupPosition).getGroupRoomApi1VOList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list reports zero groups, so no header or child is requested.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// With no data, the convertView passed in is returned unchanged, and it may be null.
		if(groups == null || groups.size()==0 ){
			return convertView;
		}
		String address = groups.get(groupPosition).getAddress();
		// The distance value is joined with "km" as returned; for example, 3.2 becomes "3.2km".
		String distanceKm = groups.get(groupPosition).getDistanceForMeKm()+"km";
		String count = groups.get(groupPosition).getGroupRoomApi1VOList().size()+"";
		
		// convertView is ignored and a new header is inflated on every call, so header rows are
		// never recycled.
		convertView = LayoutInflater.from(context).inflate
				(R.layout.group_room_header_radius_layout1, null);
		TextView addressText = (TextView) convertView.findViewById(R.id.group_address);
		TextView distanceText = (TextView) convertView.findViewById(R.id.individual_distance_km);
		TextView countText = (TextView) convertView.findViewById(R.id.group_room_count);
		TextView sort_tag = (TextView) convertView.findViewById(R.id.sort_tag);
		RelativeLayout line = (RelativeLayout) convertView.findViewById(R.id.line_layout);
		addressText.setText(address);
		distanceText.setText(distanceKm);
		countText.setText(""+count);
		sort_tag.setVisibility(View.VISIBLE);
		// Only the first two headers get a section label: position 0 gets the recommended label
		// and hides the line layout, position 1 gets the nearby theme-group label, and later
		// headers hide the tag. Because each header is freshly inflated, the line layout keeps its
		// layout default at other positions without being reset.
		if(groupPosition == 0){
			sort_tag.setText("为你推荐");
			line.setVisibility(View.GONE);
		}else if(groupPosition == 1){
			sort_tag.setText("附近主题群");
		}else{
			sort_tag.setVisibility(View.GONE);
		}
		// Expanding here keeps every drawn group open; a collapsed group is expanded again the
		// next time its header is drawn.
		listView.expandGroup(groupPosition);
		return convertView;
	}

	

	@Override
	public boolean hasStableIds() {
		// Tells the list that ids, which are positions here, do not identify the same item across
		// data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports as selectable, so child rows can receive click events.
		return true;
	}

}
