/*
 * Renders a ranked list of user profiles, one row per person, with name, badges, occupation, sex
 * icon, signature, avatar, rank and fan count. getView fills a tag-cached holder from the person
 * at that position, and the position itself decides the rank display. displayMode decides whether
 * the niuren layout shows, and setIndividuals swaps the list and redraws. Several branches act
 * only on specific flag values, so for any other value a recycled row keeps its prior state.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.IndividualVO.IdentityKind;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CircleImageView;

import java.util.List;

/**
 * 个人信息列表适配器2
 *@类名IndividualListAdapter2.java
 */
public class IndividualListAdapter2 extends BaseAdapter {

	private Context context;
	private List<IndividualVO> individuals;
	private int displayMode;
	
	private boolean useTabletLayout;
	
	public IndividualListAdapter2(Context context, List<IndividualVO> individuals, int displayMode) {
		this.context = context;
		this.individuals = individuals;
		this.displayMode = displayMode;
		// Read once from a boolean resource at construction, so it reflects the configuration
		// active at that moment.
		this.useTabletLayout = context.getResources().getBoolean(R.bool.useTabletLayout);
	}
	
	public void setIndividuals(List<IndividualVO> individuals) {
		// The old list is cleared before the swap, so it must be non-null and any other holder of
		// it sees it emptied. Passing the same list leaves the adapter empty.
		this.individuals.clear();
		this.individuals = individuals;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		return individuals.size();
	}

