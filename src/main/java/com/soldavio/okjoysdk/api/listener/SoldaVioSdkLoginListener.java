package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setLoginListener.
 */
public interface SoldaVioSdkLoginListener {

    void onSuccess(SoldaVioSdkLoginCallBackModel loginCallBackModel);

    void onFailure(SoldaVioSdkLoginCallBackModel loginCallBackModel);
}
