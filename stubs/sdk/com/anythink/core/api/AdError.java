// Stand-in for TopOn's com.anythink.core.api.AdError: the code and messages of a failed load or play.
package com.anythink.core.api;

/**
 * Lacks the getCode, getDesc and getPlatformCode getters that TopOn's AdError has.
 */
public class AdError {
    public final String code;
    public final String desc;
    public final String platformCode;
    public final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + platformCode
                + " ]platformMSG:[ " + platformMSG + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
