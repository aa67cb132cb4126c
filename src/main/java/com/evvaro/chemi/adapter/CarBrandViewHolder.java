/*
 * Holds one brand row's logo, name and letter views, plus its adapter, so a recycled row skips
 * findViewById.
 */
package com.evvaro.chemi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 车品牌视图实体类
 *@类名CarBrandViewHolder.java
 */
class CarBrandViewHolder {
	ImageView logoView;
	TextView brandNameText;
	TextView letterText;
	final CarBrandAdapter adapter;

	CarBrandViewHolder(CarBrandAdapter adapter) {
		this.adapter = adapter;
	}
}
