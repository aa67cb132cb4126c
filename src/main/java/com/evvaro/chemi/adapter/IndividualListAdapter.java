/*
 * Shows users grouped by sort letters, in a list with a pinned section header. Each row gets the
 * user's name, badges, occupation, distance, last activity, signature and avatar. getView inflates
 * a row or reuses one through IndividualViewHolder, then writes the user's fields into it.
 * Sections come from comparing each row's sort letters with its neighbours: isSectionStart drives
 * the inline header and isSectionEnd drives getPinnedHeaderState. As a scroll listener it passes
 * the first visible position to MyPinnedHeaderListView.controlPinnedHeader.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.evvaro.chemi.view.MyPinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

/**
 * 同好用户列表Adapter
 */
public class IndividualListAdapter extends BaseAdapter implements
		OnScrollListener, PinnedHeaderAdapter {

	private final static String TAG = IndividualListAdapter.class
			.getSimpleName();

	private Context context;
	private List<IndividualVO> individuals;

	/**
	 * Read once from the is_tablet boolean resource, so it reflects the configuration at
	 * construction time.
	 */
	private boolean isTablet;

	public IndividualListAdapter(Context ctx, List<IndividualVO> individuals) {
		this.context = ctx;
		this.individuals = individuals;

		isTablet = context.getResources().getBoolean(R.bool.is_tablet);
	}

	/**
	 * 格式化上次更新位置时间
	 * 
	 * @param date
	 *            日期
	 * @return String
	 */
	private String formatLastActive(Long date) {
		String result;
		if (date == null) {
			result = "很久";
		} else {
			result = DateFormatter.formatRelative(date);
			if (result == null) {
				result = "很久";
			}
		}

		return result;
	}

	// 判断当前位置是否为组头
	private boolean isSectionStart(int position) {
		if (position == 0) {
			return true;
		} else if (position < 0) {
			return false;
		}
		IndividualVO vo1 = (IndividualVO) getItem(position);
		IndividualVO vo2 = (IndividualVO) getItem(position - 1);
		if (null == vo1 || null == vo2)
			return false;
		String letter1 = vo1.getSortLetters();
		String letter2 = vo2.getSortLetters();
		return null != letter2 && null != letter1 && !letter1.equals(letter2);
	}

	// 判断当前位置是否为组尾
	private boolean isSectionEnd(int position) {
		IndividualVO vo1 = (IndividualVO) getItem(position);
		IndividualVO vo2 = (IndividualVO) getItem(position + 1);
		if (null == vo1 || null == vo2)
			return false;
		String letter1 = vo1.getSortLetters();
		String letter2 = vo2.getSortLetters();
		return null != letter1 && null != letter2
				&& !letter1.equals(letter2);
	}

	/**
	 * Replaces the list by reference and redraws. A null list gives zero rows.
	 */
	public void setItems(List<IndividualVO> individuals) {
		this.individuals = individuals;
		this.notifyDataSetChanged();
	}

	// 重写PinnedHeaderAdapter的重载方法
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		IndividualVO vo = (IndividualVO) getItem(position);
		String sectionName = vo.getSortLetters();
		if (!TextUtils.isEmpty(sectionName)) {
			((TextView) header.findViewById(R.id.item_header_text))
					.setText(sectionName);
		}
	}

	@Override
	public int getCount() {
		return (individuals != null ? individuals.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end or for a null list, so isSectionEnd can probe one beyond the
		// last row.
		return (individuals != null && position < this.getCount()) ? individuals
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 头部不动
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		// 跟着组尾走
		if (isSectionEnd(position)) {
			return 2;
		}
		// 组头停在顶部
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualViewHolder holder;
		final IndividualVO vo = individuals.get(position);
		if (convertView == null) {
			holder = new IndividualViewHolder(this);
			convertView = View.inflate(context, R.layout.people_list_item, null);
			holder.sectionHeader = (TextView) convertView
					.findViewById(R.id.group_list_item_section_header_bt);
			holder.divider = (ImageView) convertView
					.findViewById(R.id.divider);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
			holder.niuRenIcon = (ImageView) convertView.findViewById(R.id.niuren);
			holder.identityBadge = (TextView) convertView
					.findViewById(R.id.identity_badge);
			holder.badgeContainer = (RelativeLayout) convertView
					.findViewById(R.id.badge_container);
			holder.extraIcon = (ImageView) convertView
					.findViewById(R.id.extra_icon);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.extra_text);
			holder.signatureText = (TextView) convertView
					.findViewById(R.id.signature_text);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.notice_text);
			holder.lastActiveText = (TextView) convertView
					.findViewById(R.id.last_active_text);
			holder.occupationCertIcon = (ImageView) convertView
					.findViewById(R.id.occupation_cert_icon);					
			holder.redManIcon = (ImageView) convertView
					.findViewById(R.id.red_man_icon);
			holder.occupationText = (TextView) convertView
					.findViewById(R.id.group_occupation_text);
			holder.occupationContainer = (RelativeLayout) convertView
					.findViewById(R.id.group_occupation_container);					
			holder.carOwnerCertIcon= (ImageView) convertView
					.findViewById(R.id.car_owner_cert_icon);
			convertView.setTag(holder);
		} else {
			holder = (IndividualViewHolder) convertView.getTag();
		}
		
		//显示昵称
		if (TextUtils.isEmpty(vo.getDisplayName())) {
			holder.nameText.setText("");
		} else {
			holder.nameText.setText(vo.getDisplayName());
		}
		
		//牛人icon
		if (vo.getIsNiuRen() == 0) {
			holder.niuRenIcon.setVisibility(View.GONE);
		} else if (vo.getIsNiuRen() == 1) {
			holder.niuRenIcon.setVisibility(View.VISIBLE);
		}
		
		//红人icon
		if (vo.getRedMan() == 1) {
			holder.redManIcon.setVisibility(View.VISIBLE);
		} else {
			holder.redManIcon.setVisibility(View.GONE);
		}
		
		//显示职业
		if (TextUtils.isEmpty(vo.getOccupationId_())
				|| "null".equals(vo.getOccupationId_())) {
			holder.occupationContainer.setVisibility(View.GONE);
		} else {
			holder.occupationContainer.setVisibility(View.VISIBLE);
			if(vo.getOccupationCertFlag() == 1){
				holder.occupationContainer.setBackgroundResource(R.drawable.square_line_btn_22bbd1_background);
			}else {
				holder.occupationContainer.setBackgroundResource(R.drawable.square_line_btn_ea6143_background);
			}
			holder.occupationText.setText(vo.getOccupationId_());
		}

		// 性别icon
		if (vo.getSex() == 1) {
			Drawable draw = context.getResources().getDrawable(
					R.drawable.male_icon);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			holder.sexIcon.setImageDrawable(draw);
		} else if (vo.getSex() == 2) {
			Drawable draw = context.getResources().getDrawable(
					R.drawable.female_icon);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			holder.sexIcon.setImageDrawable(draw);
		} else {
			Drawable draw = context.getResources().getDrawable(
					R.drawable.male_icon);
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			holder.sexIcon.setImageDrawable(draw);
		}

		// 身份Icon
		if (vo.getIdentityKind() == IdentityKind.learn.getId()) {
			holder.identityBadge.setBackgroundResource(R.drawable.learn_icon);
			holder.identityBadge.setText("学");
		} else if (vo.getIdentityKind() == IdentityKind.buy.getId()) {
			holder.identityBadge.setBackgroundResource(R.drawable.buy_icon);
			holder.identityBadge.setText("购");
		} else if (vo.getIdentityKind() == IdentityKind.owner.getId()) {
			holder.identityBadge.setBackgroundResource(R.drawable.owner_icon);
			holder.identityBadge.setText("车");
		}

		// 车主认证标志
		if (vo.getIdentityKind() == IdentityKind.owner.getId()) {
			holder.carOwnerCertIcon
					.setVisibility(View.VISIBLE);
			if (vo.getCarOwnerCertFlag() == 1) {
				holder.carOwnerCertIcon.setImageResource(R.drawable.car_owner_cert_icon);
			} else {
				holder.carOwnerCertIcon.setImageResource(R.drawable.car_owner_uncert_icon);
			}
		} else {
			holder.carOwnerCertIcon.setVisibility(View.GONE);
		}

		// 职业认证标志
		if (vo.getOccupationCertFlag() == 1) {
			holder.occupationCertIcon.setVisibility(View.VISIBLE);
			holder.occupationCertIcon
					.setImageResource(R.drawable.occupation_cert_icon);
		} else {
			holder.occupationCertIcon.setVisibility(View.GONE);
		}

		// 距离
		String disStr = vo.getDistanceForMeKm();
		if (vo.getUserAccountId() == AppPrefs.getAccountId()) {
			disStr = "0.00";
		} else {
			Double temp = ConvertUtils.parseDouble(vo.getDistanceForMeKm());
			if (temp == null || temp.doubleValue() <= 0.05d) {
				disStr = "0.05";
			}
		}
		// The chosen string fills the placeholder in the xx_kilometer resource.
		holder.distanceText.setText(String.format(context.getResources()
				.getString(R.string.xx_kilometer), disStr));
		
		//上次活跃时间
		holder.lastActiveText.setText(String.format(context.getResources()
				.getString(R.string.group_last_active_time),
				formatLastActive(vo.getLastLocationUpdateTime())));

		// 弯道座右铭
		if (!TextUtils.isEmpty(vo.getSignature())) {
			holder.signatureText.setText(vo.getSignature());
		} else {
			holder.signatureText.setText("");
		}

		// 组头显示部分
		if (isSectionStart(position)) {
			holder.sectionHeader.setText(vo.getSortLetters());
			holder.sectionHeader.setVisibility(View.VISIBLE);
		} else {
			holder.sectionHeader.setVisibility(View.GONE);
		}
		
		// Hides the divider under a section's last row, and the final row always shows it. Each
		// row that has a successor needs non-null sort letters, since equals is called on them
		// directly.
		if (position < individuals.size() - 1) {
			if (!individuals.get(position).getSortLetters().equals(
					individuals.get(position + 1).getSortLetters())) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// 头像（默认头像）
		holder.avatar.setImageResource(R.drawable.default_avatar);
		// 显示头像
		if (!TextUtils.isEmpty(vo.getAvatar())) {
			String avatarUrl = TBUrlManager.getHOST_RESCOURCE()
					+ vo.getAvatar();
			holder.avatar.setTag(avatarUrl);
			ImageDisplayHelper.getInstance(context).displayImage(
					avatarUrl, holder.avatar, R.drawable.default_avatar);

		} else {
			// Without an avatar path no request is made, and the view is tagged with the host plus
			// the user's account id.
			holder.avatar
					.setTag(TBUrlManager.getHOST_RESCOURCE() + "/"
							+ vo.getUserAccountId());
		}

		return convertView;
	}

	/*********************** OnScrollListener接口重写函数 *************************/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a MyPinnedHeaderListView receives the first visible position.
		if (view instanceof MyPinnedHeaderListView) {
			((MyPinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}
}
