/*
 * Describes the activation call: the base class's parameter map plus the request id under "rid",
 * sent to the fixed activation endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ActivationRequest extends SoldaVioBaseRequestData {
	public final String requestId;	//	请求事件序号

	public ActivationRequest(Context context, String requestId) {
		super(context);
		this.requestId = requestId;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Only "rid" is added here; any other fields come from the base class map.
		parameter.putParameter("rid", requestId);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=activation";
	}

}
