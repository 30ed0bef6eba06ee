/*
 * Role data upload result callback; the constructor argument is stored as the inherited message.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : 渠道角色数据上传结果回调的internal类型
 */
public class SoldaVioSdkSubmitRoleCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public SoldaVioSdkSubmitRoleCallBackModel(String mAdapterName) {
        super(mAdapterName);
    }
}
