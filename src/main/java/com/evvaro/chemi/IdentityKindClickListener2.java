/*
 * Applies the chosen identity kind to the personal info form. It sets the numeric identityKind and
 * the label, shows the matching vehicle layout and loads vehicles of that kind.
 */
package com.evvaro.chemi;

import android.view.View;

import com.evvaro.chemi.entity.IndividualVO;

class IdentityKindClickListener2 implements android.view.View.OnClickListener {

    final PersonalInfoTwoActivity activity;

    IdentityKindClickListener2(PersonalInfoTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The kinds map to numbers as init 0, learn 1, buy 2 and owner 3. Init hides both layouts,
        // keeps the current label and loads no vehicles.
        if (activity.selectedIdentityKind == IndividualVO.IdentityKind.init) {
            activity.identityKind = 0;
            activity.ownerCarsLayout.setVisibility(View.GONE);
            activity.learnCarsLayout.setVisibility(View.GONE);
        } else if (activity.selectedIdentityKind == IndividualVO.IdentityKind.owner) {

            activity.identityText.setText("车主");
            activity.identityKind = 3;
            activity.ownerCarsLayout.setVisibility(View.VISIBLE);
            activity.learnCarsLayout.setVisibility(View.GONE);
            // For example, owner gives 3, shows only ownerCarsLayout and loads vehicles for 3. Buy
            // and learn both show learnCarsLayout.
            activity.loadVehicles(3);
        } else if (activity.selectedIdentityKind == IndividualVO.IdentityKind.buy) {
            activity.identityText.setText("购车");
            activity.identityKind = 2;
            activity.ownerCarsLayout.setVisibility(View.GONE);
            activity.learnCarsLayout.setVisibility(View.VISIBLE);
            activity.loadVehicles(2);
        } else if (activity.selectedIdentityKind == IndividualVO.IdentityKind.learn) {
            activity.identityText.setText("学车");
            activity.identityKind = 1;
            activity.ownerCarsLayout.setVisibility(View.GONE);
            activity.learnCarsLayout.setVisibility(View.VISIBLE);
            activity.loadVehicles(1);
        }
        // The identity dialog is dismissed even when no branch matched.
        if (activity.identityDialog != null) {
            activity.identityDialog.dismiss();
        }
    }

}
