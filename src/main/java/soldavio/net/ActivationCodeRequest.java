/*
 * Describes the request that submits an activation code for a given rid, adding both values to the
 * shared base parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ActivationCodeRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final String code;

    public ActivationCodeRequest(Context mContext, String rid, String code) {
        super(mContext);
        this.rid = rid;
        this.code = code;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starts from the base class's common parameters and adds rid and code on top; both values
        // are passed on as given, with no checks here.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("rid", this.rid);
        params.putParameter("code", this.code);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=activationCode";
    }

}
