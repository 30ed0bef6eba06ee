/*
 * Reports the outcome of an ad report to a ResultCallback. Errors before parsing pass straight to
 * onFail, and a parsed reply is success only when its code is 0.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class AdReportResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public AdReportResultHandler(ResultCallback callback) {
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
				// Success carries null, since the report reply is read only for its code and
				// message.
				callback.onSuccess(null);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
