/*
 * Receives SDK callbacks for interstitials started by AdManager.loadInterstitial and forwards them
 * to adManager.interstitialListener, with the config mapped back to a code. A successful load
 * stores the ad in interstitialAds. A failure that asks for an Activity sets the manager's
 * one-shot flag and schedules RetryPreloadTask, which calls loadInterstitial again. The caller
 * listener is read at each callback, so replacing it affects ads already loaded; when it is null,
 * events are only logged.
 */
package soldavio.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

/**
 * 插屏预加载接口实现类
 */
public class PreloadInterstitialListener implements ATInterstitialListener {

    public final AdManager adManager;
    public final String placementId;
    public final ATInterstitial interstitial;

    public PreloadInterstitialListener(AdManager adManager, String placementId, ATInterstitial interstitial) {
        this.adManager = adManager;
        this.placementId = placementId;
        this.interstitial = interstitial;
    }

    @Override
    public void onInterstitialAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告预加载成功");
        // Only a successful load puts an ad in the map, and a failure leaves any earlier ad for
        // this placement in place.
        adManager.interstitialAds.put(placementId, interstitial);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdLoadFail");
        SoldaVioHelper.logError("TopOn SDK 插屏广告预加载失败：" + adError.getFullErrorInfo());

        // 平台要求 Activity 上下文时，改用 Activity 并稍后重试
        String platformMSG = adError.getPlatformMSG();
        // An empty or null platform message skips the retry, so other failures are only logged.
        if (!TextUtils.isEmpty(platformMSG)) {
            // This is a case-sensitive substring match on the platform text; any other reason
            // leaves the context choice unchanged.
            if (platformMSG.indexOf("must be activity") != -1) {
                AdManager.setUseActivityContext(adManager, true);
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper whatever thread the failure arrives on. The retry
                // reads this listener's manager and placementId.
                handler.postDelayed(new RetryPreloadTask(this), 10 * 1000); // 10s 后重试
            }
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdClicked");

        // Each forwarded event builds a fresh info model with no error text.
        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.interstitialListener.onInterstitialAdClicked(infoModel);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdShow");

        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.interstitialListener.onInterstitialAdShow(infoModel);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdClose");

        // On Wi-Fi the next ad is preloaded before the caller hears about the close; on any other
        // network type nothing is reloaded here. The check uses adManager.activity.
        if (SystemUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            adManager.loadInterstitial(placementId);
        }

        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.interstitialListener.onInterstitialAdClose(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoStart");

        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            // The SDK's video start and end are mapped to play start and end on the caller
            // listener.
            adManager.interstitialListener.onInterstitialAdPlayStart(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoEnd");

        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.interstitialListener.onInterstitialAdPlayEnd(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onInterstitialAdVideoError");

        // Playback errors are reported as play failures with a fixed message, and unlike some load
        // failures they trigger no retry.
        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        if (null != adManager.interstitialListener) {
            SoldaVioAdInfoModel errorInfoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    "广告播放失败"
            );
            adManager.interstitialListener.onInterstitialAdPlayFailed(errorInfoModel);
        }
    }
}
