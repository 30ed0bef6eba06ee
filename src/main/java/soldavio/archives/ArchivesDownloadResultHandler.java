/*
 * Receives the outcome of an archive download and forwards it to the SDK's archivesGetFileListener
 * when one is registered. Success carries the download address plus the local path of the
 * ArchivesGetAddressHandler that started the download. Failure carries the error text and is
 * logged even when no listener is set.
 */
package soldavio.archives;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class ArchivesDownloadResultHandler implements HttpResultCallback {

    /**
     * Read only for its localPath, which is where ArchivesDownloadCallback wrote the file.
     */
    public final ArchivesGetAddressHandler fileHandler;
    public final String address;

    public ArchivesDownloadResultHandler(ArchivesGetAddressHandler fileHandler, String address) {
        this.fileHandler = fileHandler;
        this.address = address;
    }

    @Override
    public void onSuccess(Object value) {
        if (null != SoldaVioSdkCallBackManager.archivesGetFileListener) {
            SoldaVioSdkArchivesCallBackModel callBackModel =
                    new SoldaVioSdkArchivesCallBackModel("存档文件下载成功", address);
            callBackModel.setFilePath(fileHandler.localPath);
            SoldaVioSdkCallBackManager.archivesGetFileListener.onSuccess(callBackModel);
        }
    }

    @Override
    public void onFail(int code, String error) {
        SoldaVioHelper.logDebug(error);
        if (null != SoldaVioSdkCallBackManager.archivesGetFileListener) {
            SoldaVioSdkArchivesCallBackModel callBackModel = new SoldaVioSdkArchivesCallBackModel(error);
            SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
        }
    }
}
