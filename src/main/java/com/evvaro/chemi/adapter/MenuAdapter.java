package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid menu with an icon per fixed position and dividers between columns.
 */
public class MenuAdapter extends BaseAdapter
{
  private Context context;
  private String[] items;

  public MenuAdapter(Context paramContext, String[] paramArrayOfString)
  {
    this.context = paramContext;
    this.items = paramArrayOfString;
  }

  @Override
  public int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.length;
  }

  @Override
  public Object getItem(int paramInt)
  {
    if (this.items == null)
      return null;
    // A null array gives null, but getView reads it directly and would throw.
    return this.items[paramInt];
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MenuViewHolder localMenuViewHolder;
    if (paramView == null)
    {
      localMenuViewHolder = new MenuViewHolder(this);
      paramView = View.inflate(this.context, 2130903298, null);
      localMenuViewHolder.icon = ((ImageView)paramView.findViewById(2131492936));
      localMenuViewHolder.label = ((TextView)paramView.findViewById(2131493969));
      localMenuViewHolder.divider = paramView.findViewById(2131494101);
      paramView.setTag(localMenuViewHolder);
    }
    else
    {
      localMenuViewHolder = (MenuViewHolder)paramView.getTag();
    }
    TextView localTextView = localMenuViewHolder.label;
    // The prefix turns a null label into "null".
    String str1 = "" + this.items[paramInt];
    localTextView.setText(str1);
    // Icons are tied to positions 0 to 5; later rows keep a recycled row's icon.
    if (paramInt == 0)
      localMenuViewHolder.icon.setImageResource(2130838281);
    else if (paramInt == 1)
      localMenuViewHolder.icon.setImageResource(2130837580);
    else if (paramInt == 2)
      localMenuViewHolder.icon.setImageResource(2130838299);
    else if (paramInt == 3)
      localMenuViewHolder.icon.setImageResource(2130838338);
    else if (paramInt == 4)
      localMenuViewHolder.icon.setImageResource(2130838112);
    else if (paramInt == 5)
      localMenuViewHolder.icon.setImageResource(2130837724);
    // Hide the divider after the last item of each row of three.
    if ((paramInt != 0) && ((1 + paramInt) % 3 == 0))
      localMenuViewHolder.divider.setVisibility(8);
    else
      localMenuViewHolder.divider.setVisibility(0);
    return paramView;
  }
}
