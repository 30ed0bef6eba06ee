/*
 * Builds the request for a user's details. The request id is sent as rid, alongside the common
 * parameters the base class supplies.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserDetailRequest extends SoldaVioBaseRequestData {
    public final String requestId;

    public UserDetailRequest(Context context, String requestId) {
        super(context);
        this.requestId = requestId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // super runs first so its common parameters stay in the map; rid is the only key added
        // here.
        SoldaVioRequestMap mapData = super.buildRequestParams();
        mapData.putParameter("rid", this.requestId);
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamevendor.example/common/?ct=user&ac=detail";
    }
}
