/*
 * Backs a list of individuals, showing only the avatar and display name in each row. getView
 * inflates individual_item_simple or reuses a row through its IndividualSimpleHolder tag, then
 * binds the item at that position. A null item leaves the row's views as they were.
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
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.CircleImageView;

import java.util.List;

public class IndividualSimpleAdapter extends BaseAdapter {

    /**
     * Must be non-null, since every adapter method reads it directly; changes to it show only
     * after notifyDataSetChanged.
     */
    private List<IndividualVO> individuals;

    private Context context;

    public IndividualSimpleAdapter(Context context, List<IndividualVO> individuals) {
        this.context = context;
        this.individuals = individuals;
    }

    @Override
    public int getCount() {
        return individuals.size();
    }

    @Override
    public Object getItem(int position) {
        return individuals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndividualSimpleHolder holder = null;
        if (convertView == null) {
            holder = new IndividualSimpleHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.individual_item_simple, null);
            // The individual_item_simple layout must contain views with these apply_job ids, or
            // the holder fields stay null.
            holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.apply_job_avatar_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.apply_job_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (IndividualSimpleHolder) convertView.getTag();
        }

        IndividualVO individual = individuals.get(position);
        if (individual != null) {
            if (!TextUtils.isEmpty(individual.getDisplayName())) {
                holder.nameText.setText(individual.getDisplayName());
            } else {
                holder.nameText.setText("");
            }
            // With no avatar path the default image is set directly. Otherwise the host plus the
            // path is loaded with the default as placeholder and also kept as the view's tag.
            if (!TextUtils.isEmpty(individual.getAvatar())) {
                String avatar = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
                holder.avatarImage.setTag(avatar);
				ImageDisplayHelper.getInstance(context).displayImage(avatar, holder.avatarImage, R.drawable.default_avatar);
            } else {
                holder.avatarImage.setImageResource(R.drawable.default_avatar);
            }
        }

        return convertView;
    }

}
