/*
 * Grid adapter over the fragment's memberAvatars list, read on each call rather than copied, so
 * every new adapter set by showMemberAvatars shows the current list.
 */
package com.evvaro.chemi.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.ui.ImageDisplayHelper;

class MemberAvatarAdapter extends BaseAdapter {
	MemberAvatarAdapter(GroupDetailFragment2 owner) {
		this.owner = owner;
	}

	final GroupDetailFragment2 owner;

	@Override
	public int getCount() {
		if (null == owner.memberAvatars) {
			return 0;
		}
		return owner.memberAvatars.size();
	}

	@Override
	public Object getItem(int position) {
		if (null == owner.memberAvatars) {
			return null;
		}
		return owner.memberAvatars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View memberAvatar, ViewGroup parent) {
		// Inflates a fresh cell on every call and ignores the recycled view; each avatar path
		// already carries the resource host prefix added in showMemberAvatars.
		View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.group_detail_image_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.imageview_group);
		ImageDisplayHelper.getInstance(owner.getActivity()).displayImage(owner.memberAvatars.get(position).getAvatar(), img, R.drawable.shape_img_bg);
		return view;
	}

}
