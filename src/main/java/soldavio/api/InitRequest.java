/*
 * Sends only the base class's parameters to the init endpoint, since buildRequestParams is not
 * overridden.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class InitRequest extends SoldaVioBaseRequestData {

	public InitRequest(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=system&ac=init";
	}

}
