/*
 * Delivers the remaining-time result to a ResultCallback. onFailure relays the errors it is given,
 * and onSuccess parses the body and forwards the model when its code is 0, otherwise the server's
 * code and message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;

/**
 * Remaining-time reply parsed as SoldaVioAntiAdditionRemainTimeResponseModel. A null callback drops
 * the result.
 */
public final class AntiAdditionRemainTimeResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public AntiAdditionRemainTimeResultHandler(ResultCallback callback) {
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
		SoldaVioAntiAdditionRemainTimeResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioAntiAdditionRemainTimeResponseModel.class);
		// For example, a reply whose code is 0 reaches onSuccess with the model, while a reply
		// whose code is 1 reaches onFail(1, msg).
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
