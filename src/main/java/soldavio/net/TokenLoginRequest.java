/*
 * Describes the tokenLogin request, which sends a token and username on top of the common base
 * parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class TokenLoginRequest extends SoldaVioBaseRequestData {

    public final String token;
    public final String username;

    public TokenLoginRequest(Context mContext, String token, String username) {
        super(mContext);
        this.token = token;
        this.username = username;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Both values are added under the keys token and username as given, after the base class
        // has filled the map.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("token", this.token);
        params.putParameter("username", this.username);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=tokenLogin";
    }

}
