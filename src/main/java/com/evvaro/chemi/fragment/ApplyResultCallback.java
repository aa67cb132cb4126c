/*
 * Shows the outcome of a group-apply request by reading the ResponseData held by the fragment's
 * applyTask and choosing one of three branches by its code. A null response does nothing.
 */
package com.evvaro.chemi.fragment;

import android.widget.Toast;

import com.evvaro.chemi.callback.InflateListener;
import com.evvaro.chemi.entity.ResponseData;

/**
 * Callback for the group apply request: reads the result from the fragment's apply task when
 * it finishes.
 */
class ApplyResultCallback implements InflateListener {

	final GroupDetailFragment2 fragment;

	ApplyResultCallback(GroupDetailFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void doInflate() {
        // The result is read from the fragment's field, so applyTask must still be the task that
        // fired this callback.
        ResponseData response = fragment.applyTask.getResult();

        if (response != null) {
            if (response.getCode() == 1) {
                Toast.makeText(fragment.getActivity(), response.getMessage(),
                        Toast.LENGTH_SHORT).show();

                // Reloads room info before opening the chat, so the fragment holds the updated
                // membership first.
                fragment.loadRoomInfo();

                fragment.openGroupChat();

            } else {
                // Negative codes get the same handling as code 1: the server message is shown,
                // room info is reloaded and the group chat opens.
                if (response.getCode() < 0) {
                    Toast.makeText(fragment.getActivity(),
                            response.getMessage(), Toast.LENGTH_SHORT).show();

                    fragment.loadRoomInfo();

                    fragment.openGroupChat();
                } else {
                    // Any other code, such as 0 or 2, shows the failure text followed by the
                    // server message and leaves the room as it is.
                    Toast.makeText(fragment.getActivity(),
                            "申请失败,请稍候再试!失败原因  : " + response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
	}

}
