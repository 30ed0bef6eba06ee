/*
 * Request data for the username and password login: both values are added to the map the base
 * class builds, and the URL is a fixed endpoint.
 */
package soldavio.callback;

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
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Keys are "username" and "password"; neither value is trimmed or checked for empty input
        // here.
        soldaVioRequestMap.putParameter("username", this.username);
        soldaVioRequestMap.putParameter("password", this.password);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=login";
    }
}
