/*
 * Builds a login by phone number and SMS verification code: the two values are added to the base
 * class's parameters under "phone" and "verify" and sent to the freeLogin endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class FreeLoginRequest extends SoldaVioBaseRequestData {
	public final String phone;			//	用户手机号
	public final String verifyCode;	//	短信验证码

	public FreeLoginRequest(Context context, String phone, String verifyCode) {
		super(context);
		this.phone = phone;
		this.verifyCode = verifyCode;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// Unlike most requests here, no "rid" request id is sent.
		parameter.putParameter("phone", phone);
		parameter.putParameter("verify", verifyCode);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=freeLogin";
	}

}
