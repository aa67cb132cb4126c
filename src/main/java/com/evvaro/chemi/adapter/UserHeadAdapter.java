/*
 * Shows a strip of circular user avatars, at most seven, each opening the popularity list when
 * clicked. Avatars load through ImageDisplayHelper from the resource host, with the default image
 * when a user has no avatar path. Rows are recycled through a CircleImageHolder kept in the view's
 * tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CircleImageView;

import java.util.List;

public class UserHeadAdapter extends BaseAdapter {
	
	Context context;
	
	private List<IndividualVO> users;
	
	public UserHeadAdapter(Context context, List<IndividualVO> list) {
		this.context = context;
		this.users = list;
	}
	
	/**
	 * Copies the new users into the existing list instead of swapping it, so the list passed to
	 * the constructor is changed in place; the given list must not be null.
	 */
	public void replaceUsers(List<IndividualVO> list){
		this.users.clear();
		this.users.addAll(list);
		System.out.println("UserHeadAdapter中list.size():"+list.size()+",userHead.size():"+users.size());
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Returns the size for lists of 0 to 6 users and 7 otherwise, e.g. 10 users show only the
		// first 7.
		if (users != null && (users.size() >= 0 && users.size() < 7)) {
			return users.size();
		} 
		return 7;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleImageHolder holder;
		if (convertView == null) {
			holder = new CircleImageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_head, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.fragment_index_circle_avatar);
			convertView.setTag(holder);
		} else {
			holder = (CircleImageHolder) convertView.getTag();
		}

		if (this.users != null) {
			IndividualVO user = users.get(position);
			if (user != null) {
				if (!TextUtils.isEmpty(user.getAvatar())) {
					String url = TBUrlManager.getHOST_RESCOURCE()+user.getAvatar();
					// The URL is kept as the view's tag; with no avatar path the tag holds the
					// host plus "/" plus the account id, while the default image is shown.
					holder.avatar.setTag(url);
					ImageDisplayHelper.getInstance(context).displayImage(url, holder.avatar, R.drawable.default_avatar);
				} else {
					String url = TBUrlManager.getHOST_RESCOURCE()+"/"+user.getUserAccountId();
					holder.avatar.setTag(url);
					holder.avatar.setImageResource(R.drawable.default_avatar);
				}
				// Every head opens the same activity, whichever user was tapped.
				holder.avatar.setOnClickListener(new PopularityListClickListener(this));
			}
		}
		return convertView;
	}

}
