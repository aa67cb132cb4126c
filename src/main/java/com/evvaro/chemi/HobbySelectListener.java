/*
 * Callback that receives the single hobby chosen in HobbyPickerDialog.
 */
package com.evvaro.chemi;

import com.evvaro.chemi.entity.HobbyVO;

public interface HobbySelectListener {
    void onHobbySelected(HobbyVO hobbyVO);
}
