/*
 * Sets a ListView's layout height to the sum of all its row heights plus the dividers between
 * rows, measuring each row freshly from the adapter.
 */
package com.evvaro.chemi.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

    public static void setListViewHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();
        if(adapter!=null){
            View item = null;
            int height = 0;
            int count = adapter.getCount();
            for(int i=0; i<count; i++){
                item = adapter.getView(i, null,listView);
                item.measure(0,0);
                height+= item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three 100 px rows with a 2 px divider give 300 + 2 × 2 = 304 px.
            params.height = height+listView.getDividerHeight()*(adapter.getCount()-1);
            listView.setLayoutParams(params);
        }
    }
}
