/*
 * Describes the freeLogin request made with a phone number and verify value, layered on the base
 * request parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class FreeLoginRequest extends SoldaVioBaseRequestData {

    public final String phone;
    public final String verify;

    public FreeLoginRequest(Context mContext, String phone, String verify) {
        super(mContext);
        this.phone = phone;
        this.verify = verify;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Adds phone and verify to the common parameter map built by the base class; no rid is
        // sent, unlike the activation and password requests.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("phone", this.phone);
        params.putParameter("verify", this.verify);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=freeLogin";
    }

}
