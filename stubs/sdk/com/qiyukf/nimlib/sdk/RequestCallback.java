// Stand-in for Qiyu's com.qiyukf.nimlib.sdk.RequestCallback: the answer to Unicorn.setUserInfo.
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
