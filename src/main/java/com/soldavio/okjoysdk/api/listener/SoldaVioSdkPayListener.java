/*
 * Payment result callback in which success and failure both receive the same callback model type.
 */
package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;

public interface SoldaVioSdkPayListener {

    void onSuccess(SoldaVioSdkPayCallBackModel payCallBackModel);

    void onFailure(SoldaVioSdkPayCallBackModel payCallBackModel);
}
