/*
 * Lists people, each with an avatar, a name and a checkbox, and tracks which positions are
 * checked. The checked flags live in a static map keyed by position. CheckChangeListener shares
 * that map, and getCheckedMap exposes it. Building a new adapter replaces the map with one entry
 * per person, all false. getView reuses row views, and bindRow redraws each row from the person
 * and the map.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;

import java.util.HashMap;
import java.util.List;

/**
 * 可勾选的个人列表适配器
 * 
 */
public class IndividualAdapter extends BaseAdapter {

	/**
	 * Static, so all instances share one selection. Keys are list positions rather than people, so
	 * reordering the list moves the checks.
	 */
	static HashMap<Integer, Boolean> checkedMap;
	private List<IndividualVO> individuals;
	@SuppressWarnings("unused")
	private ImageLoader imageLoader;
	private Context context;

	public IndividualAdapter(Context context, List<IndividualVO> users) {
		this.individuals = users;
		this.context = context;
		// The map is replaced before initCheckedState fills it, so building a second adapter
		// discards the first one's selection.
		IndividualAdapter.checkedMap = new HashMap<Integer, Boolean>();
		this.imageLoader = ImageLoader.getInstance();
		if (individuals != null) {
			initCheckedState();
		}
	}

	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	private void bindRow(final int position, IndividualVO item, IndividualViewHolder3 holder) {
		CacheIndividualManager.getInstance().showAvatarBitmap(holder.avatar, item.getAvatar());
		// The literal text "null" is treated as a missing name.
		if (!TextUtils.isEmpty(item.getDisplayName()) && !"null".equals(item.getDisplayName()))
			holder.nameText.setText(item.getDisplayName());
		else
			holder.nameText.setText("");
		// 保证每次创建都取原来的值
		holder.checkBox.setOnClickListener(new CheckChangeListener(this, position));
		// Restores the stored flag, because a recycled checkbox still shows the state of the row
		// it held before.
		holder.checkBox.setChecked(getCheckedMap().get(position));
	}

	/**
	 * Replaces the shared map; CheckChangeListener passes the same map back after editing it.
	 */
	public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
		IndividualAdapter.checkedMap = checkedMap;
	}

	private void initCheckedState() {
		// Positions 0 to size-1 start unchecked; for example, three people give {0=false, 1=false,
		// 2=false}.
		for (int i = 0; i < individuals.size(); i++) {
			getCheckedMap().put(Integer.valueOf(i), false);
		}
	}

	@Override
	public int getCount() {
		return individuals == null ? 0 : individuals.size();
	}

	public IndividualVO getIndividual(int position) {
		return individuals == null ? null : individuals.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getIndividual(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndividualViewHolder3 holder = null;
		IndividualVO user = individuals.get(position);
		if (convertView == null) {
			holder = new IndividualViewHolder3();
			convertView = View.inflate(context, R.layout.person, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.person_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.person_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (IndividualViewHolder3) convertView.getTag();
		}
		if (user != null)
			bindRow(position, user, holder);
		return convertView;

	}
}
