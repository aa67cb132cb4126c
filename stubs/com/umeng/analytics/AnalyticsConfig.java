// Stand-in for the Umeng analytics SDK's settings, which is not available here: keeps nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean enabled) {
    }
}
