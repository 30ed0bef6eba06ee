/*
 * Handles the callbacks of an interstitial ad that is loaded at the moment the caller asks to play
 * it. A load result stops the pending timeout Runnable on the shared Handler and closes the
 * progress dialog. Success then shows the ad on the stored Activity if it is ready, and failure
 * reports a play failure instead. Later show, click, video and close events are wrapped in a
 * SoldaVioAdInfoModel carrying the code from AdManager.configToCode for this unit and passed to
 * the caller's listener. A close over WIFI asks the loader to load the unit again.
 */
package soldavio.ad;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import soldavio.ui.StatusMessage;
import soldavio.util.SoldaVioHelper;

/**
 * 插屏广告播放时重新加载广告回调
 */
public class InterstitialReloadListener implements ATInterstitialListener {

    /**
     * Supplies the code put into each info model, its activity for the network check on close, and
     * loadInterstitial for the next load.
     */
    public final AdManager loader;
    public final Handler handler;
    /**
     * Runnable posted on handler to end a slow load; both load outcomes remove it so it does not
     * fire once a result has arrived.
     */
    public final Runnable timeoutTask;
    /**
     * Dialog shown while waiting; it is cancelled only while still showing, which covers the case
     * where the timeout already closed it.
     */
    public final SoldaVioCustomProgressDialog progressDialog;
    public final ATInterstitial interstitialAd;
    public final Activity activity;
    /**
     * May be null; every callback checks it first, so with no listener events are only logged.
     */
    public final SoldaVioSdkInterstitialAdListener adListener;
    public final String adUnitId;

    public InterstitialReloadListener(AdManager loader,
                                      Handler handler,
                                      Runnable timeoutTask,
                                      SoldaVioCustomProgressDialog progressDialog,
                                      ATInterstitial interstitialAd,
                                      Activity activity,
                                      SoldaVioSdkInterstitialAdListener adListener,
                                      String adUnitId) {
        this.loader = loader;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.progressDialog = progressDialog;
        this.interstitialAd = interstitialAd;
        this.activity = activity;
        this.adListener = adListener;
        this.adUnitId = adUnitId;
    }

    /**
     * The timeout is removed first so it cannot fire while the ad is being shown; if isAdReady is
     * false nothing is shown and no event reaches the caller from here.
     */
    @Override
    public void onInterstitialAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告重加载成功");
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (interstitialAd.isAdReady()) {
            interstitialAd.show(activity);
        }
    }

    /**
     * A load failure ends the wait the same way as a success, then reports
     * onInterstitialAdPlayFailed with the message for a failed load, since nothing can be shown
     * for this play request.
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdLoadFail");
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告播放时加载失败：" + adError.getFullErrorInfo());
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), "广告加载失败");
            adListener.onInterstitialAdPlayFailed(adInfoModel);
        }
    }

    /**
     * Click, show, video start and video end each forward a model with a null message; only the
     * failure callbacks carry text.
     */
    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdClicked");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onInterstitialAdClicked(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdShow");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onInterstitialAdShow(adInfoModel);
        }
    }

    /**
     * The reload is started before the caller is told of the close; off WIFI nothing is loaded
     * here.
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdClose");
        String type = StatusMessage.getNetworkType(loader.activity);
        // The network type is compared against the exact string WIFI; any other value skips the
        // load.
        if (type.equals("WIFI")) {
            loader.loadInterstitial(adUnitId);
        }
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onInterstitialAdClose(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoStart");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onInterstitialAdPlayStart(adInfoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoEnd");
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), null);
            adListener.onInterstitialAdPlayEnd(adInfoModel);
        }
    }

    /**
     * An error during the video is reported through the same onInterstitialAdPlayFailed callback
     * as a load failure, told apart only by its play-failed message.
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoError");
        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        if (adListener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), "广告播放失败");
            adListener.onInterstitialAdPlayFailed(adInfoModel);
        }
    }
}
