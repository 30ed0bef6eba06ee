// Stand-in for UC Gism's com.gism.sdk.GismConfig and its builder (reached by reflection).
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    public final Application application;
    public final String appId;
    public final String appName;
    public final String appChannel;

    GismConfig(Builder b) {
        application = b.application;
        appId = b.appId;
        appName = b.appName;
        appChannel = b.appChannel;
    }

    public static Builder newBuilder(Application application) {
        return new Builder(application);
    }

    @Override
    public String toString() {
        return "GismConfig{appID=" + appId + ", appName=" + appName + ", appChannel=" + appChannel + "}";
    }

    public static class Builder {
        private final Application application;
        private String appId;
        private String appName;
        private String appChannel;

        Builder(Application application) {
            this.application = application;
        }

        public Builder appID(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public GismConfig build() {
            return new GismConfig(this);
        }
    }
}
