/*
 * Account login request that carries a username and password alongside the base parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class LoginRequest extends SoldaVioBaseRequestData {
    public final String username;
    public final String password;

    public LoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Both values are kept as given at construction and added only when the map is built;
        // nothing here trims or checks them, so empty strings go out as they are.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        requestMap.putParameter("username", this.username);
        requestMap.putParameter("password", this.password);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=user&ac=login";
    }
}
