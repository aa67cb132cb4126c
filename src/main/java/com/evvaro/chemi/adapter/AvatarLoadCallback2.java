package com.evvaro.chemi.adapter;

import android.widget.ImageView;

import com.evvaro.chemi.R;
import com.evvaro.chemi.http.TBUrlManager;
import com.evvaro.chemi.task.IndividualFetchTask;
import com.evvaro.chemi.ui.ImageDisplayHelper;
import com.evvaro.chemi.callback.InflateListener;

/**
 * After a person fetch, shows their avatar in the view captured at request time, if that view
 * still shows the fetched jid.
 */
class AvatarLoadCallback2 implements InflateListener {

	final NoticeListAdapter adapter;
	final ImageView view;
	final String jid;
	IndividualFetchTask task;

	AvatarLoadCallback2(NoticeListAdapter adapter,
			ImageView view, String jid)
	{
		this.adapter = adapter;
		this.view = view;
		this.jid = jid;
	}

	public void doInflate()
	{
		// Reads its own task, not the adapter's latest one.
		adapter.individual = task.getIndividual();
		if (adapter.individual != null && jid.equals(view.getTag())) {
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
