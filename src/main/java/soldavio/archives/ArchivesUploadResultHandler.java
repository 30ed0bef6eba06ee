/*
 * Forwards the final outcome of an archive upload to the SDK's archivesUploadFileListener,
 * skipping the call when it is null. The listener is read from SoldaVioSdkCallBackManager at call
 * time. Success sends a fixed message, and failure sends the error text after logging it.
 */
package soldavio.archives;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class ArchivesUploadResultHandler implements HttpResultCallback {
    @Override
    public void onSuccess(Object value) {
        SoldaVioHelper.logDebug("存档文件上传文件成功");
        if (null != SoldaVioSdkCallBackManager.archivesUploadFileListener) {
            SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel("存档文件上传文件成功");
            SoldaVioSdkCallBackManager.archivesUploadFileListener.onSuccess(callBackModel);
        }
    }

    @Override
    public void onFail(int code, String error) {
        // The numeric code is dropped here; only the message text reaches the listener.
        SoldaVioHelper.logDebug(error);
        if (null != SoldaVioSdkCallBackManager.archivesUploadFileListener) {
            SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel(error);
            SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(callBackModel);
        }
    }
}
