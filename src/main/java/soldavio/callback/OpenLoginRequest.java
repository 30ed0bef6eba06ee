/*
 * Builds the open-login request, which identifies the user by device id instead of by credentials.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class OpenLoginRequest extends SoldaVioBaseRequestData {
    public OpenLoginRequest(Context context) {
        super(context);
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap mapData = super.buildRequestParams();
        // The base class's device id is sent as openid, so this login needs no input from the
        // user.
        mapData.putParameter("openid", super.getDeviceId());
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamevendor.example/common/?ct=user&ac=openLogin";
    }
}
