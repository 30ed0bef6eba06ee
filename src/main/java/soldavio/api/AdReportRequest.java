/*
 * Carries one ad event to the server: the ad type, event type and free-form extend string are
 * added to the base class's parameters and sent to the fixed adReport endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class AdReportRequest extends SoldaVioBaseRequestData {
	public final String adType;	//   广告类型
	public final String eventType;	//   事件类型
	public final String extend;	//   扩展

	public AdReportRequest(Context context, String adType, String eventType, String extend) {
		super(context);
		this.adType = adType;
		this.eventType = eventType;
		this.extend = extend;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Keys are lowercase on the wire ("adtype", "eventtype") though the fields are camel case.
		parameter.putParameter("adtype", adType);
		parameter.putParameter("eventtype", eventType);
		// This class does no checking and sets no default for extend before handing it to
		// putParameter.
		parameter.putParameter("extend", extend);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=system&ac=adReport";
	}

}
