/*
 * Builds a query for a user's real-name verification state. The user ID given at construction is
 * added to the base parameters, and the request is sent to the user/realNameState action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 查询实名认证信息的请求接口
 */
public final class RealNameStateRequest extends SoldaVioBaseRequestData {

    public final String userId;

    public RealNameStateRequest(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {

        // The shared base parameters are kept, and the user ID is added under rid, the same key
        // UserDetailRequest and RealNameRequest use.
        SoldaVioRequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("rid", userId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=realNameState";
    }
}
