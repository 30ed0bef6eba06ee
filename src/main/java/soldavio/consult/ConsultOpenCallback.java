/*
 * Passes the result of a Unicorn request on to a ConsultCallback. Success opens the
 * customer-service activity and then reports success. A failure code or a thrown error becomes a
 * logged message passed to onFail. The listener may be null, in which case only the logging and
 * the activity launch happen.
 */
package soldavio.consult;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import soldavio.util.SoldaVioHelper;

/**
 * <p>
 *   打开客服的请求回调
 * </p>
 *
 */
public final class ConsultOpenCallback implements RequestCallback {
    public final Context context;
    public final ConsultCallback listener;

    public ConsultOpenCallback(Context context, ConsultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        ConsultSource source = new ConsultSource("", "", "");
        // The activity is started before the listener is notified, using the fixed title and a
        // ConsultSource built from three empty strings.
        Unicorn.openServiceActivity(context, "客服", source);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailed(int i) {
        String msg = "客服设置信息失败：" + i;
        SoldaVioHelper.logDebug(msg);
        if (listener != null) {
            listener.onFail(msg);
        }
    }

    @Override
    public void onException(Throwable throwable) {
        String msg = "客服设置信息异常：" + throwable.getMessage();
        SoldaVioHelper.logDebug(msg);
        if (listener != null) {
            listener.onFail(msg);
        }
    }
}
