/*
 * Renders a timeline of a user's threads. Each row carries a day/month date stamp and one of three
 * bodies: a forwarded thread, a shared info link, or plain text with an attachment image grid.
 * getView reuses rows through a ThreadViewHolder2 tag, attaches fresh click and long-click
 * listeners, and then bindItem fills the row. The date stamp is hidden when the previous thread
 * falls on the same day and month, and the divider is hidden when the next one does, so this
 * grouping depends on threads from one day being adjacent in the list. The package-visible
 * activity and threads fields are read by the listener classes to start detail screens.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualThreadAttachmentVO;
import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.util.GridViewUtil;
import com.evvaro.chemi.view.MGridView;

import java.util.List;

public class IndividualThreadAdapter extends BaseAdapter {

    /**
     * The listeners read this field directly; it must be an Activity because
     * ThreadDetailClickListener calls startActivityForResult on it.
     */
    Activity activity;
    /**
     * Must be non-null, since getCount and getItem use it without a check.
     */
    List<IndividualThreadVO> threads;

    public IndividualThreadAdapter(Activity activity, List<IndividualThreadVO> threads) {
        this.activity = activity;
        this.threads = threads;
    }

    /**
     * The old list is cleared before the field is replaced. A caller passing the very same list
     * object therefore ends with an empty adapter, and a null argument makes the next getCount
     * throw.
     */
    public void setThreads(List<IndividualThreadVO> threads) {
        this.threads.clear();
        this.threads = threads;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return threads.size();
    }

    @Override
    public Object getItem(int position) {
        return threads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThreadViewHolder2 holder;
        if (convertView == null) {
            holder = new ThreadViewHolder2();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_car_circle_friends, null);

            holder.dateDay = (TextView) convertView.findViewById(R.id.date_day);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_container);
            holder.dateMonth = (TextView) convertView.findViewById(R.id.date_month);
            holder.divider = (TextView) convertView.findViewById(R.id.item_date_divider);
            holder.imageGrid = (MGridView) convertView.findViewById(R.id.item_car_circle_friends_image_gv);
            holder.content = (TextView) convertView.findViewById(R.id.item_car_circle_friends_content);
            holder.infoTitle = (TextView) convertView.findViewById(R.id.item_car_friends_info_title);
            holder.refContent = (TextView) convertView.findViewById(R.id.ref_content);
            holder.address = (TextView) convertView.findViewById(R.id.item_car_circle_friends_date_txt_2);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.item_car_friends_info_ll);
            holder.forwardLayout = (LinearLayout) convertView.findViewById(R.id.item_car_circle_friends_forward_layout);
            holder.forwardGrid = (MGridView) convertView.findViewById(R.id.item_car_circle_friends_forward_gv);
            holder.previewImage = (ImageView) convertView.findViewById(R.id.item_car_friends_info_preview);
            holder.colorBar = (LinearLayout) convertView.findViewById(R.id.item_car_friends_has_attachments);

            convertView.setTag(holder);
        } else {
            holder = (ThreadViewHolder2) convertView.getTag();
        }

        // Listeners are created anew on every bind so each row's click target carries its current
        // position, not the one it had before recycling.
        holder.imageGrid.setOnItemLongClickListener(new ThreadItemLongClickListener(this));
        // The position is captured here and resolved against threads only when the click happens.
        holder.container.setOnClickListener(new ThreadDetailClickListener(this, position));
        holder.container.setOnLongClickListener(new ThreadLongClickListener(this));

        // getItem returns a list element, so this check in practice only filters out null entries.
        final Object obj = getItem(position);
        if (obj != null && obj instanceof IndividualThreadVO) {
            final IndividualThreadVO thread = (IndividualThreadVO) obj;
            bindItem(thread, holder, position);
        }

        return convertView;
    }

    /**
     * Picks one of three body layouts: getReferenceThreadId > 0 means a forwarded thread,
     * otherwise getInfoId > 0 means an info link, otherwise plain text with images.
     */
    private void bindItem(final IndividualThreadVO thread, ThreadViewHolder2 holder, int position) {

        int day = 0;
        int month = 0;
        // Day and month are parsed back to ints from DateFormatter's text so they can be compared
        // numerically with neighbouring rows. Formatter output that is not an integer throws
        // NumberFormatException.
        day = Integer.parseInt(DateFormatter.formatDayOfMonth(thread.getCreationTime()));
        month = Integer.parseInt(DateFormatter.formatMonth(thread.getCreationTime()));

        // 第一个Item，显示日期
        if (position == 0) {
            // The first row always shows its date, since there is no earlier row to match.
            holder.dateDay.setVisibility(View.VISIBLE);
            holder.dateMonth.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            // 如果前一个日期与当前日期一致，日期显示隐藏
            final Object obj = getItem(position - 1);
            if (obj != null && obj instanceof IndividualThreadVO) {
                IndividualThreadVO preThread = (IndividualThreadVO) obj;
                // Only month and day are compared, so threads on the same calendar date in
                // different years count as the same day.
                int preDay = Integer.parseInt(DateFormatter.formatDayOfMonth(preThread.getCreationTime()));
                int preMonth = Integer.parseInt(DateFormatter.formatMonth(preThread.getCreationTime()));

                // 日期一致，则隐藏日期显示
                if (month == preMonth && day == preDay) {
                    holder.dateDay.setVisibility(View.GONE);
                    holder.dateMonth.setVisibility(View.GONE);
                } else {
                    holder.dateDay.setVisibility(View.VISIBLE);
                    holder.dateMonth.setVisibility(View.VISIBLE);
                }
            }


            // 如果后一个日期与当前日期一致，分割线显示隐藏
            if (position + 1 < getCount()) {
                // This check runs only for a row after the first that has a successor. For the
                // first and last rows, the divider keeps whatever visibility it already had unless
                // a body branch below sets it.
                final Object nextItem = getItem(position + 1);
                if (nextItem != null && nextItem instanceof IndividualThreadVO) {
                    IndividualThreadVO nextThread = (IndividualThreadVO) nextItem;
                    int nextDay = Integer.parseInt(DateFormatter.formatDayOfMonth(nextThread.getCreationTime()));
                    int nextMonth = Integer.parseInt(DateFormatter.formatMonth(nextThread.getCreationTime()));

                    // 日期一致，则隐藏分割线
                    if (month == nextMonth && day == nextDay) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // A creation time of 0 falls back to the current time for the displayed text, though the
        // neighbour comparison above still used the 0 timestamp.
        if (thread.getCreationTime() == 0) {
            holder.dateDay.setText(DateFormatter.formatDayOfMonth(System.currentTimeMillis()));
        } else {
            holder.dateDay.setText(DateFormatter.formatDayOfMonth(thread.getCreationTime()));
        }

        if (thread.getCreationTime() == 0) {
            // For example, a formatted month of 5 is shown as "5月".
            holder.dateMonth.setText(DateFormatter.formatMonth(System.currentTimeMillis()) + "月");
        } else {
            holder.dateMonth.setText(DateFormatter.formatMonth(thread.getCreationTime()) + "月");
        }

        List<IndividualThreadAttachmentVO> attachments = thread.getAttachmentList();
        // A new AttachmentAdapter is built on every bind and given to whichever grid the chosen
        // branch shows.
        AttachmentAdapter adapter = new AttachmentAdapter(activity, attachments);

        // A forwarded thread takes precedence over the info-link check below.
        if (thread.getReferenceThreadId() > 0) {
            holder.forwardLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);

            // The literal string "null" is treated like an empty value; both cases fall back to
            // the #转发动态# label.
            if (!TextUtils.isEmpty(thread.getContent()) && !"null".equals(thread.getContent())) {
                holder.content.setText(thread.getContent());
                holder.content.setVisibility(View.VISIBLE);
            } else {
                holder.content.setText("#转发动态#");
                holder.content.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(thread.getRefContent()) && !"null".equals(thread.getRefContent())) {
                // The original author's name is prefixed in blue; for example, author A and text T
                // render as "@A: T".
                holder.refContent.setText(Html.fromHtml("<font color=#0097E3>" + "@" + thread.getRefCreatorName() + ": " + "</font>" + thread.getRefContent()));
            } else {
                holder.refContent.setText("");
            }

            // Both branches end with the address hidden: the text is set, but the view stays GONE.
            if (TextUtils.isEmpty(thread.getAddress())) {
                holder.address.setVisibility(View.GONE);
            } else {
                holder.address.setText(thread.getAddress());
                holder.address.setVisibility(View.GONE);
            }

            holder.forwardLayout.setOnClickListener(new ForwardDetailClickListener(this, thread));
            holder.forwardGrid.setAdapter(adapter);

            // Four attachments is the only count that gets 2 rather than 3. A null list skips the
            // call, so the grid keeps the width setting it had before.
            if (attachments != null) {
                if (attachments.size() == 4) {
                    GridViewUtil.setGridWidth(holder.forwardGrid, 2);
                } else {
                    GridViewUtil.setGridWidth(holder.forwardGrid, 3);
                }
            }
        } else {
            holder.forwardLayout.setVisibility(View.GONE);
            // A positive info id marks a shared link: the preview image, title and content replace
            // the image grid.
            if (thread.getInfoId() > 0) {
                holder.imageGrid.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);

                // The placeholder is set before the load so a recycled row does not show the
                // previous preview in the meantime.
                holder.previewImage.setImageResource(R.drawable.kongbaijpg);
                String imagefullpath = TBUrlManager.getHOST_RESCOURCE() + thread.getInfoPreviewFullPath();
                ImageDisplayHelper.getInstance(activity).displayImage(imagefullpath, holder.previewImage, R.drawable.kongbaijpg);

                // Content is used when the info title is non-empty and the content is not the
                // literal "null"; otherwise the 分享了一个链接 label is shown.
                if (!TextUtils.isEmpty(thread.getInfoTitle()) && !"null".equals(thread.getContent())) {
                    holder.content.setText(thread.getContent());
                    holder.content.setVisibility(View.VISIBLE);
                } else {
                    holder.content.setText("分享了一个链接");
                    holder.content.setVisibility(View.VISIBLE);
                }

                holder.infoTitle.setText(thread.getInfoTitle());
                // The listener captures this thread object, so the detail screen gets the values
                // the thread had when the row was bound.
                holder.infoLayout.setOnClickListener(new NiuyuDetailClickListener2(this, thread));
            } else {
                // A plain thread shows only the image grid, and it hides the divider even if the
                // neighbour check above made it visible.
                holder.imageGrid.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.GONE);
                holder.forwardLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);

                // Empty or "null" content hides the text view, so the row collapses to just the
                // images.
                if (!TextUtils.isEmpty(thread.getContent()) && !"null".equals(thread.getContent())) {
                    holder.content.setText(thread.getContent());
                    holder.content.setVisibility(View.VISIBLE);
                } else {
                    holder.content.setText("");
                    holder.content.setVisibility(View.GONE);
                }

                // The colour bar uses one colour when there is at least one attachment and another
                // when the list is empty or null.
                if (attachments != null && attachments.size() > 0) {
                    int color =  activity.getResources().getColor(R.color.tab_background_color);
                    holder.colorBar.setBackgroundColor(color);
                } else {
                    int color = activity.getResources().getColor(R.color.dynamic_cycle_tv_title_color);
                    holder.colorBar.setBackgroundColor(color);
                }

                holder.imageGrid.setAdapter(adapter);

                // The same rule as the forward grid applies: four attachments get 2, other counts
                // get 3, and null skips the call.
                if (attachments != null) {
                    if (attachments.size() == 4) {
                        GridViewUtil.setGridWidth(holder.imageGrid, 2);
                    } else {
                        GridViewUtil.setGridWidth(holder.imageGrid, 3);
                    }
                }
            }
        }
    }

}
