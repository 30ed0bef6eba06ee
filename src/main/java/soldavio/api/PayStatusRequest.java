/*
 * Asks for the status of one order: the order number is added to the base class's parameters under
 * "cno" and sent to the pay status endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class PayStatusRequest extends SoldaVioBaseRequestData {
	public final String orderNumber;		//	订单号

	public PayStatusRequest(Context context, String orderNumber) {
		super(context);
		this.orderNumber = orderNumber;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		// The wire key is "cno", not "orderNumber".
		parameter.putParameter("cno", orderNumber);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=pay&ac=status";
	}

}
