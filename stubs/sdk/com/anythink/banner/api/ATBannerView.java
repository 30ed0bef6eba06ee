// Stand-in for TopOn's com.anythink.banner.api.ATBannerView (used only as an object here): loadAd() answers
// onBannerLoaded (or the network's failure, see AdServerStandIn) on the main thread.
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.AdServerStandIn;

public class ATBannerView {
    private ATBannerListener listener;
    private String placementId = "";

    public ATBannerView(Context context) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServerStandIn.log("ATBannerView.loadAd " + placementId);
        if (AdServerStandIn.silent()) {
            return;
        }
        final AdError error = AdServerStandIn.loadError("banner", placementId);
        AdServerStandIn.onMain(() -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onBannerLoaded();
            } else {
                listener.onBannerFailed(error);
            }
        });
    }
}
