/*
 * Reports the policy reply to a ResultCallback. Errors pass straight through, and a parsed reply
 * succeeds only on code 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class PolicyResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public PolicyResultHandler(ResultCallback callback) {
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
				// The reply is parsed only into the base model and success forwards null, so
				// callers get no policy content through this callback.
				callback.onSuccess(null);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
