/*
 * Feeds an ExpandableListView with a two-level comment thread: each CowsRemarkVo in the remarks
 * list is a group row, and the entries of its getRemarkJson() list are that group's child rows.
 * Each child row is shown as one line: the reply word, then "@name:", then the content. Group and
 * child views are inflated once and reused through holder objects kept in the view tag. Drawing a
 * group also expands it. Taps become small listener objects that read this adapter's
 * package-visible context, remarks and listener fields: avatar taps open a profile screen, and
 * reply taps forward ids to the BoundsListener.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CowsRemarkChildVO;
import com.evvaro.chemi.entity.CowsRemarkVo;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.ShuoMClickableSpan;

import java.util.List;

public class CarFriendAdapter extends BaseExpandableListAdapter {

	/**
	 * Read directly by the avatar click listeners, which index it again at tap time with the group
	 * and child positions captured when the row was bound.
	 */
	List<CowsRemarkVo> remarks;

	Context context;
	/** 可展开的评论列表 **/
	private ExpandableListView listView;
	/**
	 * Receives the reply targets from GroupReplyClickListener and ReplyClickListener; while it is
	 * null, reply taps do nothing.
	 */
	BoundsListener listener;


	/**
	 * listView is kept so getGroupView can expand each group it draws; the remarks list is stored
	 * by reference, not copied.
	 */
	public CarFriendAdapter(Context context, List<CowsRemarkVo> remarks,
			ExpandableListView listView, BoundsListener listener) {
		this.context = context;
		this.remarks = remarks;
		this.listView = listView;
		this.listener = listener;
	}

	/**
	 * Fills a reused child row from one reply; on a null holder or reply it returns early and the
	 * row keeps whatever the previous bind put there.
	 */
	private void bindChildView(CarFriendGroupHolder holder,
			CowsRemarkChildVO childVO, int position) {
		if (holder == null) {
			return;
		}
		if (childVO == null) {
			return;
		}
		CacheIndividualManager.getInstance().showAvatarBitmap(
				holder.avatarImage, childVO.getAvatar());

		holder.timeText.setText(DateFormatter.formatDateMinute(childVO.getCreationTime()));
		holder.layout.setVisibility(View.VISIBLE);
		holder.creatorNameText.setText(childVO.getCreatorName());

		// Clearing is needed because the text below is built with append; without it a reused row
		// would keep the previous reply and grow on every rebind.
		holder.contentText.setText("");

		// Three separately styled pieces; for example, an initCreatorName of "abc" and content
		// "ok" give the text 回复@abc:ok.
		String repositeString = "回复";
		String userNameString = "@" + childVO.getInitCreatorName() + ":";
		String contentString = childVO.getContent();

		SpannableString repositeSpan = new SpannableString(repositeString);
		SpannableString userNameSpan = new SpannableString(userNameString);
		SpannableString contentSpan = new SpannableString(contentString);
		
		// Each piece gets its own span: the reply word and the content use gray_color, and the
		// "@name:" part uses theme_color.
		ShuoMClickableSpan innerClickableSpan = new ShuoMClickableSpan(
				repositeString, context, context.getResources().getColor(R.color.gray_color));
		ShuoMClickableSpan nameClickableSpan = new ShuoMClickableSpan(
				userNameString, context, context.getResources().getColor(R.color.theme_color));
		ShuoMClickableSpan contentClickableSpan = new ShuoMClickableSpan(
				contentString, context, context.getResources().getColor(R.color.gray_color));
		// Each span covers its whole piece, from 0 to its length; with SPAN_INCLUSIVE_EXCLUSIVE,
		// text inserted at the start of a piece would join the span and text at its end would not.
		repositeSpan.setSpan(innerClickableSpan, 0, repositeString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		userNameSpan.setSpan(nameClickableSpan, 0, userNameString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		contentSpan.setSpan(contentClickableSpan, 0, contentString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.contentText.append(repositeSpan);
		holder.contentText.append(userNameSpan);
		holder.contentText.append(contentSpan);
		// Needed for clickable spans in this TextView to receive taps.
		holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
		// Passes this reply's remarkId, the current account, the reply's creator and the reply's
		// own id.
		holder.replyButton.setOnClickListener(new ReplyClickListener(this, childVO));
	}

	/**
	 * The reply listeners read adapter.listener when they are tapped, so rows that are already
	 * bound use the new listener.
	 */
	public void setListener(BoundsListener listener) {
		this.listener = listener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Has no null or bounds checks, so a bad group or child position throws.
		return remarks.get(groupPosition).getRemarkJson().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is just the child position, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CarFriendGroupHolder holder = null;
		if (convertView == null) {
			// On first use the child layout is inflated with a null parent, and its views are
			// cached in a holder that is stored as the tag; a reused view takes its holder back
			// from the tag.
			holder = new CarFriendGroupHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dongtai_car_circle_item_remaker_listview_chile,
					null);

			holder.avatarImage = (ImageView) convertView
					.findViewById(R.id.dongtai_car_circle_item_image_avatar_image);
			holder.creatorNameText = (TextView) convertView
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_child_text_sortname);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_child_text);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_child_text_date);
			holder.replyButton = (TextView) convertView
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_child_huifu_text);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.car_fiend_layout);
			convertView.setTag(holder);
		} else {
			holder = (CarFriendGroupHolder) convertView.getTag();
		}
		
		//点击子列的头像
		holder.avatarImage.setOnClickListener(new RemarkChildAvatarClickListener(this, groupPosition, childPosition));

		// Any exception from the lookup or the bind, such as an out-of-range position, is printed
		// and the row is returned as it stands, possibly still showing a previous reply.
		try {
			if (remarks.size() > 0) {
				CowsRemarkChildVO childVO = remarks.get(groupPosition)
						.getRemarkJson().get(childPosition);
				bindChildView(holder, childVO, childPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Assumes remarks and each group's reply list are non-null.
		return remarks.get(groupPosition).getRemarkJson().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return remarks.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null remarks list counts as zero groups here.
		if (null == remarks) {
			return 0;
		} else {
			return remarks.size();
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		CarFriendHolder holder = null;
		// Same inflate-once pattern as the child rows, but with the group layout and a
		// CarFriendHolder.
		if (view == null) {
			holder = new CarFriendHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.dongtai_car_circle_item_remaker_listview_group,
					null);

			holder.avatarImage = (ImageView) view
					.findViewById(R.id.dongtai_car_circle_item_image_avatar_image);
			holder.creatorNameText = (TextView) view
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_text_sortname);
			holder.timeText = (TextView) view
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_text_count);
			holder.contentText = (TextView) view
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_text);
			holder.replyButton = (TextView) view
					.findViewById(R.id.dongtai_car_circle_item_remaker_list_text_date);
			view.setTag(holder);
		} else {
			holder = (CarFriendHolder) view.getTag();
		}


		// Set before the data check, as for child avatars, so it always carries the current group
		// position.
		holder.avatarImage.setOnClickListener(new RemarkGroupAvatarClickListener(this, groupPosition));
		
		if (remarks != null && remarks.size() > 0) {
			CowsRemarkVo vo = remarks.get(groupPosition);
			if (vo != null) {
				CacheIndividualManager.getInstance().showAvatarBitmap(
						holder.avatarImage, vo.getAvatar());

				// If the name is empty, the TextView is left as it was, which on a recycled row is
				// the name of the group it last showed; the content below works the same way.
				if (!TextUtils.isEmpty(vo.getCreatorName())) {
					holder.creatorNameText.setText(vo.getCreatorName());
				}

				holder.timeText.setText(
						DateFormatter.formatDateMinute(vo.getCreationTime()));
				
				if (!TextUtils.isEmpty(vo.getContent())) {
					holder.contentText.setText(vo.getContent());
				}
				// Passes the remark's id, the current account, the remark's creator and 0 in place
				// of a reply id; ReplyClickListener passes the reply's own id there instead.
				holder.replyButton.setOnClickListener(new GroupReplyClickListener(this, vo));

			}
			// Expanding on each draw means a group the user collapses opens again the next time
			// its row is drawn.
			listView.expandGroup(groupPosition);
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		// False because the group and child ids are bare positions, which change when the list
		// changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
