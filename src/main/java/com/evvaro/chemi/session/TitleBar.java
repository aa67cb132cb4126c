/*
 * Configures a shared title bar layout. rootView supplies the title, message, tips and button
 * views, while the constructor pushes the current activity's list_content layout down below the
 * bar. The constructor takes the activity from ActivityManagement, not from rootView, so it must
 * run while that activity is current and its layout has a LinearLayout with id list_content. After
 * that, the setters show, hide, label or wire the bar's views, and each one does nothing when
 * rootView is null. Taps on the back button go to BackClickListener.
 */
package com.evvaro.chemi.session;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.CarFriendsCircleActivity;
import com.evvaro.chemi.CarFriendsCircleDetailActivity;
import com.evvaro.chemi.CarFriendsCircleZhuanfaDetailActivity;
import com.evvaro.chemi.ChatActivity;
import com.evvaro.chemi.CommonGroupChatActivity;
import com.evvaro.chemi.MainMenu;
import com.evvaro.chemi.NearByCarFriendsMyGroupDetailInfoActivity;
import com.evvaro.chemi.NiurenApplyActivity;
import com.evvaro.chemi.NiuyuDetailActivity;
import com.evvaro.chemi.NiuyuRemarkActivity;
import com.evvaro.chemi.OfficalGroupChatActivity;
import com.evvaro.chemi.OfficalGroupDetailInfoActivity;
import com.evvaro.chemi.PersonalDynamicActivity;
import com.evvaro.chemi.PersonalDynamicDetailActivity;
import com.evvaro.chemi.PersondetailsTwoActivity;
import com.evvaro.chemi.PictorialDetailsActivity;
import com.evvaro.chemi.R;
import com.evvaro.chemi.TeadeDetailsActivity;
import com.evvaro.chemi.ui.DensityUtil;

public class TitleBar {
	private View rootView;
	private TextView titleText;
	private LinearLayout contentLayout;
	/**
	 * Built once in the constructor as FrameLayout params and applied to contentLayout, replacing
	 * whatever params that layout had.
	 */
	private FrameLayout.LayoutParams layoutParams;
	/**
	 * Public so callers can read the status bar height, in pixels, that was measured for the
	 * current activity at construction.
	 */
	public int statusBarHeight = 0;

	public TitleBar(View rootView) {
		this.rootView = rootView;
		statusBarHeight = DensityUtil
				.getStatusBarHeight(ActivityManagement.getInstance()
						.getCurrentActivity());
		System.out
				.println("statusBarHeight:"
						+ statusBarHeight
						+ ",ActivityManagement.getInstance().getCurrentActivity().getActionBar().getHeight()："
						+ rootView.getHeight());
		layoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout = (LinearLayout) ActivityManagement.getInstance()
				.getCurrentActivity().findViewById(R.id.list_content);
		Activity activity = ActivityManagement.getInstance()
				.getCurrentActivity();
		// The title bar is taken as 48dp tall, converted to pixels for the current activity.
		int titleBarHeight = DensityUtil.dp2px(ActivityManagement
				.getInstance().getCurrentActivity(), 48.0F);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4 及以上，内容区还要让出状态栏高度
			// Activities in this list and in the next one both get no top margin, so their content
			// starts at the top edge and the bar overlaps it. Every other activity is pushed down
			// below the bar.
			if (activity instanceof MainMenu
					|| activity instanceof CarFriendsCircleActivity
					|| activity instanceof PersonalDynamicActivity
					|| activity instanceof NearByCarFriendsMyGroupDetailInfoActivity
					|| activity instanceof OfficalGroupDetailInfoActivity
					|| activity instanceof PersondetailsTwoActivity) {
				layoutParams.setMargins(0, 0, 0, 0);
			} else if (activity instanceof ChatActivity
					|| activity instanceof CommonGroupChatActivity
					|| activity instanceof OfficalGroupChatActivity
					|| activity instanceof CarFriendsCircleDetailActivity
					|| activity instanceof PictorialDetailsActivity
					|| activity instanceof PersonalDynamicDetailActivity
					|| activity instanceof TeadeDetailsActivity
					|| activity instanceof NiuyuDetailActivity
					|| activity instanceof NiuyuRemarkActivity
					|| activity instanceof CarFriendsCircleZhuanfaDetailActivity
					|| activity instanceof NiurenApplyActivity) {
				layoutParams.setMargins(0, 0, 0, 0);
			} else {
				// Example: if titleBarHeight is 144 and statusBarHeight is 72, content starts
				// 216px down here, while the pre-4.4 branch would use 144.
				layoutParams.setMargins(0, titleBarHeight + statusBarHeight, 0,
						0);
			}
		} else {
			if (activity instanceof MainMenu
					|| activity instanceof CarFriendsCircleActivity
					|| activity instanceof PersonalDynamicActivity
					|| activity instanceof NearByCarFriendsMyGroupDetailInfoActivity
					|| activity instanceof OfficalGroupDetailInfoActivity
					|| activity instanceof PersondetailsTwoActivity) {
				layoutParams.setMargins(0, 0, 0, 0);
			} else if (activity instanceof ChatActivity
					|| activity instanceof CommonGroupChatActivity
					|| activity instanceof OfficalGroupChatActivity
					|| activity instanceof CarFriendsCircleDetailActivity
					|| activity instanceof PictorialDetailsActivity
					|| activity instanceof PersonalDynamicDetailActivity
					|| activity instanceof TeadeDetailsActivity
					|| activity instanceof NiuyuDetailActivity
					|| activity instanceof NiuyuRemarkActivity
					|| activity instanceof CarFriendsCircleZhuanfaDetailActivity
					|| activity instanceof NiurenApplyActivity) {
				layoutParams.setMargins(0, 0, 0, 0);
			} else {
				// Below 4.4, the status bar height is left out of the margin.
				layoutParams.setMargins(0, titleBarHeight, 0, 0);
			}
		}
		// Applies the margin chosen above; any margins set on contentLayout before this point are
		// lost.
		contentLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Both tip methods look up iv_tips on every call; it must exist under rootView, or
	 * setVisibility is called on null and throws.
	 */
	public void showTips() {
		if (rootView != null) {
			rootView.findViewById(R.id.iv_tips).setVisibility(View.VISIBLE);
		}
	}

