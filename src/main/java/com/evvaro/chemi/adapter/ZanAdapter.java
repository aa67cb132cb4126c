/*
 * Backs a list of like entries, each row showing the liker's avatar, name, time and content text.
 * getView inflates a row only when none is recycled, keeps its views in a ZanViewHolder tag and
 * binds the row from getItem. The avatar is loaded through the shared CacheNiurenNiuyuManager
 * instance with a default icon. The list passed in must be non-null, because getCount and getItem
 * use it directly.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ZanEntity;
import com.evvaro.chemi.entity.cache.CacheNiurenNiuyuManager;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class ZanAdapter extends BaseAdapter {

    private Context context;
    private List<ZanEntity> zanList;

    public ZanAdapter(Context context, List<ZanEntity> zans) {
        this.context = context;
        this.zanList = zans;
    }

    @Override
    public int getCount() {
        return zanList.size();
    }

    @Override
    public Object getItem(int position) {
        return zanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZanViewHolder holder = null;
        if (convertView == null) {
            holder = new ZanViewHolder();
            convertView = View.inflate(context, R.layout.item_car_circle_friends_zan, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.zan_friends_creator_pic);
            holder.name = (TextView) convertView.findViewById(R.id.create_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.create_date);
            holder.content = (TextView) convertView.findViewById(R.id.friends_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.zan_iv);
            convertView.setTag(holder);
        } else {
            holder = (ZanViewHolder) convertView.getTag();
        }

        // A null entry skips binding, so a recycled row keeps the previous entry's avatar and
        // text.
        ZanEntity zan = (ZanEntity) getItem(position);
        if (zan != null) {
            // win_icon is passed along with the photo path as the fallback image.
            CacheNiurenNiuyuManager.getInstance().showNiuyuBitmap(holder.avatar, zan.getHeadPhoto(), R.drawable.win_icon);
            holder.name.setText(zan.getCreatorName());
            holder.time.setText(DateFormatter.formatMonthTime(zan.getCreationTime()));
            holder.content.setText(zan.getContent());
        }

        return convertView;
    }
}
