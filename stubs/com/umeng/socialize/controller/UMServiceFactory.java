// Stand-in for the Umeng social SDK, which is not available here: hands out a service that
// shares nothing.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
