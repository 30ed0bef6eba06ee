/*
 * Streams the body of a successful download response into the file at filePath. Once every byte is
 * written it reports onSuccess(null) to the wrapped HttpResultCallback. A network error, a non-200
 * status or a failed write instead gives onFail(100000, message). A failed copy deletes what it
 * wrote, so no truncated file is left behind.
 */
package soldavio.archives;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class ArchivesDownloadCallback implements Callback {
    /**
     * May be null; every report below is guarded, so a null callback just drops the outcome after
     * logging.
     */
    public final HttpResultCallback callback;
    public final String filePath;

    public ArchivesDownloadCallback(HttpResultCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        String msg = "下载存档文件失败：" + e.getLocalizedMessage();
        SoldaVioHelper.logDebug(msg);

        if (null != callback) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            //获取服务器返回的输入流
            InputStream is = response.body().byteStream();

            // Copies in 1024-byte chunks until read returns -1 at end of stream. Only len bytes of
            // each chunk are written, because the last read can fill the buffer partly.
            byte[] buf = new byte[1024];
            int len = 0;

            FileOutputStream fos = null;
            try {
                //保存存档文件到本地
                fos = new FileOutputStream(filePath);
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                } // end while
                if (null != callback) {
                    // Reported while both streams are still open; the finally block closes them
                    // afterwards, and a failing close propagates out of onResponse as an
                    // IOException.
                    callback.onSuccess(null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                String msg = "保存存档文件失败：" + e.getLocalizedMessage();
                SoldaVioHelper.logDebug(msg);

                // 清理无效文件
                if (new File(filePath).exists()) {
                    new File(filePath).delete();
                }

                if (null != callback) {
                    callback.onFail(100000, msg);
                } // end if
            } finally {
                if (is != null) {
                    is.close();
                } // end if
                if (fos != null) {
                    fos.close();
                } // end if
            }

        } else {
            String msg = "获取存档文件失败：接口错误 code = " + response.code();
            SoldaVioHelper.logDebug(msg);
            // Only this branch closes the response itself; the 200 branch releases it by closing
            // the body's byte stream in finally.
            response.close();

            if (null != callback) {
                callback.onFail(100000, msg);
            }
        }
    }
}
