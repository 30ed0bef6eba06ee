/*
 * OkHttp callback that saves a downloaded background image into the app's private storage.
 * onResponse streams a 200 body into the private file named fileName. Any other status is logged
 * and the response closed, and transport failures are only logged. If saving throws, the file at
 * filePath is deleted, and both streams are closed in the finally block.
 */
package soldavio.background;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.util.SoldaVioHelper;

/**
 * 描述：下载背景图回调
 *
 */
public final class BackgroundDownloadCallback implements Callback {
    /* 上下文 */
    public final Activity activity;
    /* 保存的文件简称 */
    public final String fileName;
    /* 保存的文件名称 */
    public final String filePath;

    /**
     * @param activity - 上下文
     * @param fileName - 保存的文件简称
     * @param filePath - 保存的文件名称
     */
    public BackgroundDownloadCallback(Activity activity, String fileName, String filePath) {
        this.activity = activity;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * 网络请求失败时回调 这是在子线程
     *
     * @param call - 回调
     * @param e    - 异常
     */
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        SoldaVioHelper.logDebug("下载SDK背景图失败：" + e.getLocalizedMessage());
    }

    /**
     * 网络请求成功时回调  这是在子线程
     *
     * @param call     - 回调
     * @param response - 响应
     * @throws IOException - 异常
     */

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // Only status 200 is saved; other 2xx codes such as 204 take the failure branch and are
        // logged with their code.
        if (code == 200) {
            SoldaVioHelper.logDebug("下载SDK背景图响应成功");
            InputStream is = response.body().byteStream();
            byte[] buf = new byte[1024];
            int len = 0;
            FileOutputStream fos = null;
            try {
                // MODE_PRIVATE creates the file or replaces an existing one, so a repeat download
                // overwrites the previous image.
                fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                // 将输入流保存为文件输出流
                while ((len = is.read(buf)) != -1) {
                    // Only the len bytes filled by this read are written; a short final read of
                    // 300 bytes writes 300, not 1024.
                    fos.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SoldaVioHelper.logDebug("保存SDK背景图失败：" + e.getLocalizedMessage());

                // Cleanup targets filePath, which is passed separately from fileName, so a partial
                // write is removed only when filePath names that same file.
                if (new File(filePath).exists()) {
                    new File(filePath).delete();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        } else {
            SoldaVioHelper.logDebug("下载SDK背景图响应失败：" + code);
            response.close();
        }
    }
}
