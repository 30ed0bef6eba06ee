package com.soldavio.okjoysdk.entity.response;

/**
 * 接口返回值基类: code 0 (archives: 1) is success, msg the server's message.
 */
public class SoldaVioBaseResponseModel {

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
