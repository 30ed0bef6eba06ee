/*
 * Parameters for username and password login: the base parameters plus both credentials, sent to
 * the user-login endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 账号登录接口的请求参数
 */
public final class UserLoginRequest extends SoldaVioBaseRequestData {
    public final String username;
    public final String password;

    public UserLoginRequest(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The credentials are added to the map as they were given; no encoding happens here.
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("username", this.username);
        // The password is stored in a public final field and sent under the key "password".
        map.putParameter("password", this.password);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=login";
    }
}
