/*
 * Request data for the SMS send call: phone and type are added to the map the base class builds,
 * and the URL is fixed.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class SmsSendRequest extends SoldaVioBaseRequestData {

    public final String phone;
    public final String type;

    public SmsSendRequest(Context context, String phone, String type) {
        super(context);
        this.phone = phone;
        this.type = type;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Both values are put as given, with no empty check, in phone-then-type order.
        soldaVioRequestMap.putParameter("phone", this.phone);
        soldaVioRequestMap.putParameter("type", this.type);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=sms&ac=send";
    }
}
