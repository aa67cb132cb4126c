// Stand-in for the Umeng social SDK's service, which is not available here: only its config.
package com.umeng.socialize.controller;

public class UMSocialService {

    private final SocialConfig config = new SocialConfig();

    public SocialConfig getConfig() {
        return config;
    }
}
