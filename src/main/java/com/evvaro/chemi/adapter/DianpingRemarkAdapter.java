/*
 * Shows user remarks, one row per remark: avatar, name, most and least satisfied text, time and a
 * satisfaction index. getCount and getRemark treat a null list as empty. setRemarks swaps in a new
 * list and redraws. getView keeps each row's views in a tag holder and, for a non-null remark,
 * resets every field, so a recycled row shows nothing from its previous remark.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.DianpingRemark;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

/**
 * 点评备注列表适配器
 *@类名DianpingRemarkAdapter.java
 */
public class DianpingRemarkAdapter extends BaseAdapter {
	private List<DianpingRemark> remarks;
	private Context context;

	public DianpingRemarkAdapter(Context context,
			List<DianpingRemark> remarks) {
		this.context = context;
		this.remarks = remarks;
	}

	public DianpingRemark getRemark(int index) {
		if (this.remarks == null) {
			return null;
		}

		return this.remarks.get(index);
	}
	
	public void setRemarks(List<DianpingRemark> remarks){
		// The old list is cleared before the swap, so any other holder of it sees it emptied.
		// Passing the list the adapter already holds leaves it with an empty list.
		if (this.remarks != null) {
			this.remarks.clear();
		}
		this.remarks = remarks;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any row of it.
		return this.remarks == null ? 0 : this.remarks.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.getRemark(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DianpingRemark remark = remarks.get(position);
		RemarkViewHolder2 viewHolder = null;
		if (convertView == null) {
			viewHolder = new RemarkViewHolder2();
			convertView = View.inflate(this.context,
					R.layout.diainpingxq_remark_item2, null);
			viewHolder.avatarView 		= (ImageView)convertView.findViewById(R.id.avatarView);
			viewHolder.nameText 		= (TextView) convertView.findViewById(R.id.nameText);
			viewHolder.satisfactionText 	= (TextView) convertView.findViewById(R.id.satisfactionText);
			viewHolder.unsatisfactionText 	= (TextView) convertView.findViewById(R.id.unsatisfactionText);
			viewHolder.creationTimeText 		= (TextView) convertView.findViewById(R.id.creationTimeText);
			viewHolder.satisfactionIndexText 	= (TextView) convertView.findViewById(R.id.satisfactionIndexText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RemarkViewHolder2) convertView.getTag();
		}
		
		
		// A null remark leaves the recycled row showing what it had before.
		if (remark != null) {
			
			// Empty fields are reset, so a recycled row does not keep the previous remark's
			// value for any empty field.
			if (!TextUtils.isEmpty(remark.getAvatar())) {
				// The avatar field is a path appended to the resource host, and the URL is handed
				// to the image helper together with the empty-icon resource.
				String url = TBUrlManager.getHOST_RESCOURCE()
						+ remark.getAvatar();
				ImageDisplayHelper.getInstance(context).displayImage(url,viewHolder.avatarView, R.drawable.niuju_empty_icon);
			} else {
				viewHolder.avatarView.setImageResource(R.drawable.niuju_empty_icon);
			}
			
			if (!TextUtils.isEmpty(remark.getDisplayName())) {
				viewHolder.nameText.setText(remark.getDisplayName());
			} else {
				viewHolder.nameText.setText("");
			}
			
			if (!TextUtils.isEmpty(remark.getSatisfactionContent())) {
				// Html.fromHtml renders a fixed label in one color followed by the content in
				// another, both inside a single TextView.
				viewHolder.satisfactionText.setText(Html.fromHtml("<font color='#0097E3'>最满意    </font><font color='#666666'>"+remark.getSatisfactionContent()+"</font>"));
			} else {
				viewHolder.satisfactionText.setText("");
			}
			
			if (!TextUtils.isEmpty(remark.getUnsatisfactionContent())) {
				viewHolder.unsatisfactionText.setText(Html.fromHtml("<font color='#0097E3'>最不满意    </font><font color='#666666'>"+remark.getUnsatisfactionContent()+"</font>"));
			} else {
				viewHolder.unsatisfactionText.setText("");
			}
			
			if (!TextUtils.isEmpty(remark.getCreationTime())) {
				viewHolder.creationTimeText.setText(remark.getCreationTime());
			} else {
				viewHolder.creationTimeText.setText("");
			}
			
			// Appending an empty string always yields a non-empty string, so this branch always
			// sets the index text.
			if (!TextUtils.isEmpty(remark.getSatisfactionIndex() + "")) {
				viewHolder.satisfactionIndexText.setText(remark.getSatisfactionIndex() + "");
			}
		}

		return convertView;
	}
}
