/*
 * Holds one row's name text and round avatar, together with the IndividualSimpleAdapter that
 * created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

public class IndividualSimpleHolder {

    TextView nameText;

    CircleImageView avatarImage;

    final IndividualSimpleAdapter adapter;

    public IndividualSimpleHolder(IndividualSimpleAdapter adapter) {
        this.adapter = adapter;
    }
}
