/*
 * Carries the outcome of one ad event: which of three ad kinds it concerns, the placement
 * identifier, and an error message that stays null unless the constructor is given failure text.
 */
package com.soldavio.okjoysdk.topon.model;

public class SoldaVioAdInfoModel {
    public enum AdType{
        REWARD_AD,
        INTERSTITIAL_AD,
        BANNER_AD
    }

    public AdType adType;
    public String placementID = null;
    public String errorMsg = null;

    public SoldaVioAdInfoModel(AdType adType, String placementID, String errorMsg) {
        this.adType = adType;
        this.placementID = placementID;
        this.errorMsg = errorMsg;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPlacementID() {
        return placementID;
    }
}
