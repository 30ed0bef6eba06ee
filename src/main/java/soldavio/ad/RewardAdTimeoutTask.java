/*
 * Runnable that handles a reward ad which did not load in time. It sets the manager's
 * reward-suppressed flag, closes the waiting dialog, and tells the listener that playback failed
 * with a timeout message.
 */
package soldavio.ad;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.util.SoldaVioHelper;

public class RewardAdTimeoutTask implements Runnable {
    public final AdManager fragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioSdkRewardAdListener listener;
    public final String placementId;

    public RewardAdTimeoutTask(AdManager fragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioSdkRewardAdListener listener, String placementId) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // The flag is set before the dialog and listener are touched.
        AdManager.setRewardSuppressed(fragment, true);

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        SoldaVioHelper.logDebug("TopOn SDK 激励广告 播放时加载广告超时");
        // With a null listener, only the flag and the dialog change.
        if(listener != null) {
            // The ad code comes from AdManager.configToCode for this placement id.
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(fragment, placementId), "广告加载超时");
            listener.onRewardedAdPlayFailed(adInfoModel);
        }

    }
}
