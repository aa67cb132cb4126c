/*
 * Row holder caching the circular avatar view for UserHeadAdapter's recycled rows.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.view.CircleImageView;

class CircleImageHolder {
	CircleImageView avatar;
}
