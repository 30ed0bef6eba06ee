/*
 * Maps the product reply onto a ResultCallback. onFailure passes the given error along, and
 * onSuccess parses the body, then sends the model to onSuccess on code 0, or the server's code and
 * message to onFail.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

/**
 * Parses the product reply as SoldaVioProductInfoResponseModel and forwards it. A null callback drops
 * it.
 */
public final class ProductInfoResultHandler implements RawResponseCallback {
	public final ResultCallback callback;

	public ProductInfoResultHandler(ResultCallback callback) {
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
		SoldaVioProductInfoResponseModel responseModel = new Gson().fromJson(rawData, SoldaVioProductInfoResponseModel.class);
		// Any non-zero code is treated as failure, whatever else the body holds.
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
