/*
 * Looks up account info by username, adding it to the base parameters for the user info action.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserInfoRequest extends SoldaVioBaseRequestData {
    public final String username;

    public UserInfoRequest(Context context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Only the username is added; every other field comes from the base map as built.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        requestMap.putParameter("username", this.username); // 用户名
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=user&ac=info";
    }
}
