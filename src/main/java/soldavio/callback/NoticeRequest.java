/*
 * Request with no parameters of its own for the notice info endpoint; it uses the base class's
 * parameter map unchanged and only supplies the URL.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class NoticeRequest extends SoldaVioBaseRequestData {

    public NoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=info&ac=notice";
    }
}
