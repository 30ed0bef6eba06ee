/*
 * Builds a third-party login: the account type and the third party's code are added to the base
 * class's parameters and sent to the thirdLogin endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ThirdLoginRequest extends SoldaVioBaseRequestData {
	public final String type;			//	账号类型
	public final String code;			//	第三方登录code

	public ThirdLoginRequest(Context context, String type, String code) {
		super(context);
		this.type = type;
		this.code = code;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Sent as "type" and "code", with no request id or phone included.
		parameter.putParameter("type", type);
		parameter.putParameter("code", code);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=thirdLogin";
	}

}
