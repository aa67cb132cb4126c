/*
 * Feeds car makes into a pinned-header list with the same section logic as the brand adapter, but
 * shows each item's make name. The make list and the section indexer share row positions. getView
 * shows the letter only on a section's first row, and getPinnedHeaderState reports how the
 * floating header sits at a position. onScroll forwards the first visible position to a
 * PinnedHeaderListView on each scroll.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.CarBrandVO;
import com.evvaro.chemi.view.MySectionIndexer;
import com.evvaro.chemi.view.PinnedHeaderListView;
import com.evvaro.chemi.view.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.List;

/**
 * 车型列表适配器
 * 
 *@类名CarMakeAdapter.java
 */
public class CarMakeAdapter extends BaseAdapter implements OnScrollListener, PinnedHeaderAdapter {

    private List<CarBrandVO> makes;
    private MySectionIndexer sectionIndexer;
    private LayoutInflater layoutInflater;
    private Context context;
    private int pinnedPosition = -1;
    
    public CarMakeAdapter(List<CarBrandVO> makes, MySectionIndexer sectionIndexer,
            Context context) {
        this.makes              = makes;
        this.sectionIndexer     = sectionIndexer;
        this.context            = context;
        this.layoutInflater     = LayoutInflater.from(context);
    }
    
    public CarBrandVO getMake(int position) {
        return this.makes.get(position);
    }

    /**
     * Replaces the list and redraws. The section indexer is left unchanged, so it must already
     * describe the new list, and the list must be non-null because getCount calls size() on it.
     */
    public void setMakes(List<CarBrandVO> makes) {
        this.makes = makes;
        notifyDataSetChanged();
    }
    
    @Override
    public void configurePinnedHeader(View v, int position, int alpha) {
        // Leaves the header text unchanged when the section is -1.
        int section = sectionIndexer.getSectionForPosition(position);
        if (section != -1) {
            String letter = (String)sectionIndexer.getSections()[section];
            TextView textView = (TextView)v.findViewById(R.id.text_item);
            textView.setText(letter);
        }
    }

    @Override
    public int getCount() {
        return makes.size();
    }

    @Override
    public Object getItem(int position) {
        return getMake(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions serve as ids, so an id can name a different make after setMakes.
        return position;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Negative positions, and a position equal to pinnedPosition, report state 0 before the
        // indexer is consulted.
        if (position < 0) { return 0; }
        
        // Normal state
        if (this.pinnedPosition == -1 || this.pinnedPosition != position) { 
            this.pinnedPosition = -1;
        } else {
            return 0;
        }
        
        int realPosition = position;
        int section      = sectionIndexer.getSectionForPosition(realPosition);
        // State 2 marks the last row before the next section begins, and state 1 any other row.
        // Example: with sections starting at rows 0 and 3, row 2 is in section 0 and the next
        // start is 3; since 2 == 3 - 1, the result is 2. A next-section result of -1 gives 1.
        int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition != -1 &&
            realPosition == nextSectionPosition - 1) {
            return  2;
        }
        
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarMakeViewHolder viewHolder;
        
        if (convertView ==  null) {
            viewHolder = new CarMakeViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, null);
            viewHolder.logoView         = (ImageView)convertView.findViewById(R.id.brand_logo);
            viewHolder.makeNameText     = (TextView)convertView.findViewById(R.id.brand_name);
            viewHolder.letterText       = (TextView)convertView.findViewById(R.id.text_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarMakeViewHolder) convertView.getTag();
        }
        
        CarBrandVO make = getMake(position);
        
        int section     = sectionIndexer.getSectionForPosition(position);
        // Compares the row with its own section's first row. With sections starting at 0 and 3,
        // row 3 shows its letter and row 4 hides it.
        int sectionPosition = sectionIndexer.getPositionForSection(section);
        // section的第一个元素,显示字母; 否则隐藏字母
        if (sectionPosition == position) {
            viewHolder.letterText.setVisibility(View.VISIBLE);
            viewHolder.letterText.setText(make.getFirstLetter());
        } else {
            viewHolder.letterText.setVisibility(View.GONE);
        }
        
        // The brand_item layout has a logo view, but make rows always hide it.
        viewHolder.logoView.setVisibility(View.GONE);
        viewHolder.makeNameText.setText(make.getMakeName());
        
        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView)view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) { }

    
}
