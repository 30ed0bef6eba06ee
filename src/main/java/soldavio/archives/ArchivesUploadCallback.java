/*
 * Interprets the HTTP reply of an archive upload as one call on the wrapped HttpResultCallback. A
 * JSON body parsed as SoldaVioBaseResponseModel with code 1 gives onSuccess(null). Network errors,
 * a non-200 status, empty or unparseable bodies and server error codes give onFail. Unlike the
 * get-file path, an unparseable body here keeps error code 100000, and success carries no data.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class ArchivesUploadCallback implements Callback {
    public final HttpResultCallback callback;

    public ArchivesUploadCallback(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        String msg = "上传存档文件失败：" + e.getLocalizedMessage();
        SoldaVioHelper.logDebug(msg);

        if (null != callback) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read in full before the status check, which also closes the body; decoding uses the
        // platform default charset.
        String result = new String(response.body().bytes());

        String msg = "";
        // 100000 covers network failure, non-200 status and an unreadable body, 100001 an empty body, and otherwise
        // the server's own code is passed on.
        int errorCode = 100000;

        if (response.code() == 200) {
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();

                SoldaVioBaseResponseModel baseObj;
                try {
                    baseObj = gson.fromJson(result, SoldaVioBaseResponseModel.class);
                } catch (JsonParseException e) {
                    // Malformed JSON is treated like a null parse result, so both fall into the
                    // unparseable branch below.
                    baseObj = null;
                }

                if (null == baseObj) {
                    msg = "上传存档文件失败：接口响应数据无法解析";
                    SoldaVioHelper.logDebug(msg);

                    // With a callback present, control falls through to the shared onFail at the
                    // end with errorCode still 100000.
                    if (null == callback) return;
                } else if (1 == baseObj.getCode()) {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                    return;
                } else {
                    if (null == callback) return;
                    // The server's own code and msg are forwarded unchanged, e.g. code 2 reaches
                    // the callback as onFail(2, msg).
                    errorCode = baseObj.getCode();
                    msg = baseObj.getMsg();
                }
            } else {
                errorCode = 100001;
                msg = "上传存档文件失败：接口响应数据为空";
                SoldaVioHelper.logDebug(msg);

                if (null == callback) return;
            }
        } else {
            msg = "获取存档文件失败：接口错误 code = " + response.code();
            SoldaVioHelper.logDebug(msg);

            if (null == callback) return;
        }

        // Shared failure exit; every branch that gets here has already returned when callback is
        // null.
        callback.onFail(errorCode, msg);

    }
}
