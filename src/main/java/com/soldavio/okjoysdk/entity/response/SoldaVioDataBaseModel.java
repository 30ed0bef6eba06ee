/*
 * Shared base of the reply payloads: each data model shown here extends it, so each carries a time
 * and a vsign string.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 接口返回data基类
 */
public class SoldaVioDataBaseModel {

    public String time;
    public String vsign;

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
}
