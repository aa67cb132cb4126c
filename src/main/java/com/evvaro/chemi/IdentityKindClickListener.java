/*
 * Applies the identity kind the personal info screen currently holds. It sets the shown label, a
 * numeric identityType, row visibility and the title, then loads the matching vehicle list and
 * closes the picker dialog.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;

class IdentityKindClickListener implements android.view.View.OnClickListener {
    final PersonalInfoActivity activity;

    IdentityKindClickListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    @Override
    public void onClick(View view) {
        // init clears the label, sets identityType to 0 and hides ownerCertRow without loading any
        // vehicles.
        if (activity.identityKind == IndividualVO.IdentityKind.init) {
            activity.identityKindView.setText("");
            activity.identityType = 0;
            activity.ownerCertRow.setVisibility(8);
        } else if (activity.identityKind == IndividualVO.IdentityKind.owner) {
            activity.identityKindView
                    .setText("\u8F66\u4E3B");
            activity.identityType = 3;
            activity.ownerCertRow.setVisibility(0);
            activity.titleView.setText(activity.getResources().getString(
                    2131034581));
            activity.loadVehicleList(3);
        } else if (activity.identityKind == IndividualVO.IdentityKind.buy) {
            activity.identityKindView
                    .setText("\u8D2D\u8F66");
            activity.identityType = 2;
            activity.ownerCertRow.setVisibility(8);
            activity.titleView.setText(activity.getResources().getString(
                    2131034587));
            activity.loadVehicleList(2);
        } else if (activity.identityKind == IndividualVO.IdentityKind.learn) {
            activity.identityKindView
                    .setText("\u5B66\u8F66");
            activity.identityType = 1;
            activity.ownerCertRow.setVisibility(8);
            // Only the learn branch makes vehicleRow visible; the other branches leave its
            // visibility as it was.
            activity.vehicleRow.setVisibility(0);
            activity.titleView.setText(activity.getResources().getString(
                    2131034587));
            activity.loadVehicleList(1);
        }
        // The dialog is dismissed in every case, even when identityKind matches none of the four
        // values.
        if (activity.pickerDialog != null)
            activity.pickerDialog.dismiss();
    }

}
