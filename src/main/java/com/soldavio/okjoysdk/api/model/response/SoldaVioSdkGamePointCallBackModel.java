/*
 * Game level info upload result callback whose constructor argument becomes the inherited message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 游戏关卡信息上传结果回调的internal类型
 */
public class SoldaVioSdkGamePointCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkGamePointCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
