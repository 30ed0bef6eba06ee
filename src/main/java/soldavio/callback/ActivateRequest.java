/*
 * Request with no parameters of its own for the system activate endpoint; it keeps the base
 * class's parameter map unchanged and only supplies the URL.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ActivateRequest extends SoldaVioBaseRequestData {

    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=system&ac=activate";
    }
}
