/*
 * Keeps references to the views of one person row. IndividualAdapter3 finds them by id once when
 * it inflates the row and stores them as the row's tag, so recycled rows skip repeated lookups.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class IndividualViewHolder5
{

    TextView sortLetterView;

    ImageView redManView;

    ImageView avatarView;

    TextView nameView;

    ImageView sexView;
    
    ImageView niurenView;

    TextView labelView;

    RelativeLayout infoLayout;

    ImageView badgeView;

    TextView infoView;

    TextView signatureView;

    TextView followButton;

    TextView unfollowButton;

    ImageView carCertView;

    ImageView dividerView;

    TextView occupationView;

    RelativeLayout occupationLayout;

    ImageView ownerCertView;
}
