/*
 * Receives callbacks for a reward video ad that is loaded ahead of time. A successful load stores
 * the ad in loader.rewardAds under its unit id, while a failed load is only logged and stores
 * nothing. Play, click, reward and close events go to whatever loader.rewardListener holds when
 * each event arrives. A close over WIFI starts the next ad with a fresh listener of this class, so
 * the preload repeats after each closed ad.
 */
package soldavio.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import soldavio.ui.StatusMessage;
import soldavio.util.SoldaVioHelper;

/**
 * 激励广告预加载回调
 */
public class RewardVideoPreloadListener implements ATRewardVideoListener {

    public final AdManager loader;
    public final String adUnitId;
    /**
     * The ad this listener is attached to; it is this same object that gets stored when loading
     * succeeds.
     */
    public final ATRewardVideoAd rewardVideoAd;

    public RewardVideoPreloadListener(AdManager loader, String adUnitId, ATRewardVideoAd rewardVideoAd) {
        this.loader = loader;
        this.adUnitId = adUnitId;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 激励广告预加载成功");
        // Stored under adUnitId, so a later play request for that unit can look the ad up by its
        // id.
        loader.rewardAds.put(adUnitId, rewardVideoAd);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayStart");
        // rewardListener is read from the loader at each event rather than captured at
        // construction, and the event is skipped when it is null.
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            loader.rewardListener.onRewardedAdPlayStart(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayEnd");
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            loader.rewardListener.onRewardedAdPlayEnd(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayFailed");
        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), "广告播放失败");
            loader.rewardListener.onRewardedAdPlayFailed(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdClosed");
        String type = StatusMessage.getNetworkType(loader.activity);
        if (type.equals("WIFI")) {
            // 在 WIFI 下预加载下一个激励广告
            ATRewardVideoAd nextAd = new ATRewardVideoAd(loader.adContext, adUnitId);
            nextAd.load();
            // Each new ad gets its own listener of this class, so when it loads it is stored in
            // rewardAds and its own close can start yet another one.
            nextAd.setAdListener(new RewardVideoPreloadListener(loader, adUnitId, nextAd));
        }
        // The close is reported after the next load has been started.
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            loader.rewardListener.onRewardedAdClosed(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdPlayClicked");
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            loader.rewardListener.onRewardedAdPlayClicked(adInfoModel);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onReward");
        if (loader.rewardListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            loader.rewardListener.onReward(adInfoModel);
        }
    }

    /**
     * Nothing is stored or retried on failure, so rewardAds keeps whatever it held for this unit.
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onRewardedVideoAdFailed");
        SoldaVioHelper.logError("TopOn SDK 激励广告预加载失败：" + adError.getFullErrorInfo());
    }
}
