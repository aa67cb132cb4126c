/*
 * Caches the sixteen views of one member row for IndividualPinnedAdapter, which creates it when a
 * row is first inflated, fills every field from the layout and stores it as the row's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class IndividualViewHolder2
{
    final IndividualPinnedAdapter adapter;

    TextView sectionHeader;
    ImageView divider;
    ImageView avatar;
    TextView displayName;
    ImageView niurenIcon;
    TextView extraLabel;
    RelativeLayout occupationBadge;
    ImageView occupationIcon;
    TextView occupationText;
    TextView signature;
    ImageView occupationCertIcon;
    TextView distanceText;
    TextView lastSeenText;
    TextView moreButton;
    ImageView genderIcon;
    ImageView carCertIcon;

    IndividualViewHolder2(IndividualPinnedAdapter adapter)
    {
        this.adapter = adapter;
    }
}
