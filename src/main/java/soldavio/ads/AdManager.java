/*
 * Holds the ad state shared by the listeners and tasks in this package: placement mappings, caller
 * listeners, loaded ads keyed by SDK placement id, and flags. The SDK works with config ids while
 * callers see codes, and codeToConfig and configToCode map between them over the same placements
 * list. loadInterstitial starts a load whose result PreloadInterstitialListener stores in
 * interstitialAds.
 */
package soldavio.ads;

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

/**
 * 广告管理类
 */
public class AdManager {

    public Activity activity;
    public Context context;
    /**
     * Must be assigned before any lookup, because hasPlacement, codeToConfig and configToCode
     * iterate it directly and a null list throws NullPointerException.
     */
    public List<SoldaVioAdvPlacementModel> placements;
    public SoldaVioSdkRewardAdListener rewardListener;
    public SoldaVioSdkInterstitialAdListener interstitialListener;
    public SoldaVioSdkBannerAdListener bannerListener;

    public boolean initialized = false;
    public String statusMessage = "未调用广告初始化";

    /**
     * Keyed by the SDK placement id (config), so a later successful load for the same id replaces
     * the earlier ad.
     */
    public HashMap<String, ATRewardVideoAd> rewardVideoAds = null;
    public HashMap<String, ATInterstitial> interstitialAds = null;
    public HashMap<String, ATBannerView> bannerViews = null;

    /**
     * One-shot flag: it is set when a load fails because the platform needs an Activity, and it is
     * cleared by the next loadInterstitial after that load picks the activity.
     */
    public boolean useActivityContext = false;
    public boolean timedOut;
    public boolean rewardSuppressed = false;

    public AdManager() {
        rewardVideoAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        bannerViews = new HashMap<>();
    }

    /**
     * 判断给定的 code 是否在配置好的广告位中
     */
    public final boolean hasPlacement(String adPlacementId) {
        // Scans every entry and returns true if any code matches, so an empty list gives false.
        boolean found = false;
        for (SoldaVioAdvPlacementModel placementModel : placements) {
            if (placementModel.getCode().equals(adPlacementId)) {
                found = true;
            }
        }
        return found;
    }

    /**
     * 将广告位 code 转换为对应的 config，找不到时原样返回
     */
    public final String codeToConfig(String code) {
        // Returns the first match's config. With placements [{code a, config x}], "a" gives "x",
        // and an unknown "b" comes back as "b".
        String config = code;
        for (SoldaVioAdvPlacementModel placementModel : placements) {
            if (placementModel.getCode().equals(code)) {
                config = placementModel.getConfig();
                break;
            }
        }
        return config;
    }

    /**
     * 设置 AdManager 的超时标志位
     */
    public static boolean setTimedOut(final AdManager instance, boolean flag) {
        // PlayTimeoutTask writes this when a show-time reload does not finish in time; like the
        // other static setters, it returns the value just stored.
        instance.timedOut = flag;
        return instance.timedOut;
    }

    /**
     * 设置 AdManager 的是否使用 activity 为上下文
     */
    public static boolean setUseActivityContext(final AdManager instance, boolean flag) {
        instance.useActivityContext = flag;
        return instance.useActivityContext;
    }

    /**
     * 设置 AdManager 的初始化标志位
     */
    public static boolean setInitialized(final AdManager instance, boolean flag) {
        instance.initialized = flag;
        return instance.initialized;
    }

    /**
     * 设置 AdManager 的激励广告屏蔽标志位：加载超时后置位，之后才加载完成的激励广告不再播放
     */
    public static boolean setRewardSuppressed(final AdManager instance, boolean flag) {
        instance.rewardSuppressed = flag;
        return instance.rewardSuppressed;
    }

    /**
     * 将 config 转换为对应的广告位 code，找不到时原样返回
     */
    public static String configToCode(final AdManager instance, String placementId) {
        // Reverse of codeToConfig: SDK callbacks carry the config, and this turns it back into the
        // code reported to caller listeners.
        String code = placementId;
        for (SoldaVioAdvPlacementModel placementModel : instance.placements) {
            if (placementModel.getConfig().equals(placementId)) {
                code = placementModel.getCode();
                break;
            }
        }
        return code;
    }

    /**
     * 加载插屏广告
     */
    public final void loadInterstitial(String placementId) {
        // Uses the context field unless the one-shot flag asks for the activity. The flag is
        // cleared here so only this single load uses the activity.
        Context context = this.context;
        if (useActivityContext) {
            context = this.activity;
            useActivityContext = false;
        }

        // A fresh ATInterstitial is made per call, and it reaches interstitialAds only once its
        // listener sees a successful load.
        ATInterstitial interstitialAd = new ATInterstitial(context, placementId);
        interstitialAd.load();
        interstitialAd.setAdListener(new PreloadInterstitialListener(this, placementId, interstitialAd));
    }

    /* ********** ********** ********** 静态内部类单例模式 ********** ********** ********** */
    public static class InstanceHolder {
        /**
         * The JVM creates this when InstanceHolder is first accessed, not when AdManager is
         * loaded.
         */
        public static final AdManager INSTANCE = new AdManager();
    }
}
