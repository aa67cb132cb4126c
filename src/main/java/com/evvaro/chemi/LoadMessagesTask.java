/*
 * Loads a room's stored chat messages off the main thread, sorts them newest first and marks the
 * received ones read. Then, on the main thread, it builds the chat adapter with the member avatar
 * map and shows the list.
 */
package com.evvaro.chemi;

import android.os.AsyncTask;

import com.evvaro.chemi.adapter.GroupChatAdapter;
import com.evvaro.chemi.entity.GroupChatVO;
import com.evvaro.chemi.session.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadMessagesTask extends AsyncTask<Void, Void, List<GroupChatVO>> {
    final OfficalGroupChatActivity activity;
    final int roomId;

    LoadMessagesTask(OfficalGroupChatActivity activity, int roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    protected List<GroupChatVO> doInBackground(Void... params) {
        this.activity.messages = this.activity.chatManager.getMessages25ByRoomId("" + this.roomId, null);
        // A null or empty result becomes a fresh list, so the sort and the adapter always get a
        // non-null list.
        if(this.activity.messages == null || this.activity.messages.size() <= 0) {
            this.activity.messages = new ArrayList();
        }

        Collections.sort(this.activity.messages, new CreationTimeComparator(this));
        this.activity.chatManager.markAllReceivedMessagesRead(this.activity.messages);
        return this.activity.messages;
    }

    @Override
    protected void onPostExecute(List<GroupChatVO> result) {
        super.onPostExecute(result);
        // The adapter is given the activity's messages field, the same list that doInBackground
        // returned.
        this.activity.chatAdapter = new GroupChatAdapter(this.activity, this.activity.messages, AppPrefs.getMobile(), this.roomId, this.activity.memberMap);
        this.activity.chatList.setAdapter(this.activity.chatAdapter);
        this.activity.chatList.setSelection(this.activity.chatAdapter.getCount() - 1);
        this.activity.chatList.setOnTouchListener(this.activity);
        // Each run registers another layout listener on the input area's view tree.
        this.activity.inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardScrollListener(this));
    }
}
