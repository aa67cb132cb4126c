/*
 * Drives the popularity screen from messages, and first dismisses the loading dialog if it is
 * showing. Message 0 shows the ranking list, creating listAdapter once and reusing it afterwards,
 * then saves the list on a new thread. Message 1 shows search results in searchListView. Message 2
 * shows the dialog again and starts a search. Other codes only dismiss the dialog.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualListAdapter2;

class PopularityHandler extends Handler {
	final PopularitylistActivity activity;
	
	PopularityHandler(PopularitylistActivity a) {
		activity = a;
	}
	
    @Override
    public void handleMessage(Message msg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
        
    	switch (msg.what) {
        case 0:
        	activity.rootLayout.setVisibility(View.GONE);
        	// A null or empty ranking hides the list as well as the root layout.
        	if (activity.personalSortList != null && activity.personalSortList.size() > 0) {
				
        		activity.resultListView.setVisibility(View.VISIBLE);
        		if (activity.listAdapter == null) {
        			activity.listAdapter = new IndividualListAdapter2(activity, activity.personalSortList, 1);
        			activity.resultListView.setAdapter(activity.listAdapter);
        		} else {
        			activity.listAdapter.setIndividuals(activity.personalSortList);
        		}
        		
        		// RelationUpdateTask reads personalSortList when the thread runs, not at this
        		// point.
        		new Thread(new RelationUpdateTask(this)).start();
			} else {
				activity.rootLayout.setVisibility(View.GONE);
				activity.resultListView.setVisibility(View.GONE);
			}
            break;

        case 1:
        	if (activity.searchResults != null && activity.searchResults.size() > 0) {
            	
                activity.searchListView.setVisibility(View.VISIBLE);
                activity.resultListView.setVisibility(View.GONE);
            	
            	// Search results get a new adapter in mode 2. listAdapter stays with the ranking
            	// list, so later ranking updates go to that list.
            	IndividualListAdapter2 searchAdapter = new IndividualListAdapter2(activity, activity.searchResults, 2);
            	searchAdapter.notifyDataSetChanged();
                activity.searchListView.setAdapter(searchAdapter);
                // Clearing keyword lets a later SearchCallback for the same word pass its repeat
                // check.
                activity.keyword = "";
        	} 
        	break;
        case 2:
        	// The dialog was dismissed at the top of this method, so for message 2 it is shown
        	// again whenever it exists.
        	if (activity.loadingDialog != null && !activity.loadingDialog.isShowing()) {
    			activity.loadingDialog.show();
    		}
    		activity.searchIndividuals();
        	break;
        default:
            break;
        }
        
        super.handleMessage(msg);
    }
}
