/*
 * Backs a list of occupations, each row a single name text colored by type. setOccupations refills
 * the list given at construction in place and redraws. getView inflates a row or reuses one
 * through its tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.OccupationVo;

import java.util.List;

public class OccupationAdapter3 extends BaseAdapter {

    private List<OccupationVo> occupations;

    private Context context;

    /**
     * This field is public and shared. Each getView call replaces it, so it holds the holder of
     * whichever row was bound last.
     */
    public OccupationViewHolder3 holder;

    public OccupationAdapter3(Context context, List<OccupationVo> occupations) {
        this.context = context;
        this.occupations = occupations;
    }

    /**
     * Clears and refills the list passed to the constructor, so that same list object is changed
     * in place.
     */
    public void setOccupations(List<OccupationVo> occupations) {
        this.occupations.clear();
        this.occupations.addAll(occupations);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.occupations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.occupations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OccupationVo occupation = this.occupations.get(position);
        if (convertView == null) {
            holder = new OccupationViewHolder3(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.extended_occupation_list_item_ll, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.extended_occupation_alpha_tv);
            convertView.setTag(holder);
        } else {
            holder = (OccupationViewHolder3) convertView.getTag();
        }

        // A row whose item is null or has an empty name is neither styled nor filled.
        if (occupation != null && !TextUtils.isEmpty(occupation.getName())) {
            // Type 1 gets white text on the 0DA2C6 color; every other type gets 666666 text on
            // EEEEEE.
            if (occupation.getType() == 1) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.color_0DA2C6));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.color_666666));
                holder.nameText.setBackgroundColor(context.getResources().getColor(R.color.color_EEEEEE));
            }
            holder.nameText.setText(occupation.getName());
        }
        return convertView;
    }

}
