/*
 * Handles the parsed reply of the archive-address request by reading the address from the response
 * model. Without needDownload it reports the address straight to archivesGetFileListener. With
 * needDownload it creates the parent folder of localPath and enqueues an OkHttp download, whose
 * result flows through ArchivesDownloadCallback and then ArchivesDownloadResultHandler. An empty
 * address and any upstream failure end in the listener's onFailure. The listener is read from the
 * static SoldaVioSdkCallBackManager field each time and skipped when null.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioArchivesGetFileResponseModel;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class ArchivesGetAddressHandler implements HttpResultCallback {
    /**
     * Chooses between downloading the file and only returning its address.
     */
    public final boolean needDownload;
    /**
     * Target file path; it must contain a '/' because its parent directory is derived by cutting
     * at the last slash.
     */
    public final String localPath;

    public ArchivesGetAddressHandler(boolean needDownload, String localPath) {
        this.needDownload = needDownload;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(Object value) {
        // value must be the SoldaVioArchivesGetFileResponseModel that ArchivesGetFileCallback passes
        // on success.
        SoldaVioArchivesGetFileResponseModel responseModel = (SoldaVioArchivesGetFileResponseModel) value;

        String address = responseModel.data.getAddress();
        if (!TextUtils.isEmpty(address)) {
            SoldaVioHelper.logDebug("存档文件下载地址：" + address);
            if (needDownload) {
                // 前往下载
                int index = localPath.lastIndexOf("/");
                String parentPath = localPath.substring(0, index);

                if (!new File(parentPath).exists()) {
                    SoldaVioHelper.logDebug("存档文件下载，本地路径不存在，创建路径：" + parentPath);
                    // mkdir creates only the last directory level; if parentPath cannot be
                    // created, opening localPath later fails and is reported through
                    // ArchivesDownloadCallback.
                    new File(parentPath).mkdir();
                } // end if

                SoldaVioHelper.logDebug("前往下载存档文件");
                // enqueue runs the request asynchronously, so onSuccess returns before the file
                // exists and the result arrives on an OkHttp dispatcher thread. The result handler
                // gets this handler so it can report localPath.
                new OkHttpClient()
                        .newCall(new Request.Builder()
                                .url(address)
                                .build())
                        .enqueue(
                                new ArchivesDownloadCallback(new ArchivesDownloadResultHandler(
                                        this,
                                        address
                                ), localPath)
                        );
            } else {
                if (null != SoldaVioSdkCallBackManager.archivesGetFileListener) {
                    SoldaVioSdkArchivesCallBackModel callBackModel =
                            new SoldaVioSdkArchivesCallBackModel("获取存档地址成功", address);
                    SoldaVioSdkCallBackManager.archivesGetFileListener.onSuccess(callBackModel);
                }
            }
        } else {
            SoldaVioHelper.logDebug("获取存档文件失败：下载地址为空");
            if (null != SoldaVioSdkCallBackManager.archivesGetFileListener) {
                SoldaVioSdkArchivesCallBackModel callBackModel =
                        new SoldaVioSdkArchivesCallBackModel("获取存档文件失败：下载地址为空");
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
            }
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
