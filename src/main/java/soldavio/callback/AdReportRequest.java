/*
 * Builds the parameters for an ad-event report. The ad type, event type and extra string given at
 * construction are added to the parameters from the base request. The request is sent to the
 * system/adReport action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class AdReportRequest extends SoldaVioBaseRequestData {

    public final String adType;
    public final String eventType;
    public final String extend;

    public AdReportRequest(Context context,String adType, String eventType, String extend) {
        super(context);
        this.adType = adType;
        this.eventType = eventType;
        this.extend = extend;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starts from the base map so the shared parameters stay in the request. The three fields
        // are then added under the keys adtype, eventtype and extend, with their values unchanged.
        SoldaVioRequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("adtype", adType);
        requestMap.putParameter("eventtype", eventType);
        requestMap.putParameter("extend", extend);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=system&ac=adReport";
    }
}
