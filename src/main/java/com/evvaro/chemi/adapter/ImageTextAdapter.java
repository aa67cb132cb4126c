/*
 * Lists text labels, each with an optional icon taken from a parallel array of drawable resource
 * ids at the same position.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;

import java.util.List;

/**
 * 商圈分类适配器
 *@类名ImageTextAdapter.java
 */
public class ImageTextAdapter extends BaseAdapter {
	
    Context context;  
    List<String> items;  
    int[] imageResIds;  
    public ImageTextAdapter(Context context, List<String> items, int[] imageResIds) {  
        this.context=context;  
        this.items=items;  
        this.imageResIds=imageResIds;  
    }  
    /**
     * 获取指定position的String文本   
     */
    public String getText(int position){   
    	return items.get(position);   
	}   
    @Override  
    public int getCount() {  
        return items.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return getText(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	// A fresh view is inflated on every call and convertView is never reused, so no earlier
    	// row state carries into this one.
    	View view = LayoutInflater.from(context).inflate(R.layout.item_shangquan_fenlei, null);
    	TextView label=(TextView)view.findViewById(R.id.tv_pop_list_item);  
        label.setText(items.get(position));  
        ImageView image=(ImageView)view.findViewById(R.id.image_item);   
        // A non-empty id array needs an entry for every item, or imageResIds[position] throws. A
        // null or empty array hides every icon.
        if(imageResIds!=null && imageResIds.length>0) {
        	image.setImageResource(imageResIds[position]);
        }else {
        	image.setVisibility(View.GONE);
        }
  
        return view;  
    }  
}
