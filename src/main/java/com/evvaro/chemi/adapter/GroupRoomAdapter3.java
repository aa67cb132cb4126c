/*
 * Binds GroupRoomVO members into rows built from the group_room_item3 layout, showing each
 * member's natural name and avatar. Row views are cached in a GroupRoomViewHolder3 stored as the
 * view tag. Avatars load from the resource host through ImageDisplayHelper, with the default user
 * photo as placeholder.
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
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class GroupRoomAdapter3 extends BaseAdapter {

    private Context context;
    private List<GroupRoomVO> items;

    public GroupRoomAdapter3(Context context, List<GroupRoomVO> items) {
        this.context = context;
        this.items = items;
    }

    // Shows at most three rooms
    @Override
    public int getCount() {
        // With five items this returns 3, so positions 0 to 2 are drawn; with two items it returns
        // 2.
        return items.size() <= 3 ? items.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        // This can return entries at any list index, including those past the three counted rows.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated and its views are looked up only when no recycled view is given.
        GroupRoomViewHolder3 holder = null;
        if (convertView == null) {
            holder = new GroupRoomViewHolder3();
            convertView = LayoutInflater.from(context).inflate(R.layout.group_room_item3, null);
            holder.image = (ImageView) convertView.findViewById(R.id.add_image2);
            holder.naturalName = (TextView) convertView.findViewById(R.id.add_text);
            
            convertView.setTag(holder);
        } else {
            holder = (GroupRoomViewHolder3) convertView.getTag();
        }
        GroupRoomVO vo = items.get(position);
        holder.naturalName.setText(vo.getNaturalName());
        // The photo is reset to the default before any load starts, so a member without an avatar
        // never keeps the picture a recycled row held.
        holder.image.setImageResource(R.drawable.user_default_photo);
        if (!TextUtils.isEmpty(vo.getAvatar())) {
            String url = TBUrlManager.getHOST_RESCOURCE() + vo.getAvatar();
            ImageDisplayHelper.getInstance(context).displayImage(url, holder.image,
                    R.drawable.user_default_photo);
        }
        return convertView;
    }
}
