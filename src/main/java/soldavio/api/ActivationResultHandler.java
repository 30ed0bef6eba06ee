/*
 * Maps the activation reply onto a ResultCallback. onFailure relays transport errors unchanged,
 * and onSuccess parses the body, then forwards the whole model when its code is 0, or the server's
 * code and message otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioActivationResponseModel;

/**
 * Parses the reply as SoldaVioActivationResponseModel. A null callback drops the result.
 */
public final class ActivationResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public ActivationResultHandler(ResultCallback callback) {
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
		SoldaVioActivationResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioActivationResponseModel.class);
		// A code of 0 is the only success value; any other code, positive or negative, goes to
		// onFail with the server's own message.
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
