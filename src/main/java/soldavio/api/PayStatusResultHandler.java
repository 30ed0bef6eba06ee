/*
 * Reports a pay status reply to a ResultCallback. Errors pass through, and the parsed
 * SoldaVioPayStatusResponseModel goes to onSuccess when its code is 0; otherwise its code and
 * message go to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;

public final class PayStatusResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public PayStatusResultHandler(ResultCallback callback) {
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
		SoldaVioPayStatusResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioPayStatusResponseModel.class);
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				// The parsed model is forwarded whole, and this handler reads nothing from it but
				// the code.
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
