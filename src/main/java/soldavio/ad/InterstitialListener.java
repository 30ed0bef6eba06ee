/*
 * Receives the ad SDK's callbacks for one interstitial load and relays them to the host's
 * interstitial listener in AdManager. Each relayed event is wrapped in an info model whose code
 * comes from configToCode, and is skipped when no host listener is registered. A successful load
 * caches the ad in interstitialAds. A close on Wi-Fi starts loading a replacement. When a load
 * fails with a platform message demanding an Activity, the listener sets useActivity and schedules
 * RetryLoadTask on the main thread ten seconds later, so that the retry's loadInterstitial builds
 * the ad with the Activity.
 */
package soldavio.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.common.NetUtils;
import soldavio.util.SoldaVioHelper;

public class InterstitialListener implements ATInterstitialListener {
    public final AdManager adManager;
    /**
     * Holds the config id that was passed to loadInterstitial, not the host-facing code.
     */
    public final String placementCode;
    /**
     * The ad this listener belongs to; it is stored in the cache once it has loaded.
     */
    public final ATInterstitial interstitial;

    public InterstitialListener(AdManager adManager, String placementCode, ATInterstitial interstitial) {
        this.adManager = adManager;
        this.placementCode = placementCode;
        this.interstitial = interstitial;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo info) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdClicked");
        if (adManager.interstitialListener != null) {
            // configToCode turns the stored config id into the code the host knows.
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.interstitialListener.onInterstitialAdClicked(infoModel);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo info) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdClose");
        // A replacement is only preloaded on Wi-Fi, and the network type is read through the
        // stored Activity.
        if (NetUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            // The new load gets its own listener. The closed ad stays in interstitialAds until the
            // new ad loads and overwrites it under the same key.
            adManager.loadInterstitial(placementCode);
        }
        if (adManager.interstitialListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.interstitialListener.onInterstitialAdClose(infoModel);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo info) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdShow");
        if (adManager.interstitialListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.interstitialListener.onInterstitialAdShow(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo info) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoEnd");
        if (adManager.interstitialListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), null);
            // The SDK's video-end event reaches the host as a play-end event.
            adManager.interstitialListener.onInterstitialAdPlayEnd(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoError");
        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        if (adManager.interstitialListener != null) {
            // Unlike the other relayed events, this one carries a failure message.
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), "广告播放失败");
            adManager.interstitialListener.onInterstitialAdPlayFailed(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo info) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoStart");
        if (adManager.interstitialListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.interstitialListener.onInterstitialAdPlayStart(infoModel);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdLoadFail");
        SoldaVioHelper.logError("TopOn SDK 插屏广告预加载失败：" + adError.getFullErrorInfo());
        String platformMSG = adError.getPlatformMSG();
        // 平台要求使用 Activity 加载时，10 秒后改用 Activity 重新加载
        if (!TextUtils.isEmpty(platformMSG) && platformMSG.indexOf("must be activity") != -1) {
            AdManager.setUseActivity(adManager, true);
            // Posting to the main looper runs the retry on the UI thread whatever thread the
            // callback came on, after a delay of 10000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new RetryLoadTask(this), 10000L);
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告预加载成功");
        // put replaces any ad cached earlier for the same placement id.
        adManager.interstitialAds.put(placementCode, interstitial);
    }

    /**
     * Delayed retry that reloads the owner's placement; it keeps the listener only to read its
     * manager and placement id.
     */
    public static class RetryLoadTask implements Runnable {
        public final InterstitialListener owner;

        public RetryLoadTask(InterstitialListener owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.adManager.loadInterstitial(owner.placementCode);
        }
    }
}
