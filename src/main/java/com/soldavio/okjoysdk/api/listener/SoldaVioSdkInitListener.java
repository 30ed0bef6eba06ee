package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setInitListener.
 */
public interface SoldaVioSdkInitListener {

    void onSuccess(SoldaVioSdkInitCallBackModel initCallBackModel);

    void onFailure(SoldaVioSdkInitCallBackModel initCallBackModel);
}
