/*
 * Opens the event detail screen for a tapped event. The event is stored as the activity's
 * selectedEvent, and both the event object and its activity id are passed as extras. Taps are
 * ignored while the event list is null or empty.
 */
package com.evvaro.chemi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.ActivityVO;

class MyEventItemClickListener implements AdapterView.OnItemClickListener {
	final MyEventActivity activity;

	MyEventItemClickListener(MyEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (null != activity.events && activity.events.size() > 0) {
			activity.selectedEvent = activity.events.get(position);
			Intent intent = new Intent(activity, EventDetailActivity.class);
			intent.putExtra("apiVO", activity.selectedEvent);
			intent.putExtra("activityId", activity.selectedEvent.getActivityId());
			activity.startActivity(intent);
		}
	}
}
