/*
 * Renders a list of IndividualVO entries as rows of one layout, caching the looked-up views in an
 * IndividualViewHolder4 stored on each row's tag. getView rebinds every visible field from the
 * entry: name, badge icons, occupation, sex icon, owner status, distance, last-update time,
 * signature and avatar. Entries whose account id equals AppPrefs.getAccountId() are treated as the
 * current user and get a fixed zero distance and a fixed "just now" time.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

/**
 * 描述：车友列表的适配器，提供更改数据方法：replaceData(List<IndividualVO> list)
 */
public class IndividualAdapter2 extends BaseAdapter implements View.OnClickListener {

	private List<IndividualVO> individuals;	// 车友VO列表
	private Context context;	// 上下文对象

	private Integer viewMode;

	public IndividualAdapter2(Context context,
							  List<IndividualVO> individuals, Integer viewMode) {
		this.context = context;
		this.individuals = individuals;
		this.viewMode = viewMode;
	}

	/**
	 * Null millis and a null result from the formatter both fall back to the fixed "a long time"
	 * text, so the time slot always gets a string.
	 */
	private String formatElapsedTime(Long millis) {
		if (millis == null) {
			return "很久";
		} else {
			String elapsed = DateFormatter.formatRelative(millis);
			if (elapsed == null) {
				return "很久";
			} else {
				return elapsed;
			}
		}
	}

