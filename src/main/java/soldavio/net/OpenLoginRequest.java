/*
 * Logs in by device instead of by account: the device id from the base request data is sent as
 * openid, with no username or password.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class OpenLoginRequest extends SoldaVioBaseRequestData {
    public OpenLoginRequest(Context context) {
        super(context);
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        // getDeviceId is read when the map is built, not at construction, so the constructor takes
        // only the context.
        requestMap.putParameter("openid", super.getDeviceId()); // 设备ID
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=user&ac=openLogin";
    }
}
