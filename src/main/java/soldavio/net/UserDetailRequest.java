/*
 * Request for user details by rid. The constructor stores the rid, and buildRequestParams puts it
 * under "rid" next to the common parameters from the base class, which are sent to the endpoint
 * from getRequestUrl.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserDetailRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public UserDetailRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.service.example/common/?ct=user&ac=detail";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base map comes first so the common fields stay in the request.
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        soldaVioRequestMap.putParameter("rid", rid);
        return soldaVioRequestMap;
    }

}
