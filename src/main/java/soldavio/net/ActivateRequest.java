/*
 * Request for the system activate action; with no buildRequestParams override, it sends only the
 * parameters the base request data supplies.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ActivateRequest extends SoldaVioBaseRequestData {
    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=system&ac=activate";
    }
}
