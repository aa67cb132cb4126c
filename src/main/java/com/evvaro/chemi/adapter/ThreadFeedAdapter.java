/*
 * Binds feed threads to list rows showing a cover image, title, theme tag, issue number, creator,
 * time, like and remark counts, and a like button. Each bind attaches a fresh LikeClickListener.
 * Its callbacks update the row and the thread's stored like state, then call notifyDataSetChanged
 * so rows rebind from the model. displayMode decides whether the operation box shows: 0 shows it
 * and any other value hides it. Remote covers load through ImageDisplayHelper, with the resource
 * host put in front of the thread's focus path.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.ThreadPraiseCancelTask;
import com.evvaro.chemi.task.ThreadPraiseTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class ThreadFeedAdapter extends BaseAdapter {

    private List<IndividualThreadVO> threads;
    /**
     * Must be non-null, because getView compares it with 0 and that unboxes the Integer.
     */
    private Integer displayMode;
    /**
     * The most recent like and unlike tasks; each callback reads the result of its own task.
     */
    ThreadPraiseTask likeTask;
    ThreadPraiseCancelTask unlikeTask;
    /**
     * Used to inflate rows, load images and show the like and unlike toasts.
     */
    Context context;

    public ThreadFeedAdapter(Context context, List<IndividualThreadVO> messages, Integer displayMode) {
        this.context = context;
        this.threads = messages;
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return threads == null ? 0 : threads.size();
    }

    @Override
    public Object getItem(int position) {
        return threads == null ? null : threads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the value can be captured for the row's listener.
        final ThreadFeedViewHolder holder;
        if (convertView == null) {
            holder = new ThreadFeedViewHolder(this);
            convertView = View.inflate(context, R.layout.item_thread_feed, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.themeText = (TextView) convertView.findViewById(R.id.theme_name);
            holder.issueText = (TextView) convertView.findViewById(R.id.comment);
            holder.creatorText = (TextView) convertView.findViewById(R.id.user_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.praise);
            holder.remarkCountText = (TextView) convertView.findViewById(R.id.forward);
            holder.operationBox = (LinearLayout) convertView.findViewById(R.id.operation_box);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.relation);
            convertView.setTag(holder);
        } else {
            holder = (ThreadFeedViewHolder)convertView.getTag();
        }

        final IndividualThreadVO feed = threads.get(position);
        // The placeholder is set first so that a reused row does not show the previous thread's
        // cover while the new one loads.
        holder.image.setImageResource(R.drawable.default_image_ass);
        if(feed != null){
            if(TextUtils.isEmpty(feed.getFocusFullPath())){
                holder.image.setImageResource(R.drawable.default_image_ass);
            }else {
                // The URL is the resource host followed by the thread's focus path and is also
                // stored as the image view's tag.
                String imageUrl = TBUrlManager.getHOST_RESCOURCE() + feed.getFocusFullPath();
                holder.image.setTag(imageUrl);
                ImageDisplayHelper.getInstance(context).displayImage(imageUrl, holder.image, R.drawable.default_image_ass);
            }
            if(!TextUtils.isEmpty(feed.getTitle())){
                holder.titleText.setText(feed.getTitle());
            }else {
                holder.titleText.setText("");
            }

            if(!TextUtils.isEmpty(feed.getCreatorName())){
                holder.creatorText.setText(feed.getCreatorName());
            }else {
                holder.creatorText.setText("");
            }

            // A negative creation time shows empty text; zero and above are formatted as full
            // dates.
            if(feed.getCreationTime() < 0){
                holder.timeText.setText("");
            }else {
                holder.timeText.setText(DateFormatter.formatFull(feed.getCreationTime()));
            }

            if(feed.getIsLike() == 1){
                holder.likeIcon.setImageResource(R.drawable.praised);
            }else{
                holder.likeIcon.setImageResource(R.drawable.unpraise);
            }

            // A new listener is built on every bind so that a click acts on this row's thread and
            // holder.
            holder.likeIcon.setOnClickListener(new LikeClickListener(this, feed, holder));

            // Example: 9999 shows "9999", 15000 shows "1万+", 25000 shows "2万+"; a negative count
            // matches no branch and leaves the text unchanged.
            if(feed.getLikeCount() >=0 && feed.getLikeCount() <= 10000 ){
                holder.likeCountText.setText(feed.getLikeCount() + "");
            }else if(feed.getLikeCount() > 10000 && feed.getLikeCount() <= 20000){
                holder.likeCountText.setText("1万+");
            }else if(feed.getLikeCount() >20000){
                holder.likeCountText.setText("2万+");
            }
            // Remark counts have one cap: anything above 10000, such as 50000, shows "1万+"; a
            // negative count leaves the text unchanged.
            if(feed.getRemarkCount() >= 0 && feed.getRemarkCount() <= 10000){
                holder.remarkCountText.setText(feed.getRemarkCount() + "");
            } else if(feed.getRemarkCount() > 10000){
                holder.remarkCountText.setText("1万+");
            }

            if(displayMode == 0){
                holder.operationBox.setVisibility(View.VISIBLE);
            }else{
                holder.operationBox.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(feed.getSortId_())){
                // The theme id is wrapped in hash marks; for example, "abc" is shown as "#abc#".
                holder.themeText.setText("#" + feed.getSortId_() + "#");
            } else {
                holder.themeText.setText("");
            }

            // The issue label shows only for a positive index; for example, 3 becomes "第3期", while
            // 0 or below hides it.
            if(feed.getFocusIndex() > 0){
                holder.issueText.setVisibility(View.VISIBLE);
                holder.issueText.setText("第" + feed.getFocusIndex() + "期");
            } else {
                holder.issueText.setVisibility(View.GONE);
            }

        }

        return convertView;
    }
}
