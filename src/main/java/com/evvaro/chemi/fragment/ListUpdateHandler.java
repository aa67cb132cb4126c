/*
 * Renders the nearby fragment's lists whenever any message arrives, whatever its code. The
 * popularity list is sorted by fan count and shown in a seven-column grid. The nearby list is
 * reordered so the current user comes first, then shown in the list view. Each rendered list is
 * stored in its in-memory cache and then persisted by a background thread, which reads the
 * fragment's list when it runs.
 */
package com.evvaro.chemi.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvaro.chemi.adapter.IndividualAdapter2;
import com.evvaro.chemi.adapter.UserHeadAdapter;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualPersonalSortListManager;
import com.evvaro.chemi.entity.cache.CacheIndividualRelationListManager;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ListUpdateHandler extends Handler {
    final NearbyFragment fragment;

    ListUpdateHandler(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        this.fragment.loadingView.setVisibility(View.GONE);
        // Reset on every message; the scan below sets it again if the current user is found.
        this.fragment.hasSelfInList = false;
        this.fragment.emptyView.setVisibility(View.GONE);
        if (this.fragment.popularList != null && this.fragment.popularList.size() > 0) {
            this.fragment.refreshView.setVisibility(View.VISIBLE);
            // FansCountComparator orders by fan count, highest first.
            Collections.sort(this.fragment.popularList, new FansCountComparator(this));
            if (this.fragment.popularAdapter == null) {
                this.fragment.popularAdapter = new UserHeadAdapter(this.fragment.getActivity(), this.fragment.popularList);
                this.fragment.popularGrid.setAdapter(this.fragment.popularAdapter);
                this.fragment.popularGrid.setNumColumns(7);
            } else {
                // The adapter gets its own copy, so later changes to the fragment's list do not
                // reach it until the next message.
                List copy = new ArrayList();
                copy.addAll(this.fragment.popularList);
                this.fragment.popularAdapter.replaceUsers(copy);
            }
            CacheIndividualPersonalSortListManager.getInstance().savePersonalSortIndividuals(this.fragment.popularList);
            // Persisting runs off the handler thread, and the task reads fragment.popularList when
            // it runs rather than a snapshot.
            Thread t = new Thread(new PersonSortSaveTask(this));
            t.start();
        } else {
            this.fragment.popularGrid.setVisibility(View.GONE);
        }
        if (this.fragment.nearbyList != null && this.fragment.nearbyList.size() > 0) {
            this.fragment.nearbyListView.setVisibility(View.VISIBLE);
            int count = 0;
            // move the current user to the top of the list
            while (count < this.fragment.nearbyList.size()) {
                IndividualVO nearbyIndividual = this.fragment.nearbyList.get(count);
                // Matches on account id against the logged-in account; only the first match is
                // moved to the front, with its distance set to zero.
                if (nearbyIndividual != null && nearbyIndividual.getUserAccountId() != null && nearbyIndividual.getUserAccountId().equals(AppPrefs.getAccountId())) {
                    this.fragment.hasSelfInList = true;
                    nearbyIndividual.setDistanceForMeKm("0.0");
                    this.fragment.nearbyList.remove(nearbyIndividual);
                    this.fragment.nearbyList.add(0, nearbyIndividual);
                    break;
                }
                ++count;
            }
            IndividualVO individualVO = null;
            if (!this.fragment.hasSelfInList) {
                if (this.fragment.filter == null) {
                    individualVO = this.fragment.individualCache.getIndividualVO(AppPrefs.getAccountId());
                } else if (this.fragment.filter.getSex() != 0 || this.fragment.filter.getIdentityKind() != 0 || this.fragment.filter.getTimeFromNowId() != 0 || this.fragment.filter.getCarSeriesId() != 0 || this.fragment.filter.getOccupationId() != 0 || this.fragment.filter.getVendorID() != 0 || this.fragment.filter.getPopularitycity() != 0) {
                    // a filter is active: the current user is not added
                } else {
                    // Reached when a filter exists but every listed criterion is zero, so it is
                    // treated like no filter.
                    individualVO = this.fragment.individualCache.getIndividualVO(AppPrefs.getAccountId());
                }
            }
            // Inserts the cached current user at the head and moves the old head to the end, e.g.
            // [A, B, C] becomes [me, B, C, A].
            if (individualVO != null) {
                IndividualVO oldFirst = this.fragment.nearbyList.get(0);
                this.fragment.nearbyList.remove(0);
                individualVO.setDistanceForMeKm("0.0");
                this.fragment.nearbyList.add(0, individualVO);
                this.fragment.nearbyList.add(oldFirst);
            }
            // The old item count is read before the data is replaced; on later pages the selection
            // jumps to it, e.g. 20 old rows selects row 20, the first new one.
            int itemCount = 0;
            if (this.fragment.nearbyAdapter != null) itemCount = this.fragment.nearbyAdapter.getCount();
            if (this.fragment.nearbyAdapter == null) {
                this.fragment.nearbyAdapter = new IndividualAdapter2(this.fragment.getActivity(), this.fragment.nearbyList, 1);
                this.fragment.nearbyListView.setAdapter(this.fragment.nearbyAdapter);
            } else {
                List copy = new ArrayList();
                copy.addAll(this.fragment.nearbyList);
                this.fragment.nearbyAdapter.replaceData(copy);
            }
            this.fragment.setListAdapterWithHeader(this.fragment.nearbyListView, this.fragment.nearbyAdapter);
            if (this.fragment.pageIndex == 1) {
                this.fragment.nearbyListView.setSelection(0);
            } else {
                this.fragment.nearbyListView.setSelection(itemCount);
            }
            CacheIndividualRelationListManager.getInstance().putNearbyIndividuals4welcomeActivity(this.fragment.nearbyList);
            Thread t = new Thread(new NearbySaveTask(this));
            t.start();
        } else {
            // With no nearby entries, the empty view replaces the refresh view.
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.refreshView.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }
}
