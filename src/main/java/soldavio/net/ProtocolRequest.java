/*
 * Describes the info protocol request, which carries only the common base parameters because
 * buildRequestParams is not overridden.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ProtocolRequest extends SoldaVioBaseRequestData {

    public ProtocolRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=info&ac=protocol";
    }

}
