// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAd: load() answers loaded (or the network's
// failure, see AdServerStandIn) on the main thread; show() plays play start, play end, reward, closed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdServerStandIn;

/**
 * Unlike the real SDK, load() requests nothing from a network and show() plays no video; onReward
 * is simply posted after the other play callbacks.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServerStandIn.log("ATRewardVideoAd.load " + placementId);
        if (AdServerStandIn.silent()) {
            return;
        }
        final AdError error = AdServerStandIn.loadError("reward video", placementId);
        AdServerStandIn.onMain(() -> {
            ready = error == null;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        AdServerStandIn.log("ATRewardVideoAd.show " + placementId + " ready=" + ready + " on " + activity);
        final ATAdInfo info = new ATAdInfo(placementId, "reward video");
        if (!ready) {
            AdServerStandIn.onMain(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(new AdError("4004", "ad not ready", "", "show before the ad loaded"), info);
                }
            });
            return;
        }
        ready = false;
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onRewardedVideoAdPlayStart(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onRewardedVideoAdPlayEnd(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onReward(info); });
        AdServerStandIn.onMain(() -> { if (listener != null) listener.onRewardedVideoAdClosed(info); });
    }
}
