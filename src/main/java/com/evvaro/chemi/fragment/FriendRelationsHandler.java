/*
 * Handles the response of a friend relations request for a FriendListFragment. onStart and
 * onFinish show and dismiss the host's loading dialog, and onFailure posts message code 5 with an
 * errMsg text to the host's handler. onSuccess parses the userRelations list into the host,
 * updates each friend in the individual cache and saves their account ids as one friend relation
 * record for the logged-in account. It then posts message code 0.
 */
package com.evvaro.chemi.fragment;

import android.os.Bundle;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvaro.chemi.entity.IndividualRelationList;
import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.IndividualVO;
import com.evvaro.chemi.entity.cache.CacheIndividualManager;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.db.dao2.IndividualRelationListDao;
import com.evvaro.chemi.util.ConvertUtils;
import com.evvaro.chemi.util.HttpUtil;

import java.util.List;

import org.apache.http.Header;

class FriendRelationsHandler extends AsyncHttpResponseHandler {
    
    /**
     * The fragment whose dialog, handler and friend lists every callback reads or replaces.
     */
    final FriendListFragment host;

    FriendRelationsHandler(FriendListFragment host) {
        this.host = host;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("errMsg", "网络请求失败!");
        msg.setData(b);
        msg.what = 5;
        host.handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
            host.loadingDialog.dismiss();
        }
        super.onFinish();
    }

    @Override
    public void onStart() {
        if (host.loadingDialog != null && !host.loadingDialog.isShowing()) {
            host.loadingDialog.show();
        }
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // The body is decoded with the platform default charset before parsing, and the result is
        // only used after the null check below.
        List<IndividualVO> list = (List<IndividualVO>) HttpUtil.parseJsonValue("userRelations", IndividualVO.class,
                new String(responseBytes));
        host.displayedFriends = list;
        // allFriends and displayedFriends point to the same list, so a change through one is seen
        // through the other.
        host.allFriends = host.displayedFriends;
        // A null or empty list skips the cache and database work, but message 0 is still sent
        // afterwards.
        if (host.displayedFriends != null && host.displayedFriends.size() > 0) {
            // Fills accountIds in list order and marks each friend with isFull 1 before updating
            // it in the individual cache, so two friends fill indexes 0 and 1.
            String[] accountIds = new String[host.displayedFriends.size()];
            int index = 0;
            for (IndividualVO userRelation : host.displayedFriends) {
                accountIds[index] = userRelation.getUserAccountId();
                userRelation.setIsFull(1);
                CacheIndividualManager.getInstance().updateIndividual(userRelation);
                index++;
            }
            String accountId = AppPrefs.getAccountId();
            IndividualRelationListDao dao = IndividualRelationListDao.getInstance();
            IndividualRelationList individualRelationList = new IndividualRelationList();
            individualRelationList.setUserAccountId(accountId);
            individualRelationList.setType(RelationType.friend.getId());
            // All ids go into one comma-joined value, stored under the logged-in account's id with
            // the friend relation type.
            individualRelationList.setAccountIds_(ConvertUtils.join(accountIds, ","));
            dao.saveRelationList(individualRelationList);
        }
        host.handler.sendEmptyMessage(0);
    }
    
}
