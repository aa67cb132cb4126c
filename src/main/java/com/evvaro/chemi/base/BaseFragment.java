/*
 * Fragment base that mirrors the user-visible hint in visible and calls loadData each time the
 * hint becomes true, so subclasses reload whenever their page is shown.
 */
package com.evvaro.chemi.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

	public boolean visible;

	protected void onVisible() {
		loadData();
	}

	protected void onHidden() {
		
	}

	protected abstract void loadData();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visible = true;
			onVisible();
		} else {
			visible = false;
			onHidden();
		}
	}

	
}
