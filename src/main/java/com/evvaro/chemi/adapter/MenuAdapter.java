/*
 * Adapter for a fixed grid menu: each cell shows a label from the given string array and an icon
 * chosen by its position. A divider is hidden at the end of each row of three; for example,
 * positions 2 and 5 hide it. getCount and getItem treat a null array as empty.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.evvaro.chemi.R;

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
    // Views are looked up once per new cell and cached in a MenuViewHolder tag for recycled cells.
    if (convertView == null)
    {
      holder = new MenuViewHolder(this);
      convertView = View.inflate(this.context, R.layout.item_menu, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.image));
      holder.label = ((TextView)convertView.findViewById(R.id.name));
      holder.divider = convertView.findViewById(R.id.verchLine);
      convertView.setTag(holder);
    }
    else
    {
      holder = (MenuViewHolder)convertView.getTag();
    }
    TextView labelView = holder.label;
    // Concatenating with "" shows a null entry as the text "null" instead of throwing.
    String label = "" + this.items[position];
    labelView.setText(label);
    // Icons are set only for positions 0 to 5; a cell at any later position keeps the icon its
    // view already had.
    if (position == 0)
      holder.icon.setImageResource(R.drawable.nearby_people);
    else if (position == 1)
      holder.icon.setImageResource(R.drawable.auto_friends_circle);
    else if (position == 2)
      holder.icon.setImageResource(R.drawable.official_group);
    else if (position == 3)
      holder.icon.setImageResource(R.drawable.puzzle);
    else if (position == 4)
      holder.icon.setImageResource(R.drawable.find_cow);
    else if (position == 5)
      holder.icon.setImageResource(R.drawable.calculator);
    // Hide the divider after the last item of each row of three.
    if ((position != 0) && ((1 + position) % 3 == 0))
      holder.divider.setVisibility(View.GONE);
    else
      holder.divider.setVisibility(View.VISIBLE);
    return convertView;
  }
}
