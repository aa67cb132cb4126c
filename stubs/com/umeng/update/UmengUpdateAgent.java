// Stand-in for the Umeng update SDK, which is not available here: the update check never finds
// an update, so the dialog listener is never called.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private UmengUpdateAgent() {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void update(Context context) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }
}
