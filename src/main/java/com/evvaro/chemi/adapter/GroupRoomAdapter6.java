/*
 * Backs a list of group rooms, each row showing the room name, an image count with a 张 suffix and
 * the creator's avatar. getCount and getItem use the list directly, so the list must not be null.
 * getView reuses recycled rows through a GroupRoomViewHolder5 kept in the view tag. It binds
 * fields only when the room at that position is non-null.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupRoomVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;

import java.util.List;

public class GroupRoomAdapter6 extends BaseAdapter {

    private Context context;
    private List<GroupRoomVO> rooms;

    /**
     * The holder is an instance field overwritten on every getView call, so it only refers to the
     * row most recently bound.
     */
    private GroupRoomViewHolder5 holder;

    public GroupRoomAdapter6(Context context, List<GroupRoomVO> rooms) {
        this.context = context;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry skips all binding below, so a recycled row keeps whatever it showed before.
        GroupRoomVO room = rooms.get(position);

        if (convertView == null) {
            holder = new GroupRoomViewHolder5();
            convertView = View.inflate(context, R.layout.item_group_room_list, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.create_user_avatar);
            holder.cover = (ImageView) convertView.findViewById(R.id.nearby_cycle_car_club_pic);
            holder.name = (TextView) convertView.findViewById(R.id.group_room_name);
            holder.count = (TextView) convertView.findViewById(R.id.create_user_name);
            holder.container = (LinearLayout) convertView.findViewById(R.id.group_room_container);
            convertView.setTag(holder);
        } else {
            holder = (GroupRoomViewHolder5) convertView.getTag();
        }

        if (room != null) {
            if (!TextUtils.isEmpty(room.getImageCount() + "")) {
                // For example, a count of 5 is shown as "5张".
                holder.count.setText(room.getImageCount() + "张");
            }

            // The else branch clears the name so a recycled row does not keep a previous room's
            // name.
            if (!TextUtils.isEmpty(room.getName())) {
                holder.name.setText(room.getName());
            } else {
                holder.name.setText("");
            }

            // The default icon is set first so it shows until, or unless, the remote avatar loads.
            holder.avatar.setImageResource(R.drawable.win_icon);
            // The avatar branch loads the creator avatar when it is present; the else branch
            // builds a URL with a slash but only shows the default icon.
            if (!TextUtils.isEmpty(room.getCreatorAvatar())) {
                // The creator avatar path is joined to the resource host with no separator between
                // them.
                String url = TBUrlManager.getHOST_RESCOURCE() + room.getCreatorAvatar();
                holder.avatar.setTag(url);

                ImageDisplayHelper.getInstance(context).displayImage(url, holder.avatar, R.drawable.win_icon);
            } else {
                String url = TBUrlManager.getHOST_RESCOURCE() + "/" + room.getLastPath();
                holder.avatar.setTag(url);
                holder.avatar.setImageResource(R.drawable.win_icon);
            }
        }

        return convertView;
    }
}
