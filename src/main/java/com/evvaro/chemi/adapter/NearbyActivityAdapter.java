/*
 * Binds ActivityVO entries into rows built from the activity_list_item layout, showing a title, a
 * start and end time, an address, a distance and an image. getView inflates or reuses a row,
 * caches its views in a NearbyActivityViewHolder, and then passes the item, holder and position to
 * bindActivity. The image comes from the resource host when the item has a logo. Otherwise one of
 * six fallback backgrounds is chosen by position.
 */
package com.evvaro.chemi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.ActivityVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;

import java.util.List;

public class NearbyActivityAdapter extends BaseAdapter {

    private Context context;
    private List<ActivityVO> activities;
    public boolean enabled = false;

    public NearbyActivityAdapter(Context context, List<ActivityVO> activities) {
        this.context = context;
        this.activities = activities;
    }

    // Fallback backgrounds used when an activity has no logo
    private int[] backgroundResIds = { R.drawable.lbs_square, R.drawable.nearby_activity_bg,
            R.drawable.grouproom_bg, R.drawable.grouproom_bg1, R.drawable.lbs_new_bg,
            R.drawable.lbs_new_bg1 };

    /**
     * A null item leaves the row untouched. The title, address and distance views change only when
     * the item has a value for them.
     */
    @SuppressLint("NewApi")
    private void bindActivity(ActivityVO nearbyActivityVO, NearbyActivityViewHolder holder,
            int position) {
        if (nearbyActivityVO != null) {
            // Any exception here is printed and binding carries on with the text fields.
            try {
                if (nearbyActivityVO.getLogo() != null && !nearbyActivityVO.getLogo().isEmpty()) {
                    String url = TBUrlManager.getHOST_RESCOURCE() + nearbyActivityVO.getLogo();
                    // Tagging the image view with its URL records which address the view was last
                    // asked to show.
                    holder.image.setTag(url);
                    ImageDisplayHelper.getInstance(context).displayImage(url, holder.image,
                            R.drawable.bg_loading);
                } else {
                    // The drawable is cleared so the background shows through. position % 6 cycles
                    // the six fallbacks; for example, position 7 gives index 1, which is
                    // nearby_activity_bg.
                    holder.image.setImageDrawable(null);
                    holder.image.setBackgroundResource(backgroundResIds[position % 6]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (nearbyActivityVO.getTitle() != null) {
                holder.title.setText(nearbyActivityVO.getTitle());
            }
            // Both parts start as empty strings, so a missing time leaves its slot blank. For
            // example, with only a start time, the formatted start goes in first and "" is passed
            // as the second argument.
            String ts = "";
            String tss = "";
            if (nearbyActivityVO.getStartTime() != null && nearbyActivityVO.getEndTime() != null) {
                ts = DateFormatter.formatFull(nearbyActivityVO.getStartTime());
                tss = DateFormatter.formatFull(nearbyActivityVO.getEndTime());
            } else if (nearbyActivityVO.getStartTime() != null
                    && nearbyActivityVO.getEndTime() == null) {
                ts = DateFormatter.formatFull(nearbyActivityVO.getStartTime());
            } else if (nearbyActivityVO.getStartTime() == null
                    && nearbyActivityVO.getEndTime() != null) {
                tss = DateFormatter.formatFull(nearbyActivityVO.getEndTime());
            }
            // The nearbyactivity_time1 resource receives the start text and then the end text as
            // its two format arguments.
            holder.time.setText(String.format(
                    context.getResources().getString(R.string.nearbyactivity_time1), ts, tss));
            if (nearbyActivityVO.getAddress() != null) {
                holder.address.setText(nearbyActivityVO.getAddress());
            }
            if (nearbyActivityVO.getDistanceForMeKm() != null) {
                // The distance is wrapped with a leading comma and a trailing km, so a value
                // printing as 2.5 shows as ",2.5km".
                holder.distance.setText("," + nearbyActivityVO.getDistanceForMeKm() + "km");
            }
        }
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        // The item is read before the row is prepared. The position is passed on with it because
        // bindActivity also uses the position to pick the fallback background.
        final ActivityVO nearbyActivityVO = activities.get(position);
        NearbyActivityViewHolder holder = null;
        if (contentView == null) {
            holder = new NearbyActivityViewHolder(this);
            contentView = LayoutInflater.from(context).inflate(R.layout.activity_list_item,
                    null);

            holder.title = (TextView) contentView.findViewById(R.id.nearbyactivity_title);
            holder.time = (TextView) contentView.findViewById(R.id.nearbyactivity_time);
            holder.address = (TextView) contentView.findViewById(R.id.nearbyactivity_address);
            holder.distance = (TextView) contentView.findViewById(R.id.nearbyactivity_distance);
            holder.image = (ImageView) contentView.findViewById(R.id.nearby_activity_image);
            contentView.setTag(holder);
        } else {
            holder = (NearbyActivityViewHolder) contentView.getTag();
        }
        bindActivity(nearbyActivityVO, holder, position);
        return contentView;
    }

}
