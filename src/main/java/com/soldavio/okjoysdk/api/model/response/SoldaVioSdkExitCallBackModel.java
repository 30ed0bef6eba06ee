/*
 * Channel exit result callback; the constructor argument is stored as the inherited message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 渠道退出结果回调的internal类型
 */
public class SoldaVioSdkExitCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkExitCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
