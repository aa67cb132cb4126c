/*
 * Backs a list of Niuyu posts. getView inflates a row or reuses one through its NiuyuViewHolder3
 * tag. It then chooses between the creator avatar and the preview image by displayMode, and
 * bindNiuyu fills the title, tags, counts and time. Every row's sort-name area opens the
 * published-post screen through PublishedClickListener. In mode 0 the sort name and car series
 * texts also open ItemNiurenNameActivity through SortNameClickListener and SeriesClickListener.
 * Each listener captures the bound item and the adapter's activity.
 */
package com.evvaro.chemi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.Niuyu;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class NiuyuListAdapter2 extends BaseAdapter {

    private List<Niuyu> niuyuList;

    /**
     * A value of 0 shows the creator avatar and makes the sort name and car series texts
     * clickable. Any other value shows the preview image and adds no such listeners.
     */
    private int displayMode;

    Activity activity;

    public NiuyuListAdapter2(Activity activity, List<Niuyu> niurens, int displayMode) {
        this.activity = activity;
        this.niuyuList = niurens;
        this.displayMode = displayMode;
    }

    /**
     * An empty title, sort name or car series gives blank text. The last two are wrapped in #
     * marks, so a sort name X becomes #X#.
     */
    private void bindNiuyu(Niuyu niuyu, NiuyuViewHolder3 holder) {
        if (TextUtils.isEmpty(niuyu.getCreatorAvatar())) {
            holder.avatarImage.setImageResource(R.drawable.img_default_avatar);
        } else {
            CacheIndividualManager.getInstance().showAvatarBitmap(holder.avatarImage, niuyu.getCreatorAvatar());
        }
        if (TextUtils.isEmpty(niuyu.getTitle())) {
            holder.titleText.setText("");
        } else {
            holder.titleText.setText(niuyu.getTitle());
        }

        if (TextUtils.isEmpty(niuyu.getSortName())) {
            holder.sortNameText.setText("");
        } else {
            String sortName = "#" + niuyu.getSortName() + "#";
            holder.sortNameText.setText(sortName);
        }
        if (TextUtils.isEmpty(niuyu.getCarSeriesNames())) {
            holder.carSeriesText.setText("");
        } else {
            String carSeries = "#" + niuyu.getCarSeriesNames() + "#";
            holder.carSeriesText.setText(carSeries);
        }
        // Up to 10000 views are shown exactly, 10001 to 20000 show 1万+, and anything above 20000
        // shows 2万+. For example, 15000 gives 1万+ and 25000 gives 2万+. A negative count sets no
        // text.
        if (niuyu.getViewCount() >= 0 && niuyu.getViewCount() <= 10000) {
            holder.viewCountText.setText("" + niuyu.getViewCount());
        } else if (niuyu.getViewCount() > 10000 && niuyu.getViewCount() <= 20000) {
            holder.viewCountText.setText("1万+");
        } else if (niuyu.getViewCount() > 20000) {
            holder.viewCountText.setText("2万+");
        }
        // Reposts and remarks have a single cap: anything above 10000 shows 1万+, and a negative
        // count sets no text.
        if (niuyu.getRepostCount() >= 0 && niuyu.getRepostCount() <= 10000) {
            holder.repostCountText.setText("" + niuyu.getRepostCount());
        } else if (niuyu.getRepostCount() > 10000) {
            holder.repostCountText.setText("1万+");
        }
        if (niuyu.getRemarkCount() >= 0 && niuyu.getRemarkCount() <= 10000) {
            holder.remarkCountText.setText("" + niuyu.getRemarkCount());
        } else if (niuyu.getRemarkCount() > 10000) {
            holder.remarkCountText.setText("1万+");
        }
        // Only negative times are blanked; zero is still formatted.
        if (niuyu.getCreationTime() < 0) {
            holder.timeText.setText("");
        } else {
            holder.timeText.setText(DateFormatter.formatFull(niuyu.getCreationTime()));
        }

    }

    /**
     * Copies into the list held since construction instead of replacing it, so the caller's
     * original list object changes too; the list then redraws.
     */
    public void setNiuyus(List<Niuyu> niurens) {
        this.niuyuList.clear();
        this.niuyuList.addAll(niurens);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return niuyuList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.niuyuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NiuyuViewHolder3 holder = null;
        if (convertView == null) {
            holder = new NiuyuViewHolder3();
            convertView = View.inflate(this.activity, R.layout.niuyu_list_item_layout2_, null);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.niuyu_list_face_image);
            holder.titleText = (TextView) convertView.findViewById(R.id.niuyu_list_title_text);
            holder.previewImage = (ImageView) convertView.findViewById(R.id.niuyu_list_preview_image);
            holder.sortNameText = (TextView) convertView.findViewById(R.id.niuyu_list_designation_text);
            holder.remarkCountText = (TextView) convertView.findViewById(R.id.niuyu_list_reply_count_text);
            holder.viewCountText = (TextView) convertView.findViewById(R.id.niuyu_list_read_count_text);
            holder.repostCountText = (TextView) convertView.findViewById(R.id.niuyu_list_forward_count_text);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.niuyu_list_user_layout);
            holder.sortNameLayout = (LinearLayout) convertView.findViewById(R.id.car_friends_list);
            holder.seriesRowLayout = (LinearLayout) convertView.findViewById(R.id.niuyu_list_designation_layout);
            holder.timeText = (TextView) convertView.findViewById(R.id.niuyu_list_time_text);
            holder.carSeriesText = (TextView) convertView.findViewById(R.id.niuyu_list_room_text);
            holder.previewLayout = (LinearLayout) convertView.findViewById(R.id.niuyu_list_blk_layout);
            convertView.setTag(holder);
        } else {
            holder = (NiuyuViewHolder3) convertView.getTag();
        }
        Niuyu niuyu = (Niuyu) this.getItem(position);
        if (niuyu != null) {
            // Set in every mode, so tapping this area always opens the published-post screen for
            // this item.
            holder.sortNameLayout.setOnClickListener(new PublishedClickListener(this, niuyu));
            if (displayMode == 0) {
                holder.previewImage.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.sortNameText.setOnClickListener(new SortNameClickListener(this, niuyu));
                holder.carSeriesText.setOnClickListener(new SeriesClickListener(this, niuyu));
            } else {
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.avatarImage.setVisibility(View.GONE);
                // With an empty preview path the whole preview block is hidden, and the default
                // image is still set, so the view holds no earlier picture.
                if (TextUtils.isEmpty(niuyu.getPreviewFullPath())) {
                    holder.previewLayout.setVisibility(View.GONE);
                    holder.previewImage.setImageResource(R.drawable.img_default_avatar);
                } else {
                    holder.previewLayout.setVisibility(View.VISIBLE);
                    CacheIndividualManager.getInstance().showAvatarBitmap(holder.previewImage, niuyu.getPreviewFullPath());
                }
            }
            // Runs after the mode branch. It always sets the avatar image, even when the avatar
            // view is hidden in preview mode.
            bindNiuyu(niuyu, holder);
        }
        return convertView;
    }

}
