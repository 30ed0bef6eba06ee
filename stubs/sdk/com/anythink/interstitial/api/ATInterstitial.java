// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial: load() answers loaded (or the network's
// failure, see AdServerStandIn) on the main thread; show() plays show, video start, video end, close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdServerStandIn;

/**
 * Unlike the real SDK, no ad request is made: load() takes its answer from AdServerStandIn, and
 * show() displays nothing, only posting the callbacks in order.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServerStandIn.log("ATInterstitial.load " + placementId);
        if (AdServerStandIn.silent()) {
            return;
        }
        final AdError error = AdServerStandIn.loadError("interstitial", placementId);
        AdServerStandIn.onMain(() -> {
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        AdServerStandIn.log("ATInterstitial.show " + placementId + " ready=" + ready + " on " + activity);
        final ATAdInfo info = new ATAdInfo(placementId, "interstitial");
        if (!ready) {
            AdServerStandIn.onMain(() -> {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(new AdError("4004", "ad not ready", "", "show before the ad loaded"));
                }
            });
            return;
        }
        ready = false;
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onInterstitialAdShow(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onInterstitialAdVideoStart(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onInterstitialAdVideoEnd(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onInterstitialAdClose(info); });
    }
}
