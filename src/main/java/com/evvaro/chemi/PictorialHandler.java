/*
 * On code 0 shows the loaded pictorial options by giving the list view a new adapter; other codes
 * only reach the base handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.PictorialAdapter;

class PictorialHandler extends Handler{
	PictorialHandler(ChoosePictorialActivity arg0) {
		activity=arg0;
	}
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						if (activity.pictorials != null && activity.pictorials.size() > 0) {

								// A new adapter is made on every code 0 message rather than
								// notifying the old one.
								activity.pictorialAdapter = new PictorialAdapter(activity, activity.pictorials);
								activity.pictorialListView.setAdapter(activity.pictorialAdapter);
						}
						break;

					}
					super.handleMessage(msg);
				}
				private ChoosePictorialActivity activity; 
			}
