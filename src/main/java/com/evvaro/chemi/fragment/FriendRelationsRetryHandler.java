/*
 * Processes the reply to a friend relations request on behalf of a FriendListFragment. The loading
 * dialog is shown in onStart and dismissed in onFinish, and a failure sends message code 5 with an
 * errMsg bundle to the host handler. A success replaces the host's friend lists with the parsed
 * userRelations entries and refreshes each one in the individual cache. It then stores the joined
 * account ids as the current account's friend relation list and sends message code 0.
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

class FriendRelationsRetryHandler extends AsyncHttpResponseHandler {

    /**
     * Fragment that supplies the dialog and handler and receives the parsed lists.
     */
    final FriendListFragment host;

    FriendRelationsRetryHandler(FriendListFragment host) {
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
        // onFinish runs after both success and failure, so the dialog is closed on either outcome.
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
        // Decoded with the default charset; the parsed list is only touched after the null check
        // below.
        List<IndividualVO> list = (List<IndividualVO>) HttpUtil.parseJsonValue("userRelations", IndividualVO.class,
                new String(responseBytes));
        host.displayedFriends = list;
        // allFriends and displayedFriends share one list object.
        host.allFriends = host.displayedFriends;
        // Skipped for a null or empty list; the host still gets message 0 afterwards.
        if (host.displayedFriends != null && host.displayedFriends.size() > 0) {
            // accountIds[i] holds the id of the i-th friend, so three friends fill indexes 0, 1
            // and 2; each friend is flagged isFull 1 as it is cached.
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
            // The ids become a single comma-separated field of the record saved for this account.
            individualRelationList.setAccountIds_(ConvertUtils.join(accountIds, ","));
            dao.saveRelationList(individualRelationList);
        }
        host.handler.sendEmptyMessage(0);
    }

}
