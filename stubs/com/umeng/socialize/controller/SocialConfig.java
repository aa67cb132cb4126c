// Stand-in for the Umeng social SDK's config object, which is not available here: no sign-in
// handler is registered, so every lookup answers null (all callers check for null).
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocialConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
