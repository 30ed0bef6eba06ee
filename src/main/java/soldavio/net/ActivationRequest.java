/*
 * Describes the activation request for one rid on top of the base request data.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ActivationRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public ActivationRequest(Context mContext, String rid) {
        super(mContext);
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Extends the base parameter map with only rid; the endpoint comes from the ct and ac
        // query values in getRequestUrl.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("rid", this.rid);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=activation";
    }

}
