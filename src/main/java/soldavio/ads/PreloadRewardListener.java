/*
 * Forwards reward-video SDK callbacks to adManager.rewardListener, mapping the config id back to
 * the placement code, and stores each successfully loaded ad in rewardVideoAds. Unlike the
 * interstitial preload listener, a load failure is only logged and never retried. After an ad
 * closes on Wi-Fi, it builds a new ATRewardVideoAd with its own PreloadRewardListener, so
 * preloading continues for that placement.
 */
package soldavio.ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

/**
 * Each instance is bound to one placement id and one ad object, and the ad it stores on load is
 * the one passed in.
 */
public class PreloadRewardListener implements ATRewardVideoListener {

    public final AdManager adManager;
    public final String placementId;
    public final ATRewardVideoAd rewardVideoAd;

    public PreloadRewardListener(AdManager adManager, String placementId, ATRewardVideoAd rewardVideoAd) {
        this.adManager = adManager;
        this.placementId = placementId;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 激励广告预加载成功");
        // Replaces any earlier entry for this placementId.
        adManager.rewardVideoAds.put(placementId, rewardVideoAd);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdFailed");
        // There is no retry and no caller notification, so any earlier ad already in the map stays
        // until another load succeeds.
        SoldaVioHelper.logError("TopOn SDK 激励广告预加载失败：" + adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayStart");

        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.rewardListener.onRewardedAdPlayStart(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayEnd");

        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.rewardListener.onRewardedAdPlayEnd(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayFailed");

        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        // A null rewardListener drops the event after logging, here and in every other forwarding
        // callback.
        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel errorInfoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    "广告播放失败"
            );
            adManager.rewardListener.onRewardedAdPlayFailed(errorInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayClicked");

        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.rewardListener.onRewardedAdPlayClicked(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdClosed");

        if (SystemUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            // Loads with adManager.context, never the activity, because only loadInterstitial
            // consults the one-shot activity flag.
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(adManager.context, placementId);
            rewardVideoAd.load();
            rewardVideoAd.setAdListener(new PreloadRewardListener(adManager, placementId, rewardVideoAd));
        }

        // The caller hears about the close after the next load has been started.
        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            adManager.rewardListener.onRewardedAdClosed(infoModel);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onReward");

        if (null != adManager.rewardListener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            // The reward reaches the caller as onReward with no error text; its timing relative to
            // the close is set by the SDK.
            adManager.rewardListener.onReward(infoModel);
        }
    }

}
