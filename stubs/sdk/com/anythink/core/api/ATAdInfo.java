// Stand-in for TopOn's com.anythink.core.api.ATAdInfo: which placement and format an ad event is about.
package com.anythink.core.api;

public class ATAdInfo {
    public final String placementId;
    public final String format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", format=" + format + "}";
    }
}
