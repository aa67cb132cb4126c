/*
 * Binds friend entities to list rows, inflating list_item_friend and caching its child views in a
 * FriendViewHolder kept as the row's tag so recycled rows skip the lookups. getView reads the
 * entity at each position and sets name, flag icons, sex icon, identity badge, brand logo, update
 * time, signature and avatar. The adapter holds the caller's list itself, not a copy, and
 * updateData swaps in a new one before redrawing.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.entity.JoinAndShouCangFriendsEntity;
import com.evvaro.chemi.entity.cache.CacheCarBrandManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

	private List<JoinAndShouCangFriendsEntity> entities;

	private Context context;

	/**
	 * Read once in the constructor from R.bool.default_original_logo_size; when false, getView
	 * asks for the _icon_150 variant of each brand logo.
	 */
	private boolean originalLogoSize;

	public FriendListAdapter(Context context,
			List<JoinAndShouCangFriendsEntity> entities) {
		super();
		this.context = context;
		this.entities = entities;
		originalLogoSize = this.context.getResources().getBoolean(
				R.bool.default_original_logo_size);
	}

	/**
	 * Empties the current list, which the caller may still hold, then adopts the new list by
	 * reference and notifies observers so visible rows are rebound.
	 */
	public void updateData(List<JoinAndShouCangFriendsEntity> friendsEntities) {
		entities.clear();
		entities = friendsEntities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position) == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder = null;
		JoinAndShouCangFriendsEntity entity = entities.get(position);
		// No recycled row: inflate the layout and look up each child once; the holder is attached
		// as the tag for later reuse.
		if (convertView == null) {
			holder = new FriendViewHolder();
			convertView = View.inflate(context, R.layout.list_item_friend, null);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.item_friend_header);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.item_friend_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_friend_name);
			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.item_friend_sex);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.item_distance);
			holder.niurenIcon = (ImageView) convertView
					.findViewById(R.id.item_friend_niuren);
			holder.identityBadge = (TextView) convertView
					.findViewById(R.id.item_friend_official_identity);
			holder.brandLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_friend_car_layout);
			holder.brandLogo = (ImageView) convertView
					.findViewById(R.id.item_friend_car_icon);
			holder.seriesNameView = (TextView) convertView
					.findViewById(R.id.item_friend_car_text);
			holder.signatureView = (TextView) convertView
					.findViewById(R.id.item_friend_signature);
			holder.lastUpdateView = (TextView) convertView
					.findViewById(R.id.item_distance_time);
			holder.carCertIcon = (ImageView) convertView
					.findViewById(R.id.item_friend_carOwnerCert);
			convertView.setTag(holder);

		} else {
			// Recycled row: reuse the cached holder; the setters below overwrite values left by
			// the row's earlier entity.
			holder = (FriendViewHolder) convertView.getTag();
		}
		if (entity != null) {

			if (TextUtils.isEmpty(entity.getDisplayName())) {
				holder.nameView.setText("");
			} else {
				holder.nameView.setText(entity.getDisplayName());
			}

			// Values other than 0 and 1 leave the icon's visibility unchanged.
			if (entity.getIsNiuRen() == 0) {// 设置是否为牛人
				holder.niurenIcon.setVisibility(View.GONE);
			} else if (entity.getIsNiuRen() == 1) {
				holder.niurenIcon.setVisibility(View.VISIBLE);
			}

			// Sex 1 shows the man icon; any other value shows the woman icon.
			if (entity.getSex() == 1) {
				Drawable drawMan = context.getResources().getDrawable(
						R.drawable.man_icon);
				drawMan.setBounds(0, 0, drawMan.getMinimumWidth(),
						drawMan.getMinimumHeight());
				holder.sexIcon.setImageDrawable(drawMan);
			} else {
				Drawable drawMan = context.getResources().getDrawable(
						R.drawable.woman_icon);
				drawMan.setBounds(0, 0, drawMan.getMinimumWidth(),
						drawMan.getMinimumHeight());
				holder.sexIcon.setImageDrawable(drawMan);
			}

			// Badge background and single-character label follow the identity kind; other kinds
			// leave the badge untouched.
			if (entity.getIdentityKind() == IdentityKind.learn.getId()) {
				holder.identityBadge
						.setBackgroundResource(R.drawable.badge_backround_learn);
				holder.identityBadge.setText("学");
			} else if (entity.getIdentityKind() == IdentityKind.buy.getId()) {
				holder.identityBadge
						.setBackgroundResource(R.drawable.badge_backround_buy);
				holder.identityBadge.setText("购");
			} else if (entity.getIdentityKind() == IdentityKind.owner.getId()) {
				holder.identityBadge
						.setBackgroundResource(R.drawable.badge_backround);
				holder.identityBadge.setText("车");
			}

			if (entity.getIdentityKind() == IdentityKind.owner.getId()) {
				holder.brandLayout.setVisibility(View.VISIBLE);

				String logoPath = null;
				// Example with originalLogoSize false: a path ending brand_icon.png becomes
				// brand_icon_150.png, and replace changes every occurrence of _icon. A null logo
				// path stays null and hides the brand row.
				if (originalLogoSize) {
					logoPath = entity.getFavoriteBrandLogo();
				} else if (entity.getFavoriteBrandLogo() != null) {
					// use the 150px variant of the brand icon
					logoPath = entity.getFavoriteBrandLogo().replace(
							"_icon", "_icon_150");
				}

				if (!TextUtils.isEmpty(logoPath)) {
					CacheCarBrandManager.getInstance().showLogoBitmapSmall(
							holder.brandLogo, logoPath);
					holder.seriesNameView.setText(entity
							.getFavoriteSeriesName());
				} else {
					holder.brandLayout.setVisibility(View.GONE);
				}
			} else if (entity.getIdentityKind() == IdentityKind.buy.getId()) {
				// Buy and learn kinds hide the brand row and still reset the logo image, so a
				// recycled owner row doesn't keep its brand bitmap.
				holder.brandLayout.setVisibility(View.GONE);
				holder.brandLogo.setImageResource(R.drawable.default_logo);
			} else if (entity.getIdentityKind() == IdentityKind.learn.getId()) {
				holder.brandLayout.setVisibility(View.GONE);
				holder.brandLogo
						.setImageResource(R.drawable.default_brand_icon);
			}

			// Both branches set visibility, so a recycled row doesn't keep a stale certificate
			// icon.
			if (entity.getCarOwnerCertFlag() == 1) {
				holder.carCertIcon.setVisibility(View.VISIBLE);
				holder.carCertIcon.setImageResource(R.drawable.rz_icon);
			} else {
				holder.carCertIcon.setVisibility(View.GONE);
			}

			holder.lastUpdateView
					.setText(String.format(
							context.getResources().getString(
									R.string.txt_updated),
							formatTime(Long.valueOf(entity
									.getLastLocationUpdateTime()))));

			if (!TextUtils.isEmpty(entity.getSignature())) {// 设置个性签名
				holder.signatureView.setText(entity.getSignature());
			} else {
				holder.signatureView.setText("");
			}

			// Reset to the default first, so a recycled row doesn't show the previous user's
			// avatar while the new image loads, or at all when no avatar is set.
			holder.avatarView.setImageResource(R.drawable.default_avatar);

			// The view's tag holds the host resource prefix plus the avatar path; with no avatar
			// path the tag becomes the prefix, a slash and the account id, and no image is loaded.
			if (!TextUtils.isEmpty(entity.getAvatar())) {// 加载头像
				String url = TBUrlManager.getHOST_RESCOURCE()
						+ entity.getAvatar();
				holder.avatarView.setTag(url);
				ImageDisplayHelper.getInstance(context).displayImage(url,
						holder.avatarView, R.drawable.default_avatar);
			} else {
				String url = TBUrlManager.getHOST_RESCOURCE() + "/"
						+ entity.getUserAccountId();
				holder.avatarView.setTag(url);
			}
		}
		return convertView;
	}

	/**
	 * Returns DateFormatter's relative text, or one fixed fallback string when the timestamp is
	 * null or the formatter returns null.
	 */
	private String formatTime(Long t) {

		String retString = "很久";

		if (t == null) {
			return "很久";
		} else {
			retString = DateFormatter.formatRelative(t);
			if (retString == null) {
				retString = "很久";
			}
		}
		return retString;
	}

}
