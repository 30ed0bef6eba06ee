/*
 * Handles an interstitial loaded at show time, while a progress dialog is up and a timeout
 * Runnable is pending on the given Handler. Load success or failure first removes that timeout and
 * closes the dialog. Success then shows the ad in the supplied activity, and failure reports a
 * play failure. Every event goes to the listener passed in, not to adManager.interstitialListener.
 * After a close on Wi-Fi, it starts a normal preload through AdManager.loadInterstitial.
 */
package soldavio.ads;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

/**
 * 显示广告时重新加载广告的回调接口
 */
public class ReloadInterstitialListener implements ATInterstitialListener {

    public final AdManager adManager;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final ATInterstitial interstitial;
    /**
     * The activity the ad is shown in; the Wi-Fi check on close uses adManager.activity instead.
     */
    public final Activity activity;
    /**
     * May be null, in which case every forwarding callback only logs.
     */
    public final SoldaVioSdkInterstitialAdListener listener;
    public final String placementId;

    public ReloadInterstitialListener(AdManager adManager,
                                      Handler handler,
                                      Runnable timeoutTask,
                                      SoldaVioCustomProgressDialog progressDialog,
                                      ATInterstitial interstitial,
                                      Activity activity,
                                      SoldaVioSdkInterstitialAdListener listener,
                                      String placementId) {
        this.adManager = adManager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.progressDialog = progressDialog;
        this.interstitial = interstitial;
        this.activity = activity;
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void onInterstitialAdLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告重加载成功");

        // 移除超时任务，如果progressDialog显示则隐藏
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // 显示重新加载的广告
        if (interstitial.isAdReady()) {
            interstitial.show(activity);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdLoadFail");

        // 移除超时任务，如果progressDialog显示则隐藏
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        SoldaVioHelper.logDebug("TopOn SDK 插屏广告播放时加载失败：" + adError.getFullErrorInfo());
        // A load failure at show time reaches the caller as a play failure with a fixed message.
        if (null != listener) {
            SoldaVioAdInfoModel errorInfoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    "广告加载失败"
            );
            listener.onInterstitialAdPlayFailed(errorInfoModel);
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdClicked");

        if (null != listener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            listener.onInterstitialAdClicked(infoModel);
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdShow");

        if (null != listener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            listener.onInterstitialAdShow(infoModel);
        }
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdClose");

        // This listener is not reused for the next ad: the preload creates a new ATInterstitial
        // with a PreloadInterstitialListener, which stores it in adManager.interstitialAds.
        if (SystemUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            adManager.loadInterstitial(placementId);
        }

        if (null != listener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            listener.onInterstitialAdClose(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoStart");

        if (null != listener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            // Video start and end are mapped to play start and end events.
            listener.onInterstitialAdPlayStart(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoEnd");

        if (null != listener) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    null
            );
            listener.onInterstitialAdPlayEnd(infoModel);
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onInterstitialAdVideoError");

        SoldaVioHelper.logError("TopOn SDK 插屏广告播放失败：" + adError.getFullErrorInfo());
        // Playback errors carry a different message than show-time load failures, so the caller
        // can tell the two apart.
        if (null != listener) {
            SoldaVioAdInfoModel errorInfoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    "广告播放失败"
            );
            listener.onInterstitialAdPlayFailed(errorInfoModel);
        }
    }
}
