package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setRealNameListener.
 */
public interface SoldaVioSdkRealNameListener {

    void onSuccess(SoldaVioSdkRealNameCallBackModel realNameCallBackModel);

    void onFailure(SoldaVioSdkRealNameCallBackModel realNameCallBackModel);
}
