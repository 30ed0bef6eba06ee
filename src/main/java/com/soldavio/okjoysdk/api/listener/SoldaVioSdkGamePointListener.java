package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkGamePointCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setGamePointListener.
 */
public interface SoldaVioSdkGamePointListener {

    void onSuccess(SoldaVioSdkGamePointCallBackModel gamePointCallBackModel);

    void onFailure(SoldaVioSdkGamePointCallBackModel gamePointCallBackModel);
}