	public void hideTips() {
		if (rootView != null) {
			rootView.findViewById(R.id.iv_tips).setVisibility(View.GONE);
		}
	}

	public void showRightText() {
		if (rootView != null) {
			TextView button = (TextView) rootView
					.findViewById(R.id.bt_common_right);
			button.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A resource id of 0 clears the title instead of reaching setText, which would throw for an id
	 * that resolves to no string.
	 */
	public void setTitle(int titleResId) {
		if (rootView != null) {
			titleText = (TextView) rootView.findViewById(R.id.tv_common_title);
			if (titleResId == 0) {
				titleText.setText("");
			} else {
				titleText.setText(titleResId);
			}
		}
	}

	/**
	 * Shows the back button and routes its taps through BackClickListener. When rootView or the
	 * activity is null, nothing changes and the button keeps its layout-defined state.
	 */
	public void setBackButton(final Activity at) {
		if (rootView != null && at != null) {
			LinearLayout button = (LinearLayout) rootView
					.findViewById(R.id.bt_back);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new BackClickListener(this, at));
		}
	}

	/**
	 * A null activity hides the button instead of configuring it. A null listener keeps any
	 * earlier listener, unlike the second and third buttons, which replace it even with null.
	 */
	public void setFirstIconButton(Activity at, View.OnClickListener listener,
			Drawable icon) {
		if (rootView != null) {
			LinearLayout button = (LinearLayout) rootView
					.findViewById(R.id.rl_top_rigth);
			if (at != null) {
				button.setVisibility(View.VISIBLE);
				if (listener != null) {
					button.setOnClickListener(listener);
				}
				ImageView img = (ImageView) rootView
						.findViewById(R.id.bt_top_rigth);
				img.setBackgroundDrawable(icon);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same visibility and listener rules as setFirstIconButton, but the bt_text container shows
	 * the given text in tv_bt_text instead of an icon.
	 */
	public void setTextButton(Activity at, View.OnClickListener listener,
			String text) {
		if (rootView != null) {
			LinearLayout button = (LinearLayout) rootView
					.findViewById(R.id.bt_text);
			if (at != null) {
				button.setVisibility(View.VISIBLE);
				if (listener != null) {
					button.setOnClickListener(listener);
				}
				TextView label = (TextView) rootView
						.findViewById(R.id.tv_bt_text);
				label.setText(text);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only sets result code 6 on the activity and does not call finish, so the result is delivered
	 * when the activity finishes later. The context must be an Activity, or the cast throws
	 * ClassCastException.
	 */
	public void finishWithResult(Context context) {
		((Activity) context).setResult(6);
	}

	/**
	 * The parameter shadows the field: this.titleText is the cached view and titleText is the new
	 * text. A null text clears the title.
	 */
	public void setTitle(String titleText) {
		if (rootView != null) {
			this.titleText = (TextView) rootView
					.findViewById(R.id.tv_common_title);
			if (titleText == null) {
				this.titleText.setText("");
			} else {
				this.titleText.setText(titleText);
			}
		}
	}

	/**
	 * Unlike setTitle(String), this has no null check, and the string goes to setText unchanged.
	 */
	public void setMessage(String message) {
		if (rootView != null) {
			TextView messageText = (TextView) rootView
					.findViewById(R.id.tv_common_message);
			messageText.setText(message);
		}
	}

	public void hideRightText() {
		if (rootView != null) {
			TextView button = (TextView) rootView
					.findViewById(R.id.bt_common_right);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * The button is shown only when an activity is given, and the listener is always installed, so
	 * passing null replaces any earlier one.
	 */
	public void setSecondIconButton(Activity at, View.OnClickListener listener,
			Drawable icon) {
		if (rootView != null) {
			LinearLayout button = (LinearLayout) rootView
					.findViewById(R.id.rl_second);
			if (at != null) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(listener);
				ImageView img = (ImageView) rootView
						.findViewById(R.id.bt_second);
				img.setBackgroundDrawable(icon);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Follows the same rules as setSecondIconButton, for the rl_third container and the bt_third
	 * image.
	 */
	public void setThirdIconButton(Activity at, View.OnClickListener listener,
			Drawable icon) {
		if (rootView != null) {
			LinearLayout button = (LinearLayout) rootView
					.findViewById(R.id.rl_third);
			if (at != null) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(listener);
				ImageView img = (ImageView) rootView
						.findViewById(R.id.bt_third);
				img.setBackgroundDrawable(icon);
			} else {
				button.setVisibility(View.GONE);
			}
		}
	}

}
