/*
 * Relays the order reply to a ResultCallback. onFailure forwards the given error, and onSuccess
 * parses the body and splits on its code: 0 means success with the model, and anything else is a
 * failure with the server's message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

/**
 * Order reply parsed as SoldaVioPayOrderResponseModel. PayOrderCheckResultHandler parses into the
 * same model.
 */
public final class PayOrderResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public PayOrderResultHandler(ResultCallback callback) {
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
		SoldaVioPayOrderResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioPayOrderResponseModel.class);
		if (0 == responseModel.getCode()) {
			if (null != callback) {
				// A null callback drops the result in either branch without any error.
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
