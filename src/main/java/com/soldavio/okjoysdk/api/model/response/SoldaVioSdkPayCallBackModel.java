/*
 * Pay result carrying the order id and product id together with a message; the single constructor
 * fills all three, and the fields have getters only.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 支付结果回调
 */
public class SoldaVioSdkPayCallBackModel extends SoldaVioSdkBaseCallBackModel {

    public String orderId;
    public String productId;

    public SoldaVioSdkPayCallBackModel(String orderId, String productId, String msg) {
        super(msg);
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
