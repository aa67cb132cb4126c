/*
 * Stores the event detail fetched by activityTask and asks the handler to render it with message
 * 0; a null result leaves the previous detail and the screen as they were.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ActivityDetailVO;

class EventDetailLoadCallback implements InflateListener {
	final EventDetailActivity activity;
	EventDetailLoadCallback(EventDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void doInflate() {
		ActivityDetailVO vo = activity.activityTask.getActivityDetail();
		if(vo!=null){
			activity.activityDetail = vo;
			activity.handler.sendEmptyMessage(0);
		}
	}
}
