/*
 * Sends a password change keyed by phone and SMS verification code. buildRequestParams adds the
 * request id, phone, code and both password entries to the base class's map, and getRequestUrl
 * names the editPassword action.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class EditPasswordRequest extends SoldaVioBaseRequestData {
	public final String requestId;		//	请求事件序号
	public final String phone;			//	用户手机号
	public final String verifyCode;		//	短信验证码
	public final String password;		//	密码
	public final String repeatPassword;	//	确认密码

	public EditPasswordRequest(Context context, String requestId, String phone, String verifyCode, String password, String repeatPassword) {
		super(context);
		this.requestId = requestId;
		this.phone = phone;
		this.verifyCode = verifyCode;
		this.password = password;
		this.repeatPassword = repeatPassword;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		parameter.putParameter("rid", requestId);
		parameter.putParameter("phone", phone);
		// The verification code goes out under "verify", not "verifyCode".
		parameter.putParameter("verify", verifyCode);
		// Both password and repassword are sent as given; this class does not compare them.
		parameter.putParameter("password", password);
		parameter.putParameter("repassword", repeatPassword);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=editPassword";
	}

}
