/*
 * Shows a ranked list of NiurenDingyueVO entries with a rank badge, counts, an avatar and a
 * subscribe button, and runs the subscribe and unsubscribe requests behind that button. A tap goes
 * through SubscribeClickListener2 to showConfirmDialog, whose ConfirmDialogListener calls
 * requestSubscribe or requestUnsubscribe. Each request keeps its task in a field that the matching
 * callback reads back with getResult(). The callback then updates the item's follow flag and calls
 * notifyDataSetChanged. highlightMode picks one count to color, and visibilityMode shows or hides
 * each row's container.
 */
package com.evvaro.chemi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.task.NiuyuDetailTask;
import com.evvaro.chemi.task.NiurenCancelTask;
import com.evvaro.chemi.view.CircleImageView;

import java.util.List;

public class NiurenRankAdapter extends BaseAdapter {

	/**
	 * 1 shows the container and 2 hides it; any other value leaves it as inflated or as the row's
	 * last use left it.
	 */
	private int visibilityMode;

	Context context;
	List<NiurenDingyueVO> niurens;
	// 0 - nohighlight 1 - fansCount 2 - articleCount 3 - totalViewCount
	private int highlightMode = 0;
	/**
	 * Holds only the holder of the row that last went through getView; each row's own holder lives
	 * in its view tag.
	 */
	NiurenViewHolder holder = null;

	/**
	 * Read by SubscribeCallback2 when the request ends; a new request replaces it, so the callback
	 * reads whichever task was started last.
	 */
	NiuyuDetailTask subscribeTask;
	/**
	 * Read in the same way by UnsubscribeCallback2.
	 */
	NiurenCancelTask unsubscribeTask;

	public NiurenRankAdapter(Context context, List<NiurenDingyueVO> niurens,
			int highlightMode, int visibilityMode) {
		this.context = context;
		this.niurens = niurens;
		this.highlightMode = highlightMode;
		this.visibilityMode = visibilityMode;
	}

	/**
	 * 请求订阅牛人
	 */
	final void requestSubscribe(NiurenDingyueVO vo, int position) {
		// 请求订阅牛人
		subscribeTask = new NiuyuDetailTask(
				new SubscribeCallback2(this, position), "" + vo.getUserAccountId());
		// The task is stored before execute so the callback can reach its result through the
		// field; the account id is passed as a string, for example 42 becomes "42".
		subscribeTask.execute();
	}

	/**
	 * 确认对话框
	 */
	final void showConfirmDialog(String message, int isAttention, int position,
			NiurenDingyueVO vo) {
		// The confirm button runs ConfirmDialogListener with the follow state, item and position;
		// the cancel button only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setTitle("牛人订阅主页");
		builder.setMessage(message);
		builder.setPositiveButton("确定",
				new ConfirmDialogListener(this, isAttention, vo, position));
		builder.setNegativeButton("取消", new DismissDialogListener2(this));
		builder.show();
	}

	final void requestUnsubscribe(NiurenDingyueVO vo, int position) {
		// 取消订阅牛人
		unsubscribeTask = new NiurenCancelTask(new UnsubscribeCallback2(this,
				position), vo.getUserAccountId());
		// Unlike requestSubscribe, this passes the account id without turning it into a string.
		unsubscribeTask.execute();
	}

	@Override
	public int getCount() {
		return niurens.size();
	}

