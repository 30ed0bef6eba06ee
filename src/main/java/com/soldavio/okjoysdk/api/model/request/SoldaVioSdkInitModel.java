package com.soldavio.okjoysdk.api.model.request;

/**
 * Options the game hands to OKJOYSDK.init.
 */
public class SoldaVioSdkInitModel {

    /**
     * SDK debug mode
     */
    public boolean debug;

    /**
     * Ad network debug mode
     */
    public boolean advDebug;

    public SoldaVioSdkInitModel() {

    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isAdvDebug() {
        return advDebug;
    }

    public void setAdvDebug(boolean advDebug) {
        this.advDebug = advDebug;
    }
}
