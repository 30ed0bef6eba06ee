package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setLogoutListener.
 */
public interface SoldaVioSdkLogoutListener {

    void onSuccess(SoldaVioSdkLogoutCallBackModel logoutCallBackModel);

    void onFailure(SoldaVioSdkLogoutCallBackModel logoutCallBackModel);
}
