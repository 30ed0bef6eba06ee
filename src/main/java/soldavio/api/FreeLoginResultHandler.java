/*
 * Reports the phone-code login reply to a ResultCallback. Errors are relayed as given, and a
 * parsed reply with code 0 goes to onSuccess, any other code to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class FreeLoginResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public FreeLoginResultHandler(ResultCallback callback) {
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
		SoldaVioBaseResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioBaseResponseModel.class);
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				// Unlike the other base-model handlers, this one forwards the parsed model itself
				// rather than null.
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
