/*
 * Parameters for the user-info call: the base parameters plus the username given at construction,
 * sent to the user-info endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 用户信息接口的请求参数
 */
public final class UserInfoRequest extends SoldaVioBaseRequestData {
    public final String username;

    public UserInfoRequest(Context context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap map = super.buildRequestParams();
        // The username is the only parameter that identifies the user; no rid is sent in this
        // request.
        map.putParameter("username", this.username);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=info";
    }
}
