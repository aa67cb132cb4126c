/*
 * Pairs an int drawable value with the text to share; the class only stores both and does no
 * checks.
 */
package com.evvaro.chemi.entity;

import java.io.Serializable;

public class ShareUmengVo implements Serializable {
	private int drawable;
	private String shareText;

	public int getDrawable() {
		return drawable;
	}

	public String getShareText() {
		return shareText;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}
}
