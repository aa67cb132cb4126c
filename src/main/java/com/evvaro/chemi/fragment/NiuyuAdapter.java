/*
 * Grid adapter for tags; each cell inflates a fresh niuyu_item view showing the tag's option text
 * with the edit icon hidden.
 */
package com.evvaro.chemi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;

import java.util.List;

class NiuyuAdapter extends BaseAdapter {

	final NiuyuFragment fragment;

	private List<Niuyu> items;

	public NiuyuAdapter(NiuyuFragment nfrag, List items) {
		fragment = nfrag;
		this.items = items;
	}

	// 获取item个数
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	// 获取指定item对象
	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	// 获取指定item对象的id
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 获取每个item
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new view.
		View rootView = View.inflate(fragment.context, R.layout.niuyu_item, null);
		TextView niuyuName = (TextView) rootView.findViewById(R.id.niuyu_name);
		ImageView editIcon = (ImageView) rootView.findViewById(R.id.niuyu_edit_icon);
		if (items != null) {
			Niuyu n = null;
			// With exactly one item, every position shows that item.
			if (items.size() == 1){
				n = items.get(0);
			} else {
				n = items.get(position);
			}
			if (n != null){
				editIcon.setVisibility(View.GONE);
				niuyuName.setText(n.getOptionText());
				// An ext value of "1" hides the name, so tags marked as selected show as blank
				// cells in this grid.
				if (n.getExtValue().equals("1")){
					niuyuName.setVisibility(View.GONE);
				}
			}
		}

		return rootView;
	}
}