	@Override
	public Object getItem(int position) {
		
		return individuals.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		IndividualViewHolder7 viewHolder;
		IndividualVO individual = individuals.get(position);
		if (convertView == null) {
			viewHolder = new IndividualViewHolder7(this);
			convertView = View.inflate(context, R.layout.individual_item_no_img2,
					null);
			viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
			viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.sex_icon);
			viewHolder.niurenIcon = (ImageView)convertView.findViewById(R.id.niuren_icon);
			viewHolder.signatureText = (TextView) convertView.findViewById(R.id.singature_text);
			viewHolder.fansCountText = (TextView) convertView.findViewById(R.id.fans_count_textview);
			viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatarView2);
			viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.arrow_icon);
			viewHolder.unusedText = (TextView) convertView.findViewById(R.id.unused_text);
			viewHolder.rankLayout = (RelativeLayout) convertView.findViewById(R.id.rank_layout);
			viewHolder.niurenLayout=(RelativeLayout) convertView.findViewById(R.id.niuren_layout);
			viewHolder.redManBadge=(ImageView) convertView.findViewById(R.id.red_man_badge);
			viewHolder.occupationText = (TextView) convertView.findViewById(R.id.occupation_text);
			viewHolder.occupationLayout = (RelativeLayout) convertView.findViewById(R.id.occupation_layout);
			viewHolder.carOwnerBadge = (ImageView) convertView.findViewById(R.id.car_owner_badge);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (IndividualViewHolder7)convertView.getTag();
		}
		// A null entry leaves the recycled row exactly as it was.
		if (individual != null) {
			if (TextUtils.isEmpty(individual.getDisplayName())) {
				viewHolder.nameText.setText("");
			} else {
				viewHolder.nameText.setText(individual.getDisplayName());
			}
			
			// Only 0 and 1 are handled: 0 hides the icon, 1 shows it, and any other value keeps
			// whatever visibility the recycled row had.
			if (individual.getIsNiuRen() == 0) {
				viewHolder.niurenIcon.setVisibility(View.GONE);
			} else if (individual.getIsNiuRen() == 1) {
				viewHolder.niurenIcon.setVisibility(View.VISIBLE);
			}
			if(individual.getRedMan() == 1){
				viewHolder.redManBadge.setVisibility(View.VISIBLE);
			}else{
				viewHolder.redManBadge.setVisibility(View.GONE);
			}
			// A non-empty occupation shows the layout, with a background chosen by the
			// certification flag (1 picks the certified one). An empty occupation hides the
			// layout.
			if(!TextUtils.isEmpty(individual.getOccupationId_())){
				if(individual.getOccupationCertFlag()==1){
					viewHolder.occupationLayout.setBackgroundResource(R.drawable.occupation_layout_bg);
				}else{
					viewHolder.occupationLayout.setBackgroundResource(R.drawable.occupation_layout_bg_noauth);
				}
				viewHolder.occupationLayout.setVisibility(View.VISIBLE);
				viewHolder.occupationText.setText(individual.getOccupationId_());
			}else{
				viewHolder.occupationLayout.setVisibility(View.GONE);
			}
			
			// 1 selects the female-free male icon and its background, 2 selects the female icon
			// and its background, and any other value falls back to the male pair, so the view is
			// always set.
			if (individual.getSex() == 1) {
				Resources res = context.getResources();
				Drawable male = res.getDrawable(R.drawable.man);
				male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
				viewHolder.sexIcon.setImageDrawable(male);
				viewHolder.sexIcon.setBackgroundResource(R.drawable.red_man_sex_bg);
			} else if (individual.getSex() == 2) {
				Resources res = context.getResources();
				Drawable female = res.getDrawable(R.drawable.woman);
				female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
				viewHolder.sexIcon.setImageDrawable(female);
				viewHolder.sexIcon.setBackgroundResource(R.drawable.red_woman_sex_bg);
			}else{
				Resources res = context.getResources();
				Drawable male = res.getDrawable(R.drawable.man);
				male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
				viewHolder.sexIcon.setImageDrawable(male);
				viewHolder.sexIcon.setBackgroundResource(R.drawable.red_man_sex_bg);
			}
			// The car-owner badge shows only for the owner identity kind, and a certification flag
			// of 1 picks the certified image.
			if(individual.getIdentityKind()==IdentityKind.owner.getId()){
				viewHolder.carOwnerBadge.setVisibility(View.VISIBLE);
				if(individual.getCarOwnerCertFlag()==1){
					viewHolder.carOwnerBadge.setImageResource(R.drawable.car_owner_certified);
				}else{
					viewHolder.carOwnerBadge.setImageResource(R.drawable.car_owner_uncertified);
				}
			}else{
				viewHolder.carOwnerBadge.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(individual.getSignature())) {
				viewHolder.signatureText.setText(individual.getSignature());
			} else {
				viewHolder.signatureText.setText("");
			}
			// The default head is set first, so a recycled row drops its previous avatar. A
			// non-empty avatar path is appended to the resource host, stored as the view's tag and
			// loaded. An empty path tags the view with the host plus "/" plus the account id and
			// keeps the default image.
			viewHolder.avatarView.setImageResource(R.drawable.defult_head_icon);
			if (!TextUtils.isEmpty(individual.getAvatar())) {
				String url = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
				viewHolder.avatarView.setTag(url);
				ImageDisplayHelper.getInstance(context).displayImage(url,viewHolder.avatarView, R.drawable.defult_head_icon);
			} else {
				String url = TBUrlManager.getHOST_RESCOURCE() + "/"
						+ individual.getUserAccountId();
				viewHolder.avatarView.setTag(url);
				viewHolder.avatarView.setImageResource(R.drawable.defult_head_icon);
			}

			// displayMode 1 shows the niuren layout, 2 hides it, and other values keep the row's
			// prior visibility.
			if (this.displayMode == 1) {
				viewHolder.niurenLayout.setVisibility(View.VISIBLE);				
			} else if (this.displayMode == 2) {
				viewHolder.niurenLayout.setVisibility(View.GONE);
			}

			// Rows 0 to 2 get medal icons, rows 3 to 98 show their one-based rank as text, and
			// later rows show blank text. Example: position 3 shows "4", position 98 shows "99",
			// and position 99 shows nothing. Appending "".trim() adds an empty string, so the text
			// is just the number.
			if (position == 0) {
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankText.setVisibility(View.GONE);
				viewHolder.rankIcon.setImageResource(R.drawable.medal_no_1_icon);
			} else if (position == 1) {
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankText.setVisibility(View.GONE);
				viewHolder.rankIcon.setImageResource(R.drawable.medal_no_2_icon);
			} else if (position == 2) {
				viewHolder.rankIcon.setVisibility(View.VISIBLE);
				viewHolder.rankText.setVisibility(View.GONE);
				viewHolder.rankIcon.setImageResource(R.drawable.medal_no_3_icon);
			} else if (position > 2 && position < 99) {
				viewHolder.rankIcon.setVisibility(View.GONE);
				viewHolder.rankText.setVisibility(View.VISIBLE);
				viewHolder.rankText.setText((position + 1) + "".trim());
			} else {
				viewHolder.rankIcon.setVisibility(View.GONE);
				viewHolder.rankText.setVisibility(View.VISIBLE);
				viewHolder.rankText.setText("");
			}
			// Zero and negative counts both show "0"; for example, -3 becomes "0" and 12 becomes
			// "12".
			if (individual.getFansCount() <= 0) {
				viewHolder.fansCountText.setText("0");
			} else {
				viewHolder.fansCountText.setText(individual.getFansCount() + "");
			}
		}

		return convertView;
	}
}
