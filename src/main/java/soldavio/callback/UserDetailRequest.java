/*
 * Builds a user-detail query. The user ID given at construction is added to the base parameters,
 * and the request is sent to the user/detail action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserDetailRequest extends SoldaVioBaseRequestData {

    public final String userId;

    public UserDetailRequest(Context context, String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base map keeps the shared parameters. The user ID is added under the key rid.
        SoldaVioRequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("rid", userId);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=detail";
    }
}
