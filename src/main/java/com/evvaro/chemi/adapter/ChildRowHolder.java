/*
 * Caches the views of one child row in the expandable group list, so recycled rows skip repeated
 * lookups, and keeps a reference to the adapter that created it.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildRowHolder {

    ImageView avatarImage;
    TextView nameText;
    TextView memberCountText;
    TextView descriptionText;
    ImageView dividerView;

	final ExpandableGroupAdapter owner;

    ChildRowHolder(ExpandableGroupAdapter owner) {
		this.owner = owner;
    }
}
