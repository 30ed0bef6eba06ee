package com.soldavio.okjoysdk.api.listener;

import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;

/**
 * Result of the SDK call; the game sets it through OKJOYSDK.setArchivesUploadFileListener.
 */
public interface SoldaVioSdkArchivesUploadFileListener {

    void onSuccess(SoldaVioSdkArchivesCallBackModel archivesCallBackModel);

    void onFailure(SoldaVioSdkArchivesCallBackModel archivesCallBackModel);
}
