/*
 * Shows an array of strings as plain text rows in a popup list, recycling rows through a
 * TextViewHolder stored in the view's tag.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;

public class StringArrayAdapter extends BaseAdapter  {
    /** 上下文 */
    private Context context;
    
    /** 名称列表 */
    private String[] names;
    
    /**
     * 构造函数
     */
    public StringArrayAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }
    
    @Override
    public int getCount() {
        // The array must not be null; its length is the row count.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = names[position];
        
        TextViewHolder holder;
        // First use inflates the row and caches its text view; later calls take the cached view
        // back from the tag.
        if (convertView == null) {
            holder = new TextViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_popup_data_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        
        holder.text.setText(name);

        return convertView;
    }
    
}
