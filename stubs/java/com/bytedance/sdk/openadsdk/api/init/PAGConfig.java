// Stand-in for the Pangle SDK's PAGConfig (the SDK is not served by any registry).
// Here it only holds the init settings the ad library builds.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    private String appId;
    private int appIcon;
    private int childDirected;
    private int gdprConsent;
    private int doNotSell;
    private String packageName;
    private boolean debugLog;
    private boolean supportMultiProcess;

    private PAGConfig() {
    }

    public static class Builder {

        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            config.appIcon = appIcon;
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            config.childDirected = childDirected;
            return this;
        }

        public Builder setGDPRConsent(int gdprConsent) {
            config.gdprConsent = gdprConsent;
            return this;
        }

        public Builder setDoNotSell(int doNotSell) {
            config.doNotSell = doNotSell;
            return this;
        }

        public Builder setPackageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            config.debugLog = debugLog;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
