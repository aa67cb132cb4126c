/*
 * Feeds a list of attachment thumbnails: each cell loads the attachment's preview image from the
 * resource host, and tapping a cell hands the whole attachment list to AttachmentClickListener,
 * which opens the full-size viewer at that index. A null list is treated as empty for counting,
 * and each inflated cell keeps its AttachmentViewHolder as the view tag so recycled cells skip the
 * view lookups.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

/**
 * 附件图片列表Adapter。
 */
public class AttachmentAdapter extends BaseAdapter {

	Context context;
	List<IndividualThreadAttachmentVO> attachments;

	/**
	 * 构造器。
	 * 
	 * @param context
	 *            上下文环境。
	 * @param attachments
	 *            附件列表。
	 */
	public AttachmentAdapter(Context context,
			List<IndividualThreadAttachmentVO> attachments) {
		this.context = context;
		this.attachments = attachments;
	}

	public IndividualThreadAttachmentVO getAttachment(int position) {
		// Returns null only when the list itself is null; an index outside the list still throws
		// from List.get.
		return this.attachments == null ? null : this.attachments.get(position);
	}

	// ------------------------------------
	// Adapter implementation start
	// ------------------------------------

	@Override
	public int getCount() {
		return this.attachments == null ? 0 : this.attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getAttachment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new AttachmentViewHolder(this);
			convertView = View.inflate(this.context,
					R.layout.list_individual_thread_attachment, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.photo);
			viewHolder.container = (LinearLayout) convertView
					.findViewById(R.id.thumbnail_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttachmentViewHolder) convertView.getTag();
		}

		// A new listener is attached on every bind, because a recycled cell must open the viewer
		// at its current position, not the one it first showed.
		viewHolder.container.setOnClickListener(new AttachmentClickListener(this, position));

		IndividualThreadAttachmentVO attachment = attachments.get(position);
		// Resets to the placeholder first so a recycled cell does not show the previous
		// attachment's image while the new one loads.
		viewHolder.imageView.setImageResource(R.drawable.tb_default_background);
		if (TextUtils.isEmpty(attachment.getPreviewFullPath())) {
			viewHolder.imageView.setVisibility(View.GONE);
		} else {
			viewHolder.imageView.setVisibility(View.VISIBLE);
			String url = TBUrlManager.getHOST_RESCOURCE() + attachment.getPreviewFullPath();
			viewHolder.imageView.setTag(url);
			ImageDisplayHelper.getInstance(context).displayImage(url, viewHolder.imageView, R.drawable.tb_default_background);
		}

		return convertView;
	}

	// ------------------------------------
	// Adapter implementation end
	// ------------------------------------

}
