/*
 * Carries an integer error code and message pair, set either through the two-argument constructor
 * or the setters, and printed by toString.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 统一 - 错误码管理
 */
public class SoldaVioError {

    public int mCode;
    public String mMessage;

    /**
     * The no-argument form leaves the code at 0 and the message null until the setters run.
     */
    public SoldaVioError() {

    }

    public SoldaVioError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "SoldaVioError[code : " + mCode + ", msg : " + mMessage + "]";
    }

}
