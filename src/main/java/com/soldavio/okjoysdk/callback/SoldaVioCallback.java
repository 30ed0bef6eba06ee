package com.soldavio.okjoysdk.callback;

import com.soldavio.okjoysdk.entity.response.SoldaVioError;

/**
 * Generic result callback: success carries the model, and failure carries an SoldaVioError instead.
 */
public interface SoldaVioCallback<T> {

    void onSuccess(T model);

    void onFailure(SoldaVioError error);
}
