/*
 * Asks the server to send an SMS to a phone number, passing the phone and an SMS type on top of
 * the base parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class SmsSendRequest extends SoldaVioBaseRequestData {
    public final String phone;
    public final String smsType;

    public SmsSendRequest(Context context, String phone, String smsType) {
        super(context);
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The type goes out under the key "type" exactly as the caller gave it; no value is
        // checked here.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        requestMap.putParameter("phone", this.phone);
        requestMap.putParameter("type", this.smsType);
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=sms&ac=send";
    }
}
