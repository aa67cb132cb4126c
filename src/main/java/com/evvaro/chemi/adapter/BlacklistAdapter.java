/*
 * Feeds a list view of blocked users, one row per IndividualVO with avatar, display name and an
 * unban button. Each row's button carries its position as its view id and gets an
 * UnbanClickListener, which sends the unban request through the shared httpClient.
 * UnbanResponseHandler then removes the user from the users list and refreshes this adapter.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.httpclient.HttpClientHolder;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.util.AvatarLoader;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter {
	
	Context context;
	
	/** 黑名单列表 */
	List<IndividualVO> users;
	
	/**
	 * Shared HTTP client from HttpClientHolder, used by UnbanClickListener for the unban request.
	 */
	AsyncHttpClient httpClient;
	
	public BlacklistAdapter(Context context, List<IndividualVO> users) {
		this.context = context;
		this.users = users;
		this.httpClient = HttpClientHolder.getClient(context);
	}
	
	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}
	
	@Override
	public Object getItem(int position) {
		return users == null ? null : users.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the user's account id parsed as a long; a value that does not parse leaves 0,
		// e.g. "1024" gives 1024 and "abc" gives 0.
		long id = 0;
		if (users != null) {
			try {
				id = Long.valueOf(users.get(position).getUserAccountId());
			} catch (Exception e) {}
		}
		return id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualVO user = null;
		if (users != null && users.size() > position) {
			user = users.get(position);
		}
		
		BlacklistViewHolder holder = new BlacklistViewHolder(this);
		// A fresh row is inflated on every call and convertView is not reused, so each row gets
		// its own holder and listener.
		convertView = View.inflate(context, R.layout.item_blacklist, null);
		
		holder.avatar = (ImageView) convertView.findViewById(R.id.iv_blacklist_avatar);
		// The default avatar is set first and stays when the user has no avatar path.
		holder.avatar.setImageResource(R.drawable.default_avatar);
		if (!TextUtils.isEmpty(user.getAvatar())) {
		    String url = TBUrlManager.getHOST_RESCOURCE() + user.getAvatar();
		    AvatarLoader.displayAvatar(this.context, holder.avatar, url);
		}
		
		holder.name = (TextView) convertView.findViewById(R.id.tv_blacklist_name);
		holder.name.setText(user.getDisplayName());
		
		holder.unbanButton = (TextView) convertView.findViewById(R.id.tv_blacklist_btn);
		// The button's id carries the row position; UnbanClickListener reads it back with getId to
		// find the user in users.
		holder.unbanButton.setId(position);
		holder.unbanButton.setOnClickListener(new UnbanClickListener(this, holder));
		
		return convertView;
	}
	
}
