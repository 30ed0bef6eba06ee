package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setOpenUserCenterListener.
 */
public interface SoldaVioSdkOpenUserCenterListener {

    void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel openUserCenterCallBackModel);

    void onFailure(SoldaVioSdkOpenUserCenterCallBackModel openUserCenterCallBackModel);

    void onClosed(SoldaVioSdkOpenUserCenterCallBackModel openUserCenterCallBackModel);
}
