/*
 * Relays the order check result to a ResultCallback. Errors passed to onFailure go on unchanged,
 * and onSuccess parses the body, then sends the model on code 0, or the server's code and message
 * otherwise.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

/**
 * Order check reply. It reuses SoldaVioPayOrderResponseModel, the same model as
 * PayOrderResultHandler.
 */
public final class PayOrderCheckResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public PayOrderCheckResultHandler(ResultCallback callback) {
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
				// A null callback drops the result in both branches, so no one is told.
				callback.onSuccess(responseModel);
			}
		} else {
			if (null != callback) {
				callback.onFail(responseModel.getCode(), responseModel.getMsg());
			}
		}
	}

}
