/*
 * Describes an ad event report: the constructor captures the ad type, event type and extra data,
 * getRequestUrl names the report endpoint, and buildRequestParams adds those three values to the
 * common parameters the base class supplies.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class AdReportRequest extends SoldaVioBaseRequestData {

    public final String eventType;
    public final String adType;
    public final String extend;

    /**
     * The argument order is adType then eventType, unlike the field order, so swapping the
     * arguments sends each value under the other key.
     */
    public AdReportRequest(Context context, String adType, String eventType, String extend) {
        super(context);
        this.adType = adType;
        this.eventType = eventType;
        this.extend = extend;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.service.example/common/?ct=system&ac=adReport";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Starting from the base map keeps the shared parameters, and the ad fields are added on
        // top.
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        soldaVioRequestMap.putParameter("adtype", adType);
        soldaVioRequestMap.putParameter("eventtype", eventType);
        soldaVioRequestMap.putParameter("extend", extend);
        return soldaVioRequestMap;
    }

}
