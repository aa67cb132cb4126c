/*
 * Lays out occupation cells for a grid of four per row. Each cell shows a padded name and an icon
 * picked only by position, and hides its divider on the last cell of each row of four. For any
 * non-null item the count text is always hidden. Positions 0 to 15 each get their own drawable;
 * later positions reuse the first one.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.List;

public class OccupationAdapter2 extends BaseAdapter {

	private Context context;
	private List<OccupationVo> occupations;
	
	public OccupationAdapter2(Context context, List<OccupationVo> occupations) {
		this.context = context;
		this.occupations = occupations;
	}
	
	@Override
	public int getCount() {
		return occupations == null ? 0 : occupations.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the element at the position, or null when no list was given.
		return occupations == null ? null : occupations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder reuse follows the usual pattern: inflate and cache on first use, then read back
		// from the tag.
		OccupationViewHolder2 holder = null;
		if(convertView == null) {
			holder = new OccupationViewHolder2(this);
			convertView = View.inflate(context, R.layout.item_occupation_2, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			holder.countText = (TextView)convertView.findViewById(R.id.occupation_count);
			holder.divider = (ImageView) convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (OccupationViewHolder2) convertView.getTag();
		}
		// the last cell of each row of four has no divider
		if(position != 0 && (position + 1) % 4 == 0){
			holder.divider.setVisibility(View.GONE);
		}else {
			// The divider is made visible again explicitly because a reused cell may have had it
			// hidden.
			holder.divider.setVisibility(View.VISIBLE);
		}
		OccupationVo item = occupations.get(position);
		if(item != null){
            if(!TextUtils.isEmpty(item.getName())){
                String occupationName = item.getName();
                // A name shorter than four characters gets two tabs for each missing character;
                // for example, a two-character name gets four tabs added.
                if(item.getName().length() < 4){
                	for(int i = item.getName().length(); i < 4;i++){
                		occupationName += "\t\t";
                	}
                }
                // A name containing "4S" gets one more pair of tabs, added on top of any padding
                // above.
                if(item.getName().contains("4S")){
                    occupationName += "\t\t";
                }
                holder.nameText.setText(occupationName);
            }
            holder.countText.setVisibility(View.GONE);
        }
		// The icon depends on the position only, not on the item, so reordering the list does not
		// move icons with their names.
		if(position == 0){
			holder.icon.setImageResource(R.drawable.occupation_0);
		}else if(position == 1){
			holder.icon.setImageResource(R.drawable.occupation_1);
		}else if(position == 2){
			holder.icon.setImageResource(R.drawable.occupation_2);
		}else if(position == 3){
			holder.icon.setImageResource(R.drawable.occupation_3);
		}else if(position == 4){
			holder.icon.setImageResource(R.drawable.occupation_4);
		}else if(position == 5){
			holder.icon.setImageResource(R.drawable.occupation_5);
		}else if(position == 6){
			holder.icon.setImageResource(R.drawable.occupation_6);
		}else if(position == 7){
			holder.icon.setImageResource(R.drawable.occupation_7);
		}else if(position == 8){
			holder.icon.setImageResource(R.drawable.occupation_8);
		}else if(position == 9){
			holder.icon.setImageResource(R.drawable.occupation_9);
		}else if(position == 10){
			holder.icon.setImageResource(R.drawable.occupation_10);
		}else if(position == 11){
			holder.icon.setImageResource(R.drawable.occupation_11);
		}else if(position == 12){
			holder.icon.setImageResource(R.drawable.occupation_12);
		}else if(position == 13){
			holder.icon.setImageResource(R.drawable.occupation_13);
		}else if(position == 14){
			holder.icon.setImageResource(R.drawable.occupation_14);
		}else if(position == 15){
			holder.icon.setImageResource(R.drawable.occupation_15);
		}else {
			holder.icon.setImageResource(R.drawable.occupation_0);
		}
		return convertView;
	}
	
}
