package com.evvaro.chemi.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.entity.GroupNoticeVO;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.task.RoomNoticeDeleteTask;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

/**
 * Lists group notices; delete buttons are shown only when editMode is 1.
 */
public class GroupNoticeAdapter extends BaseAdapter
{
  RoomNoticeDeleteTask task;
  /**
   * One holder field shared by every getView call; it is valid only within the call that last set
   * it.
   */
  NoticeViewHolder holder = null;
  Context context;
  List<GroupNoticeVO> notices;
  /**
   * Unboxed in getView, so a null editMode throws as soon as a non-null notice is drawn.
   */
  private Integer editMode;

  public GroupNoticeAdapter(Context paramContext, List<GroupNoticeVO> paramList, Integer paramInteger)
  {
    this.context = paramContext;
    this.notices = paramList;
    this.editMode = paramInteger;
  }

  // Called when the creator is not in the individual cache; nothing is done yet.
  private void handleMissingCreator()
  {
  }

  /**
   * Shows a confirm dialog; deletion starts only from the positive button.
   */
  final void confirmDelete(Integer paramInteger1, Integer paramInteger2, GroupNoticeVO paramGroupNoticeVO)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    localBuilder.setTitle("提示");
    localBuilder.setMessage("你确定要删除吗?");
    localBuilder.setPositiveButton("确定", new ConfirmDeleteClickListener(this, paramInteger1, paramInteger2, paramGroupNoticeVO))
      .setNegativeButton("取消", new CancelClickListener(this));
    localBuilder.show();
  }

  /**
   * Keeps the task in a field so the callback can read its result; a second delete replaces it.
   */
  public void deleteNotice(Integer paramInteger1, Integer paramInteger2, GroupNoticeVO paramGroupNoticeVO)
  {
    this.task = new RoomNoticeDeleteTask(this.context, new DeleteCallback(this, paramGroupNoticeVO), paramInteger1, paramInteger2);
    this.task.execute(new Void[0]);
  }

  @Override
  public int getCount()
  {
    return this.notices.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.notices.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The item id is the position, so ids are not stable when notices are removed.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    GroupNoticeVO localGroupNoticeVO = (GroupNoticeVO)this.notices.get(paramInt);
    if (paramView == null)
    {
      this.holder = new NoticeViewHolder(this);
      // Inflated only for a new row; recycled rows reuse the holder stored in the tag.
      paramView = View.inflate(this.context, 2130903301, null);
      this.holder.titleView = ((TextView)paramView.findViewById(2131494103));
      this.holder.nameView = ((TextView)paramView.findViewById(2131493048));
      this.holder.timeView = ((TextView)paramView.findViewById(2131493884));
      this.holder.contentView = ((TextView)paramView.findViewById(2131494104));
      this.holder.deleteButton = ((TextView)paramView.findViewById(2131493968));
      paramView.setTag(this.holder);
    }
    else
    {
      this.holder = ((NoticeViewHolder)paramView.getTag());
    }
    if (localGroupNoticeVO != null)
    {
      // An empty content leaves the recycled row's old text in place.
      if (!TextUtils.isEmpty(localGroupNoticeVO.getContent()))
        this.holder.contentView.setText(localGroupNoticeVO.getContent());
      // The string is never empty because of the prefix concatenation, even when the id is null
      // ("null").
      if (!TextUtils.isEmpty("" + localGroupNoticeVO.getCreatorAccountId()))
      {
        IndividualVO localIndividualVO = (IndividualVO)CacheIndividualManager.getInstance().getIndividualVO("" + localGroupNoticeVO.getCreatorAccountId());
        if (localIndividualVO != null)
          this.holder.nameView.setText(localIndividualVO.getDisplayName());
        else
        {
          this.holder.nameView.setText("");
          handleMissingCreator();
        }
      }
      // Negative creation times show an empty time instead of a formatted date.
      if (localGroupNoticeVO.getCreationTime() < 0L)
        this.holder.timeView.setText("");
      else
        this.holder.timeView.setText(DateFormatter.formatDateMinute(localGroupNoticeVO.getCreationTime()));
      if (!TextUtils.isEmpty(localGroupNoticeVO.getTitle()))
      {
        this.holder.titleView.setText(localGroupNoticeVO.getTitle());
      }
      else
      {
        // Without a title, build one from the year, month and day of the creation date.
        String str1 = "" + DateFormatter.formatDate(localGroupNoticeVO.getCreationTime());
        if (!TextUtils.isEmpty(str1))
        {
          // For example "2014-05-06" gives three parts and the title 2014年05月06日公告; fewer parts
          // give shorter titles.
          String[] arrayOfString = str1.split("-");
          if (arrayOfString.length >= 3)
          {
            TextView localTextView3 = this.holder.titleView;
            String str4 = arrayOfString[0] + "年" + arrayOfString[1] + "月" + arrayOfString[2] + "日" + "公告";
            localTextView3.setText(str4);
          }
          else if ((arrayOfString.length >= 2) && (arrayOfString.length < 3))
          {
            TextView localTextView2 = this.holder.titleView;
            String str3 = arrayOfString[0] + "年" + arrayOfString[1] + "月" + "公告";
            localTextView2.setText(str3);
          }
          else if ((arrayOfString.length >= 1) && (arrayOfString.length < 2))
          {
            TextView localTextView1 = this.holder.titleView;
            String str2 = arrayOfString[0] + "年" + "公告";
            localTextView1.setText(str2);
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
      // Row views are recycled, so the button must be shown or hidden on every call.
      if (this.editMode.intValue() == 1)
      {
        this.holder.deleteButton.setVisibility(0);
        this.holder.deleteButton.setOnClickListener(new NoticeItemClickListener(this, localGroupNoticeVO));
      }
      else
      {
        this.holder.deleteButton.setVisibility(8);
      }
    }
    return paramView;
  }
}
