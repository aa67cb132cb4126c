package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 点评备注视图持有者2
 *@类名RemarkViewHolder2.java
 */
class RemarkViewHolder2 {
	/**
	 * Cached widgets for a remark row; only DianpingRemarkAdapter fills it.
	 */
	ImageView avatarView;//头像
	TextView nameText;//名字
	TextView satisfactionText;//最满意内容
	TextView unsatisfactionText;//最不满意内容
	TextView creationTimeText;//创建时间
	TextView satisfactionIndexText;//满意度
}
