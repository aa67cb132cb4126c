/*
 * Binds IndividualRemarkVO items to remark rows. Each call either inflates a row and caches its
 * four views in a RemarkViewHolder set as the tag, or takes that holder back from a recycled row.
 * It then fills avatar, name, time and text from the remark at the position. Every field is always
 * written, with null turned into empty text, so a recycled row never keeps the previous remark's
 * values.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualRemarkVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

/**
 * Remarks under a dynamic: the writer's avatar and name, when it was written and the text.
 */
public class RemarkAdapter extends BaseAdapter {
	private Context context;
	private List<IndividualRemarkVO> remarks;

	public RemarkAdapter(Context context, List<IndividualRemarkVO> remarks) {
		this.context = context;
		this.remarks = remarks;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows rather than throwing.
		return remarks == null ? 0 : remarks.size();
	}

	@Override
	public Object getItem(int position) {
		return remarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemarkViewHolder holder;
		if (convertView == null) {
			holder = new RemarkViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_remark, null);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.remark_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.remark_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.remark_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.remark_content);
			convertView.setTag(holder);
		} else {
			holder = (RemarkViewHolder) convertView.getTag();
		}

		IndividualRemarkVO remark = remarks.get(position);
		// With no head photo the default avatar is set directly; otherwise the photo path is
		// appended to the resource host and loaded, with the default avatar as the placeholder.
		if (TextUtils.isEmpty(remark.getHeadPhoto())) {
			holder.avatarImage.setImageResource(R.drawable.default_avatar);
		} else {
			ImageDisplayHelper.getInstance(context).displayImage(
					TBUrlManager.getHOST_RESCOURCE() + remark.getHeadPhoto(), holder.avatarImage,
					R.drawable.default_avatar);
		}
		holder.nameText.setText(remark.getCreatorName() == null ? "" : remark.getCreatorName());
		// Time is formatted with DateFormatter.formatFull only when present; a null time clears
		// the field.
		holder.timeText.setText(remark.getCreationTime() == null ? ""
				: DateFormatter.formatFull(remark.getCreationTime()));
		holder.contentText.setText(remark.getContent() == null ? "" : remark.getContent());
		return convertView;
	}
}
