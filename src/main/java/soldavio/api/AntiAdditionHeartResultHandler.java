/*
 * Delivers the heartbeat result to a ResultCallback. onFailure relays the errors it receives, and
 * onSuccess parses the body and picks onSuccess with the model or onFail with the server's code
 * and message, by whether that code is 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;

/**
 * Heartbeat reply parsed as SoldaVioAntiAdditionHeartResponseModel. A null callback drops the result.
 */
public final class AntiAdditionHeartResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public AntiAdditionHeartResultHandler(ResultCallback callback) {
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
		SoldaVioAntiAdditionHeartResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioAntiAdditionHeartResponseModel.class);
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				// The callback gets the full parsed model, so whatever fields it holds reach the
				// caller.
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
