/*
 * Reports the password change outcome to a ResultCallback. Errors before parsing go straight to
 * onFail, and a parsed reply succeeds only when its code is 0, with the server's message on
 * failure.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class EditPasswordResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public EditPasswordResultHandler(ResultCallback callback) {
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
				// Success passes null, so the caller learns only that the change went through.
				callback.onSuccess(null);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
