/*
 * Plain public holder for a QQ login response, including openid and access_token; expires_in is
 * kept as a String.
 */
package com.soldavio.okjoysdk.login.third.qq.model;

public class SoldaVioQQLoginResponseModel {
    public int ret;
    public String msg;
    public String openid;
    public String pay_token;
    public String pfkey;
    public String access_token;
    public String pf;
    public String expires_in;
}
