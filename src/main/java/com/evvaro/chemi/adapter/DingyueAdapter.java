/*
 * Binds the subscription list of users: each row shows avatar, name, signature, fan and article
 * counts, a section letter on the first row of each group, and a subscribe button. Tapping the
 * button goes through SubscribeClickListener, and confirmation dialogs built by showConfirmDialog
 * lead to subscribe or unsubscribe, each starting a background task whose callback receives this
 * adapter and the row position. Headers appear wherever a row's sort letters differ from the
 * previous row's, so rows sharing letters must be adjacent to form one section.
 */
package com.evvaro.chemi.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.NiurenDingyueVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.task.NiuyuDetailTask;
import com.evvaro.chemi.task.NiurenCancelTask;

import java.util.List;

/**
 * 牛人订阅页ListAdapter。
 */
public class DingyueAdapter extends BaseAdapter {

	Context context;
	List<NiurenDingyueVO> items;
	/**
	 * Shared across calls: each getView replaces it with the holder of the row being bound.
	 */
	private ListItemHolder holder;

	/**
	 * Hold the most recently started subscribe and unsubscribe tasks; each new call replaces the
	 * previous reference.
	 */
	NiuyuDetailTask attentionTask;
	NiurenCancelTask cancelTask;

	private boolean attentionPending = false;


	/**
	 * 构造器。
	 * 
	 * @param context
	 *            上下文环境。
	 * @param items
	 *            数据对象。
	 */
	public DingyueAdapter(Context context, List<NiurenDingyueVO> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 订阅指定的牛人。
	 * 
	 * @param item
	 *            牛人对象。
	 * @param position
	 *            项目在列表中的索引位置。
	 */
	final void subscribe(NiurenDingyueVO item, int position) {
		// The account id is sent as a string here, while unsubscribe passes it unconverted.
		attentionTask = new NiuyuDetailTask(
				new SubscribeCallback(this, position), item.getUserAccountId()
						+ "");
		attentionTask.execute();
	}

	/**
	 * 显示指定的确认对话框。
	 * 
	 * @param message
	 *            对话框信息文本。
	 * @param position
	 *            项目在列表中的索引位置。
	 * @param action
	 *            操作编号。
	 * @param item
	 *            牛人对象。
	 */
	final void showConfirmDialog(String message, int position, int action,
			NiurenDingyueVO item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("牛人订阅主页");
		builder.setMessage(message);
		// The confirm button's listener receives the row position, item and action code given
		// here.
		builder.setPositiveButton("确定",
				new NiurenDingyueDialogListener(this, position, item, action))
				.setNegativeButton("取消",
						new DialogDismissListener(this));
		builder.show();
	}

	/**
	 * 判断指定索引位置的项目是否为某个分组的第一个元素。
	 * 
	 * @param position
	 *            项目在列表中的索引位置。
	 * @return 是否为某个分组的第一个元素。
	 */
	private boolean isFirstOfSection(int position) {
		if (position == 0) {
			return true;
		}

		if (position < 0) {
			return false;
		}

		// Both lookups go through List.get, so positions past the end throw; e.g. letters A, A, B
		// give headers at positions 0 and 2 only.
		NiurenDingyueVO item = (NiurenDingyueVO) getItem(position);
		NiurenDingyueVO previous = (NiurenDingyueVO) getItem(position - 1);

		if (item == null || previous == null) {
			return false;
		}

		String currentNumSortLetters = item.getNumSortLetters();
		String previousNumSortLetters = previous.getNumSortLetters();

		// A missing letter on either row hides the header rather than starting a new section.
		if (previousNumSortLetters == null || currentNumSortLetters == null) {
			return false;
		}

		return !currentNumSortLetters.equals(previousNumSortLetters);
	}

	/**
	 * 取消订阅指定的牛人。
	 * 
	 * @param item
	 *            牛人对象。
	 * @param position
	 *            项目在列表中的索引位置。
	 */
	final void unsubscribe(NiurenDingyueVO item, int position) {
		cancelTask = new NiurenCancelTask(new UnsubscribeCallback(this,
				position), item.getUserAccountId());
		cancelTask.execute();
	}

	// ------------------------------------
	// Adapter implementation start
	// ------------------------------------

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Suppresses the lint check for View.setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NiurenDingyueVO item = items.get(position);

		View view = null;
		if (convertView == null) {
			holder = new ListItemHolder();
			view = View.inflate(context, R.layout.list_niuren_dingyue, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar_img);
			holder.nameText = (TextView) view.findViewById(R.id.name_text);
			holder.signatureText = (TextView) view.findViewById(R.id.signature);
			holder.subscribeText = (TextView) view.findViewById(R.id.attention);
			holder.letterText = (TextView) view.findViewById(R.id.catalog_text);
			holder.fansCountText = (TextView) view.findViewById(R.id.cardvo_count);
			holder.articleCountText = (TextView) view.findViewById(R.id.collection_count);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ListItemHolder) view.getTag();
		}

		// With a null item the method returns before any field of the row is set.
		if (item == null) {
			return view;
		}

		// Zero or negative counts both display as 0.
		if (item.getFansCount() <= 0) {
			holder.fansCountText.setText("0");
		} else {
			holder.fansCountText.setText(item.getFansCount() + "");
		}
		if (item.getArticleCount() <= 0) {
			holder.articleCountText.setText("0");
		} else {
			holder.articleCountText.setText(item.getArticleCount() + "");
		}
		if(TextUtils.isEmpty(item.getAvatar())){
			holder.avatarView.setImageResource(R.drawable.tb_individual_defaly_small);
		}else{
			CacheIndividualManager.getInstance().showAvatarBitmap(holder.avatarView, item.getAvatar());
		}
		
		

		// The letter is shown only on the first row of a group and hidden otherwise, so recycled
		// rows don't keep an old header.
		if (isFirstOfSection(position)) {
			holder.letterText.setText(item.getNumSortLetters());
			holder.letterText.setVisibility(View.VISIBLE);
		} else {
			holder.letterText.setVisibility(View.GONE);
		}

		// Only 1 means subscribed; any other value shows the subscribe label and shape.
		if (item.getIsAttention() == 1) {
			holder.subscribeText.setText("已订阅");
			holder.subscribeText.setBackground(context.getResources()
					.getDrawable(R.drawable.niuren_subscribe_shape));
		} else {
			holder.subscribeText.setText("订阅");
			holder.subscribeText.setBackground(context.getResources()
					.getDrawable(R.drawable.niuren_dingyue_shape));
		}

		// The literal string null is treated like an empty name and shown blank.
		if (TextUtils.isEmpty(item.getDisplayName())
				|| "null".equals(item.getDisplayName())) {
			holder.nameText.setText("");
		} else {
			holder.nameText.setText(item.getDisplayName());
		}

		if (TextUtils.isEmpty(item.getSignature())
				|| "null".equals(item.getSignature())) {
			holder.signatureText.setText("");
		} else {
			holder.signatureText.setText(item.getSignature());
		}

		// Rebound on every call so a recycled row's button acts on the current item and position.
		holder.subscribeText.setOnClickListener(new SubscribeClickListener(
				this, item, position));

		return view;
	}

	// ------------------------------------
	// Adapter implementation end
	// ------------------------------------

}
