/*
 * List adapter for a room's notices: each row shows a title, the creator's name, the time and the
 * content, plus a delete control in edit mode. Deletion runs as a chain: NoticeItemClickListener
 * calls confirmDelete, the dialog's positive button calls deleteNotice, and that starts a
 * RoomNoticeDeleteTask kept in the task field. DeleteCallback later reads that field, removes the
 * notice from the shared notices list and refreshes. The callbacks reach into the context, task
 * and notices fields directly, so those fields are package-visible.
 */
package com.evvaro.chemi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.GroupNoticeVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.task.RoomNoticeDeleteTask;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter
{
  /**
   * Holds the most recent delete task, where DeleteCallback reads its result; each deleteNotice
   * call overwrites it.
   */
  RoomNoticeDeleteTask task;
  /**
   * Reassigned on every getView call, so it only refers to the row currently being bound.
   */
  NoticeViewHolder holder = null;
  Context context;
  List<GroupNoticeVO> notices;
  /**
   * A value of 1 shows the delete control on each row and any other value hides it; getView
   * unboxes it, so it must not be null.
   */
  private Integer editMode;

  public GroupNoticeAdapter(Context context, List<GroupNoticeVO> notices, Integer editMode)
  {
    this.context = context;
    this.notices = notices;
    this.editMode = editMode;
  }

  // Called when the creator is not in the individual cache; nothing is done yet.
  private void handleMissingCreator()
  {
  }

  /**
   * Shows a two-button dialog; only the positive button goes on to deleteNotice, and the negative
   * one just closes it.
   */
  final void confirmDelete(Integer roomId, Integer noticeId, GroupNoticeVO notice)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    builder.setTitle("提示");
    builder.setMessage("你确定要删除吗?");
    builder.setPositiveButton("确定", new ConfirmDeleteClickListener(this, roomId, noticeId, notice))
      .setNegativeButton("取消", new CancelClickListener(this));
    builder.show();
  }

  public void deleteNotice(Integer roomId, Integer noticeId, GroupNoticeVO notice)
  {
    // The callback captures the notice object, so the matching list entry is removed when the task
    // finishes.
    this.task = new RoomNoticeDeleteTask(this.context, new DeleteCallback(this, notice), roomId, noticeId);
    this.task.execute(new Void[0]);
  }

  @Override
  public int getCount()
  {
    return this.notices.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.notices.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // Ids are plain positions, so they shift after a notice is removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    GroupNoticeVO notice = this.notices.get(position);
    // The first use inflates the row and caches its views in a holder stored as the tag; recycled
    // rows get the holder back from the tag instead of looking the views up again.
    if (convertView == null)
    {
      this.holder = new NoticeViewHolder(this);
      convertView = View.inflate(this.context, R.layout.item_group_notice, null);
      this.holder.titleView = ((TextView)convertView.findViewById(R.id.noticName));
      this.holder.nameView = ((TextView)convertView.findViewById(R.id.username));
      this.holder.timeView = ((TextView)convertView.findViewById(R.id.time));
      this.holder.contentView = ((TextView)convertView.findViewById(R.id.noticCount));
      this.holder.deleteButton = ((TextView)convertView.findViewById(R.id.delect));
      convertView.setTag(this.holder);
    }
    else
    {
      this.holder = ((NoticeViewHolder)convertView.getTag());
    }
    if (notice != null)
    {
      // Empty content leaves the content view as it was, so a reused row keeps the text it had
      // before.
      if (!TextUtils.isEmpty(notice.getContent()))
        this.holder.contentView.setText(notice.getContent());
      if (!TextUtils.isEmpty("" + notice.getCreatorAccountId()))
      {
        // The creator's name comes from the individual cache, keyed by the account id as a string;
        // on a cache miss the name is cleared.
        IndividualVO creator = CacheIndividualManager.getInstance().getIndividualVO("" + notice.getCreatorAccountId());
        if (creator != null)
          this.holder.nameView.setText(creator.getDisplayName());
        else
        {
          this.holder.nameView.setText("");
          handleMissingCreator();
        }
      }
      // Negative creation times show as blank; any other value is formatted to minute precision.
      if (notice.getCreationTime() < 0L)
        this.holder.timeView.setText("");
      else
        this.holder.timeView.setText(DateFormatter.formatDateMinute(notice.getCreationTime()));
      if (!TextUtils.isEmpty(notice.getTitle()))
      {
        this.holder.titleView.setText(notice.getTitle());
      }
      else
      {
        // Without a title, build one from the year, month and day of the creation date.
        String date = "" + DateFormatter.formatDate(notice.getCreationTime());
        if (!TextUtils.isEmpty(date))
        {
          // Splitting on "-" gives up to three parts used as year, month and day: parts A, B and C
          // give "A年B月C日公告". A date with no dash is used whole as the year. A bare "-" splits into
          // zero parts, so the title falls back to "公告".
          String[] parts = date.split("-");
          if (parts.length >= 3)
          {
            TextView titleView = this.holder.titleView;
            String title = parts[0] + "年" + parts[1] + "月" + parts[2] + "日" + "公告";
            titleView.setText(title);
          }
          else if ((parts.length >= 2) && (parts.length < 3))
          {
            TextView titleView = this.holder.titleView;
            String title = parts[0] + "年" + parts[1] + "月" + "公告";
            titleView.setText(title);
          }
          else if ((parts.length >= 1) && (parts.length < 2))
          {
            TextView titleView = this.holder.titleView;
            String title = parts[0] + "年" + "公告";
            titleView.setText(title);
          }
          else
          {
            this.holder.titleView.setText("公告");
          }
        }
        else
        {
          this.holder.titleView.setText("公告");
        }
      }
      // The listener is replaced on every bind, so a recycled row's delete control always targets
      // the notice it currently shows.
      if (this.editMode.intValue() == 1)
      {
        this.holder.deleteButton.setVisibility(View.VISIBLE);
        this.holder.deleteButton.setOnClickListener(new NoticeItemClickListener(this, notice));
      }
      else
      {
        this.holder.deleteButton.setVisibility(View.GONE);
      }
    }
    return convertView;
  }
}
