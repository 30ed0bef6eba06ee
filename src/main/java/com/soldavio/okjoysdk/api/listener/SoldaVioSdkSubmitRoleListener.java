package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setSubmitRoleListener.
 */
public interface SoldaVioSdkSubmitRoleListener {

    void onSuccess(SoldaVioSdkSubmitRoleCallBackModel submitRoleCallBackModel);

    void onFailure(SoldaVioSdkSubmitRoleCallBackModel submitRoleCallBackModel);
}
