/*
 * Click handler for the delete button in a post's dialog: it starts a DeleteThreadTask for the
 * chosen post and keeps the list index for the result callback.
 */
package com.evvaro.chemi.fragment;

import android.view.View;

import com.evvaro.chemi.entity.IndividualThreadVO;
import com.evvaro.chemi.task.DeleteThreadTask;

class DeleteClickListener implements View.OnClickListener {

    final PersonalDynamicFragment fragment;

    final int position;

    final IndividualThreadVO dynamic;

    DeleteClickListener(PersonalDynamicFragment fragment, int index,
                        IndividualThreadVO dynamic1) {
        super();
        this.fragment = fragment;
        this.position = index;
        this.dynamic = dynamic1;
    }

    @Override
    public void onClick(View view) {
        // The task is stored on the fragment so DeleteResultCallback can read the result from this
        // same task.
        fragment.deleteTask = new DeleteThreadTask(
                new DeleteResultCallback(this),
                dynamic.getId());
        fragment.deleteTask.execute(new Void[0]);
    }

}
