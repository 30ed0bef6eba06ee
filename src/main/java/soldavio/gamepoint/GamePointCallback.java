/*
 * Relays the result of a game progress report to the debug log and to the static
 * SoldaVioSdkCallBackManager.gamePointListener. On success, the listener gets a message built from
 * point and ext; on failure, it gets the server's error text, wrapped in the same model type.
 */
package soldavio.gamepoint;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkGamePointCallBackModel;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

/** 游戏进度上报的结果回调 */
public final class GamePointCallback implements HttpResultCallback {
    public final String point;
    public final String ext;
    public GamePointCallback(final String point, final String ext) {
        this.point = point;
        this.ext   = ext;
    }

    /**
     * The listener comes from a static field and is checked for null first, so with none
     * registered only the debug log happens.
     */
    @Override
    public void onSuccess(final Object response) {
        final String message = "游戏进度打点上报成功：point = " + this.point + " ext = " + this.ext;
        SoldaVioHelper.logDebug(message);

        if (SoldaVioSdkCallBackManager.gamePointListener != null) {
            final SoldaVioSdkGamePointCallBackModel model = new SoldaVioSdkGamePointCallBackModel(message);
            SoldaVioSdkCallBackManager.gamePointListener.onSuccess(model);
        }
    }

    @Override
    public void onFail(final int errCode, final String error) {
        SoldaVioHelper.logDebug("游戏进度打点上报失败：" + error);

        if (SoldaVioSdkCallBackManager.gamePointListener != null) {
            final SoldaVioSdkGamePointCallBackModel model = new SoldaVioSdkGamePointCallBackModel(error);
            SoldaVioSdkCallBackManager.gamePointListener.onFailure(model);
        }
    }
}
