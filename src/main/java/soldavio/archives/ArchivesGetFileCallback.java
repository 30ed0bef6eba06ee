/*
 * Turns the HTTP reply of the archive-file request into one call on the wrapped
 * HttpResultCallback. The body is read once as a string and parsed with Gson into
 * SoldaVioArchivesGetFileResponseModel. A model with code 1 is passed whole to onSuccess; every
 * other outcome becomes onFail with an error code and message. With a null callback each outcome
 * is only logged.
 */
package soldavio.archives;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldavio.okjoysdk.entity.response.SoldaVioArchivesGetFileResponseModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class ArchivesGetFileCallback implements Callback {
    public final HttpResultCallback callback;

    public ArchivesGetFileCallback(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();

        String msg = "获取存档文件失败：" + e.getLocalizedMessage();
        SoldaVioHelper.logDebug(msg);

        if (null != callback) {
            callback.onFail(100000, msg);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the status is checked, so error replies are drained too. bytes()
        // consumes and closes the body, and decoding uses the platform default charset.
        String result = new String(response.body().bytes());

        String msg = "";
        // 100000 covers network failure and non-200 status, 100001 an empty or unparseable body, and otherwise
        // the server's code is passed on.
        int errorCode = 100000;

        if (response.code() == 200) {
            if (!TextUtils.isEmpty(result)) {
                SoldaVioHelper.logDebug("返回数据：" + result);

                Gson gson = new Gson();

                SoldaVioArchivesGetFileResponseModel baseObj = null;
                try {
                    // fromJson returns null for a whitespace-only document and throws a
                    // JsonParseException subtype for malformed JSON; both end in the null check
                    // below.
                    baseObj = gson.fromJson(result, SoldaVioArchivesGetFileResponseModel.class);
                } catch (JsonParseException e) {
                    SoldaVioHelper.logDebug("解析返回数据失败：" + e.getLocalizedMessage());
                }

                if (null == baseObj) {
                    // Example: a body of "not json" throws, baseObj stays null, and the callback
                    // gets onFail(100001, ...).
                    errorCode = 100001;
                    msg = "获取存档文件失败：接口响应数据无法解析";
                    SoldaVioHelper.logDebug(msg);

                    if (null == callback) return;
                    callback.onFail(errorCode, msg);
                    return;
                }

                // Code 1 means success. The parsed model is passed on, and
                // ArchivesGetAddressHandler casts it back to SoldaVioArchivesGetFileResponseModel.
                if (1 == baseObj.getCode()) {
                    if (null != callback) {
                        callback.onSuccess(baseObj);
                    }
                    return;
                } else {
                    if (null == callback) return;
                    // A reply with code 0 and msg "x" reaches the shared call below as onFail(0,
                    // "x").
                    errorCode = baseObj.getCode();
                    msg = baseObj.getMsg();
                }
            } else {
                errorCode = 100001;
                msg = "获取存档文件失败：接口响应数据为空";
                SoldaVioHelper.logDebug(msg);

                if (null == callback) return;
            }
        } else {
            msg = "获取存档文件失败：接口错误 code = " + response.code();
            SoldaVioHelper.logDebug(msg);

            if (null == callback) return;
        }

        // Shared failure exit; the non-200 branch arrives here with errorCode still 100000, and
        // every branch has already returned when callback is null.
        callback.onFail(errorCode, msg);

    }
}