	// 替换数据并刷新界面
	public void replaceData(List<IndividualVO> individualVOs) {
		// Refills the constructor's list in place, so the caller's list changes too, and then
		// rebuilds the rows.
		this.individuals.clear();
		this.individuals.addAll(individualVOs);
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getCount() {
		// There is no null fallback here, so the list must be non-null.
		return individuals.size();
	}

	@Override
	public Object getItem(int position) {
		return this.individuals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualViewHolder4 holder;
		IndividualVO individualVO = individuals.get(position);
		// With no row to recycle, the layout is inflated and every view is looked up once and
		// stored in a new holder on the row's tag.
		if (convertView == null) {
			holder = new IndividualViewHolder4();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.msg_row_individual2, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.header);
			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.individual_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.individual_name);
			holder.sexImage = (ImageView) convertView
					.findViewById(R.id.individual_sex);
			holder.niurenImage = (ImageView) convertView
					.findViewById(R.id.niuren);
			holder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.individual_info);
			holder.badgeImage = (ImageView) convertView
					.findViewById(R.id.individual_distance_bg);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.individual_subtitle);
			holder.signatureText = (TextView) convertView
					.findViewById(R.id.individual_signature);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.individual_distance_km);
			holder.updateTimeText = (TextView) convertView
					.findViewById(R.id.individual_update_time);
			holder.certImage = (ImageView) convertView
					.findViewById(R.id.individual_cert);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.individual_group_extra);
			holder.redManImage = (ImageView) convertView
					.findViewById(R.id.individual_red_man);
			holder.occupationText = (TextView) convertView
					.findViewById(R.id.individual_occupation);
			holder.occupationLayout = (RelativeLayout) convertView
					.findViewById(R.id.individual_occupation_layout);
			holder.carOwnerImage = (ImageView) convertView
					.findViewById(R.id.individual_car_owner);

			convertView.setTag(holder);
		} else {
			holder = (IndividualViewHolder4) convertView.getTag();
		}

		// A null entry skips all binding, and the row is returned as it is.
		if (individualVO != null) {
			if (TextUtils.isEmpty(individualVO.getDisplayName())) {
				holder.nameText.setText("");
			} else {
				holder.nameText.setText(individualVO.getDisplayName());
			}

			// Only the values 0 and 1 change the icon's visibility; any other value leaves it as
			// the recycled row had it.
			if (individualVO.getIsNiuRen() == 0) {
				holder.niurenImage.setVisibility(View.GONE);
			} else if (individualVO.getIsNiuRen() == 1) {
				holder.niurenImage.setVisibility(View.VISIBLE);
			}

			// 红人
			if (individualVO.getRedMan() == 1) {
				// Only a value of 1 shows the icon; any other value hides it, so recycled rows are
				// always reset.
				holder.redManImage.setVisibility(View.VISIBLE);
			} else {
				holder.redManImage.setVisibility(View.GONE);
			}

			// When an occupation is present, certification flag 1 picks the occupation background
			// and any other value picks occupation2. The occupation string is shown as it is.
			if (!TextUtils.isEmpty(individualVO.getOccupationId_())) {
				if (individualVO.getOccupationCertFlag() == 1) {
					holder.occupationLayout
							.setBackgroundResource(R.drawable.occupation);
				} else {
					holder.occupationLayout
							.setBackgroundResource(R.drawable.occupation2);
				}

				holder.occupationLayout.setVisibility(View.VISIBLE);
				holder.occupationText.setText(individualVO.getOccupationId_());
			} else {
				holder.occupationLayout.setVisibility(View.GONE);
			}

			// Sex 1 uses the male icon, 2 the female icon, and any other value falls back to the
			// male icon. The bounds are set to the drawable's minimum size.
			if (individualVO.getSex() == 1) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.male);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.sexImage.setImageDrawable(drawable);
			} else if (individualVO.getSex() == 2) {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.female);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.sexImage.setImageDrawable(drawable);
			} else {
				Drawable drawable = context.getResources().getDrawable(
						R.drawable.male);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				holder.sexImage.setImageDrawable(drawable);
			}

			// 车主
			if (individualVO.getIdentityKind() == IdentityKind.owner.getId()) {
				holder.carOwnerImage.setVisibility(View.VISIBLE);
				if (individualVO.getCarOwnerCertFlag() == 1) {
					holder.carOwnerImage
							.setImageResource(R.drawable.car_owner_icon);
				} else {
					holder.carOwnerImage
							.setImageResource(R.drawable.car_owner_icon2);
				}
			} else {
				holder.carOwnerImage.setVisibility(View.GONE);
			}

			// Uses the same occupation certification flag as the occupation background above.
			if (individualVO.getOccupationCertFlag() == 1) {
				holder.certImage.setVisibility(View.VISIBLE);
				holder.certImage.setImageResource(R.drawable.renz);
			} else {
				holder.certImage.setVisibility(View.GONE);
			}

			// Stays null when the account id is empty; otherwise it is "0.00" for the current
			// user.
			String distance = null;
			if (!TextUtils.isEmpty(individualVO.getUserAccountId())) {
				if (individualVO.getUserAccountId().equals(
						AppPrefs.getAccountId())) {
					distance = "0.00";
				} else {
					Double distanceKm = ConvertUtils
							.parseDouble(individualVO.getDistanceForMeKm());
					// Unparseable values and values of 0.05 or less are shown as "0.05", while
					// larger values keep the raw string; for example, "0.03" becomes "0.05" and
					// "1.2" stays "1.2".
					if (distanceKm == null || distanceKm <= 0.05) {
						distance = "0.05";
					} else {
						distance = individualVO.getDistanceForMeKm();
					}
				}
			}
			holder.distanceText
					.setText(String.format(context.getResources().getString(
							R.string.individual_distance_km3), distance));

			// This is the same current-user test as the distance above; the null check guards the
			// equals call.
			if (individualVO.getUserAccountId() != null && individualVO.getUserAccountId().equals(
					AppPrefs.getAccountId())) {
				holder.updateTimeText.setText("刚刚");
			} else {
				holder.updateTimeText.setText(String.format(context
						.getResources().getString(R.string.msg_last_updated3),
						formatElapsedTime(individualVO
								.getLastLocationUpdateTime())));
			}

			if (!TextUtils.isEmpty(individualVO.getSignature())) {
				holder.signatureText.setText(individualVO.getSignature());
			} else {
				holder.signatureText.setText("");
			}

			// The default avatar is set first, so a recycled row never shows the previous person's
			// picture while the new one loads.
			holder.avatarImage.setImageResource(R.drawable.yhicon);
			if (!TextUtils.isEmpty(individualVO.getAvatar())) {
				String url = TBUrlManager.getHOST_RESCOURCE()
						+ individualVO.getAvatar();
				holder.avatarImage.setTag(url);
				ImageDisplayHelper.getInstance(context).displayImage(url,
						holder.avatarImage, R.drawable.yhicon);
			} else {
				// Without an avatar, only a tag URL is recorded from the host and the account id,
				// and the default icon stays.
				String url = TBUrlManager.getHOST_RESCOURCE() + "/"
						+ individualVO.getUserAccountId();
				holder.avatarImage.setTag(url);
				holder.avatarImage.setImageResource(R.drawable.yhicon);
			}
		}

		return convertView;
	}

}
