/*
 * Caches the views of one rank row, so NiurenRankAdapter.getView can rebind a recycled row without
 * calling findViewById again; it is stored as the row view's tag.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

public class NiurenViewHolder{
	ImageView rankImage;
	TextView rankText;
	CircleImageView avatar;
	TextView displayName;
	TextView fansCount;
	TextView articleCount;
	TextView totalViewCount;
	TextView signature;
	TextView attentionButton;
	RelativeLayout container;

	final NiurenRankAdapter owner;

	public NiurenViewHolder(NiurenRankAdapter owner) {
		this.owner = owner;
	}
}
