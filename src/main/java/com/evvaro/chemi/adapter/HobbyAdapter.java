/*
 * Shows one text label per hobby option, reusing row views through a holder kept in each view's
 * tag. The list is held by reference, so changes to it appear when the list view redraws.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.HobbyVO;

import java.util.List;

/**
 * 爱好选项
 * 
 */
public class HobbyAdapter extends BaseAdapter {
	Context context;
	private List<HobbyVO> hobbies;

	public HobbyAdapter(Context context, List<HobbyVO> hobbies) {
		this.context = context;
		this.hobbies = hobbies;
	}

	public HobbyVO getHobby(int position) {
		return hobbies.get(position);
	}

	@Override
	public int getCount() {
		return hobbies.size();
	}

	@Override
	public Object getItem(int position) {
		return getHobby(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HobbyViewHolder holder;
		if (convertView == null) {
			holder = new HobbyViewHolder(this);
			convertView = View.inflate(context, R.layout.hobby_items, null);
			holder.labelText = (TextView) convertView.findViewById(R.id.hobby_label_text);
			convertView.setTag(holder);
		} else {
			holder = (HobbyViewHolder) convertView.getTag();
		}
		// The label is set on every bind, so a recycled row shows its current option.
		holder.labelText.setText(hobbies.get(position).getOptionText());
		return convertView;
	}

}
