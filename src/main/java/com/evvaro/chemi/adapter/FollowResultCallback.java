/*
 * Handles the reply to a follow request: it shows a toast for a network problem, a success or a
 * failure, and on success it updates the row and the cached relation list.
 */
package com.evvaro.chemi.adapter;

import com.evvaro.chemi.entity.IndividualRelationList.RelationType;
import com.evvaro.chemi.entity.ResponseData;
import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.session.AppPrefs;
import com.evvaro.chemi.view.CustomToast;

class FollowResultCallback implements InflateListener
{


    final IndividualAdapter3 adapter;

    final int position;
    FollowResultCallback(IndividualAdapter3 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void doInflate()
    {
        // The result is read from the adapter's current followTask, so that field must still point
        // at the task that triggered this callback.
        ResponseData response = adapter.followTask.getResult();
        if (response == null)
        {
            CustomToast.showToastMessage(adapter.context, " 网络有问题，请稍后再试");
        }
        else if (response.getCode() == 1)
        {
            // Relation 0 makes getView hide the follow button and show the unfollow button when
            // the list redraws.
            adapter.individuals.get(position).setRelationForObserver(0);
            adapter.notifyDataSetChanged();
            CustomToast.showToastMessage(adapter.context, "关注成功");
            com.evvaro.chemi.adapter.IndividualAdapter3.relationCache.updateIndividualRelations(
                    AppPrefs.getAccountId(), RelationType.friend);
        }
        else
        {
            CustomToast.showToastMessage(adapter.context, "关注失败");
        }
    }
}
