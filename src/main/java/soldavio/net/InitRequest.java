/*
 * Describes the system init request, which sends only the parameters the base class builds, since
 * buildRequestParams is not overridden.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class InitRequest extends SoldaVioBaseRequestData {

    public InitRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=system&ac=init";
    }

}
