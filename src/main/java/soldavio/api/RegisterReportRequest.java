/*
 * Reports a registration by sending only the base class's parameters to the registerReport
 * endpoint, adding no fields.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class RegisterReportRequest extends SoldaVioBaseRequestData {

	public RegisterReportRequest(Context context) {
		super(context);
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=user&ac=registerReport";
	}

}
