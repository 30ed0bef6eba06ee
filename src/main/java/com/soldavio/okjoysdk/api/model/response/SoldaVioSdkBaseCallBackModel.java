package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : SDK返回结果callback的internal基类
 */
public class SoldaVioSdkBaseCallBackModel {
    /**
     * This may be null. SoldaVioSdkRealNameCallBackModel always passes null here.
     */
    public String message;

    public SoldaVioSdkBaseCallBackModel(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }
}
