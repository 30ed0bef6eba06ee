/*
 * Parameters for the online-verify call: the base parameters plus the rid supplied at
 * construction, sent to the online-verify endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 在线验证接口的请求参数
 */
public final class OnlineVerifyRequest extends SoldaVioBaseRequestData {
    /**
     * Fixed at construction, so each instance verifies exactly one rid; a null rid is handed to
     * putParameter as it is.
     */
    public final String rid;

    public OnlineVerifyRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Sends rid on top of the base parameters from SoldaVioBaseRequestData, and nothing else.
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("rid", rid);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=onlineVerify";
    }
}
