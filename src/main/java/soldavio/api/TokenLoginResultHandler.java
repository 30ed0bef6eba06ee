/*
 * Turns the token login reply into a ResultCallback result. Errors pass through, and the parsed
 * login model goes to onSuccess on code 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class TokenLoginResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public TokenLoginResultHandler(ResultCallback callback) {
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
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				// Any other code reaches onFail with the server's own code and message, so the
				// caller sees the server's reason as given; a null callback drops it.
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
