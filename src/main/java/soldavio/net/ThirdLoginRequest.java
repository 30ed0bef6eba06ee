/*
 * Describes the thirdLogin request, which sends a type and a code alongside the base request
 * parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ThirdLoginRequest extends SoldaVioBaseRequestData {

    public final String type;
    public final String code;

    public ThirdLoginRequest(Context mContext, String type, String code) {
        super(mContext);
        this.type = type;
        this.code = code;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Adds type and code to the map from the base class under their own names, passing both on
        // as given with no checks here.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("type", this.type);
        params.putParameter("code", this.code);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=thirdLogin";
    }

}
