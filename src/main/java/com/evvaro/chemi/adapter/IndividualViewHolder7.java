package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

/**
 * 个人信息项视图实体类7
 *@类名IndividualViewHolder7.java
 */
public class IndividualViewHolder7 {
	/**
	 * Caches the row widgets for IndividualListAdapter2 so findViewById runs only when a row is
	 * first inflated.
	 */
	ImageView rankIcon;//名次头像
	TextView rankText;//排名
	TextView nameText;//名字
	ImageView sexIcon;//性别
	ImageView niurenIcon;//纽人头像
	
	TextView signatureText;//签名内容
	
	TextView fansCountText;//粉丝数量
	CircleImageView avatarView;//用户头像
	ImageView arrowIcon;//箭头图标
	TextView unusedText;//未用文本
	RelativeLayout rankLayout;//名次布局
	RelativeLayout niurenLayout;//纽人布局
	ImageView redManBadge;//红人徽标
	TextView occupationText;//职业文本
	RelativeLayout occupationLayout;//职业布局
	ImageView carOwnerBadge;//车主徽标
	/**
	 * Set once in the constructor; nothing in this holder reads it.
	 */
	final IndividualListAdapter2 adapter;

	public IndividualViewHolder7(IndividualListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
