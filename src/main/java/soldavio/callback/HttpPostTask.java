/*
 * Sends one form-encoded POST on whatever thread runs this task, then posts the outcome to the
 * handler, so the callback runs on the handler's thread and not on the network one. A 200 reply
 * with a body goes to onSuccess. An empty or unreadable body gives 100002. A non-200 status, a
 * malformed URL or any other I/O error gives 100000.
 */
package soldavio.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import soldavio.util.SoldaVioHelper;

public final class HttpPostTask implements Runnable {
    public final String url;
    public final String body;
    public final Handler handler;
    public final HttpResponseCallback callback;

    public HttpPostTask(String url, String body, Handler handler, HttpResponseCallback callback) {
        this.url = url;
        this.body = body;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The stored URL is first passed through SoldaVioHelper.serverUrl. A string the URL
            // class cannot parse ends up in the MalformedURLException branch.
            URL uri = new URL(SoldaVioHelper.serverUrl(this.url));
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();//通过url的openConnection()方法创建连接
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Request properties must be set before connect, because HttpURLConnection refuses to
            // change them once connected.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();

            // The body is written exactly as given, so the caller must already have form-encoded
            // it to match the Content-Type.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));//设置编码
            bw.write(this.body);
            // Closing the writer flushes the body and ends the upload. This must happen before
            // getResponseCode, which sends the request and waits for the status.
            bw.close();

            // Only 200 counts as success. Any other status, even another 2xx such as 204, becomes
            // failure 100000 with the number appended; for example, a 500 reply gives a message
            // ending in 500.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                final String result = SoldaVioHelper.readStream(is);
                SoldaVioHelper.logDebug("接口响应内容：" + result);

                // Posting moves delivery to the handler's thread, so the callback runs after run()
                // has returned.
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 200 reply with an empty body fails with 100002 instead of reaching the
                        // parser, and so does one that the parser cannot read.
                        if (!TextUtils.isEmpty(result)) {
                            if (callback != null) {
                                try {
                                    // Only JsonParseException is turned into a failure here; any
                                    // other exception thrown by the callback propagates on the
                                    // handler's thread.
                                    callback.onSuccess(result);
                                } catch (JsonParseException e) {
                                    callback.onFailure(100002, "响应数据转换失败");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(100002, "响应数据转换失败");
                            }
                        }
                    }
                });
            } else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(100000, "接口错误：" + responseCode);
                        }
                    }
                });
            }
        } catch (MalformedURLException e) {
            // This branch must come before the IOException one, because MalformedURLException is a
            // subclass of IOException. It reports 100000 with a message that names the exception.
            e.printStackTrace();

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(100000, "接口错误：MalformedURLException");
                    }
                }
            });
        } catch (IOException e) {
            // Any other I/O failure, such as no connection or a socket timeout, is reported as
            // 100000 with a network-error message.
            e.printStackTrace();

            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(100000, "网络异常，请检查您的网络");
                    }
                }
            });
        }
    }
}
