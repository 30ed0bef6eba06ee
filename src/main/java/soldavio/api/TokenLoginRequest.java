/*
 * Logs in with an account token and account name: both are added to the base class's parameters
 * and sent to the tokenLogin endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class TokenLoginRequest extends SoldaVioBaseRequestData {
	public final String token;		//	账号token
	public final String username;	//	账号名字

	public TokenLoginRequest(Context context, String token, String username) {
		super(context);
		this.token = token;
		this.username = username;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Both keys match the field names, and no request id is sent.
		parameter.putParameter("token", token);
		parameter.putParameter("username", username);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=tokenLogin";
	}

}
