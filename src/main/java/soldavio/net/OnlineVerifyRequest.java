/*
 * Sends an online check for the player identified by rid, which is the only parameter it adds.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class OnlineVerifyRequest extends SoldaVioBaseRequestData {
    public final String rid;

    public OnlineVerifyRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base map comes first, so rid sits alongside the shared fields; rid is whatever the
        // caller passed in.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        requestMap.putParameter("rid", this.rid);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=user&ac=onlineVerify";
    }
}
