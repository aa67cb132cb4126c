/*
 * Renders an event's details in EventDetailActivity once activityDetail holds fresh data. Message
 * 0 fills the text fields and sets the join and favourite buttons from the isJoin and isLook
 * flags. It also loads the creator avatar and the cover image, then rebuilds both avatar grids.
 * Each grid gets a new adapter and is sized to one 100-pixel column per entry. Other message codes
 * are ignored.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.evvaro.chemi.adapter.ImageUrlAdapter;
import com.evvaro.chemi.adapter.ImageUrlAdapter2;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

class EventDetailHandler extends Handler {
	final EventDetailActivity activity;
	EventDetailHandler(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// Code 0 is the one EventDetailLoadCallback sends right after it stores a non-null detail.
		switch (msg.what) {
		case 0:
			activity.titleView.setText(activity.activityDetail.getTitle());
			activity.joinCountText.setText("("+activity.activityDetail.getJoinCount()+")");
			activity.lookCountText.setText("("+activity.activityDetail.getLookCount()+")");
			activity.creatorNameText.setText(activity.activityDetail.getCreatorName());
			// The start and end times are both formatted with formatFull and joined by "至".
			activity.timeRangeText.setText(DateFormatter.formatFull(activity.activityDetail.getStartTime()) + "至" + DateFormatter.formatFull(activity.activityDetail.getEndTime()));
			activity.addressText.setText(activity.activityDetail.getAddress());
			activity.detailView.setText(activity.activityDetail
					.getContent());
			// Only a flag of exactly 1 shows the signed-up state; any other value shows the join
			// state.
			if (activity.activityDetail.getIsJoin() == 1) {
				activity.joinRadio.setText("已报名");
				activity.joinRadio.setTextColor(activity.getResources()
						.getColor(R.color.category_color));
				activity.joinRadio
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.joined_icon), null, null,
								null);
			} else {
				activity.joinRadio.setText("报名");
				activity.joinRadio.setTextColor(activity
						.getResources().getColor(R.color.label_color));
				activity.joinRadio
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(R.drawable.join_icon),
								null, null, null);
			}

			if (activity.activityDetail.getIsLook() == 1) {
				activity.lookRadio.setText("已收藏");
				activity.lookRadio.setTextColor(activity
						.getResources().getColor(R.color.category_color));
				activity.lookRadio
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(R.drawable.look_selected_icon),
								null, null, null);

			} else {
				// Only this branch also unchecks the radio button; the favourited branch leaves
				// its checked state alone.
				activity.lookRadio.setChecked(false);
				activity.lookRadio.setText("收藏");
				activity.lookRadio.setTextColor(activity
						.getResources().getColor(R.color.label_color));
				activity.lookRadio
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(R.drawable.look_icon),
								null, null, null);
			}

			IndividualVO individual = activity.activityDetail.getIndividual();
			if (individual != null) {
				// Paths from the detail are appended to the resource host, with the man drawable
				// as the placeholder; no avatar is loaded when there is no individual.
				String avatarUrl = TBUrlManager.getHOST_RESCOURCE()+individual.getAvatar();
				ImageDisplayHelper.getInstance(activity).displayImage(avatarUrl, activity.creatorAvatarView,R.drawable.man);
			}
			String coverUrl = TBUrlManager.getHOST_RESCOURCE()+activity.activityDetail.getLogo();
			ImageDisplayHelper.getInstance(activity).displayImage(coverUrl, activity.coverView,R.drawable.car_logo);
			
			// Empty strings are dropped, so only non-empty avatar paths reach the grid.
			String [] avatars = activity.activityDetail.getJoinAvatar();
			List<String> urls = new ArrayList<String>();
			for(int i=0;i<avatars.length;i++){
				if(!avatars[i].equals("")){
					urls.add(avatars[i]);
				}
			}
			// Pad with placeholder entries so the grid shows one cell per participant, at most 6
			if(activity.activityDetail.getJoinCount()>6){
				if(urls.size()<6){
					for(int i=0;i<6;i++){
						if(urls.size()<6){
							urls.add(i+"");
						}
					}
				}
			}else{
				// Example: joinCount 3 with one avatar appends "0" and "1", giving three cells; if
				// the avatars already number joinCount or more, nothing is added.
				for(int i=0;i<activity.activityDetail.getJoinCount();i++){
					if(urls.size()<activity.activityDetail.getJoinCount()){
						urls.add(i+"");
					}
				}
			}
			activity.joinAvatarAdapter = new ImageUrlAdapter2(activity, urls);
			activity.joinedGrid.setAdapter(activity.joinAvatarAdapter);
			// Keeps the grid to one row: the width is 100 pixels per entry, and the column count
			// equals the entry count.
			activity.joinedGrid.setLayoutParams(new LinearLayout.LayoutParams(urls.size()*100, LinearLayout.LayoutParams.WRAP_CONTENT));
			activity.joinedGrid.setNumColumns(urls.size());
			// Watchers go through the same filtering and padding, driven by lookCount instead of
			// joinCount.
			String [] _avatars = activity.activityDetail.getLookAvatar();
			List<String> _urls = new ArrayList<String>();
			for(int i=0;i<_avatars.length;i++){
				if(!_avatars[i].equals("")){
					_urls.add(_avatars[i]);
				}
			}
			if(activity.activityDetail.getLookCount()>6){
				if(_urls.size()<6){
					for(int i=0;i<6;i++){
						if(_urls.size()<6){
							_urls.add(i+"");
						}
					}
				}
			}else{
				for(int i=0;i<activity.activityDetail.getLookCount();i++){
					if(_urls.size()<activity.activityDetail.getLookCount()){
						_urls.add(i+"");
					}
				}
			}
			activity.lookingAdapter = new ImageUrlAdapter(activity, _urls);
			activity.lookingGrid.setAdapter(activity.lookingAdapter);
			activity.lookingGrid.setLayoutParams(new LinearLayout.LayoutParams(_urls.size()*100, LinearLayout.LayoutParams.WRAP_CONTENT));
			activity.lookingGrid.setNumColumns(_urls.size());
			break;
		default:
			break;
		}
	}
}
