/*
 * Feeds the member grid straight from the fragment's members list, read live on each call. Each
 * avatar URL is loaded into a group_detail_images cell, with img_default passed as the default
 * image.
 */
package com.evvaro.chemi.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.ui.ImageDisplayHelper;

class GroupMemberAvatarAdapter extends BaseAdapter {

	private final GroupDetailFragment fragment;

	GroupMemberAvatarAdapter(GroupDetailFragment fragment) {
		 this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return this.fragment.members == null ? 0 : this.fragment.members.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.members == null ? null : this.fragment.members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Every call inflates a new cell, so nothing from an earlier position carries over.
		convertView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.group_detail_images, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.itemImage);
		String avatar = this.fragment.members.get(position).getAvatar();
		ImageDisplayHelper.getInstance(this.fragment.getActivity()).displayImage(
				avatar, imageView, R.drawable.img_default);

		return convertView;
	}

}
