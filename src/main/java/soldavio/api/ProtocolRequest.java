/*
 * Fetches the protocol by sending only the base class's parameters to the protocol endpoint,
 * adding none of its own.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ProtocolRequest extends SoldaVioBaseRequestData {

	public ProtocolRequest(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=info&ac=protocol";
	}

}
