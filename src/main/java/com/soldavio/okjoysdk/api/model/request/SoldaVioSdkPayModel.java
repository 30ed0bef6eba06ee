/*
 * Mutable holder for one purchase request: the order and product, free-form extra info, the
 * channel, the buying role and its server, and the role's VIP level, power, balance and currency.
 * Every field is a public String with a plain getter and setter, so numbers such as levels and
 * balances travel as text and are not checked here.
 */
package com.soldavio.okjoysdk.api.model.request;

import java.io.Serializable;

/**
 * Order the game asks to pay. Serializable, since it travels to SoldaVioPayActivity as an intent extra.
 */
public class SoldaVioSdkPayModel implements Serializable {

    /**
     * Fields start null, and nothing here fills in a default or validates a value. A field the
     * game never sets stays null wherever the model is read.
     */
    public String orderId;
    public String productId;
    public String productName;
    public String productDesc;
    public String extraInfo;
    public String channel;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String serverId;
    public String serverName;
    public String vipLevel;
    /**
     * power, balance and vipLevel are strings, so a value like 1200 arrives as the text "1200" and
     * any arithmetic needs parsing first.
     */
    public String power;
    public String balance;
    public String currency;

    /**
     * Fields are set one by one after this no-argument constructor. A Serializable class with only
     * String fields can be written and read back whole; adding a field of a non-serializable type
     * would make writing it fail with NotSerializableException.
     */
    public SoldaVioSdkPayModel() {

    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
