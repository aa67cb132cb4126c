/*
 * Runs on the activity's message queue and rebinds a list after its data arrives. Messages 0, 1
 * and 2 belong to the first, second and third ranking lists, and 3 belongs to search results. Each
 * case builds a fresh NiurenRankAdapter over the matching list, stores it in the shared
 * listAdapter field and attaches it to that list's view. The load-more callback posts 0 to 2 and
 * the search callback posts 3.
 */
package com.evvaro.chemi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.evvaro.chemi.adapter.NiurenRankAdapter;

class NiurenPaihangHandler extends Handler {
    final NiurenPaihangActivity activity;

    NiurenPaihangHandler(NiurenPaihangActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A non-empty list gets a new adapter and a visible view. An empty or null list
                // only refreshes whatever adapter listAdapter already holds, which may belong to
                // another list.
                if (this.activity.firstList != null && this.activity.firstList.size() > 0) {
                    // The last two arguments differ per case: 1, 2 or 3 with 1 for the rankings,
                    // and 0 with 2 for search.
                    this.activity.listAdapter = new NiurenRankAdapter(this.activity, this.activity.firstList, 1, 1);
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.firstListView.setAdapter(this.activity.listAdapter);
                    this.activity.firstListView.setVisibility(View.VISIBLE);
                    break;
                }
                this.activity.listAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (this.activity.secondList != null && this.activity.secondList.size() > 0) {
                    this.activity.listAdapter = new NiurenRankAdapter(this.activity, this.activity.secondList, 2, 1);
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.secondListView.setAdapter(this.activity.listAdapter);
                    this.activity.secondListView.setVisibility(View.VISIBLE);
                    break;
                }
                this.activity.listAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (this.activity.thirdList != null && this.activity.thirdList.size() > 0) {
                    this.activity.listAdapter = new NiurenRankAdapter(this.activity, this.activity.thirdList, 3, 1);
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.thirdListView.setAdapter(this.activity.listAdapter);
                    this.activity.thirdListView.setVisibility(View.VISIBLE);
                    break;
                }
                this.activity.listAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Search results swap the order layout for the sort layout. With no results,
                // nothing in this case runs.
                if (this.activity.searchResults != null && this.activity.searchResults.size() > 0) {
                    Log.d("TAG", new StringBuilder(String.valueOf(this.activity.searchResults.size())).append(".....0").toString());
                    this.activity.sortLayout.setVisibility(View.VISIBLE);
                    this.activity.orderLayout.setVisibility(View.GONE);
                    this.activity.listAdapter = new NiurenRankAdapter(this.activity, this.activity.searchResults, 0, 2);
                    this.activity.listAdapter.notifyDataSetChanged();
                    this.activity.searchListView.setAdapter(this.activity.listAdapter);
                    break;
                }
        }
        // Reached for every message, including what values that match no case.
        super.handleMessage(msg);
    }
}
