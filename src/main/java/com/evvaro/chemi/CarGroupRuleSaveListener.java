/*
 * Save button for the group-rule editor: it returns the typed rule text under the "rule" extra
 * with RESULT_OK and closes the editor through the app's activity stack.
 */
package com.evvaro.chemi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CarGroupRuleSaveListener implements View.OnClickListener {
    final CarGroupRuleActivity activity;

    CarGroupRuleSaveListener(CarGroupRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = this.activity.ruleEdit.getText().toString();
        Intent in = new Intent();
        in.putExtra("rule", name);
        // The result is attached before finishing; blank input is still returned as an empty
        // string.
        this.activity.setResult(Activity.RESULT_OK, in);
        this.activity.app.activityStack.finishActivity(this.activity);
    }
}
