/*
 * Requests protocol information with only the base parameters. The sole override points the call
 * at the info/protocol action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ProtocolRequest extends SoldaVioBaseRequestData {

    public ProtocolRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=info&ac=protocol";
    }
}
