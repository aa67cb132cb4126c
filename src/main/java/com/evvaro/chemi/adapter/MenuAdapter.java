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

  public MenuAdapter(Context context, String[] items)
  {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount()
  {
    if (this.items == null)
      return 0;
    return this.items.length;
  }

  @Override
  public Object getItem(int position)
  {
    if (this.items == null)
      return null;
    // A null array gives null, but getView reads it directly and would throw.
    return this.items[position];
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    MenuViewHolder holder;
    if (convertView == null)
    {
      holder = new MenuViewHolder(this);
      convertView = View.inflate(this.context, 2130903298, null);
      holder.icon = ((ImageView)convertView.findViewById(2131492936));
      holder.label = ((TextView)convertView.findViewById(2131493969));
      holder.divider = convertView.findViewById(2131494101);
      convertView.setTag(holder);
    }
    else
    {
      holder = (MenuViewHolder)convertView.getTag();
    }
    TextView labelView = holder.label;
    // The prefix turns a null label into "null".
    String str1 = "" + this.items[position];
    labelView.setText(str1);
    // Icons are tied to positions 0 to 5; later rows keep a recycled row's icon.
    if (position == 0)
      holder.icon.setImageResource(2130838281);
    else if (position == 1)
      holder.icon.setImageResource(2130837580);
    else if (position == 2)
      holder.icon.setImageResource(2130838299);
    else if (position == 3)
      holder.icon.setImageResource(2130838338);
    else if (position == 4)
      holder.icon.setImageResource(2130838112);
    else if (position == 5)
      holder.icon.setImageResource(2130837724);
    // Hide the divider after the last item of each row of three.
    if ((position != 0) && ((1 + position) % 3 == 0))
      holder.divider.setVisibility(8);
    else
      holder.divider.setVisibility(0);
    return convertView;
  }
}
