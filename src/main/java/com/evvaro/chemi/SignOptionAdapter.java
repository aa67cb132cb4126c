/*
 * Feeds an array of signature options to a list, one row per string, each with a label and an icon
 * picked from the type and the row position. Rows reuse recycled views through a
 * SignOptionViewHolder kept in each view's tag.
 */
package com.evvaro.chemi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

class SignOptionAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row built or recycled most recently; getView overwrites it on each
	 * call.
	 */
	public SignOptionViewHolder holder;
	String[] options;
	Integer type;
	
	final SignActivity activity;

	public SignOptionAdapter(SignActivity activity, String[] options, Integer type) {
		this.activity = activity;
		this.options = options;
		this.type = type;
	}

	public int getCount() {
		return options.length;
	}
	
	public Object getItem(int position) {
		return options[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 重写getView
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SignOptionViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_sign_option, null);
			holder.labelView = (TextView) convertView.findViewById(R.id.txt_option_desc);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_option);
			convertView.setTag(holder);
		}
		else {
			holder = (SignOptionViewHolder) convertView.getTag();
		}
		holder.labelView.setText(options[position].toString());
		// Type 1 maps rows 0, 1 and 2 to clear, camera and gallery icons; any other type maps rows
		// 0 and 1 to message and recommendation icons. Other rows keep the icon that the layout or
		// the recycled view already had.
		if (type.intValue() == 1) {
			if (position == 0) {
				holder.avatarView.setImageResource(R.drawable.icon_clear_gray);
			} else if (position == 1) {
				holder.avatarView.setImageResource(R.drawable.icon_camera_gray);
			} else if (position == 2) {
				holder.avatarView.setImageResource(R.drawable.icon_gallery_gray);
			}
		}
		else {
			if (position == 0) {
				holder.avatarView.setImageResource(R.drawable.icon_message_gray);
			} else if (position == 1) {
				holder.avatarView.setImageResource(R.drawable.icon_recommendation_gray);
			}
		}
		return convertView;
	}
}
