/*
 * Binds threads to simple rows showing a rounded cover image and a title. Any exception thrown
 * while binding is caught and printed, and the view reached so far is returned. If the failure
 * comes before a view is inflated or reused, getView returns null.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.view.RoundedCornerImageView;

import java.util.List;

public class ThreadListAdapter extends BaseAdapter {

    private Context context;
    private List<IndividualThreadVO> threads;

    public ThreadListAdapter(Context context, List<IndividualThreadVO> threads) {
        this.context = context;
        this.threads = threads;
    }

    @Override
	public int getCount() {
        // A null list counts as empty.
        return threads == null ? 0 : threads.size();
    }

    @Override
	public Object getItem(int position) {
        // Returns the thread at the position, or null when no list was given.
        return threads == null ? null : threads.get(position);
    }

    @Override
	public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {

        ThreadViewHolder holder;
        // Stays null until inflation or reuse succeeds; this is the value returned after the
        // catch.
        View view = null;
        try {
            if(convertView == null){
                holder = new ThreadViewHolder(this);
                view = View.inflate(context, R.layout.item_my_thread, null);
                holder.image = (RoundedCornerImageView)view.findViewById(R.id.thread_image);
                holder.title = (TextView)view.findViewById(R.id.thread_title);
                view.setTag(holder);
            }else{
                view = convertView;
                holder = (ThreadViewHolder)view.getTag();
            }

            IndividualThreadVO item = threads.get(position);
            if(item != null){
                if(!TextUtils.isEmpty(item.getTitle())){
                    holder.title.setText(item.getTitle());
                }else {
                    // The title is cleared so a reused row does not keep the previous thread's
                    // title.
                    holder.title.setText("");
                }
                // With no focus path the default drawable is shown; otherwise the URL is the
                // resource host plus the path, and the same drawable is passed to the helper.
                if(TextUtils.isEmpty(item.getFocusFullPath())){
                    holder.image.setImageResource(R.drawable.thread_default_01);
                }else {
                    String imageUrl = TBUrlManager.getHOST_RESCOURCE() + item.getFocusFullPath();
                    holder.image.setTag(imageUrl);
                    ImageDisplayHelper.getInstance(context).displayImage(imageUrl, holder.image, R.drawable.thread_default_01);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

}
