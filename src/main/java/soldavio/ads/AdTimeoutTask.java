/*
 * Runs when a reward ad loaded for playback takes too long. It sets rewardSuppressed on the
 * manager so that a late load is not shown, dismisses the progress dialog if it is still visible,
 * and reports a play failure with a timeout message to the reward listener. RewardVideoListener
 * removes its timeout runnable from the handler on load success or failure.
 */
package soldavio.ads;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.util.SoldaVioHelper;

public class AdTimeoutTask implements Runnable {
    public final AdManager adManager;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioSdkRewardAdListener rewardListener;
    public final String placementCode;

    public AdTimeoutTask(AdManager adManager,
                  SoldaVioCustomProgressDialog progressDialog,
                  SoldaVioSdkRewardAdListener rewardListener,
                  String placementCode) {
        this.adManager = adManager;
        this.progressDialog = progressDialog;
        this.rewardListener = rewardListener;
        this.placementCode = placementCode;
    }

    @Override
    public void run() {
        // The flag is set before anything else, so a load that completes after this point sees it
        // and skips showing the ad.
        AdManager.setRewardSuppressed(adManager, true);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        SoldaVioHelper.logDebug("TopOn SDK 激励广告 播放时加载广告超时");
        // The timeout is reported only to a registered listener, using the same code translation
        // as the other events.
        if (rewardListener != null) {
            SoldaVioAdInfoModel info = new SoldaVioAdInfoModel(
                    SoldaVioAdInfoModel.AdType.REWARD_AD,
                    AdManager.configToCode(adManager, placementCode), "广告加载超时"
            );
            rewardListener.onRewardedAdPlayFailed(info);
        }
    }
}
