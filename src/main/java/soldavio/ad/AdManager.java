/*
 * Holds the ad state shared by the listeners: the placement list from the server, caches of loaded
 * reward, interstitial and banner ads keyed by placement id, the host's listeners, and flags for
 * readiness, Activity loading and reward suppression. Each placement pairs a config id, used to
 * load ads, with a code reported to the host. configToCode and codeToConfig translate between the
 * two and return the input unchanged when nothing matches. The static setters write one flag and
 * return the value written. loadInterstitial reads the one-shot useActivity flag and clears it.
 */
package soldavio.ad;

import android.app.Activity;
import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkBannerAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;

import java.util.HashMap;
import java.util.List;

public class AdManager {

    /**
     * Written through setInitialized: true once the ad parameters arrive and the SDK is
     * initialized, false when the parameter request fails.
     */
    public boolean sdkReady = false;
    public String initStatus = "未调用广告初始化";
    /**
     * Stays null until the parameter request succeeds, so every lookup that iterates it must run
     * after that point.
     */
    public List<SoldaVioAdvPlacementModel> placements;
    public HashMap<String, ATRewardVideoAd> rewardAds = null;
    public HashMap<String, ATInterstitial> interstitialAds = null;
    /**
     * Load callbacks put a ready ad here under its placement id, replacing any earlier entry for
     * the same id.
     */
    public HashMap<String, ATBannerView> bannerAds = null;
    public boolean adLoading;
    /**
     * One-shot request to build the next interstitial with the Activity instead of the Context;
     * loadInterstitial clears it as soon as it has used it.
     */
    public boolean useActivity = false;
    public Context context;
    public Activity activity;
    public SoldaVioSdkRewardAdListener rewardListener;
    public SoldaVioSdkInterstitialAdListener interstitialListener;
    public SoldaVioSdkBannerAdListener bannerListener;
    /**
     * Set by the load timeout; once true, a reward ad whose load finishes later is not shown.
     */
    public boolean rewardSuppressed = false;

    public AdManager() {
        rewardAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        bannerAds = new HashMap<>();
    }

    /***
     * 单例持有者
     */
    public static class Holder {
        /**
         * The JVM creates this instance once, the first time Holder is accessed, so the manager is
         * built lazily on first use.
         */
        public static final AdManager instance = new AdManager();
    }

    /***
     * 由广告位配置查找对应的广告位代码，找不到时原样返回
     */
    public static String configToCode(AdManager adManager, String config) {
        // Linear scan where the first match wins. For example, with a placement whose config is
        // "A" and code is "x", "A" becomes "x", while an unknown "B" is returned as "B".
        for (SoldaVioAdvPlacementModel placement : adManager.placements) {
            if (placement.getConfig().equals(config)) {
                config = placement.getCode();
                break;
            }
        }
        return config;
    }

    public static boolean setAdLoading(AdManager adManager, boolean adLoading) {
        adManager.adLoading = adLoading;
        return adLoading;
    }

    public static boolean setUseActivity(AdManager adManager, boolean useActivity) {
        adManager.useActivity = useActivity;
        return useActivity;
    }

    public static boolean setInitialized(AdManager adManager, boolean sdkReady) {
        adManager.sdkReady = sdkReady;
        return sdkReady;
    }

    /**
     * AdTimeoutTask sets it so that a reward ad loading late is not shown.
     */
    public static boolean setRewardSuppressed(AdManager adManager, boolean rewardSuppressed) {
        adManager.rewardSuppressed = rewardSuppressed;
        return rewardSuppressed;
    }

    public final boolean hasPlacementCode(String code) {
        // The loop does not stop at a match; the result is true if any placement has the given
        // code.
        boolean found = false;
        for (SoldaVioAdvPlacementModel placement : placements) {
            if (placement.getCode().equals(code)) {
                found = true;
            }
        }
        return found;
    }

    /***
     * 由广告位代码查找对应的广告位配置，找不到时原样返回
     */
    public final String codeToConfig(String code) {
        // Mirror of configToCode: the first placement whose code matches supplies its config, and
        // an unmatched code is returned as given.
        for (SoldaVioAdvPlacementModel placement : placements) {
            if (placement.getCode().equals(code)) {
                code = placement.getConfig();
                break;
            }
        }
        return code;
    }

    public final void loadInterstitial(String placementId) {
        Context loadContext = this.context;
        // 上次加载要求使用 Activity 时，本次改用 Activity 加载
        if (useActivity) {
            // The flag is consumed here, so only this one load uses the Activity and the next load
            // goes back to the Context.
            loadContext = activity;
            useActivity = false;
        }
        // The ad is created with the chosen context and the placement id; its listener caches it
        // under that id once it has loaded.
        ATInterstitial interstitial = new ATInterstitial(loadContext, placementId);
        interstitial.load();
        interstitial.setAdListener(new InterstitialListener(this, placementId, interstitial));
    }
}
