/*
 * Builds the parameters and fixed endpoint for redeeming a code: buildRequestParams takes the base
 * class's map and adds the request id and code, while getRequestUrl names the activationCode
 * action.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ActivationCodeRequest extends SoldaVioBaseRequestData {
	public final String requestId;	//	请求事件序号
	public final String code;   //	兑换码

	public ActivationCodeRequest(Context context, String requestId, String code) {
		super(context);
		this.requestId = requestId;
		this.code = code;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Keys "rid" and "code" are the names the server reads, so renaming the Java fields does
		// not change them.
		parameter.putParameter("rid", requestId);
		parameter.putParameter("code", code);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=activationCode";
	}

}
