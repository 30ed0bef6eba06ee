/*
 * Turns the raw reply of the code redemption call into a ResultCallback outcome. Transport
 * failures pass straight through, and a parsed reply counts as success only when its code is 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class ActivationCodeResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public ActivationCodeResultHandler(ResultCallback callback) {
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
				// Success forwards null rather than the parsed model, so callers get no data from
				// this call.
				callback.onSuccess(null);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
