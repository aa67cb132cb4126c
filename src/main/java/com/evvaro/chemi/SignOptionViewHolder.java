/*
 * Caches the label and icon views of one sign option row so SignOptionAdapter can reuse them
 * without looking them up again.
 */
package com.evvaro.chemi;

import android.widget.TextView;

import com.evvaro.chemi.view.CircleImageView;

/****************************************
 * <h3>描述：签名选项Adapter的Holder</h3>
 * 
 *****************************************/
public class SignOptionViewHolder {
	public TextView labelView;
	public CircleImageView avatarView;
	final SignOptionAdapter adapter;

	public SignOptionViewHolder(SignOptionAdapter signOptionAdapter) {
		this.adapter = signOptionAdapter;
	}
}
