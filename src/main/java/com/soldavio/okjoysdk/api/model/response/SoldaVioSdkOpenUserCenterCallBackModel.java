/*
 * Callback for opening the user center; the constructor argument becomes the inherited message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 打开用户中心的internal类型
 */
public class SoldaVioSdkOpenUserCenterCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkOpenUserCenterCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
