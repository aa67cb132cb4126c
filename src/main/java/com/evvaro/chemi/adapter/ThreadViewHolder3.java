/*
 * Caches the views of one thread row. The like and unlike callbacks later use this same holder to
 * update the count and icon after a server reply.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;
import com.evvaro.chemi.view.MGridView;

public class ThreadViewHolder3 {
	CircleImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	MGridView attachmentGrid;
	TextView deleteView;
	TextView provinceView;
	TextView likeCountView;
	TextView repostCountView;
	TextView remarkCountView;
	LinearLayout likeLayout;
	LinearLayout repostLayout;
	LinearLayout remarkLayout;
	/**
	 * Swapped between the liked and unliked icons by LikeCallback3 and UnlikeCallback2.
	 */
	ImageView likeIcon;
	
	final IndividualThreadAdapter2 adapter;
	
	public ThreadViewHolder3(IndividualThreadAdapter2 adapter){
		this.adapter = adapter;
	}
	
}
