/*
 * Ad-initialization result callback whose constructor argument becomes the inherited message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 广告初始化结果回调的internal类型
 */
public class SoldaVioSdkAdInitCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkAdInitCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
