/*
 * Channel initialization result callback; the constructor argument is kept as the inherited
 * message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 渠道初始化结果回调的internal类型
 */
public class SoldaVioSdkInitCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkInitCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
