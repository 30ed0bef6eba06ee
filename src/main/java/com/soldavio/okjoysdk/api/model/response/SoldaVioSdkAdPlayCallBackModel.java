/*
 * Callback for an ad's load or play state, carrying the ad type, placement id and a disconnection
 * flag beside the inherited message; all three fields are public and are also read through
 * getters.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 广告加载状态的internal类型
 */
public class SoldaVioSdkAdPlayCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioAdType adType;

    // 广告位id
    public String placementID;

    // 渠道是否断连
    public boolean disconnected = false;

    public enum SoldaVioAdType {
        // 激励视频
        REWARD_AD,

        // 插屏
        INTERSTITIAL_AD,

        // 横幅广告
        BANNER_AD
    }

    public SoldaVioSdkAdPlayCallBackModel(SoldaVioAdType type, String id, String msg) {
        super(msg);
        adType = type;
        placementID = id;
    }

    /**
     * This form sets only the message, so adType and placementID stay null and disconnected stays
     * false.
     */
    public SoldaVioSdkAdPlayCallBackModel(String msg) {
        super(msg);
    }

    public SoldaVioSdkAdPlayCallBackModel(SoldaVioAdType type, String id, String msg, boolean isDisconnected) {
        super(msg);
        adType = type;
        placementID = id;
        disconnected = isDisconnected;
    }

    public boolean isDisconnected() {
        return disconnected;
    }

    public SoldaVioAdType getAdType() {
        return adType;
    }

    public String getPlacementID() {
        return placementID;
    }
}
