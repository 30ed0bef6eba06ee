/*
 * Mutable record of an order waiting for verification. It ties the user to two order numbers, the
 * SDK's and the game's, and adds product id and name, pay type, price and duration.
 */
package com.soldavio.okjoysdk.pay.model;

/**
 * 描述：待校验订单, one row of the order-verify table
 */
public class SoldaVioVerifyOrderModel {

    public String userId;
    public String sdkOrderId;
    public String gameOrderId;
    public String productId;
    public String productName;
    public String payType;
    /**
     * A float holds a decimal price only approximately: 0.1f is stored as about 0.10000000149, so
     * exact comparisons and formatting must allow for that.
     */
    public float price;
    /**
     * Starts at 0, as does price, when never set; the unit is not fixed by this class.
     */
    public int duration;

    public SoldaVioVerifyOrderModel() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
