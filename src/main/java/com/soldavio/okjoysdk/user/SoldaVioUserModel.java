/*
 * Mutable record of the signed-in user: ids, token, time and vsign, contact and age data,
 * real-name details, the password, two status flags and the way the user logged in. Apart from the
 * two booleans and the enum, every value is a String with plain accessors.
 */
package com.soldavio.okjoysdk.user;

/**
 * 当前登录用户, stored as JSON by SoldaVioCurrentUserManager.
 */
public class SoldaVioUserModel {

    /**
     * Six ways to log in; loginType stays null until one is set.
     */
    public enum SOLDAVIO_SDK_LOGIN_TYPE {
        LOGIN_TYPE_ACCOUNT,
        LOGIN_TYPE_PHONE_CODE,
        LOGIN_TYPE_QQ,
        LOGIN_TYPE_WECHART,
        LOGIN_TYPE_VISITOR,
        LOGIN_TYPE_TAPTAP
    }

    public String userId;
    public String userName;
    public String token;
    public String time;
    public String vsign;
    public String phone;
    /**
     * age and isNew are text, so a check such as adult or new user needs parsing or string
     * comparison by the caller.
     */
    public String age;
    public String isNew;
    public String realName;
    public String idCard;
    public String passWord;
    /**
     * Both flags start false. Their accessors isReal/setReal and isAdult/setAdult follow JavaBean
     * boolean naming, so bean-based tools see the properties real and adult rather than the field
     * names.
     */
    public boolean isReal;
    public boolean isAdult;
    public SOLDAVIO_SDK_LOGIN_TYPE loginType;

    public SoldaVioUserModel() {

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVsign() {
        return vsign;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public boolean isReal() {
        return isReal;
    }

    public void setReal(boolean isReal) {
        this.isReal = isReal;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public SOLDAVIO_SDK_LOGIN_TYPE getLoginType() {
        return loginType;
    }

    public void setLoginType(SOLDAVIO_SDK_LOGIN_TYPE loginType) {
        this.loginType = loginType;
    }
}
