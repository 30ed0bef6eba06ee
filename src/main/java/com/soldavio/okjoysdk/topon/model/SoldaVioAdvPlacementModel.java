/*
 * Describes one ad placement as three free-form strings, code, config and part, exposed through
 * plain getters and setters with no validation; SoldaVioAdvParamsModel keeps a list of them.
 */
package com.soldavio.okjoysdk.topon.model;

public class SoldaVioAdvPlacementModel {
    public String code;
    public String config;
    public String part;

    public String getCode() {
        return code;
    }

    public String getConfig() {
        return config;
    }

    public String getPart() {
        return part;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setPart(String part) {
        this.part = part;
    }
}
