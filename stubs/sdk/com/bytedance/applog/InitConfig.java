// Stand-in for Ocean Engine's com.bytedance.applog.InitConfig (reached by reflection): the AppLog settings.
package com.bytedance.applog;

/**
 * Unlike the real class, these settings drive nothing; they are only kept and printed by toString.
 */
public class InitConfig {
    public final String appId;
    public final String channel;
    public int uriConfig;
    public boolean enablePlay;
    public boolean abEnable;
    public boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public String toString() {
        return "InitConfig{appId=" + appId + ", channel=" + channel + ", uriConfig=" + uriConfig + ", enablePlay="
                + enablePlay + ", abEnable=" + abEnable + ", autoStart=" + autoStart + "}";
    }
}
