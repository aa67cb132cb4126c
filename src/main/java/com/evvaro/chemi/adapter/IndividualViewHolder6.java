/*
 * Holds one row's name, content, time and appoint-button texts and its round avatar, together with
 * the IndividualAdapter4 that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

public class IndividualViewHolder6 {

    TextView nameText;

    CircleImageView avatarImage;

    TextView inviteButton;

    TextView contentText;

    TextView timeText;

    final IndividualAdapter4 adapter;

    public IndividualViewHolder6(IndividualAdapter4 adapter) {
        this.adapter = adapter;
    }

}
