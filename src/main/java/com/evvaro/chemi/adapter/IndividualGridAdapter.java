/*
 * Grid adapter for a group's member list that shows each member's name and avatar together with a
 * remove button. A tap on remove goes through RemoveMemberClickListener to showRemoveDialog, which
 * builds the confirmation with a ValueClickListener as the positive button and
 * DismissDialogListener as the negative one. removeMember runs a RoomKickTask for the group id and
 * member jid, with a RemoveCallback given the row position. The groupId field is read back by
 * RemoveMemberClickListener and passed into showRemoveDialog.
 */
package com.evvaro.chemi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.task.RoomKickTask;

import java.util.List;

public class IndividualGridAdapter extends BaseAdapter
{
    List<IndividualVO> members;
    Context            context;

    RoomKickTask     removeTask;
    Integer          groupId;

    public IndividualGridAdapter(Context context,
            List<IndividualVO> members, Integer groupId)
    {
        this.context = context;
        this.members = members;
        this.groupId = groupId;
    }

    @Override
    public int getCount()
    {
        return members != null ? members.size() : 0;
    }

    public IndividualVO getItemAt(int position)
    {
        // Returns null for a null list or for a position at or beyond the count; callers must not
        // pass a negative position.
        if (members != null && position < getCount())
            return members.get(position);
        return null;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final NoticeViewHolderBase holder;
        IndividualVO individual = members.get(position);

        if (convertView == null)
        {
            holder = new NoticeViewHolderBase(this);
            convertView = View
                    .inflate(context, R.layout.individual_list_item_two, null);

            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.display_name);
            holder.removeButton = (TextView) convertView.findViewById(R.id.moreButton);
            convertView.setTag(holder);

        }
        else
        {
            holder = (NoticeViewHolderBase) convertView.getTag();
        }

        // An empty or null display name is written as empty text, so a reused view drops the
        // previous member's name.
        if (TextUtils.isEmpty(individual.getDisplayName()))
        {
            holder.nameView.setText("");
        }
        else
        {
            holder.nameView.setText(individual.getDisplayName());
        }

        // 头像
        holder.avatar.setImageResource(R.drawable.head_icon);
        // The head_icon placeholder set just above stays when there is no avatar; otherwise the
        // host-prefixed avatar path is loaded over it.
        if (!TextUtils.isEmpty(individual.getAvatar()))
        {
            String path = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
            holder.avatar.setTag(path);
            ImageDisplayHelper.getInstance(context).displayImage(path,
                    holder.avatar, R.drawable.head_icon);
        }
        else
        {
            // With no avatar, the tag is still set to host, slash and account id, but no image
            // load is started.
            String path = TBUrlManager.getHOST_RESCOURCE() + "/" + individual.getUserAccountId();
            holder.avatar.setTag(path);
        }
        // A new listener on each bind ties the button to the position this view currently shows.
        holder.removeButton.setOnClickListener(new RemoveMemberClickListener(this, position));

        return convertView;
    }

    /**
     * Only builds and shows the confirmation dialog; this method removes nothing itself.
     */
    final void showRemoveDialog(final int groupId, final String jid,
            final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("群成员管理主页");
        builder.setMessage("你确定要移除群成员吗?");
        builder.setPositiveButton("确定",
                new ValueClickListener(this, groupId, jid, position)).setNegativeButton("取消",
                new DismissDialogListener(this));
        builder.show();
    }

    public void removeMember(int groupId, String jid, final int position)
    {
        // Each call replaces removeTask with a new RoomKickTask, so the field holds only the
        // latest removal.
        removeTask = new RoomKickTask(
                new RemoveCallback(this, position), groupId, jid);
        removeTask.execute();
    }

}
