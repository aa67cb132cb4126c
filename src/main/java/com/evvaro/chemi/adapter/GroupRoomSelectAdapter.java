/*
 * Lists group rooms by name, each with a radio button that picks the room. getView inflates a row
 * or reuses one through SelectViewHolder. It then attaches a SelectClickListener bound to that
 * row's room, which hands the choice back to the hosting activity and closes it.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;

import java.util.HashMap;
import java.util.List;

/**
 * 同好会列表Adapter
 */
public class GroupRoomSelectAdapter extends BaseAdapter {
	Activity activity;
	private List<GroupRoomVO> groupRooms;
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	public GroupRoomSelectAdapter(Activity activity, List<GroupRoomVO> groupRooms) {
		this.activity = activity;
		this.groupRooms = groupRooms;
	}

	@Override
	public int getCount() {
		return groupRooms.size();
	}

	@Override
	public Object getItem(int position) {
		return groupRooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectViewHolder holder;
		if (convertView == null) {
			holder = new SelectViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.add_group_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.add_group_name);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.check_select);
			convertView.setTag(holder);
		} else {
			holder = (SelectViewHolder) convertView.getTag();
		}
		
		final GroupRoomVO groupRoom = groupRooms.get(position);
		// An empty name leaves the text as an earlier binding of a recycled row set it.
		if (!TextUtils.isEmpty(groupRoom.getName())) {
			holder.nameText.setText(groupRoom.getName());
		}
		// A new listener on each bind replaces the recycled row's old one, so a click refers to
		// the room now shown.
		holder.checkBox.setOnClickListener(new SelectClickListener(this, groupRoom));

		return convertView;
	}
}
