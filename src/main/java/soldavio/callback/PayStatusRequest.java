/*
 * Builds a payment-status query for one order. The order number given at construction is added to
 * the base parameters, and the request is sent to the pay/status action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class PayStatusRequest extends SoldaVioBaseRequestData {

    public final String orderNo;

    public PayStatusRequest(Context context, String orderNo) {
        super(context);
        this.orderNo = orderNo;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base map comes first so the shared parameters are kept. The order number is added
        // under the key cno.
        SoldaVioRequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("cno", orderNo);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=pay&ac=status";
    }
}
