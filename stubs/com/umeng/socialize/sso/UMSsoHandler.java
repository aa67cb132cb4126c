// Stand-in for the Umeng social SDK's single-sign-on handler, which is not available here:
// does nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
