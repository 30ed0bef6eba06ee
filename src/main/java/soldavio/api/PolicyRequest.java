/*
 * Fetches the policy by sending only the base class's parameters to the policy endpoint, adding
 * none of its own.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class PolicyRequest extends SoldaVioBaseRequestData {

	public PolicyRequest(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=info&ac=policy";
	}

}
