/*
 * Turns the third-party login reply into a ResultCallback result. It parses into the same login
 * model as LoginResultHandler and TokenLoginResultHandler.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class ThirdLoginResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public ThirdLoginResultHandler(ResultCallback callback) {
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
		// Code 0 forwards the model, and any other code sends the server's code and message to
		// onFail; a null callback drops either one.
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
