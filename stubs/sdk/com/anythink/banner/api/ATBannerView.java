// Stand-in for TopOn's com.anythink.banner.api.ATBannerView (used only as an object here): loadAd() answers
// onBannerLoaded (or the network's failure, see AdServerStandIn) on the main thread.
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.AdServerStandIn;

public class ATBannerView {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdServerStandIn.log("ATBannerView.loadAd");
        if (AdServerStandIn.silent()) {
            return;
        }
        final AdError error = AdServerStandIn.loadError("banner", "");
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
