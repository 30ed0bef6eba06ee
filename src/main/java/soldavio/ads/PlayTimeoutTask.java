/*
 * Reports an interstitial that could not be loaded in time while the user waited to see it: it
 * marks the manager as timed out, closes the waiting dialog and tells the caller listener the play
 * failed, using the placement code. ReloadInterstitialListener removes its timeout Runnable from
 * its Handler on load success or failure, so a task posted that way runs only when neither arrives
 * first.
 */
package soldavio.ads;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.util.SoldaVioHelper;

/**
 * 插屏广告播放时重新加载的超时任务
 */
public class PlayTimeoutTask implements Runnable {

    public final AdManager adManager;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioSdkInterstitialAdListener listener;
    public final String placementId;

    public PlayTimeoutTask(AdManager adManager,
                           SoldaVioCustomProgressDialog progressDialog,
                           SoldaVioSdkInterstitialAdListener listener, String placementId) {
        this.adManager = adManager;
        this.progressDialog = progressDialog;
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdManager.setTimedOut(adManager, true);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        SoldaVioHelper.logDebug("TopOn SDK 插屏广告 播放时加载广告超时");

        // With a null listener the timeout is only logged.
        if (null != listener) {
            SoldaVioAdInfoModel errorInfoModel = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    AdManager.configToCode(adManager, placementId),
                    "广告加载超时"
            );
            listener.onInterstitialAdPlayFailed(errorInfoModel);
        }
    }
}