	@Override
	public Object getItem(int position) {
		return niurens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// The item is fetched first; for a null entry, the view is returned unbound, either
		// freshly inflated or still showing its previous item.
		final NiurenDingyueVO vo = niurens.get(position);
		if (convertView == null) {
			// Inflates the niuyuitem layout once per new row and caches its views in a holder
			// stored as the tag.
			holder = new NiurenViewHolder(this);
			view = View.inflate(context, R.layout.niuyuitem, null);
			holder.rankImage = (ImageView) view
					.findViewById(R.id.niuren_rank_image);
			holder.rankText = (TextView) view
					.findViewById(R.id.niuren_rank_text);
			holder.avatar = (CircleImageView) view
					.findViewById(R.id.niuyu_avatar_image);
			holder.displayName = (TextView) view
					.findViewById(R.id.niuyu_name_image);
			holder.fansCount = (TextView) view
					.findViewById(R.id.niuren_fensi_text);
			holder.articleCount = (TextView) view
					.findViewById(R.id.niuren_wenzhang_text);
			holder.totalViewCount = (TextView) view
					.findViewById(R.id.niuren_liulan_text);
			holder.signature = (TextView) view
					.findViewById(R.id.niuyu_guanyu_text);
			holder.attentionButton = (TextView) view
					.findViewById(R.id.niuyu_subscribe_button);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.niuren_container);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NiurenViewHolder) convertView.getTag();
		}

		if (null != vo) {
			int color = context.getResources().getColor(R.color.theme_color);
			// Only the chosen count gets the theme color; for mode 0 or any other value, no color
			// is set.
			if (highlightMode == 1) {
				holder.fansCount.setTextColor(color);
			} else if (highlightMode == 2) {
				holder.articleCount.setTextColor(color);
			} else if (highlightMode == 3) {
				holder.totalViewCount.setTextColor(color);
			}

			if (visibilityMode == 1) {
				holder.container.setVisibility(View.VISIBLE);
			} else if (visibilityMode == 2) {
				holder.container.setVisibility(View.GONE);
			}

			// The top three positions show one of three badge drawables; positions 3 to 99 show
			// position + 1 as text, so position 3 shows "4"; position 100 and beyond show blank
			// text.
			if (position == 0) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankText.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.huangguan_);
			} else if (position == 1) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankText.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.yinpai_);
			} else if (position == 2) {
				holder.rankImage.setVisibility(View.VISIBLE);
				holder.rankText.setVisibility(View.GONE);
				holder.rankImage.setImageResource(R.drawable.tongpai_);
			} else if (position > 2 && position < 100) {
				holder.rankImage.setVisibility(View.GONE);
				holder.rankText.setVisibility(View.VISIBLE);
				holder.rankText.setText("" + (position + 1) + "".trim());
			} else {
				holder.rankImage.setVisibility(View.GONE);
				holder.rankText.setVisibility(View.VISIBLE);
				holder.rankText.setText("");
			}

			// An empty-string count shows as "0"; any other value is shown through string
			// concatenation.
			if ("".equals(vo.getFansCount())) {
				holder.fansCount.setText("0");
			} else {
				holder.fansCount.setText("" + vo.getFansCount());
			}

			if ("".equals(vo.getArticleCount())) {
				holder.articleCount.setText("0");
			} else {
				holder.articleCount.setText("" + vo.getArticleCount());
			}

			if ("".equals(vo.getTotalViewCount())) {
				holder.totalViewCount.setText("0");
			} else {
				holder.totalViewCount.setText(vo.getTotalViewCount() + "");
			}

			// An empty avatar path uses the default icon; otherwise loading goes through the
			// shared avatar cache.
			if (TextUtils.isEmpty(vo.getAvatar())) {
				holder.avatar
						.setImageResource(R.drawable.defa_image_icon_);
			} else {
				CacheIndividualManager.getInstance().showAvatarBitmap(
						holder.avatar, vo.getAvatar());
			}

			// A follow flag of 1 shows "已订阅" (subscribed) with the subscribed background; any
			// other value shows "订阅" (subscribe).
			if (vo.getIsAttention() == 1) {
				holder.attentionButton.setText("已订阅");
				holder.attentionButton
						.setBackgroundResource(R.drawable.miuyu_item_subscribed_btn_);
			} else {
				holder.attentionButton.setText("订阅");
				holder.attentionButton
						.setBackgroundResource(R.drawable.miuyu_item_subscribe_btn_);
			}

			// The literal text "null" is treated like an empty value and blanks the field; the
			// signature below works the same way.
			if (!TextUtils.isEmpty(vo.getDisplayName())
					&& !"null".equals(vo.getDisplayName())) {
				holder.displayName.setText(vo.getDisplayName());
			} else {
				holder.displayName.setText("");
			}

			if (!TextUtils.isEmpty(vo.getSignature())
					&& !"null".equals(vo.getSignature())) {
				holder.signature.setText(vo.getSignature());
			} else {
				holder.signature.setText("");
			}

			// A new listener is made on each bind so that it carries this row's current item and
			// position.
			holder.attentionButton
					.setOnClickListener(new SubscribeClickListener2(this, vo,
							position));
		}
		return view;
	}

}
