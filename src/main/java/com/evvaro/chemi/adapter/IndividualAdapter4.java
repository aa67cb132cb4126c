/*
 * Backs a list of individuals. Each row shows an avatar, name, creation time, content and an
 * appoint button whose text and background depend on getIsCertificated(). Each bind attaches a
 * fresh InviteClickListener. A click starts a RoomQunNameTask kept in inviteTask, and
 * InviteTaskCallback later reads its result from that field, shows the server message, and on
 * success calls inviteListener with the room id.
 */
package com.evvaro.chemi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.RoomQunNameTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.util.DateFormatter;
import com.evvaro.chemi.view.CircleImageView;

import java.util.List;

public class IndividualAdapter4 extends BaseAdapter {

    private List<IndividualVO> individuals;

    Context context;

    /**
     * The most recently started invite task. InviteClickListener replaces it on each click, and
     * InviteTaskCallback reads the result from here.
     */
    RoomQunNameTask inviteTask;

    OnInviteListener inviteListener;

    public IndividualAdapter4(Context context, List<IndividualVO> individuals) {
        this.context = context;
        this.individuals = individuals;
    }

    /**
     * Must be set before an invite can succeed, because InviteTaskCallback calls it without a null
     * check.
     */
    public void setInviteListener(OnInviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, since every method here reads it
        // directly.
        return individuals.size();
    }

    @Override
    public Object getItem(int position) {
        return individuals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndividualViewHolder6 holder = null;
        if (convertView == null) {
            holder = new IndividualViewHolder6(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.apply_job_item, null);
            holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.apply_job_avatar_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.apply_job_name_tv);
            holder.inviteButton = (TextView) convertView.findViewById(R.id.apply_job_appoint_btn);
            holder.contentText = (TextView) convertView.findViewById(R.id.apply_job_profession_car_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.niuyu_list_time_text);

            convertView.setTag(holder);
        } else {
            holder = (IndividualViewHolder6) convertView.getTag();
        }

        IndividualVO individual = individuals.get(position);
        if (individual != null) {
            if (!TextUtils.isEmpty(individual.getDisplayName())) {
                holder.nameText.setText(individual.getDisplayName());
            } else {
                holder.nameText.setText("");
            }
            // With no avatar path the default image is set directly. Otherwise the host plus the
            // path is loaded with the default as placeholder and is also kept as the view's tag.
            if (!TextUtils.isEmpty(individual.getAvatar())) {
                String avatar = TBUrlManager.getHOST_RESCOURCE() + individual.getAvatar();
                holder.avatarImage.setTag(avatar);
				ImageDisplayHelper.getInstance(context).displayImage(avatar, holder.avatarImage, R.drawable.default_avatar);
            } else {
                holder.avatarImage.setImageResource(R.drawable.default_avatar);
            }
            // A time of zero or less leaves the time text blank.
            if (individual.getCreationTime() > 0) {
                holder.timeText.setText(DateFormatter.formatFull(individual.getCreationTime()));
            } else {
                holder.timeText.setText("");
            }
            if (!TextUtils.isEmpty(individual.getContent())) {
                holder.contentText.setText(individual.getContent());
            } else {
                holder.contentText.setText("");
            }
            // A value of 0 makes the button read 任命 on a gray selector; any other value shows 已任命
            // on a flat EEEEEE background. The listener is attached in both cases.
            if (individual.getIsCertificated() == 0) {
                holder.inviteButton.setText("任命");
                holder.inviteButton.setBackgroundResource(R.drawable.btn_gray_selector);
            } else {
                holder.inviteButton.setText("已任命");
                holder.inviteButton.setBackgroundResource(R.color.color_EEEEEE);
            }
            // Replaced on every bind, so a reused row's button acts on the item it now shows.
            holder.inviteButton.setOnClickListener(new InviteClickListener(this, individual));
        }

        return convertView;
    }

}
