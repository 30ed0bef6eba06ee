/*
 * Builds the request that unbinds a phone number. It sends the request id, the phone number and
 * the verification code along with the common parameters.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UnbindPhoneRequest extends SoldaVioBaseRequestData {
    public final String requestId;
    public final String phone;
    public final String verifyCode;

    public UnbindPhoneRequest(Context context, String requestId, String phone, String verifyCode) {
        super(context);
        this.requestId = requestId;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starting from the base map keeps the shared fields. The three values are added under
        // rid, phone and verify, the same keys the bind request uses, so only the endpoint tells
        // the two apart.
        SoldaVioRequestMap mapData = super.buildRequestParams();
        mapData.putParameter("rid", this.requestId);
        mapData.putParameter("phone", this.phone);
        mapData.putParameter("verify", this.verifyCode);
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamevendor.example/common/?ct=user&ac=unbind";
    }
}
