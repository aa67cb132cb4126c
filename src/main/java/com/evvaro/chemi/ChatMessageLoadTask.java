/*
 * AsyncTask that reads the stored conversation with toJid for the current user off the UI thread.
 * It keeps the result in chatMessages, then posts message 0 to the activity's handler so the list
 * is built on the main thread.
 */
package com.evvaro.chemi;

import android.os.AsyncTask;

import com.evvaro.chemi.entity.ChatVO;
import com.evvaro.chemi.session.AppPrefs;

import java.util.List;

class ChatMessageLoadTask extends AsyncTask<Void, Void, List<ChatVO>> {
    final ChatActivity activity;

    ChatMessageLoadTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ChatVO> doInBackground(Void... arg0) {
        // The field is written on the background thread, and onPostExecute runs only after this
        // returns, so the handler sees the finished list.
        this.activity.chatMessages = this.activity.chatManager.getMessage25ByJid(AppPrefs.getMobile(),
                this.activity.toJid, null);
        return this.activity.chatMessages;
    }

    @Override
    protected void onPostExecute(List<ChatVO> result) {
        super.onPostExecute(result);
        // Sent even when the result is null or empty.
        this.activity.handler.sendEmptyMessage(0);
    }
}
