/*
 * Adapts a list of share targets. Each row shows an icon and a label. Row views are recycled
 * through a holder kept in the view's tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ShareUmengVo;

import java.util.List;

public class ShareAdapter extends BaseAdapter {

	private List<ShareUmengVo> shareList;

	private Context context;

	public ShareAdapter(List<ShareUmengVo> shareList, Context context) {
		super();
		this.shareList = shareList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return shareList.size();
	}

	@Override
	public Object getItem(int position) {
		return shareList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageTextViewHolder holder = null;

		if (convertView == null) {
			holder = new ImageTextViewHolder(this);
			// View.inflate with a null root, so the layout's root layout parameters are not
			// applied to the row.
			convertView = View.inflate(context, R.layout.item_shareumeng, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_share_icon);
			holder.text = (TextView) convertView.findViewById(R.id.tv_share_text);
			
			
			convertView.setTag(holder);
		} else {

			holder = (ImageTextViewHolder) convertView.getTag();

		}
		
		// getDrawable supplies a drawable resource id, which setImageResource loads.
		holder.image.setImageResource(shareList.get(position).getDrawable());
		holder.text.setText(shareList.get(position).getShareText());

		return convertView;
	}

}
