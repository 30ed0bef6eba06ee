/*
 * Request data for the token login call: token and username are added to the map the base class
 * builds, and the URL is a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class TokenLoginRequest extends SoldaVioBaseRequestData {

    public final String token;
    public final String username;

    public TokenLoginRequest(Context context, String token, String username) {
        super(context);
        this.token = token;
        this.username = username;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Both keys are put in every case, even for null or empty values; no check happens here.
        soldaVioRequestMap.putParameter("token", this.token);
        soldaVioRequestMap.putParameter("username", this.username);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=tokenLogin";
    }
}
