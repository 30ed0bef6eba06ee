/*
 * Request for the real-name status tied to one rid. The constructor keeps the rid, and
 * buildRequestParams adds it under "rid" to the base class's common parameters for the endpoint
 * named by getRequestUrl.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RealNameStateRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public RealNameStateRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.service.example/common/?ct=user&ac=realNameState";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Reusing the base map keeps the shared fields; only rid is added.
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        soldaVioRequestMap.putParameter("rid", rid);
        return soldaVioRequestMap;
    }
}
