package com.evvaro.chemi.adapter;

import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.callback.InflateListener;

/**
 * After a person fetch, shows their avatar in the view captured at request time.
 */
class AvatarLoadCallback2 implements InflateListener {

	final NoticeListAdapter adapter;
	final ImageView view;

	AvatarLoadCallback2(NoticeListAdapter adapter,
			ImageView view)
	{
		this.adapter = adapter;
		this.view = view;
	}

	public void doInflate()
	{
		// Reads the adapter's current task, which a later fetch may already have replaced.
		adapter.individual = adapter.avatarTask.getIndividual();
		if (adapter.individual != null) {
			view.setImageResource(R.drawable.default_avatar);
			if (adapter.individual.getAvatar() != null) {
				String avatarUrl =
						TBUrlManager.getHOST_RESCOURCE() + adapter.individual.getAvatar();
				ImageDisplayHelper.getInstance(adapter.context).displayImage(avatarUrl,
						view, R.drawable.default_avatar);
			}
		}
	}
}
