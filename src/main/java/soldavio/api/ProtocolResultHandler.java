/*
 * Delivers the protocol reply to a ResultCallback. Errors passed to onFailure go on unchanged, and
 * onSuccess picks onSuccess or onFail by whether the parsed code is 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

/**
 * Protocol reply parsed as SoldaVioProtocolResponseModel and passed on whole.
 */
public final class ProtocolResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public ProtocolResultHandler(ResultCallback callback) {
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
		SoldaVioProtocolResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioProtocolResponseModel.class);
		// Unlike PolicyResultHandler, which forwards null, a success here carries the parsed
		// model, and a null callback drops the result.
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
