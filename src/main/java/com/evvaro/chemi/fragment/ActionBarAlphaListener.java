/*
 * Header scroll listener for PersonalHomeFragment that flips both the fragment's status tint and
 * the host activity's fading action bar between fully transparent and fully opaque.
 */
package com.evvaro.chemi.fragment;

import com.evvaro.chemi.CarFriendsCircleActivity;
import com.evvaro.chemi.R;

class ActionBarAlphaListener implements OnHeaderScrollListener {

	final PersonalHomeFragment owner;
	ActionBarAlphaListener(PersonalHomeFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onHeaderScroll(float headerHeight, int target, int scrollY) {  
		// cosine-eased scroll ratio; past the midpoint the action bar turns opaque
		float actualTextViewHeight = target - owner.getActivity().getActionBar().getHeight();
		// Example: target 400 and bar height 100 give 300. scrollY 150 gives scale 0.5 and alpha
		// (1 - cos(pi/2)) / 2 = 0.5, which is not above 0.5, so the bar stays transparent.
		float scale = scrollY / actualTextViewHeight;
		float realScale = scale > 1 ? 1 : scale; 
		float alpha = (1 - (float)Math.cos(realScale * Math.PI)) * 0.5f;
	    // The casts below require a CarFriendsCircleActivity host; any other host throws
	    // ClassCastException.
	    if(alpha>0.5)
	    {
	    	owner.tintHelper.setTintVisible(true);
			owner.tintHelper.setTintResource(R.color.title_background);
	       ((CarFriendsCircleActivity) owner.getActivity()).getActionBarHelper().setAlpha(255);
			
	    }
	    else
	    {
		
			owner.tintHelper.setTintVisible(false);
			owner.tintHelper.setTintResource(R.color.transparent);
	       ((CarFriendsCircleActivity) owner.getActivity()).getActionBarHelper().setAlpha(0);
	    }

	}
}
