/*
 * Lists group rooms as single-choice rows, each with a cover image, a name, an attachment count
 * and a radio button. getView inflates a row or reuses one through CheckViewHolder, binds the
 * room, and attaches a CheckClickListener for that position. The listener rewrites checkedStates
 * and calls notifyDataSetChanged. getView then reads the map again to set each button, so the
 * checks follow positions, not rooms.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.HashMap;
import java.util.List;

public class GroupRoomCheckAdapter extends BaseAdapter {
	private Context context;
	private List<GroupRoomVO> groupRooms;
	/**
	 * Refers to the holder of the row most recently bound, because every getView call overwrites
	 * it.
	 */
	public CheckViewHolder holder;
	/**
	 * Keys are positions turned into strings. A position with no entry is shown unchecked.
	 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	public GroupRoomCheckAdapter(Context ctx, List<GroupRoomVO> groupRooms) {
		this.context = ctx;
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
		GroupRoomVO vo = groupRooms.get(position);
		if (convertView == null) {
			holder = new CheckViewHolder(this);
			convertView = View.inflate(context,
					R.layout.select_group_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.select_group_cover);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.check_select);
			holder.nameText = (TextView) convertView.findViewById(R.id.select_group_name);
			holder.countText = (TextView) convertView
					.findViewById(R.id.picture_count);
			convertView.setTag(holder);
		} else {
			holder = (CheckViewHolder) convertView.getTag();
		}

		// 刷新数据
		if (null != vo) {
			List attachments = vo.getAttachmentList();
			if (null != attachments) {
				// With a null attachment list the count text stays as an earlier binding of a
				// recycled row left it.
				holder.countText.setText(attachments.size() + "张");
			}
			if (!TextUtils.isEmpty(vo.getName())) {
				holder.nameText.setText(vo.getName());
			} else {
				holder.nameText.setText("");
			}

			// Every bound row starts from the placeholder cover. A path, when present, then
			// requests the real image with the same placeholder.
			holder.avatar.setImageResource(R.drawable.default_avatar_album);
			// 显示头像
			if (!TextUtils.isEmpty(vo.getLastPath())) {
				String avatarUrl = TBUrlManager.getHOST_RESCOURCE()
						+ vo.getLastPath();
				holder.avatar.setTag(avatarUrl);
				ImageDisplayHelper.getInstance(context).displayImage(
						avatarUrl, holder.avatar,
						R.drawable.default_avatar_album);
			} else {
				String avatarUrl = TBUrlManager.getHOST_RESCOURCE() + "/"
						+ vo.getLastPath();
				holder.avatar.setTag(avatarUrl);
				holder.avatar.setImageResource(R.drawable.default_avatar_album);
			}

			// 单选按钮在这里处理
			holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
			// Boolean.TRUE.equals treats a missing entry as unchecked. Setting the state on every
			// bind also replaces a recycled button's earlier state.
			holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(String.valueOf(position))));
		}
		return convertView;
	}
}
