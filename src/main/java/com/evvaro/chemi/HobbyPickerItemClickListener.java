/*
 * Handles a tap in the hobby grid by passing the hobby at the tapped position to the dialog's
 * listener and then closing the dialog.
 */
package com.evvaro.chemi;

import android.view.View;
import android.widget.AdapterView;

import com.evvaro.chemi.entity.HobbyVO;

class HobbyPickerItemClickListener implements AdapterView.OnItemClickListener {
    final HobbyPickerDialog dialog;
    HobbyPickerItemClickListener(HobbyPickerDialog hobbyPickerDialog) {
        this.dialog = hobbyPickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        // Position indexes hobbies directly, in the same order the adapter was given.
        dialog.listener
                .onHobbySelected(dialog.hobbies.get(position));
        dialog.dismiss();
    }
}
