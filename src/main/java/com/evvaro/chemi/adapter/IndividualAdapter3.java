/*
 * Binds a list of people to rows that show a letter heading, an avatar, a name, badges and a
 * follow button, and gives the pinned-header list the letter of the current section. Neighbouring
 * people with the same sort letter form a section, and section starts and ends are found by
 * comparing each letter with the one beside it. A follow tap reaches showFollowDialog through
 * FollowClickListener. Confirming runs followIndividual, which starts a FollowTask held in
 * followTask, and FollowResultCallback later reads that task's result, updates the person and
 * redraws the list. Scroll events go to the pinned-header list so its header tracks the first
 * visible row.
 */
package com.evvaro.chemi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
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
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.task.FollowTask;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.view.MyPinnedHeaderListView;
import com.evvaro.chemi.view.MyPinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

public class IndividualAdapter3 extends BaseAdapter implements OnScrollListener,
		PinnedHeaderAdapter {

	private static final String TAG = IndividualAdapter3.class.getSimpleName();
	/**
	 * Used to inflate rows, build dialogs, load drawables and show the toasts in
	 * FollowResultCallback.
	 */
	Context context;
	/**
	 * FollowResultCallback reads and changes this list directly. getCount and getItem treat null
	 * as empty, but getView indexes the list directly.
	 */
	List<IndividualVO> individuals;
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	IndividualViewHolder5 holder = null;
	/**
	 * Holds the most recently started follow request. FollowResultCallback reads its result from
	 * this field.
	 */
	FollowTask followTask;
	/**
	 * Shared relation cache. After a successful follow it is refreshed for the signed-in account.
	 */
	static CacheIndividualRelationListManager relationCache = CacheIndividualRelationListManager
			.getInstance();
	private boolean isTablet = false;

	public IndividualAdapter3(Context context, List<IndividualVO> individuals) {
		this.context = context;
		this.individuals = individuals;
		isTablet = context.getResources().getBoolean(R.bool.isTablet);
	}

	/**
	 * Shows a confirm/cancel dialog with the given message. Confirming follows the person at that
	 * position, and cancelling only dismisses the dialog.
	 */
	final void showFollowDialog(String text, int type, int position,
			IndividualVO individual) {
		final int pos = position;
		final IndividualVO indi = individual;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("新的车友主页");
		builder.setMessage(text);
		builder.setPositiveButton("确定", new ConfirmFollowClickListener(this, indi, pos))
                .setNegativeButton("取消", new CancelClickListener2(this));
		builder.show();
	}

	/**
	 * True at position 0 and wherever the sort letter differs from the previous row's; for
	 * example, letters A, A, B give true, false, true. A missing neighbour or a null letter on
	 * either side counts as no new section.
	 */
	private boolean isSectionStart(int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		if (null == getItem(position)) {
			return false;
		}
		if (null == getItem(position - 1)) {
			return false;
		}
		String curLetter = ((IndividualVO) getItem(position)).getSortLetters();
		String preLetter = ((IndividualVO) getItem(position - 1))
				.getSortLetters();
		if (null != preLetter && null != curLetter) {
			if (!curLetter.equals(preLetter)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the next row has a different sort letter. The last row gives false because getItem
	 * returns null past the end, and a null letter also gives false.
	 */
	private boolean isSectionEnd(int position) {
		if (null == getItem(position)) {
			return false;
		}
		if (null == getItem(position + 1)) {
			return false;
		}
		String curLetter = ((IndividualVO) getItem(position)).getSortLetters();
		String nextLetter = ((IndividualVO) getItem(position + 1))
				.getSortLetters();
		if (null != curLetter && null != nextLetter) {
			if (!curLetter.equals(nextLetter)) {
				return true;
			}
		}
		return false;
	}

	public void followIndividual(IndividualVO individual, int position) {
		final int pos = position;
		// A null jid is sent as an empty string.
		String jid = "";
		if (individual.getJid() != null) {
			jid = individual.getJid();
		}
		// Stored in the field because FollowResultCallback reads the result from there.
		followTask = new FollowTask(jid,
				new FollowResultCallback(this, pos));
		followTask.execute();
	}

	@Override
	public void configurePinnedHeader(View v, int position, int alpha) {
		// Writes the section letter of the given position into the header view. An empty letter
		// leaves the header's previous text in place.
		String text = ((IndividualVO) getItem(position)).getSortLetters();
		if (!TextUtils.isEmpty(text)) {
			TextView head = (TextView) v.findViewById(R.id.header_text);
			head.setText(text);
		}
	}

	@Override
	public int getCount() {
		if (individuals != null) {
			return individuals.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list or for a position at or past the end. isSectionEnd relies
		// on this null to detect the last row.
		Object result = null;
		if (individuals != null && position < getCount()) {
			result = individuals.get(position);
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		// 0 for an empty list or a negative position, 2 when the item ends its letter section
		if (getCount() == 0) {
			return 0;
		}
		if (position < 0) {
			return 0;
		}
		if (isSectionEnd(position)) {
			return 2;
		}
		// Every other position gets 1; for letters A, A, B, position 0 gives 1 and position 1
		// gives 2.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// On first use the row is inflated and its view references are cached in a holder tag.
		// Recycled rows reuse that holder and still show the previous person, so each value below
		// has to be set again here.
		IndividualVO individual = individuals.get(position);
		if (convertView == null) {
			holder = new IndividualViewHolder5();
			convertView = View.inflate(context, R.layout.friend_item, null);
			holder.sortLetterView = (TextView) convertView
					.findViewById(R.id.sort_letter);
			holder.redManView = (ImageView) convertView
					.findViewById(R.id.red_man);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.username);
			holder.sexView = (ImageView) convertView
					.findViewById(R.id.sex_image);
			holder.niurenView = (ImageView) convertView.findViewById(R.id.niuren);
			holder.labelView = (TextView) convertView.findViewById(R.id.label);
			holder.infoLayout = (RelativeLayout) convertView
					.findViewById(R.id.model_info_container);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.badge);
			holder.infoView = (TextView) convertView
					.findViewById(R.id.model_info);
			holder.signatureView = (TextView) convertView
					.findViewById(R.id.signature);
			holder.followButton = (TextView) convertView
					.findViewById(R.id.btn_follow);
			holder.unfollowButton = (TextView) convertView
					.findViewById(R.id.btn_unfollow);
			holder.carCertView = (ImageView) convertView
					.findViewById(R.id.car_cert);
			holder.dividerView = (ImageView) convertView
					.findViewById(R.id.red_man_divider);
			holder.occupationView = (TextView) convertView
					.findViewById(R.id.occupation);
			holder.occupationLayout = (RelativeLayout) convertView
					.findViewById(R.id.right_occupation);
			holder.ownerCertView = (ImageView) convertView
					.findViewById(R.id.owner_cert);
			convertView.setTag(holder);
		} else {
			holder = (IndividualViewHolder5) convertView.getTag();
		}

		// The letter heading shows only on the first row of a section, so with A, A, B it shows on
		// rows 0 and 2.
		if (isSectionStart(position)) {
			holder.sortLetterView.setText(individual.getSortLetters());
			holder.sortLetterView.setVisibility(View.VISIBLE);
		} else {
			holder.sortLetterView.setVisibility(View.GONE);
		}

		// The red image is hidden on the last row of a section and shown elsewhere, including on
		// the final row of the list; with A, A, B it is shown, hidden, shown.
		if (position < individuals.size() - 1
				&& !individuals.get(position).getSortLetters()
						.equals(individuals.get(position + 1).getSortLetters())) {
			holder.redManView.setVisibility(View.GONE);
		} else {
			holder.redManView.setVisibility(View.VISIBLE);
		}


		if (TextUtils.isEmpty(individual.getDisplayName())) {
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(individual.getDisplayName());
		}

		// Values other than 0 and 1 keep the visibility from the row's previous binding.
		if (individual.getIsNiuRen() == 0 ) {

			holder.niurenView.setVisibility(View.GONE);
		} else if (individual.getIsNiuRen() == 1 ) {

			holder.niurenView.setVisibility(View.VISIBLE);
		}

		if (individual.getRedMan() == 1) {
			holder.dividerView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(individual.getOccupationId_())) {
			if (individual.getOccupationCertFlag() == 1) {
				holder.occupationLayout
						.setBackgroundResource(R.drawable.bg_occupation);
			} else {
				holder.occupationLayout
						.setBackgroundResource(R.drawable.bg_occupation_no);
			}
			holder.occupationLayout.setVisibility(View.VISIBLE);
			holder.occupationView.setText(individual.getOccupationId_());
		} else {
			holder.occupationLayout.setVisibility(View.GONE);
		}

		// A value of 2 selects the female icon; 1 and any other value select the male icon.
		if (individual.getSex() == 1) {
			Resources res = context.getResources();
			Drawable icon = res.getDrawable(R.drawable.male_icon);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			holder.sexView.setImageDrawable(icon);
		} else if (individual.getSex() == 2) {
			Resources res = context.getResources();
			Drawable icon = res.getDrawable(R.drawable.female_icon);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			holder.sexView.setImageDrawable(icon);
		} else {
			Resources res = context.getResources();
			Drawable icon = res.getDrawable(R.drawable.male_icon);
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			holder.sexView.setImageDrawable(icon);
		}
		// The owner certificate icon appears only for owner identities. The car-owner flag picks
		// the certified or uncertified image.
		if (individual.getIdentityKind() == IdentityKind.owner.getId()) {
			holder.ownerCertView.setVisibility(View.VISIBLE);
			if (individual.getCarOwnerCertFlag() == 1) {
				holder.ownerCertView
						.setImageResource(R.drawable.certificate_icon);
			} else {
				holder.ownerCertView
						.setImageResource(R.drawable.uncertificate_icon);
			}
		} else {
			holder.ownerCertView.setVisibility(View.GONE);
		}

		// This badge depends on the car-owner flag alone, whatever the identity kind.
		if (individual.getCarOwnerCertFlag() == 1) {
			holder.carCertView.setVisibility(View.VISIBLE);
			holder.carCertView.setImageResource(R.drawable.cert_button);
		} else {
			holder.carCertView.setVisibility(View.GONE);
		}

		// The parsed distance does not change any view.
		if (individual.getUserAccountId() != null && !individual.getUserAccountId().equals(AppPrefs.getAccountId())) {
			Double distance = ConvertUtils.parseDouble(individual
					.getDistanceForMeKm());
			if (distance != null && !(distance <= 0.05)) {
				individual.getDistanceForMeKm();
			}
		}

		// Relation 1 shows the follow button. Any other value, including the 0 set after a
		// successful follow, shows the unfollow button.
		if (individual.getRelationForObserver() == 1) {
			holder.followButton.setVisibility(View.VISIBLE);
			holder.unfollowButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.GONE);
			holder.unfollowButton.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on each bind so that a recycled row acts on its current person
		// and position.
		holder.followButton.setOnClickListener(new FollowClickListener(this, position, individual));
		if (!TextUtils.isEmpty(individual.getSignature())) {
			holder.signatureView.setText(individual.getSignature());
		} else {
			holder.signatureView.setText("");
		}

		if (!TextUtils.isEmpty(individual.getAvatar())) {
			String url = TBUrlManager.getHOST_RESCOURCE()
					+ individual.getAvatar();
			// The URL is stored as the view's tag, and the image helper then loads it with the
			// default avatar as fallback.
			holder.avatarView.setTag(url);
			ImageDisplayHelper.getInstance(context).displayImage(url,
					holder.avatarView, R.drawable.default_avatar);
		} else {
			// Without an avatar path the tag becomes the resource host plus "/" plus the account
			// id, and the image stays the default avatar.
			String url = TBUrlManager.getHOST_RESCOURCE() + "/"
					+ individual.getUserAccountId();
			holder.avatarView.setTag(url);
			holder.avatarView.setImageResource(R.drawable.default_avatar);
		}
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The first visible position is passed on only when the list is a MyPinnedHeaderListView;
		// other list types are ignored.
		if (view instanceof MyPinnedHeaderListView) {
			((MyPinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
