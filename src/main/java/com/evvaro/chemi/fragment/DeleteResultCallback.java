/*
 * Applies a finished delete request. A null response shows a failure toast; code 1 removes the row
 * at the saved index, refreshes the list and closes the dialog; other codes change nothing.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

class DeleteResultCallback implements InflateListener {

    final DeleteClickListener listener;

    DeleteResultCallback(DeleteClickListener listener1) {
        super();
        this.listener = listener1;
    }

    @Override
    public void doInflate() {
        ResponseData response = listener.fragment.deleteTask.getResult();
        if (response == null) {
            Toast.makeText(listener.fragment.getActivity(), "删除失败，请稍后再试",
                    Toast.LENGTH_SHORT).show();
            return;
        } else if (response.getCode() == 1) {
            // Removes by the index captured when the dialog opened, which must still point at the
            // same post in threads.
            listener.fragment.threads.remove(listener.position);
            listener.fragment.adapter.notifyDataSetChanged();
            listener.fragment.deleteDialog.dismiss();
        }
    }
}
