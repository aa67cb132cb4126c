/*
 * On code 0 fills the trade type list view with a new adapter built from the loaded types and the
 * activity's type value; other codes only reach the base handler.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;

import com.evvaro.chemi.adapter.TradeTypeAdapter;

class TeadeHandler extends Handler {
	

				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						if (activity.typeList != null && activity.typeList.size() > 0) {

								activity.typeAdapter = new TradeTypeAdapter(activity, activity.typeList, activity.type);
								activity.listView.setAdapter(activity.typeAdapter);

						}
						break;

					}
					super.handleMessage(msg);
				}
				TeadeHandler(ChooseTeadeActivity arg0) {
					activity=arg0;
				}
				private ChooseTeadeActivity activity;
			}
