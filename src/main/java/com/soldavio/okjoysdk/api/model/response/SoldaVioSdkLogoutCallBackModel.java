/*
 * Channel logout result callback; its only data is the inherited message set by the constructor.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 渠道登出结果回调的internal类型
 */
public class SoldaVioSdkLogoutCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkLogoutCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
