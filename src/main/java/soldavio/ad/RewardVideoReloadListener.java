/*
 * Handles callbacks for a reward video ad that is loaded when the caller asks to play it. Either
 * load result removes the timeout Runnable from the handler and closes the progress dialog.
 * Success then shows the ad unless loader.rewardSuppressed is set, and failure reports
 * onRewardedAdPlayFailed. Playback events are wrapped in a SoldaVioAdInfoModel with the unit's
 * code and passed to the listener given at construction. A close over WIFI loads a next ad with a
 * RewardVideoPreloadListener, so that ad's events go to loader.rewardListener instead of this
 * listener.
 */
package soldavio.ad;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import soldavio.ui.StatusMessage;
import soldavio.util.SoldaVioHelper;

/**
 * 激励广告播放时重新加载广告回调
 */
public class RewardVideoReloadListener implements ATRewardVideoListener {

    public final AdManager loader;
    public final Handler handler;
    /**
     * Removing this on either load result keeps it from firing after the outcome is known.
     */
    public final Runnable timeoutTask;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final ATRewardVideoAd rewardVideoAd;
    public final Activity activity;
    /**
     * May be null; each event checks it, and with no listener events are only logged.
     */
    public final SoldaVioSdkRewardAdListener adListener;
    public final String adUnitId;

    public RewardVideoReloadListener(AdManager loader,
                                     Handler handler,
                                     Runnable timeoutTask,
                                     SoldaVioCustomProgressDialog progressDialog,
                                     ATRewardVideoAd rewardVideoAd,
                                     Activity activity,
                                     SoldaVioSdkRewardAdListener adListener,
                                     String adUnitId) {
        this.loader = loader;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.progressDialog = progressDialog;
        this.rewardVideoAd = rewardVideoAd;
        this.activity = activity;
        this.adListener = adListener;
        this.adUnitId = adUnitId;
    }

    /**
     * The ad stays unshown when rewardSuppressed is true or isAdReady is false, and in either case
     * no event is sent to the caller. The timeout is still cancelled and the dialog closed first.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 激励广告重加载成功");
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (!loader.rewardSuppressed && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayStart");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onRewardedAdPlayStart(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayEnd");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onRewardedAdPlayEnd(adInfoModel);
        }
    }

    /**
     * A failure during playback is reported as onRewardedAdPlayFailed with a play-failed message;
     * unlike a load failure, it does not touch the timeout or the dialog.
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayFailed");
        SoldaVioHelper.logError("TopOn SDK 激励广告播放失败：" + adError.getFullErrorInfo());
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), "广告播放失败");
            adListener.onRewardedAdPlayFailed(adInfoModel);
        }
    }

    /**
     * Preloading the next ad starts before the caller hears of the close; off WIFI nothing is
     * loaded here.
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdClosed");
        String type = StatusMessage.getNetworkType(loader.activity);
        if (type.equals("WIFI")) {
            // 在 WIFI 下预加载下一个激励广告
            ATRewardVideoAd nextAd = new ATRewardVideoAd(loader.adContext, adUnitId);
            nextAd.load();
            // A preload listener, not this class, so the next ad is stored in loader.rewardAds
            // instead of being shown at once.
            nextAd.setAdListener(new RewardVideoPreloadListener(loader, adUnitId, nextAd));
        }
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onRewardedAdClosed(adInfoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayClicked");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onRewardedAdPlayClicked(adInfoModel);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onReward");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onReward(adInfoModel);
        }
    }

    /**
     * A load failure for a play request ends the wait like a success does. It then reports
     * onRewardedAdPlayFailed with a load-failed message, the same callback that is used for
     * playback failures.
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdFailed");
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        SoldaVioHelper.logError("TopOn SDK 激励广告播放时加载失败：" + adError.getFullErrorInfo());
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(loader, adUnitId), "广告加载失败");
            adListener.onRewardedAdPlayFailed(adInfoModel);
        }
    }
}
