/*
 * Turns a login reply into a ResultCallback result. onFailure relays the given code and message,
 * and onSuccess parses the body and forwards the model on code 0, or the server's code and message
 * otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

/**
 * Parses a login reply as SoldaVioLoginResponseModel. Third-party and token login replies use the
 * same model.
 */
public final class LoginResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public LoginResultHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(int code, String message) {
		if (null != callback) {
			callback.onFail(code, message);
		}
	}

	@Override
	public void onSuccess(String rawData) {
		SoldaVioLoginResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioLoginResponseModel.class);
		// Only code 0 counts as success; ThirdLoginResultHandler and TokenLoginResultHandler
		// repeat this same check on the same model.
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
